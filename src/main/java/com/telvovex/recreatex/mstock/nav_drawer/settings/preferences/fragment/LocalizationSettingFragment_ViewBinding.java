package com.telvovex.recreatex.mstock.nav_drawer.settings.preferences.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import com.telvovex.recreatex.mstock.R;

public class LocalizationSettingFragment_ViewBinding implements Unbinder {
  /**
   * Assigns the package-private field directly from this class, so the field must not become
   * private.
   */
  public LocalizationSettingFragment_ViewBinding(LocalizationSettingFragment target, View source) {
    target.listLanguageOptions = o1.a_2.c(source, R.id.list_language_options, "field 'listLanguageOptions'", ListView.class);
  }
}
