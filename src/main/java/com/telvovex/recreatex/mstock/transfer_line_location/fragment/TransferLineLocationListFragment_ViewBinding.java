/*
 * Binds the list fragment's six view fields to views found by id in the inflated layout. Each
 * lookup fails with the field's name when the view is missing or of another type. unbind nulls
 * those fields and the target.
 */
package com.telvovex.recreatex.mstock.transfer_line_location.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.StaticStepperView;

@SuppressWarnings("all")
public class TransferLineLocationListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a repeated unbind throw.
   */
  protected TransferLineLocationListFragment target;

  @UiThread
  public TransferLineLocationListFragment_ViewBinding(TransferLineLocationListFragment target,
      View source) {
    this.target = target;

    target.edtLocationText = Utils.findRequiredViewAsType(source, R.id.edtLocationText, "field 'edtLocationText'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.sectionFooter = Utils.findRequiredView(source, R.id.sectionFooter, "field 'sectionFooter'");
    target.btnCloseJournal = Utils.findRequiredViewAsType(source, R.id.btnCloseJournal, "field 'btnCloseJournal'", Button.class);
    target.transfer_stepper = Utils.findRequiredViewAsType(source, R.id.transfer_stepper, "field 'transfer_stepper'", StaticStepperView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferLineLocationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLocationText = null;
    target.list = null;
    target.sectionFooter = null;
    target.btnCloseJournal = null;
    target.transfer_stepper = null;
    target.empty = null;
  }
}
