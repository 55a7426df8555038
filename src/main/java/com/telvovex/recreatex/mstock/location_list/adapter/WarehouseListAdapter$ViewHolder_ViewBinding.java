package com.telvovex.recreatex.mstock.location_list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class WarehouseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WarehouseListAdapter$ViewHolder_ViewBinding(WarehouseListAdapter.ViewHolder target,
      View source) {
    target.title = Utils.findRequiredViewAsType(source, 2131362461, "field 'title'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, 2131362105, "field 'list'", RecyclerView.class);
    target.imgExpandIndicator = Utils.findRequiredViewAsType(source, 2131362066, "field 'imgExpandIndicator'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
