package com.telvovex.recreatex.mstock.transfer_info.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.telvovex.recreatex.mstock.R;
import com.google.android.material.tabs.TabLayout;

public class TransferDetailFragment_ViewBinding implements Unbinder {
  public TransferDetailFragment_ViewBinding(TransferDetailFragment target, View source) {
    // Each id must exist in the inflated layout, and the string names the target field.
    target.pager = o1.a_2.c(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = o1.a_2.c(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }
}
