/*
 * Finds the pager and tabs views by id in the inflated layout and assigns them to the fragment's
 * fields. ButterKnife.bind in TransferDetailFragment.onCreateView creates it, and a missing or
 * wrongly typed view fails at that point.
 */
package com.telvovex.recreatex.mstock.transfer_info.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;
import com.google.android.material.tabs.TabLayout;

public class TransferDetailFragment_ViewBinding implements Unbinder {
  public TransferDetailFragment_ViewBinding(TransferDetailFragment target, View source) {
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
  }
}
