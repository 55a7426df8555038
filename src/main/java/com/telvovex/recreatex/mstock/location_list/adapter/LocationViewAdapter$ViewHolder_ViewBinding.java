/*
 * Looks up the title text and the status icon of a LocationViewAdapter row by id and assigns them
 * to the holder. A missing view, or one of the wrong type, fails straight away. unbind does
 * nothing.
 */
package com.telvovex.recreatex.mstock.location_list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;

public class LocationViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LocationViewAdapter$ViewHolder_ViewBinding(LocationViewAdapter.ViewHolder target,
      View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.icon_status = Utils.findRequiredViewAsType(source, R.id.icon_status, "field 'icon_status'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
