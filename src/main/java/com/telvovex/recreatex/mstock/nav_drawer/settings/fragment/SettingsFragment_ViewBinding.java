package com.telvovex.recreatex.mstock.nav_drawer.settings.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telvovex.recreatex.mstock.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * ButterKnife.bind constructs this. Each field is looked up by id in the inflated view, and
     * the typed lookups also fix the view class.
     */
    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        target.tvConfig = o1.a_2.b(source, R.id.tv_config, "field 'tvConfig'");
        target.sectionLanguageSettings = o1.a_2.b(source, R.id.section_language_settings, "field 'sectionLanguageSettings'");
        target.txtSelectedLang = o1.a_2.c(source, R.id.txt_lang, "field 'txtSelectedLang'", TextView.class);
        target.txtSelectedDimTime = o1.a_2.c(source, R.id.txt_dim_time, "field 'txtSelectedDimTime'", TextView.class);
        target.sectionDimDisplay = o1.a_2.b(source, R.id.section_dim_display, "field 'sectionDimDisplay'");
        // This section view gets bound here, but no fragment code shown reads it.
        target.sectionAlphaNumKeyboard = o1.a_2.b(source, R.id.section_alpha_num_keyboard, "field 'sectionAlphaNumKeyboard'");
        target.cbAlphaNumKeyboard = o1.a_2.c(source, R.id.cb_alpha_num_keyboard, "field 'cbAlphaNumKeyboard'", CheckBox.class);
        target.cbSound = o1.a_2.c(source, R.id.cb_sound, "field 'cbSound'", CheckBox.class);
        target.cbVibrate = o1.a_2.c(source, R.id.cb_vibrate, "field 'cbVibrate'", CheckBox.class);
        target.cbAppTracing = o1.a_2.c(source, R.id.cb_app_tracing, "field 'cbAppTracing'", CheckBox.class);
        // The three row layouts act as larger tap targets that flip their checkboxes.
        target.layoutTracing = o1.a_2.c(source, R.id.layout_tracing, "field 'layoutTracing'", LinearLayout.class);
        target.layoutSound = o1.a_2.c(source, R.id.layout_sound, "field 'layoutSound'", LinearLayout.class);
        target.layoutVibrate = o1.a_2.c(source, R.id.layout_vibrate, "field 'layoutVibrate'", LinearLayout.class);
    }

}
