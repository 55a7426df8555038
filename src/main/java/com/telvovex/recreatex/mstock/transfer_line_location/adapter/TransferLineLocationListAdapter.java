/*
 * Shows journals as groups, each with its code as a title and a nested list of its lines, and
 * filters them by text. submitGroups refills both the groups list and the flat lines list from the
 * same journals. The lookups by line, code and QR, and the total quantity, read those two lists.
 * The filter keeps each group that has a matching line and gives the base class the result through
 * getFilteredGroups. Taps on a group title and on a line both go to one listener.
 */
package com.telvovex.recreatex.mstock.transfer_line_location.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.journal.model.JournalLine;

import grouplist.GroupListAdapter;

import app.journal.Journal;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import common.ReasonClickListener;

public class TransferLineLocationListAdapter extends GroupListAdapter implements Filterable {

    private final ReasonClickListener listener;
    private final List<Journal> groups;
    private final List<JournalLine> lines;
    /**
     * True when the last filter text was non-empty; set in performFiltering.
     */
    private boolean filtering = false;
    /**
     * Replaced as a whole on each publishResults rather than edited, and empty until the first
     * filter runs.
     */
    private List<Journal> filteredGroups = new ArrayList<>();


    /**
     * setGroups gets the same list object kept in groups. items is stored as lines without being
     * checked against the groups' lines, so the two only line up after submitGroups.
     */
    public TransferLineLocationListAdapter(List<Journal> groups, ReasonClickListener listener, List<JournalLine> items) {
        this.listener = listener;
        super.setGroups(groups);
        this.groups = groups;
        this.lines = items;
    }

    @Override
    public List<Journal> getFilteredGroups() {
        return filteredGroups;
    }

    @Override
    public void submitGroups(List list) {
        // groups is final, so its contents are replaced in place and the lookups below see the new
        // groups. lines becomes the lines of these groups, the same objects the groups show.
        groups.clear();
        groups.addAll(list);
        lines.clear();
        for (Journal group : groups)
            lines.addAll(group.getJournalLines());
        super.submitGroups(list);
    }

    /**
     * Returns the first group holding the given line, or null. Lines are told apart by their local
     * key, columnId, as their flags change while they are transferred.
     */
    public Journal findGroupByLine(JournalLine instructionLine) {
        for (Journal group : groups)
            for (JournalLine line : group.getJournalLines())
                if (line.getColumnId().equals(instructionLine.getColumnId()))
                    return group;
        return null;
    }

    /**
     * Returns the first group whose id or code matches, or null when none does.
     */
    public Journal findGroupByCode(String qrCode) {
        for (Journal transferGroup : groups)
            if (transferGroup.matchesIdOrCode(qrCode))
                return transferGroup;
        return null;
    }

    /**
     * Searches the flat lines list, the lines of the groups last submitted.
     */
    public JournalLine findLineByQr(String qrCode) {
        for (JournalLine journalLine : lines)
            if (journalLine.isLinkedWithQR(qrCode))
                return journalLine;
        return null;
    }

    /**
     * Sums over the flat lines, so lines of every group count, not just those passing the filter;
     * no lines gives 0.
     */
    public int getTotalQuantity() {
        int total = 0;
        for (JournalLine line : lines)
            total += line.getQuantity();
        return total;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(final CharSequence constraint) {
                // A null or empty constraint sets filtering to false. Filter runs this method off
                // the main thread, reading groups there.
                filtering = constraint != null && constraint.length() > 0;
                List filteredGroupList = new LinkedList();

                for (Journal originalGroup : groups) {
                    // This copy only collects matching lines to decide whether the group is kept;
                    // it is never shown.
                    Journal filteredGroup = new Journal();
                    filteredGroup.setId(originalGroup.getId());
                    filteredGroup.setCode(originalGroup.getCode());
                    filteredGroup.setStatus(originalGroup.getStatus());

                    for (JournalLine line : originalGroup.getJournalLines()) {
                        if (line.matchesString(constraint))
                            filteredGroup.addJournalLine(line);
                    }

                    // A group with at least one matching line is kept with all of its lines
                    if (!filteredGroup.getJournalLines().isEmpty())
                        filteredGroupList.add(originalGroup);
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredGroupList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the main thread; the unchecked cast holds because
                // performFiltering stores only Journals.
                filteredGroups = (List<Journal>) results.values;
                refreshGroups();
                afterGroupsChanged();
            }
        };
    }

    @Override
    public GroupListAdapter.GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.group_item_reason, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends GroupListAdapter.GroupViewHolder {

        @BindView(R.id.txt_item_name)
        TextView title;
        @BindView(R.id.list)
        RecyclerView list;
        @BindView(R.id.img_expand_indicator)
        ImageView imgExpandIndicator;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The whole journal is passed, through the same listener that receives line taps.
         */
        private void onGroupClicked(Journal group, View view) {
            if (listener == null)
                return;

            listener.onItemClicked(group);
        }

        @Override
        public void bind(Object object, int position) {
            // Every object handed to the base class must be a Journal, or this cast throws
            // ClassCastException.
            Journal group = (Journal) object;
            title.setText(group.getCode());
            // Default groups get their own background drawable.
            title.setBackgroundResource(group.isDefault() ? R.drawable.z_mstock_bg_reason_group_btn_default : R.drawable.z_mstock_bg_reason_group_btn);

            if (!filtering)
                filteredGroups.size();
            // Every bound group is shown expanded, with its line list visible and the indicator
            // turned 180 degrees.
            expand();

            // A new nested adapter is built on each bind over the group's own line list. After
            // submitGroups these are the same JournalLine objects held in lines.
            list.setAdapter(new TransferLineItemViewAdapter(group.getJournalLines(), listener));
            // The lambda captures this group, so a recycled holder reports the group it now shows.
            title.setOnClickListener(v -> onGroupClicked(group, v));
        }

        void expand() {
            list.setVisibility(View.VISIBLE);
            imgExpandIndicator.setRotation(180);
        }
    }


}
