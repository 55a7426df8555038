/*
 * Backs the scan summary list with one row per journal line, showing its description, stock
 * quantity and scanned quantity. It also sums both quantities over all lines for the summary
 * footer. Title clicks go to the ReasonClickListener given at construction.
 */
package com.telvovex.recreatex.mstock.summary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.BaseListAdapter;
import app.listener.ReasonClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.journal.model.JournalLine;

import java.util.ArrayList;
import java.util.List;

public class ScanSummaryAdapter extends BaseListAdapter {
    private final List<JournalLine> items = new ArrayList<>();
    private final ReasonClickListener listener;

    public ScanSummaryAdapter(List<JournalLine> items, ReasonClickListener listener) {
        setItems(items);
        this.listener = listener;
    }

    @Override
    public List<JournalLine> getItems() {
        return items;
    }

    /**
     * Sums scanned quantities with int addition, so a total past Integer.MAX_VALUE wraps. Lines
     * scanned 3 and 5 give 8; an empty list gives 0.
     */
    public int getTotalQuantity() {
        int count = 0;
        for (JournalLine journalLine : items)
            count += journalLine.getQuantity();

        return count;
    }

    /**
     * The same summation, over the quantities in stock.
     */
    public int getTotalStockQuantity() {
        int count = 0;
        for (JournalLine journalLine : items)
            count += journalLine.getQuantityInStock();

        return count;
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_scan_summary, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Inner class so that bind can reach the adapter's listener.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.txt_title)
        TextView title;

        @BindView(R.id.txtItemStockQuantity)
        TextView txtItemStockQuantity;
        @BindView(R.id.txtItemScannedQuantity)
        TextView txtItemScannedQuantity;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onTitleClicked(JournalLine journalLine, View view) {
            listener.onItemClicked(journalLine);
        }

        @Override
        public void bind(Object item, int position) {
            final JournalLine journalLine = (JournalLine) item;
            title.setText(journalLine.getDescription());
            // A new listener on each bind captures this row's line, so a recycled holder reports
            // the line it now shows.
            title.setOnClickListener(v -> onTitleClicked(journalLine, v));
            txtItemStockQuantity.setText("" + journalLine.getQuantityInStock());
            txtItemScannedQuantity.setText("" + journalLine.getQuantity());
        }
    }
}
