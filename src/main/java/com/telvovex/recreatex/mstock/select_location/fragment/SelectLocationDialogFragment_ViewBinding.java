package com.telvovex.recreatex.mstock.select_location.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectLocationDialogFragment_ViewBinding implements Unbinder {
    /**
     * Sets the dialog's two bound fields; btnClose is left untyped, as only a click listener is
     * set on it.
     */
    public SelectLocationDialogFragment_ViewBinding(SelectLocationDialogFragment target, View source) {
        target.list = Utils.findRequiredViewAsType(source, 2131362105, "field 'list'", RecyclerView.class);
        target.btnClose = Utils.findRequiredView(source, 2131361905, "field 'btnClose'");
    }

    @Override
    public void unbind() {
    }
}
