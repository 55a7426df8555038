package com.telvovex.recreatex.mstock.transfer_info.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.telvovex.recreatex.mstock.R;

public class TransferInfoChildFragment_ViewBinding implements Unbinder {
  public TransferInfoChildFragment_ViewBinding(TransferInfoChildFragment target, View source) {
    target.list = o1.a_2.c(source, R.id.list, "field 'list'", RecyclerView.class);
  }
}
