/*
 * Shows the journal lines of one group as cards. Each card shows the line's description and
 * quantity, and a done icon only when the line is placed. A tap on the card passes that line to
 * the listener. Rows read the given list by position each time they are bound, so edits to that
 * list appear only once the RecyclerView is told about them.
 */
package com.telvovex.recreatex.mstock.transfer_line_location.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.journal.model.JournalLine;

import java.util.List;

import common.ReasonClickListener;

public class TransferLineItemViewAdapter extends RecyclerView.Adapter<TransferLineItemViewAdapter.ViewHolder> {
    private final List<JournalLine> items;
    private final ReasonClickListener listener;

    public TransferLineItemViewAdapter(List<JournalLine> items, ReasonClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding is left to the holder, which reads the line at this position from the adapter's
        // list.
        holder.bind(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_item_reason, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_item_name)
        TextView title;
        @BindView(R.id.txt_item_quantity)
        TextView txt_item_quantity;
        @BindView(R.id.img_icon_transfer_done)
        ImageView img_icon_transfer_done;

        public final View rootView;

        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }

        /**
         * Each call sets a new click listener, replacing the one from the holder's previous row. A
         * recycled holder therefore reports the line it now shows.
         */
        public void bind(int position) {
            JournalLine line = items.get(position);
            title.setText(line.getDescription());
            // Appending "" makes the quantity a String, so setText shows the number instead of
            // taking an int as a string resource id.
            txt_item_quantity.setText(line.getQuantity()+"");
            // GONE, not INVISIBLE, so unplaced lines leave no empty space for the icon.
            img_icon_transfer_done.setVisibility(line.isItemPlaced()?View.VISIBLE:View.GONE);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, taps are ignored.
                    if (listener != null) listener.onItemClicked(line);
                }
            });

        }
    }

    /**
     * The count follows the current size of the list passed to the constructor.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
