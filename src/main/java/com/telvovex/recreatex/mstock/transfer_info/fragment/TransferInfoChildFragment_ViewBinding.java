/*
 * Finds the RecyclerView with id list in the inflated child layout and assigns it to the
 * fragment's list field when ButterKnife.bind runs in TransferInfoChildFragment.onCreateView.
 */
package com.telvovex.recreatex.mstock.transfer_info.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;

public class TransferInfoChildFragment_ViewBinding implements Unbinder {
  public TransferInfoChildFragment_ViewBinding(TransferInfoChildFragment target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
