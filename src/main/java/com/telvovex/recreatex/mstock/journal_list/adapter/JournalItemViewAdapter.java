/*
 * Shows journals in a RecyclerView and derives each row's status while binding it, comparing the
 * number of locations across the journal's warehouses with the count of fulfilled locations stored
 * through LocationDao for the logged-in employee. The first row also drives a four-step tap-target
 * tutorial over its title, date, item count and status icon; dismissing the last step records
 * tutorial 222 as shown. Row clicks reach the ReasonClickListener only once hintShown is true,
 * which happens when the tutorial finishes or was already shown, and the fragment listener is then
 * told through onRowHintsDone.
 */
package com.telvovex.recreatex.mstock.journal_list.adapter;

import app.dao.LocationDao;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import listener.ListenerSource;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.engines.networkengines.AppConfigHolder;
import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.telvovex.recreatex.mstock.journal_list.fragment.JournalListFragment;

import adapter.BaseRecyclerAdapter;

import java.util.List;

import app.util.UiHelper;

import common.ReasonClickListener;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import app.warehouse.TransferLine;

import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

/**
 * Adapter that displays {@link Journal} items. Clicks are passed to the
 * {@link ReasonClickListener} once the tutorial hint has been shown.
 */
public class JournalItemViewAdapter extends BaseRecyclerAdapter {


    private final List<Journal> journals;
    private final ReasonClickListener listener;
    private final JournalListFragment.OnFragmentInteractionListener fragmentListener;
    private final Activity activity;
    private final LocationDao locationDao;


    /**
     * Keeps the given list reference, so getItemCount and getItems reflect later changes the
     * caller makes to it.
     */
    public JournalItemViewAdapter(
            Activity activity,
            List<Journal> items,
            ReasonClickListener listener,
            JournalListFragment.OnFragmentInteractionListener fragmentListener,
            LocationDao locationDao,
            ListenerSource tutorialHelper
    ) {

        this.journals = items;
        this.listener = listener;
        this.activity = activity;
        this.fragmentListener = fragmentListener;
        this.locationDao = locationDao;
        this.tutorialHelper = tutorialHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_journal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.journals.size();
    }


    private final ListenerSource tutorialHelper;
    /**
     * Shared by all rows: until it turns true, clicks on any row are ignored, and only the
     * tutorial flow in ViewHolder sets it.
     */
    public boolean hintShown = false;

    public class ViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_due_date)
        TextView txtDueDate;
        @BindView(R.id.txt_item_count)
        TextView txtItemCount;
        @BindView(R.id.icon_status)
        ImageView iconStatus;
        @BindView(R.id.layout_date)
        LinearLayout layoutDate;
        final View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        /**
         * Drops the click when no listener was given or the hint flow has not finished; selView is
         * not used.
         */
        private void onItemClicked(Journal journal, View selView) {
            if (JournalItemViewAdapter.this.listener != null && JournalItemViewAdapter.this.hintShown) {
                JournalItemViewAdapter.this.listener.onItemClicked(journal);
            }
        }

        private void startTutorial() {
            showTutorial(0, tutorialHelper);
        }

        /**
         * Reacts only to STATE_DISMISSED; with four targets, dismissing step 3 (length - 1)
         * finishes the tutorial, while dismissing steps 0 to 2 opens the next one.
         */
        private void onTutorialStep(
                int position,
                View[] tutTargets,
                ListenerSource tutorialHelper,
                final MaterialTapTargetPrompt tutorialOverlay,
                int step
        ) {

            switch (step) {
                case MaterialTapTargetPrompt.STATE_DISMISSED:
                    if (position == tutTargets.length - 1) {
                        tutorialHelper.setTutorialShown(222);
                        JournalItemViewAdapter.this.hintShown = true;
                        JournalItemViewAdapter.this.fragmentListener.onRowHintsDone();
                    } else {
                        showTutorial(position + 1, tutorialHelper);
                    }
                    break;
            }

        }

        private void showTutorial(
                final int position, final ListenerSource tutorialHelper
        ) {
            // tutTargets and tutHints are read at the same position, so they must stay the same
            // length and in the same order.
            final View[] tutTargets = {txtTitle, txtDueDate, txtItemCount, iconStatus}; //specify all targetviews!
            final Integer[] tutHints = {R.string.hint_tut_open_journal_title, R.string.hint_tut_open_journal_date, R.string.hint_tut_open_journal_itemcount, R.string.hint_tut_open_journal_status};

            MaterialTapTargetPrompt tutorialOverlay = new MaterialTapTargetPrompt.Builder(activity)
                    .setTarget(tutTargets[position])
                    .setPromptFocal(new RectanglePromptFocal())
                    .setBackButtonDismissEnabled(true)
                    .setSecondaryText(activity.getString(tutHints[position]))
                    .setPromptStateChangeListener((MaterialTapTargetPrompt overlay, int step) -> ViewHolder.this.onTutorialStep(position, tutTargets, tutorialHelper, overlay, step))
                    .show();

            // The overlay is dismissed 3000 ms after it is shown. Handler() uses the looper of the
            // calling thread.
            new Handler().postDelayed(tutorialOverlay::dismiss, 3000);
        }


        @Override
        public void bind(Object item, int position) {

            final Journal journal = (Journal) item;

            this.txtTitle.setText(journal.getCode());
            this.txtDueDate.setText(UiHelper.formatDate(journal.getCreationDate()));

            // Sums locations over all warehouses as the number of lines to fulfil; getWarehouses
            // must be non-null, which the default constructor secures with an empty list.
            int lineCount = 0;
            for (TransferLine transferLine : journal.getWarehouses()) {
                lineCount += transferLine.getLocations().size();
            }

            final boolean fulfilled = true;
            // Counts the completed locations of this journal stored for the logged-in employee.
            int countFulfilled = JournalItemViewAdapter.this.locationDao.countByStatus(
                    fulfilled,
                    journal.getJournalId(),
                    AppConfigHolder.getInstance().getEmployee().getId()
            );

            // COMPLETED needs every location fulfilled and at least one location: 4 of 4 gives
            // COMPLETED, 3 of 4 gives OPEN, and 0 of 0 stays OPEN because of the non-zero check.
            final Journal.JournalStatus status;
            if (countFulfilled == lineCount && countFulfilled != 0) {
                status = Journal.JournalStatus.COMPLETED;
            } else {
                status = Journal.JournalStatus.OPEN;
            }
            // The derived status is written back into the Journal itself, and the icon lookup just
            // below reads it from there.
            journal.setStatus(status);

            this.iconStatus.setImageDrawable(
                    ContextCompat.getDrawable(
                            itemView.getContext(),
                            UiHelper.getJournalStateIcon(journal.getStatus())
                    )
            );

            // Shows the lineCount field from the journal data, not the location sum computed
            // above.
            this.txtItemCount.setText(String.valueOf(journal.getLineCount()));

            // Replaces any listener from an earlier bind, so a recycled view reports the journal
            // it now shows.
            this.itemView.setOnClickListener((View selView) -> ViewHolder.this.onItemClicked(journal, selView));

            // Only the first row drives the tutorial. Every rebind of row 0 repeats this check,
            // and if the tutorial was already shown, onRowHintsDone fires again.
            if (position == 0) {
                if (!JournalItemViewAdapter.this.tutorialHelper.isTutorialShown(222)) {
                    // startTutorial runs at least 500 ms later from the title view's message
                    // queue, after bind has returned.
                    txtTitle.postDelayed(() -> ViewHolder.this.startTutorial(), 500);
                } else {
                    JournalItemViewAdapter.this.hintShown = true;
                    JournalItemViewAdapter.this.fragmentListener.onRowHintsDone();
                }
            }
        }
    }

    /**
     * Returns the same list the adapter was built with, not a copy.
     */
    @Override
    public List getItems() {
        return journals;
    }

}
