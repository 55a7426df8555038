/*
 * Binds the title, nested location list and expand indicator of a warehouse section to
 * WarehouseListAdapter.ViewHolder by id. It throws right away if any of these views is missing or
 * of the wrong type. unbind leaves the fields untouched.
 */
package com.telvovex.recreatex.mstock.location_list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;

public class WarehouseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WarehouseListAdapter$ViewHolder_ViewBinding(WarehouseListAdapter.ViewHolder target,
      View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.imgExpandIndicator = Utils.findRequiredViewAsType(source, R.id.icon_expand, "field 'imgExpandIndicator'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
