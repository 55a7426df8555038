/*
 * Assigns a summary row's three text views, looked up by id in the row view, onto the fields of
 * ScanSummaryAdapter.ViewHolder; unbind leaves them set.
 */
package com.telvovex.recreatex.mstock.summary.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;

public class ScanSummaryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ScanSummaryAdapter$ViewHolder_ViewBinding(ScanSummaryAdapter.ViewHolder target, View source) {
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and names
    // the field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.txtItemStockQuantity = Utils.findRequiredViewAsType(source, R.id.txtItemStockQuantity, "field 'txtItemStockQuantity'", TextView.class);
    target.txtItemScannedQuantity = Utils.findRequiredViewAsType(source, R.id.txtItemScannedQuantity, "field 'txtItemScannedQuantity'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
