package com.telvovex.recreatex.mstock.main.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.telvovex.recreatex.mstock.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(MainActivity activity, View view) {
        activity.toolbar = o1.a_2.c(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.drawer = o1.a_2.c(view, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        activity.containerView = o1.a_2.b(view, R.id.containerView, "field 'containerView'");
    }
}
