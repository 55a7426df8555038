/*
 * Shows TransferLine items as radio rows through RadioItemBinding and keeps at most one row
 * checked by remembering its position. A tap on either the card or the radio records the new
 * position, redraws every row so the old check clears, and then hands the tapped item to the
 * LineSelectionListener.
 */
package app.warehouse.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.RadioItemBinding;
import app.warehouse.TransferLine;
import app.warehouse.callback.LineSelectionListener;

/**
 * One radio row per warehouse; a tap checks that row and reports its warehouse.
 */
public class WarehouseAdapter extends RecyclerView.Adapter<WarehouseAdapter.ViewHolder> {
    private final Activity activity;
    private final List<TransferLine> warehouses;
    private final LineSelectionListener listener;
    /**
     * Indexes into warehouses; -1 until the first tap or setSelectedPosition call.
     */
    private int selectedPosition = -1;

    public WarehouseAdapter(Activity activity, List<TransferLine> warehouses, LineSelectionListener listener) {
        this.activity = activity;
        this.warehouses = warehouses;
        this.listener = listener;
    }

    /**
     * -1 checks no row.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws all rows, since both the previously checked row and the new one change.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(RadioItemBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TransferLine warehouse = warehouses.get(position);
        holder.binding.setItem(warehouse);
        // Applies the binding now, so the row is current before its checked state is set.
        holder.binding.executePendingBindings();
        holder.binding.radio.setChecked(position == selectedPosition);
        // The position is read from the holder at tap time rather than captured here, so a row
        // that has moved since binding reports where it is now.
        holder.binding.card.setOnClickListener(v -> onRowClicked(holder.getAdapterPosition()));
        holder.binding.radio.setOnClickListener(v -> onRowClicked(holder.getAdapterPosition()));
    }

    private void onRowClicked(int position) {
        // The check moves before the listener runs, so a listener reading the adapter sees the new
        // choice.
        setSelectedPosition(position);
        listener.onLineSelected(warehouses.get(position));
    }

    @Override
    public int getItemCount() {
        return warehouses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RadioItemBinding binding;

        ViewHolder(RadioItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
