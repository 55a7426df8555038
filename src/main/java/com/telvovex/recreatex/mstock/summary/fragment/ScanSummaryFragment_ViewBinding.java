/*
 * Assigns the summary fragment's four bound views from its inflated layout, for ButterKnife.bind
 * in onCreateView; unbind leaves the fields set.
 */
package com.telvovex.recreatex.mstock.summary.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;

public class ScanSummaryFragment_ViewBinding implements Unbinder {
  public ScanSummaryFragment_ViewBinding(ScanSummaryFragment target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.edtLocationText = Utils.findRequiredViewAsType(source, R.id.edtLocationText, "field 'edtLocationText'", EditText.class);
    // sectionSubmit and btnSubmit are fetched as plain Views with no type check; each of the four
    // lookups throws if its id is missing.
    target.sectionSubmit = Utils.findRequiredView(source, R.id.sectionSubmit, "field 'sectionSubmit'");
    target.btnSubmit = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
  }

  @Override
  public void unbind() {
  }
}
