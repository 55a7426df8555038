package com.telvovex.recreatex.mstock.summary.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class ScanSummaryFragment_ViewBinding implements Unbinder {
  public ScanSummaryFragment_ViewBinding(ScanSummaryFragment target, View source) {
    target.list = o1.a_2.c(source, 2131362105, "field 'list'", RecyclerView.class);
    target.edtLocationText = o1.a_2.c(source, 2131362001, "field 'edtLocationText'", EditText.class);
    target.sectionSubmit = o1.a_2.b(source, 2131362308, "field 'sectionSubmit'");
    target.btnSubmit = o1.a_2.b(source, 2131361917, "field 'btnSubmit'");
  }
}
