/*
 * Shows one row per Journal in the list it holds, using the ItemPriceBinding layout, and reports a
 * tapped row's Journal to the ItemSelectionListener. The list is held by reference and replaced
 * whole by setItems, which then redraws every row.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.ItemPriceBinding;
import app.journal.Journal;
import itemselection.ItemSelectionListener;

/**
 * One row per location: its name and its article stock count. A tap reports the location.
 */
public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {
    private final Context context;
    private final ItemSelectionListener listener;
    private List<Journal> items;

    /**
     * The journal the locations are picked for is passed by the caller; the rows do not need it.
     */
    public LocationAdapter(Context context, List<Journal> items, ItemSelectionListener listener,
                           com.telvovex.recreatex.mstock.journal.model.Journal journal) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void setItems(List<Journal> items) {
        // The caller's list is kept, not copied, so later changes to it appear only after another
        // notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemPriceBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Journal location = items.get(position);
        holder.binding.setItem(location);
        holder.binding.name.setText(location.getName());
        // Applies the bound item now rather than at the next frame, so a recycled row does not
        // briefly show the previous location.
        holder.binding.executePendingBindings();
        // The lambda captures this position's Journal, so a tap reports the item bound here even
        // if the list is replaced later.
        holder.itemView.setOnClickListener(v -> listener.onItemSelected(location));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemPriceBinding binding;

        ViewHolder(ItemPriceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
