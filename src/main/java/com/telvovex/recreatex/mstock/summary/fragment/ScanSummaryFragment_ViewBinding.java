package com.telvovex.recreatex.mstock.summary.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScanSummaryFragment_ViewBinding implements Unbinder {
  public ScanSummaryFragment_ViewBinding(ScanSummaryFragment target, View source) {
    target.list = Utils.findRequiredViewAsType(source, 2131362105, "field 'list'", RecyclerView.class);
    target.edtLocationText = Utils.findRequiredViewAsType(source, 2131362001, "field 'edtLocationText'", EditText.class);
    target.sectionSubmit = Utils.findRequiredView(source, 2131362308, "field 'sectionSubmit'");
    target.btnSubmit = Utils.findRequiredView(source, 2131361917, "field 'btnSubmit'");
  }

  @Override
  public void unbind() {
  }
}
