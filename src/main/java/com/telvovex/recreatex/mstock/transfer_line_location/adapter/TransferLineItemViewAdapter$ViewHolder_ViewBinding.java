/*
 * Fills the three views of a line card's ViewHolder by looking up their ids in the inflated card
 * view. The required lookups fail if the layout lacks one of these ids or holds a view of another
 * type.
 */
package com.telvovex.recreatex.mstock.transfer_line_location.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;

public class TransferLineItemViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    public TransferLineItemViewAdapter$ViewHolder_ViewBinding(TransferLineItemViewAdapter.ViewHolder viewHolder, View view) {
        viewHolder.title = Utils.findRequiredViewAsType(view, R.id.txt_item_name, "field 'title'", TextView.class);
        viewHolder.txt_item_quantity = Utils.findRequiredViewAsType(view, R.id.txt_item_quantity, "field 'txt_item_quantity'", TextView.class);
        viewHolder.img_icon_transfer_done = Utils.findRequiredViewAsType(view, R.id.img_icon_transfer_done, "field 'img_icon_transfer_done'", ImageView.class);
    }

    /**
     * Nothing is cleared here, so the holder keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
