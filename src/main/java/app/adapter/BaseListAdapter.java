/*
 * Lays out an optional header row, then the subclass's items, then an optional footer row in one
 * RecyclerView. Adapter positions map to item indices by subtracting the header count. The header
 * and footer reuse the views passed in and bind nothing; only item rows are bound, through the
 * subclass's view holders. Setting a header, a footer or new items redraws the whole list.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of items with an optional header view above and footer view below. The subclass keeps
 * the items (getItems) and makes the item rows.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseListAdapter.BaseViewHolder> {
    /**
     * Item rows always get view type 0, so these two values must stay nonzero to keep the three
     * kinds apart.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;

    private View headerView;
    private View footerView;

    public abstract List getItems();

    public abstract BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Replaces the items with a copy of the given ones.
     */
    @SuppressWarnings("unchecked")
    public void setItems(List items) {
        getItems().clear();
        getItems().addAll(items);
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerView = view;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + getItems().size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) return TYPE_HEADER;
        // With a header and three items, position 0 is the header, positions 1 to 3 map to items 0
        // to 2, and position 4 is the footer.
        return position - headerCount() < getItems().size() ? 0 : TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) return new FixedViewHolder(headerView);
        if (viewType == TYPE_FOOTER) return new FixedViewHolder(footerView);
        // The viewType that reaches this line is always 0.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            holder.bind(getItems().get(position - headerCount()), position - headerCount());
        }
    }

    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(Object item, int position);
    }

    private static class FixedViewHolder extends BaseViewHolder {
        FixedViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(Object item, int position) {
        }
    }
}
