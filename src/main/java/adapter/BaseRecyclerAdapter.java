/*
 * Binds each row from the list a subclass supplies through getItems, and shows or hides an
 * optional empty view that sits outside the list. updateData refills that same list in place and
 * redraws every row. Showing or hiding the empty view is left to the caller, and the subclass also
 * supplies getItemCount.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over the items of getItems, with an optional empty view shown in place of the
 * list.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {

    private View emptyView;

    public abstract List getItems();

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The position indexes getItems directly, because this adapter adds no header or footer
        // rows.
        holder.bind(getItems().get(position), position);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void showEmptyView() {
        if (emptyView != null) emptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        if (emptyView != null) emptyView.setVisibility(View.GONE);
    }

    /**
     * Replaces the items in the list getItems returns.
     */
    public void updateData(List items) {
        getItems().clear();
        getItems().addAll(items);
        notifyDataSetChanged();
    }

    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(Object item, int position);
    }
}
