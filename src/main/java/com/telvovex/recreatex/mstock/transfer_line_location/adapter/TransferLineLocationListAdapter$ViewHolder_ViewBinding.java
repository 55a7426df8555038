/*
 * Fills the title, the nested line list and the expand indicator of a group header's ViewHolder
 * from the inflated group view. The lookups require each id to be present with the given view
 * type.
 */
package com.telvovex.recreatex.mstock.transfer_line_location.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;

public class TransferLineLocationListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public TransferLineLocationListAdapter$ViewHolder_ViewBinding(TransferLineLocationListAdapter.ViewHolder viewHolder, View view) {
        viewHolder.title = Utils.findRequiredViewAsType(view, R.id.txt_item_name, "field 'title'", TextView.class);
        viewHolder.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        viewHolder.imgExpandIndicator = Utils.findRequiredViewAsType(view, R.id.img_expand_indicator, "field 'imgExpandIndicator'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
