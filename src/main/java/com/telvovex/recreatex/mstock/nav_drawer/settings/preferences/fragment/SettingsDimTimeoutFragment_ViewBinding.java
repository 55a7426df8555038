/*
 * Fills listTimeoutOptions from the inflated layout; the lookup throws if the id is missing or the
 * view is not a ListView. unbind is empty and clears nothing.
 */
package com.telvovex.recreatex.mstock.nav_drawer.settings.preferences.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.telvovex.recreatex.mstock.R;

public class SettingsDimTimeoutFragment_ViewBinding implements Unbinder {
  public SettingsDimTimeoutFragment_ViewBinding(SettingsDimTimeoutFragment target, View source) {
    target.listTimeoutOptions = Utils.findRequiredViewAsType(source, R.id.list_timeout_options, "field 'listTimeoutOptions'", ListView.class);
  }

  @Override
  public void unbind() {
  }
}
