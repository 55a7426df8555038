/*
 * Fills MainActivity's toolbar, drawer and container fields from the given root view, failing when
 * a required view is missing or has the wrong type.
 */
package com.telvovex.recreatex.mstock.main.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(MainActivity activity, View view) {
        // The quoted field name appears in the error raised when a lookup fails.
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.drawer = Utils.findRequiredViewAsType(view, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        activity.containerView = Utils.findRequiredView(view, R.id.containerView, "field 'containerView'");
    }

    @Override
    public void unbind() {
    }
}
