/*
 * Binds each weltelor.JournalType entry to one inflated tile. The tile's background and icon
 * resources, its label and its count all come from that entry. A tap hands the listener
 * item.getType(), a Journal.JournalType, so two different type classes meet here.
 */
package journaladapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.journal.model.Journal;

import java.util.List;

import weltelor.JournalType;

/**
 * Home screen tiles: one row per journal type with its background, icon, label and count. A tap
 * passes the row's type to the listener.
 */
public class JournalAdapter extends RecyclerView.Adapter<JournalAdapter.JournalViewHolder> {

    public interface OnJournalSelectedListener {
        void onJournalSelected(Journal.JournalType type);
    }

    /**
     * The caller's list is kept, not copied, so changes to it show once the adapter is notified.
     */
    private final List<JournalType> items;
    private final OnJournalSelectedListener listener;

    public JournalAdapter(List<JournalType> items, OnJournalSelectedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public JournalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_journal, parent, false);
        return new JournalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JournalViewHolder holder, int position) {
        JournalType item = items.get(position);
        holder.itemView.setBackgroundResource(item.getBackground());
        holder.icon.setImageResource(item.getIcon());
        holder.title.setText(item.getTypeText());
        // The count goes through String.valueOf because setText(int) would read the number as a
        // string resource id.
        holder.count.setText(String.valueOf(item.getCount()));
        // Rebound on every bind, since holders are recycled; the lambda holds this position's
        // item, not the row's first one.
        holder.itemView.setOnClickListener(v -> listener.onJournalSelected(item.getType()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class JournalViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView count;

        JournalViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in item_home_journal, or the fields are null and binding fails.
            icon = itemView.findViewById(R.id.navIcon);
            title = itemView.findViewById(R.id.journalTitle);
            count = itemView.findViewById(R.id.journalCount);
        }
    }
}
