/*
 * Binds the five views of a journal row into the ViewHolder's fields by resource id; each lookup
 * throws, naming the field, when the view is missing or of another type.
 */
package com.telvovex.recreatex.mstock.journal_list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;

public class JournalItemViewAdapter$ViewHolder_ViewBinding implements Unbinder {

    public JournalItemViewAdapter$ViewHolder_ViewBinding(JournalItemViewAdapter.ViewHolder holder, View view) {

        holder.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        holder.txtDueDate = Utils.findRequiredViewAsType(view, R.id.txt_due_date, "field 'txtDueDate'", TextView.class);
        holder.txtItemCount = Utils.findRequiredViewAsType(view, R.id.txt_item_count, "field 'txtItemCount'", TextView.class);
        holder.iconStatus = Utils.findRequiredViewAsType(view, R.id.icon_status, "field 'iconStatus'", ImageView.class);
        holder.layoutDate = Utils.findRequiredViewAsType(view, R.id.layout_date, "field 'layoutDate'", LinearLayout.class);
    }

    /**
     * Clears nothing, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
