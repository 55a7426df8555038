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
import com.telvovex.recreatex.mstock.journal.model.Journal;
import analytics.ConfigurationType;
import journaladapter.JournalAdapter;
import journaladapter.JournalAdapter.JournalViewHolder;
import weltelor.WelteLor;
import weltelor.JournalType;
import qf.h_2;
import tf.b_2;

/**
 * Fragment containing an overview of the journals
 */
public class JournalFragment extends BaseHiltFragment {

    /**
     * Rows are in the order inventory, transfer, purchase, mutation. The tutorial arrays in
     * showTutorialAt are indexed by this same position.
     */
    private final List<JournalType> items = new LinkedList<>();
    private LinearRecyclerListBinding binding;
    private OnJournalEntryListener listener;
    /**
     * Set only by newInstance. A fragment built any other way has null counts, and populateItems
     * dereferences counts.
     */
    private WelteLor counts;
    /**
     * Selections are dropped while this is false.
     */
    private boolean tutorialFinished = false;

    public static JournalFragment newInstance(WelteLor counts) {
        JournalFragment fragment = new JournalFragment();
        fragment.counts = counts;
        return fragment;
    }

    @Override
    protected String getTitleText() {
        return l3(2131820688);
    }

    @Override
    public void H3(Context context) {
        super.H3(context);
        // The host context must implement OnJournalEntryListener, or attaching fails with a
        // RuntimeException.
        if (context instanceof OnJournalEntryListener) {
            this.listener = (OnJournalEntryListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View O3(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LinearRecyclerListBinding.inflate(inflater, container, false);
        return binding.l();
    }

    @Override
    public void S3() {
        super.S3();
        listener = null;
    }

    @Override
    public void g4() {
        super.g4();
        if (G2() != null) {
            G2().runOnUiThread(this::populateItems);
        }
        // Waits for a layout pass so that row view holders exist before the tutorial looks them
        // up. The listener removes itself, so this runs once per call.
        binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // When the tutorial is shown, taps stay blocked until its last step
                        // completes.
                        if (!progressHelperBase.isTutorialShown(111)) {
                            showTutorialAt(0);
                            progressHelperBase.setTutorialShown(111);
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
     * Taps are ignored until the tutorial is finished or skipped.
     */
    private void forwardSelection(Journal.JournalType journalType) {
        if (tutorialFinished) {
            listener.onEntrySelected(journalType);
        }

    }


    private void populateItems() {
        // Clearing first keeps repeated calls from duplicating rows.
        items.clear();
        items.add(new JournalType(
                2131230880,
                2131230881,
                l3(2131820695),
                Journal.JournalType.INVENTORY,
                counts.getInventoryWelteLor().a()
        ));
        items.add(new JournalType(
                2131230901,
                2131230902,
                l3(2131820961),
                Journal.JournalType.TRANSFER,
                counts.getTransferWelteLor().a()
        ));
        items.add(new JournalType(
                2131230894,
                2131230895,
                l3(2131820911),
                Journal.JournalType.PURCHASE,
                counts.getPurchaseWelteLor().a()
        ));
        items.add(new JournalType(
                2131230892,
                2131230893,
                l3(2131820890),
                Journal.JournalType.MUTATION,
                counts.getMutationWelteLor().a()
        ));
        // Every rebuild replaces the previous adapter with a new one.
        JournalAdapter adapter = new JournalAdapter(items, this::forwardSelection);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Chains rows. With four rows the last index is 3, and finishing it ends the tutorial; any
     * other row starts the prompt for the next row.
     */
    private void onTutorialStepDone(int i, h_2 tutorialOverlay, int index) {
        // state 6 ends the prompt of this step
        if (index == 6) {
            if (i == items.size() - 1) {
                tutorialFinished = true;
            } else {
                showTutorialAt(i + 1);
            }
        }
    }

    /**
     * Second prompt for row i, anchored on its title and using descs2. It reacts only when the
     * first prompt reports state 6.
     */
    private void showTutorialStep(JournalViewHolder viewHolder,
                                  Integer[] titles,
                                  int i,
                                  Integer[] descs,
                                  h_2 tutorialOverlay, int index) {
        if (index == 6) {
            h_2 overlay = new h_2.g_2(G2())
                    .U(viewHolder.a.findViewById(R.id.journalTitle))
                    .Q(l3(titles[i]))
                    .P(0)
                    .T(l3(descs[i]))
                    .S((stepOverlay, stepIndex) -> onTutorialStepDone(i, stepOverlay, stepIndex))
                    .V();
            if (overlay != null) {
                // Runs overlay::l 3000 ms later on the current thread's looper.
                new Handler().postDelayed(overlay::l, 3000);
            }
        }
    }

    private void showTutorialAt(int i) {
        // All three arrays hold one entry per row and must stay in the same order as items.
        Integer[] titles = new Integer[]{
                2131820696,
                2131820964,
                2131820912,
                2131820891,
        };
        Integer[] descs = new Integer[]{
                2131820674,
                2131820686,
                2131820682,
                2131820680
        };
        Integer[] descs2 = new Integer[]{
                2131820675,
                2131820687,
                2131820683,
                2131820681
        };

        // Null when row i has no view holder; then no prompt is shown.
        JournalViewHolder viewHolder = (JournalViewHolder) binding.recyclerView.Y(i);
        if (viewHolder != null) {
            h_2 overlay = new h_2.g_2(G2())
                    .U(viewHolder.a.findViewById(R.id.navIcon))
                    .Q(l3(titles[i]))
                    .R(new b_2())
                    .O(false)
                    .T(l3(descs[i]))
                    .S((tutorialOverlay, index) -> showTutorialStep(viewHolder, titles, i, descs2, tutorialOverlay, index))
                    .V();
            if (overlay != null) {
                new Handler().postDelayed(overlay::l, 3000);
            }

        }
    }


    public interface OnJournalEntryListener {
        void onEntrySelected(Journal.JournalType journalType);
    }
}
