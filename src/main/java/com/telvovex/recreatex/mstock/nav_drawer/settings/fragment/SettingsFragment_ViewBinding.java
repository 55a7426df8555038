/*
 * Connects each @BindView field of SettingsFragment to the inflated layout. The constructor looks
 * up every id in the given root view and writes the result into the matching field. A missing view
 * fails the lookup, and the quoted field name identifies which one.
 */
package com.telvovex.recreatex.mstock.nav_drawer.settings.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        // Fields declared as plain View only need the id to exist, so no type is checked.
        target.tvConfig = Utils.findRequiredView(source, R.id.tv_config, "field 'tvConfig'");
        target.sectionLanguageSettings = Utils.findRequiredView(source, R.id.section_language_settings, "field 'sectionLanguageSettings'");
        // Typed fields must also match the given class, so a layout id on the wrong widget type
        // fails here rather than at first use.
        target.txtSelectedLang = Utils.findRequiredViewAsType(source, R.id.txt_lang, "field 'txtSelectedLang'", TextView.class);
        target.txtSelectedDimTime = Utils.findRequiredViewAsType(source, R.id.txt_dim_time, "field 'txtSelectedDimTime'", TextView.class);
        target.sectionDimDisplay = Utils.findRequiredView(source, R.id.section_dim_display, "field 'sectionDimDisplay'");
        target.sectionAlphaNumKeyboard = Utils.findRequiredView(source, R.id.section_alpha_num_keyboard, "field 'sectionAlphaNumKeyboard'");
        target.cbAlphaNumKeyboard = Utils.findRequiredViewAsType(source, R.id.cb_alpha_num_keyboard, "field 'cbAlphaNumKeyboard'", CheckBox.class);
        target.cbSound = Utils.findRequiredViewAsType(source, R.id.cb_sound, "field 'cbSound'", CheckBox.class);
        target.cbVibrate = Utils.findRequiredViewAsType(source, R.id.cb_vibrate, "field 'cbVibrate'", CheckBox.class);
        target.cbAppTracing = Utils.findRequiredViewAsType(source, R.id.cb_app_tracing, "field 'cbAppTracing'", CheckBox.class);
        // The row containers are checked as LinearLayout, so changing their layout type means
        // changing the field types as well.
        target.layoutTracing = Utils.findRequiredViewAsType(source, R.id.layout_tracing, "field 'layoutTracing'", LinearLayout.class);
        target.layoutSound = Utils.findRequiredViewAsType(source, R.id.layout_sound, "field 'layoutSound'", LinearLayout.class);
        target.layoutVibrate = Utils.findRequiredViewAsType(source, R.id.layout_vibrate, "field 'layoutVibrate'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
