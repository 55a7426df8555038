/*
 * Assigns AppTourFragment's pager and indicator from the inflated root during ButterKnife.bind.
 * Each lookup fails with an error naming the field if its id is missing or its view has another
 * type.
 */
package com.telvovex.recreatex.mstock.nav_drawer.app_tour.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;

import me.relex.circleindicator.CircleIndicator;

public class AppTourFragment_ViewBinding implements Unbinder {

    public AppTourFragment_ViewBinding(AppTourFragment appTourFragment, View view) {
        appTourFragment.pager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'pager'", ViewPager.class);
        appTourFragment.indicator = Utils.findRequiredViewAsType(view, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    }

    @Override
    public void unbind() {
    }
}
