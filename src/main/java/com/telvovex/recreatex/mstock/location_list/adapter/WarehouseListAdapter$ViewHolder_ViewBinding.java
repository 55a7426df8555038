package com.telvovex.recreatex.mstock.location_list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import o1.a_2;

public class WarehouseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WarehouseListAdapter$ViewHolder_ViewBinding(WarehouseListAdapter.ViewHolder target,
      View source) {
    target.title = a_2.c(source, 2131362461, "field 'title'", TextView.class);
    target.list = a_2.c(source, 2131362105, "field 'list'", RecyclerView.class);
    target.imgExpandIndicator = a_2.c(source, 2131362066, "field 'imgExpandIndicator'", ImageView.class);
  }
}
