package com.telvovex.recreatex.mstock.journal_list.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import o1.a_2;

public class JournalListFragment_ViewBinding implements Unbinder {
  public JournalListFragment_ViewBinding(JournalListFragment target, View source) {
    target.list = a_2.c(source, 2131362105, "field 'list'", RecyclerView.class);
    target.progress = a_2.c(source, 2131362252, "field 'progress'", SwipeRefreshLayout.class);
    target.empty = a_2.b(source, 2131362012, "field 'empty'");
  }
}
