/*
 * Lists the locations of one warehouse as rows, each showing a code and a status icon, and reports
 * taps to a ReasonClickListener. WarehouseListAdapter creates one of these per section and passes
 * in that section's location list. The list is kept by reference, not copied, so the row count
 * follows it.
 */
package com.telvovex.recreatex.mstock.location_list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.ReasonClickListener;

import java.util.List;

import app.journal.Journal;

import app.util.UiHelper;

import com.telvovex.recreatex.mstock.R;

public class LocationViewAdapter extends RecyclerView.Adapter<LocationViewAdapter.ViewHolder> {
    /**
     * The caller's list, held by reference; getItemCount and bind read it live.
     */
    private final List<Journal> locations;
    /**
     * May be null; taps are then ignored.
     */
    private final ReasonClickListener listener;

    public LocationViewAdapter(List<Journal> locations, ReasonClickListener listener) {
        this.locations = locations;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(LocationViewAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public LocationViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_location, parent, false);

        return new ViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return this.locations.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView title;

        @BindView(R.id.icon_status)
        ImageView icon_status;

        public final View root;

        public ViewHolder(View source) {
            super(source);
            ButterKnife.bind(this, source);
            this.root = source;
        }

        public void bind(int position) {
            // The click listener below captures this, so a tap reports the location the row showed
            // when it was bound.
            final Journal location = locations.get(position);
            this.title.setText(location.getCode());
            // UiHelper maps the status to a drawable resource id, which is loaded with the row's
            // own context.
            this.icon_status.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this.root.getContext(), UiHelper.getStatusIcon(location.getStatus())));

            this.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClicked(location);
                    }
                }
            });
        }
    }
}
