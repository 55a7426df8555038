package com.telvovex.recreatex.mstock.journal_list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class JournalItemViewAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * ButterKnife.bind in the ViewHolder constructor runs this, so all five fields are set before
     * bind is called.
     */
    public JournalItemViewAdapter$ViewHolder_ViewBinding(JournalItemViewAdapter.ViewHolder holder, View view) {

        holder.txtTitle = Utils.findRequiredViewAsType(view, 2131362461, "field 'txtTitle'", TextView.class);
        holder.txtDueDate = Utils.findRequiredViewAsType(view, 2131362436, "field 'txtDueDate'", TextView.class);
        holder.txtItemCount = Utils.findRequiredViewAsType(view, 2131362445, "field 'txtItemCount'", TextView.class);
        holder.iconStatus = Utils.findRequiredViewAsType(view, 2131362067, "field 'iconStatus'", ImageView.class);
        holder.layoutDate = Utils.findRequiredViewAsType(view, 2131362096, "field 'layoutDate'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
