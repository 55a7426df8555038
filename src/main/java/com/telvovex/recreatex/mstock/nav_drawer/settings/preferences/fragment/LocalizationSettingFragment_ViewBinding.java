/*
 * Fills listLanguageOptions from the inflated layout; the lookup throws if the id is absent or the
 * view is not a ListView. unbind is empty, so the field is never cleared.
 */
package com.telvovex.recreatex.mstock.nav_drawer.settings.preferences.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.telvovex.recreatex.mstock.R;

public class LocalizationSettingFragment_ViewBinding implements Unbinder {
  public LocalizationSettingFragment_ViewBinding(LocalizationSettingFragment target, View source) {
    target.listLanguageOptions = Utils.findRequiredViewAsType(source, R.id.list_language_options, "field 'listLanguageOptions'", ListView.class);
  }

  @Override
  public void unbind() {
  }
}
