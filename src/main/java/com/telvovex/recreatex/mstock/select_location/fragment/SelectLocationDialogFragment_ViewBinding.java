/*
 * Assigns SelectLocationDialogFragment's list and btnClose from an inflated layout by id; either
 * lookup fails at once if its view is missing, and the list lookup also fails if the view is not a
 * RecyclerView.
 */
package com.telvovex.recreatex.mstock.select_location.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;

public class SelectLocationDialogFragment_ViewBinding implements Unbinder {
    public SelectLocationDialogFragment_ViewBinding(SelectLocationDialogFragment target, View source) {
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.btnClose = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    }

    @Override
    public void unbind() {
    }
}
