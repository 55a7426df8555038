/*
 * Base adapter over a raw list. A subclass sets the list with initData and creates holders. Each
 * row binds its item and position, and an optional empty view is visible only while the list is
 * empty.
 */
package sectioned;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per section item of getData, with an optional empty view shown while there is none.
 */
public abstract class SectionedAdapter extends RecyclerView.Adapter<SectionedAdapter.SectionViewHolder> {

    /**
     * Starts empty, so the count is 0 before initData runs.
     */
    private List data = new ArrayList();
    private View emptyView;

    protected void initData(List items) {
        // The given list itself is kept, not copied.
        data = items;
    }

    public void updateData(List items) {
        // All rows and the empty view are redrawn from getData.
        notifyDataSetChanged();
        updateEmptyState();
    }

    public List getData() {
        return data;
    }

    public abstract SectionViewHolder createSectionViewHolder(ViewGroup parent, int viewType);

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSectionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        // Rows map one to one to list entries.
        holder.bindSection(getData().get(position), position);
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Visibility is set at once, so it matches data already present.
        updateEmptyState();
    }

    public void updateEmptyState() {
        // An empty list shows the empty view; one entry or more hides it with GONE.
        if (emptyView != null) emptyView.setVisibility(getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    public abstract static class SectionViewHolder extends RecyclerView.ViewHolder {
        public SectionViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindSection(Object item, int position);
    }
}
