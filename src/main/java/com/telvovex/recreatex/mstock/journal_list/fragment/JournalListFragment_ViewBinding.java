/*
 * Fills the list, progress and empty fields of JournalListFragment from an inflated layout. Each
 * view is looked up by id, and the lookup fails at once if the view is missing or has the wrong
 * type. unbind leaves the fields as they are.
 */
package com.telvovex.recreatex.mstock.journal_list.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;

public class JournalListFragment_ViewBinding implements Unbinder {
  public JournalListFragment_ViewBinding(JournalListFragment target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SwipeRefreshLayout.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind() {
  }
}
