/*
 * Connects BlankFragment's message field to the inflated layout: the constructor looks up
 * tv_message in the given root and requires it to be a TextView, failing otherwise.
 */
package com.telvovex.recreatex.mstock.nav_drawer.blank.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;

public class BlankFragment_ViewBinding implements Unbinder {
    public BlankFragment_ViewBinding(BlankFragment target, View source) {
        target.message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'message'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
