package com.telvovex.recreatex.mstock.nav_drawer.app_tour.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.telvovex.recreatex.mstock.R;

import me.relex.circleindicator.CircleIndicator;

import o1.a_2;

public class AppTourFragment_ViewBinding implements Unbinder {

    public AppTourFragment_ViewBinding(AppTourFragment appTourFragment, View view) {
        appTourFragment.pager = a_2.c(view, R.id.pager, "field 'pager'", ViewPager.class);
        appTourFragment.indicator = a_2.c(view, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    }
}
