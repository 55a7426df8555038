/*
 * Home screen fragment listing four journal tiles (inventory, transfer, purchase and mutation),
 * each with a count from the WelteLor passed through the newInstance arguments. onStart fills the
 * list and, on the first layout, either starts a guided tutorial or marks it done. Tile taps reach
 * the host activity's OnJournalEntryListener only after tutorialFinished is true. The tutorial
 * walks row by row, showing a prompt on the row icon and then one on its title, each closed after
 * three seconds, until the last row sets tutorialFinished.
 */
package app.journal.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

import app.databinding.LinearRecyclerListBinding;
import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.journal.model.Journal;
import analytics.ConfigurationType;
import journaladapter.JournalAdapter;
import journaladapter.JournalAdapter.JournalViewHolder;
import weltelor.WelteLor;
import weltelor.JournalType;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

/**
 * Fragment containing an overview of the journals
 */
public class JournalFragment extends BaseHiltFragment {

    /**
     * Rebuilt by populateItems on every onStart; the adapter holds this same list.
     */
    private final List<JournalType> items = new LinkedList<>();
    private LinearRecyclerListBinding binding;
    private OnJournalEntryListener listener;
    /**
     * Read in onCreate from the arguments that newInstance sets, also in a fragment the system
     * rebuilt.
     */
    private WelteLor counts;
    /**
     * Gates forwardSelection so taps are dropped while the tutorial runs.
     */
    private boolean tutorialFinished = false;

    public static JournalFragment newInstance(WelteLor counts) {
        JournalFragment fragment = new JournalFragment();
        Bundle args = new Bundle();
        args.putSerializable("COUNTS", counts);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was created without arguments, so newInstance is
        // the expected way to build it.
        counts = (WelteLor) requireArguments().getSerializable("COUNTS");
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.home_title);
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs Hilt injection before the host is checked; a host that does not
        // implement OnJournalEntryListener fails here.
        super.onAttach(context);
        if (context instanceof OnJournalEntryListener) {
            this.listener = (OnJournalEntryListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LinearRecyclerListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null) {
            // runOnUiThread runs populateItems at once when already on the UI thread, and
            // otherwise posts it.
            getActivity().runOnUiThread(this::populateItems);
        }
        // The listener removes itself after its first callback, so the tutorial check runs once
        // per onStart, after the list has laid out and its view holders can be found.
        binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The shown flag is set right after the first prompt starts, not when the
                        // last row ends.
                        if (!hintStore.isTutorialShown(111)) {
                            showTutorialAt(0);
                            hintStore.setTutorialShown(111);
                        } else {
                            tutorialFinished = true;
                        }
                        binding.recyclerView
                                .getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });
    }

    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.HOME;
    }


    /**
     * Passed to the adapter as its selection callback; taps made before the tutorial ends are
     * ignored.
     */
    private void forwardSelection(Journal.JournalType journalType) {
        if (tutorialFinished) {
            listener.onEntrySelected(journalType);
        }

    }


    private void populateItems() {
        // Cleared first so a repeated onStart does not append a second set of four tiles.
        items.clear();
        items.add(new JournalType(
                R.drawable.home_inventory_bg,
                R.drawable.home_inventory_icon,
                getString(R.string.home_tile_inventory),
                Journal.JournalType.INVENTORY,
                counts.getInventoryWelteLor().getCount()
        ));
        items.add(new JournalType(
                R.drawable.home_transfer_bg,
                R.drawable.home_transfer_icon,
                getString(R.string.home_tile_transfer),
                Journal.JournalType.TRANSFER,
                counts.getTransferWelteLor().getCount()
        ));
        items.add(new JournalType(
                R.drawable.home_purchase_bg,
                R.drawable.home_purchase_icon,
                getString(R.string.home_tile_purchase),
                Journal.JournalType.PURCHASE,
                counts.getPurchaseWelteLor().getCount()
        ));
        items.add(new JournalType(
                R.drawable.home_mutation_bg,
                R.drawable.home_mutation_icon,
                getString(R.string.home_tile_mutation),
                Journal.JournalType.MUTATION,
                counts.getMutationWelteLor().getCount()
        ));
        // A new adapter per call replaces any previous one on the RecyclerView.
        JournalAdapter adapter = new JournalAdapter(items, this::forwardSelection);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Advances the tutorial after a row's title prompt closes: with four items, row 3 is the last
     * and sets tutorialFinished, while rows 0 to 2 start the next row.
     */
    private void onTutorialStepDone(int row, MaterialTapTargetPrompt tutorialOverlay, int state) {
        // STATE_DISMISSED ends the prompt of this step
        if (state == MaterialTapTargetPrompt.STATE_DISMISSED) {
            if (row == items.size() - 1) {
                tutorialFinished = true;
            } else {
                showTutorialAt(row + 1);
            }
        }
    }

    /**
     * Second prompt for the row, anchored on its title and using titleDescriptions. It reacts only
     * when the first prompt reports STATE_DISMISSED.
     */
    private void showTutorialStep(JournalViewHolder viewHolder,
                                  Integer[] titles,
                                  int row,
                                  Integer[] titleDescriptions,
                                  MaterialTapTargetPrompt tutorialOverlay, int state) {
        if (state == MaterialTapTargetPrompt.STATE_DISMISSED) {
            // Colour 0 is a fully transparent ARGB value.
            MaterialTapTargetPrompt overlay = new MaterialTapTargetPrompt.Builder(getActivity())
                    .setTarget(viewHolder.itemView.findViewById(R.id.journalTitle))
                    .setPrimaryText(getString(titles[row]))
                    .setBackgroundColour(0)
                    .setSecondaryText(getString(titleDescriptions[row]))
                    .setPromptStateChangeListener((stepOverlay, stepState) -> onTutorialStepDone(row, stepOverlay, stepState))
                    .show();
            if (overlay != null) {
                // Runs overlay::dismiss 3000 ms later on the current thread's looper.
                new Handler().postDelayed(overlay::dismiss, 3000);
            }
        }
    }

    /**
     * The three arrays are indexed by row in the same order as the tiles populateItems adds: 0
     * inventory, 1 transfer, 2 purchase, 3 mutation.
     */
    private void showTutorialAt(int row) {
        Integer[] titles = new Integer[]{
                R.string.journal_title_inventory,
                R.string.journal_title_transfer,
                R.string.journal_title_purchase,
                R.string.journal_title_mutation,
        };
        Integer[] iconDescriptions = new Integer[]{
                R.string.home_tut_inventory_icon,
                R.string.home_tut_transfer_icon,
                R.string.home_tut_purchase_icon,
                R.string.home_tut_mutation_icon
        };
        Integer[] titleDescriptions = new Integer[]{
                R.string.home_tut_inventory_title,
                R.string.home_tut_transfer_title,
                R.string.home_tut_purchase_title,
                R.string.home_tut_mutation_title
        };

        // Null when the row has no view holder; then no prompt is shown.
        JournalViewHolder viewHolder = (JournalViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(row);
        if (viewHolder != null) {
            // setAutoDismiss(false) keeps taps outside the prompt from closing it; the delayed
            // dismiss below closes it, and its STATE_DISMISSED opens the title prompt.
            MaterialTapTargetPrompt overlay = new MaterialTapTargetPrompt.Builder(getActivity())
                    .setTarget(viewHolder.itemView.findViewById(R.id.navIcon))
                    .setPrimaryText(getString(titles[row]))
                    .setPromptFocal(new RectanglePromptFocal())
                    .setAutoDismiss(false)
                    .setSecondaryText(getString(iconDescriptions[row]))
                    .setPromptStateChangeListener((tutorialOverlay, state) -> showTutorialStep(viewHolder, titles, row, titleDescriptions, tutorialOverlay, state))
                    .show();
            if (overlay != null) {
                new Handler().postDelayed(overlay::dismiss, 3000);
            }

        }
    }


    /**
     * Host activities must implement this, or onAttach throws; onEntrySelected receives the tapped
     * tile's journal type once the tutorial is finished.
     */
    public interface OnJournalEntryListener {
        void onEntrySelected(Journal.JournalType journalType);
    }
}
