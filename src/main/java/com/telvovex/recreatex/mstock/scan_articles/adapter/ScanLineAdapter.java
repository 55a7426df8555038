/*
 * Binds each JournalLine of the shared list to a row with a title, the stock in hand, a
 * ProductQuantityView and a reason button that only MUTATION journals show. Changes leave through
 * LineUpdateCallback: a quantity edited in the row, a reason picked in the dialog, or a scan
 * passed on by updateLine. Row edits are ignored while the resetting flag is set. The count
 * methods and clear read or change the lines directly; clear does not notify the list, so rows
 * show their old values until rebound. Reason labels are looked up by id in the list last given to
 * setReasons.
 */
package com.telvovex.recreatex.mstock.scan_articles.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.ProductQuantityView;
import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.telvovex.recreatex.mstock.journal.model.JournalLine;
import com.telvovex.recreatex.mstock.scan_articles.fragment.ScanningFragmentCallback;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ReasonAdapter;
import app.databinding.RecyclerBinding;
import app.network.model.CancelReason;

/**
 * The scanned lines of one location: article name, stock, an editable quantity and, for mutation
 * journals, the reason. Works on the caller's list in place.
 */
public class ScanLineAdapter extends RecyclerView.Adapter<ScanLineAdapter.LineHolder> {

    private final Activity activity;
    private final List<JournalLine> lines;
    private final Journal.JournalType journalType;
    private final ScanningFragmentCallback host;
    private final LineUpdateCallback callback;
    /**
     * Starts empty, so before setReasons every row shows the select-reason label and the dialog
     * lists nothing.
     */
    private List<CancelReason> reasons = new ArrayList<>();
    private boolean resetting = false;

    public ScanLineAdapter(Activity activity, List<JournalLine> lines, Journal.JournalType journalType,
                           ScanningFragmentCallback host, LineUpdateCallback callback) {
        this.activity = activity;
        this.lines = lines;
        this.journalType = journalType;
        this.host = host;
        this.callback = callback;
    }

    public void setReasons(List<CancelReason> reasons) {
        // The list is stored, not copied; rows already drawn keep their labels until they are
        // rebound.
        this.reasons = reasons;
    }

    /**
     * True while the list is reset: row edits are not passed on then, since a quantity field
     * losing focus as its row is rebound reports its old value.
     */
    public void setResetting(boolean resetting) {
        this.resetting = resetting;
    }

    /**
     * A line whose quantity a scan changed: it is stored and sent like an edited row.
     */
    public void updateLine(JournalLine line) {
        // The quantity must already be set on the line; this only passes it on with edited false
        // and does not redraw the row.
        callback.onLineUpdated(line, false);
    }

    /**
     * The total of the scanned quantities.
     */
    public int getScannedCount() {
        // Example: quantities 2, 0 and 5 give 7; an empty list gives 0.
        int count = 0;
        for (JournalLine line : lines) count += line.getQuantity();
        return count;
    }

    /**
     * The expected count of a transfer: the total of the stock to pick up.
     */
    public int getExpectedCount() {
        int count = 0;
        // Sums getPickupStock over every line whatever the journal type, e.g. 3 and 4 give 7.
        for (JournalLine line : lines) count += line.getPickupStock();
        return count;
    }

    /**
     * Sets every quantity to 0 and drops the reasons; the lines stay in the list.
     */
    public void clear() {
        // Changes the line objects in place without sending any LineUpdateCallback.
        for (JournalLine line : lines) {
            line.setQuantity(0);
            line.setReasonId(null);
        }
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    @Override
    public LineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LineHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scanning_line, parent, false));
    }

    @Override
    public void onBindViewHolder(LineHolder holder, int position) {
        final JournalLine line = lines.get(position);
        holder.title.setText(line.getDescription());
        holder.title.setOnClickListener(v -> host.onJournalLineClicked(line));
        holder.stock.setText(String.valueOf(line.getQuantityInStock()));
        // The old listener is removed first, so setting the rebound value cannot write it into the
        // line a recycled row showed before.
        holder.quantity.setOnQuantityChangeListener(null);
        holder.quantity.setQuantity(line.getQuantity(), false);
        holder.quantity.setOnQuantityChangeListener(new ProductQuantityView.QuantityChangeListener() {
            @Override
            public void onQuantityChanged(int newQuantity) {
                // Stepped changes go through the same check as typed ones.
                onQuantityEdited(newQuantity);
            }

            @Override
            public void onEditClicked() {
            }

            @Override
            public void onQuantityEdited(int quantity) {
                // Only a real change is stored and reported: a field left at 3 on a line that
                // already holds 3 sends nothing.
                if (!resetting && quantity != line.getQuantity()) {
                    line.setQuantity(quantity);
                    callback.onLineUpdated(line, true);
                }
            }
        });
        // Set on every bind; the journal type is fixed for the adapter, so all rows show or hide
        // the button alike.
        holder.reason.setVisibility(journalType == Journal.JournalType.MUTATION ? View.VISIBLE : View.GONE);
        // A line with no reason, or with an id not in reasons, shows the select-reason prompt.
        holder.reason.setText(reasonLabel(line.getReasonId()));
        // The position is read at tap time, so the dialog later redraws the row where it now
        // stands.
        holder.reason.setOnClickListener(v -> showReasons(line, holder.getAdapterPosition()));
    }

    private String reasonLabel(String reasonId) {
        for (CancelReason reason : reasons) {
            // Compared with getId().equals, so each reason needs a non-null id, and a null
            // reasonId matches none; a match is labelled by its toString().
            if (reason.getId().equals(reasonId)) return reason.toString();
        }
        return activity.getString(R.string.label_select_reason);
    }

    /**
     * The reason list (dialog_show_reasons); picking one stores it on the line and sends the line.
     */
    private void showReasons(JournalLine line, int position) {
        // Stays -1 when the line's reason is not in the list; otherwise the last matching index,
        // which ReasonAdapter receives as the chosen row.
        int selected = -1;
        for (int i = 0; i < reasons.size(); i++) {
            if (reasons.get(i).getId().equals(line.getReasonId())) selected = i;
        }
        final RecyclerBinding binding = RecyclerBinding.inflate(LayoutInflater.from(activity));
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.label_select_reason)
                .setView(binding.getRoot())
                .create();
        binding.recyclerView.setAdapter(new ReasonAdapter(reasons, selected, reason -> {
            line.setReasonId(reason.getId());
            // The row is redrawn from the updated line before the callback, so its button already
            // shows the new reason.
            notifyItemChanged(position);
            callback.onLineUpdated(line, false);
            dialog.dismiss();
        }));
        dialog.show();
    }

    static class LineHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView stock;
        final ProductQuantityView quantity;
        final Button reason;

        LineHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            stock = itemView.findViewById(R.id.stockValue);
            quantity = itemView.findViewById(R.id.productQuantityView);
            reason = itemView.findViewById(R.id.btnPlus);
        }
    }
}
