/*
 * Keeps one list of groups plus an optional footer view that, when set, is always the last row.
 * submitGroups replaces the list, redraws and updates the empty view; refreshGroups swaps in the
 * subclass's getFilteredGroups and redraws without touching the empty view. The subclass creates
 * and binds group rows through GroupViewHolder, while the footer row gets a plain holder around
 * footerView.
 */
package grouplist;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of groups, each shown by a GroupViewHolder, followed by an optional footer view. The
 * empty view shows while there are no groups. Submitted groups are shown until a filter has run;
 * then the subclass's getFilteredGroups are.
 */
public abstract class GroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Group rows always use view type 0, so onCreateGroupViewHolder only ever receives 0.
     */
    private static final int FOOTER = 1;

    private List groups = new ArrayList();
    private View footerView;
    private View emptyView;

    public abstract List getFilteredGroups();

    public abstract GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public void setGroups(List groups) {
        // Stores the list without redrawing; submitGroups or reload does that.
        this.groups = groups;
    }

    public void submitGroups(List groups) {
        setGroups(groups);
        reload();
    }

    public void refreshGroups() {
        setGroups(getFilteredGroups());
        notifyDataSetChanged();
    }

    public void afterGroupsChanged() {
        if (emptyView != null) emptyView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Redraws the groups shown, for changes made inside them.
     */
    public void reload() {
        notifyDataSetChanged();
        afterGroupsChanged();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Applies the current group count at once, so an empty view set before any groups arrive
        // shows immediately.
        afterGroupsChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 groups and a footer give 4 rows with the footer at position 3; without a
        // footer, 3 rows.
        return groups.size() + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Position groups.size() exists only when a footer is set, since getItemCount stops one
        // row short otherwise.
        return position == groups.size() ? FOOTER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == FOOTER ? new RecyclerView.ViewHolder(footerView) { } : onCreateGroupViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder is not a GroupViewHolder, so it is skipped and shows footerView as it
        // was set.
        if (holder instanceof GroupViewHolder) ((GroupViewHolder) holder).bind(groups.get(position), position);
    }

    public abstract static class GroupViewHolder extends RecyclerView.ViewHolder {
        public GroupViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(Object object, int position);
    }
}
