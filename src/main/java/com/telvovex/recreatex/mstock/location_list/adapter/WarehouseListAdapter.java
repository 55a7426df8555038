/*
 * Shows warehouses as collapsible sections, each holding a nested list of its locations. The
 * sections can be filtered by location code and by one selected status. The full list lives in
 * warehouses and the shown list in filteredWarehouses, which getData returns to the
 * SectionedAdapter base. The filter copies both the warehouses and the status selection under the
 * adapter lock. It builds trimmed warehouse copies that keep only the matching locations, then
 * publishes them and notifies the change. bindSection expands a section while a filter is active
 * or when fewer than two warehouses are shown.
 */
package com.telvovex.recreatex.mstock.location_list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.ReasonClickListener;

import java.util.ArrayList;
import java.util.List;

import app.journal.Journal;

import sectioned.SectionedAdapter;

import app.warehouse.TransferLine;

import com.telvovex.recreatex.mstock.R;

public class WarehouseListAdapter extends SectionedAdapter implements Filterable {
    private final ReasonClickListener listener;
    private final List<TransferLine> warehouses;
    /**
     * Written by performFiltering on the filter thread and read by bindSection; true when the last
     * filter had text or a status.
     */
    private boolean hasFilter;
    /**
     * selectStatus clears this list first, so it holds at most one status.
     */
    private final List<Journal.Status> selectedStatuses = new ArrayList<Journal.Status>();
    /**
     * getData returns this list, not warehouses: all warehouses until a filter run publishes.
     */
    private List<TransferLine> filteredWarehouses;

    public WarehouseListAdapter(List<TransferLine> warehouses, ReasonClickListener listener) {
        this.hasFilter = false;
        this.listener = listener;
        this.warehouses = warehouses;
        // A separate copy, so the shown list is never the caller's list itself.
        this.filteredWarehouses = new ArrayList<TransferLine>(warehouses);
        this.initData(warehouses);
    }

    @Override
    public synchronized void updateData(List items) {
        // Refills the list passed to the constructor in place, so the caller's list changes too.
        // The filtered list shows all of them until the filter runs again.
        this.warehouses.clear();
        // Unchecked cast: items must hold TransferLine elements, or later reads such as
        // findLocation throw ClassCastException.
        this.warehouses.addAll((List<TransferLine>) items);
        this.filteredWarehouses = new ArrayList<TransferLine>(this.warehouses);
        super.updateData(items);
    }

    @Override
    public List getData() {
        return this.filteredWarehouses;
    }

    /**
     * selectStatus keeps at most one entry, so this returns that status, or null when none is
     * selected.
     */
    public Journal.Status getSelectedStatus() {
        if (this.selectedStatuses.isEmpty()) {
            return null;
        } else {
            return this.selectedStatuses.get(0);
        }
    }

    /**
     * Searches the full list, not the filtered one, so a location hidden by the filter is still
     * found; returns the first match or null.
     */
    public Journal findLocation(String id) {
        for (TransferLine item : this.warehouses) {
            for (Journal location : item.getLocations()) {
                if (location.matchesIdOrCode(id)) {
                    return location;
                }
            }
        }

        return null;
    }

    public synchronized void deselectStatus(Journal.Status status) {
        // Removing a status that is not selected changes nothing.
        this.selectedStatuses.remove(status);
    }

    public synchronized void selectStatus(Journal.Status status) {
        // Reselecting the current status keeps it; any other status replaces it, so with A
        // selected, selecting B leaves only B.
        if (!this.selectedStatuses.contains(status)) {
            this.selectedStatuses.clear();
            this.selectedStatuses.add(status);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // This runs on the filter thread while the UI thread may refill both lists, so it
                // works on copies taken under the adapter's lock.
                List<TransferLine> shownWarehouses;
                List<Journal.Status> statuses;
                synchronized (WarehouseListAdapter.this) {
                    shownWarehouses = new ArrayList<TransferLine>(warehouses);
                    statuses = new ArrayList<Journal.Status>(selectedStatuses);
                }
                // Example: empty text with no status gives false; any non-empty text or one
                // selected status gives true.
                hasFilter = (charSequence != null && charSequence.length() > 0) || statuses.size() > 0;

                ArrayList<TransferLine> results = new ArrayList<TransferLine>();

                for (TransferLine displayed : shownWarehouses) {
                    // New section objects carry only the id, the name and the matching locations,
                    // so the original warehouses keep all their locations.
                    TransferLine adding = new TransferLine();
                    adding.setId(displayed.getId());
                    adding.setName(displayed.getName());

                    for (Journal location : displayed.getLocations()) {
                        // A location is kept only if its code contains the text and Journal
                        // reports its status among the selected ones.
                        if (location.codeContains(charSequence) && location.isInStatuses(statuses)) {
                            adding.getLocations().add(location);
                        }
                    }

                    // Warehouses with no matching location are dropped, so a filter can leave the
                    // list empty.
                    if (!adding.getLocations().isEmpty()) {
                        results.add(adding);
                    }
                }

                FilterResults baseResults = new FilterResults();
                baseResults.values = results;

                return baseResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults baseResults) {
                // Android runs publishResults on the UI thread, so the shown list is swapped there
                // before the rebind.
                filteredWarehouses = (List<TransferLine>) baseResults.values;
                WarehouseListAdapter.this.notifyDataSetChanged();
                WarehouseListAdapter.this.updateEmptyState();
            }
        };
    }

    @Override
    public SectionViewHolder createSectionViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_warehouse, parent, false);

        return new ViewHolder(root);
    }

    public class ViewHolder extends SectionViewHolder {
        @BindView(R.id.txt_title)
        TextView title;

        @BindView(R.id.list)
        RecyclerView list;

        @BindView(R.id.icon_expand)
        ImageView imgExpandIndicator;

        public final View root;

        public ViewHolder(View source) {
            super(source);
            ButterKnife.bind(this, source);
            this.root = source;
            // Each holder gets its own vertical layout manager once; bindSection only swaps in a
            // new adapter.
            this.list.setLayoutManager(new LinearLayoutManager(source.getContext(), LinearLayoutManager.VERTICAL, false));
        }

        private void onHeaderClicked(View v) {
            this.toggle();
        }

        @Override
        public void bindSection(Object section, int position) {
            TransferLine item = (TransferLine) section;
            this.title.setText(item.getName());
            // Example: with no filter and three warehouses shown, sections start collapsed; with
            // one warehouse, or any filter, they start open. Every rebind resets whatever state
            // toggle had set.
            if (hasFilter || filteredWarehouses.size() < 2) {
                this.expand();
            } else {
                this.collapse();
            }
            // A new nested adapter is made on each bind and reads this section's location list
            // directly.
            LocationViewAdapter adapter = new LocationViewAdapter(item.getLocations(), listener);
            this.list.setAdapter(adapter);

            this.root.setOnClickListener(v -> this.onHeaderClicked(v));
        }

        void collapse() {
            this.list.setVisibility(View.GONE);
            // Rotation 0 means collapsed and 180 expanded; toggle decides by list visibility, not
            // by this rotation.
            this.imgExpandIndicator.setRotation(0);
        }

        void expand() {
            this.list.setVisibility(View.VISIBLE);
            this.imgExpandIndicator.setRotation(180);
        }

        void toggle() {
            if (this.list.getVisibility() == View.VISIBLE) {
                this.collapse();
            } else {
                this.expand();
            }
        }
    }
}
