package com.telvovex.recreatex.mstock.journal_list.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class JournalListFragment_ViewBinding implements Unbinder {
  public JournalListFragment_ViewBinding(JournalListFragment target, View source) {
    target.list = Utils.findRequiredViewAsType(source, 2131362105, "field 'list'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, 2131362252, "field 'progress'", SwipeRefreshLayout.class);
    target.empty = Utils.findRequiredView(source, 2131362012, "field 'empty'");
  }

  @Override
  public void unbind() {
  }
}
