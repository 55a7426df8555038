/*
 * Copies views from an inflated layout into the fields of a LocationListFragment, one lookup per
 * field, all inside the constructor. Each lookup uses ButterKnife's Utils, which throws when the
 * id is absent from the given view tree, and the quoted field name appears in that error message.
 */
package com.telvovex.recreatex.mstock.location_list.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.EmptyListView;
import com.telvovex.recreatex.mstock.custom_views.StaticStepperView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class LocationListFragment_ViewBinding implements Unbinder {
  /**
   * Each line reads only source and writes one field, so the order of assignments does not matter.
   * All fifteen ids must exist under source or construction fails, and the AsType lookups also
   * fail if the view found is not of the given class. bottomFilters, sectionFooter and
   * childContainer use the untyped lookup, so any View type is accepted for them.
   */
  public LocationListFragment_ViewBinding(LocationListFragment target, View source) {
    target.edtLocationText = Utils.findRequiredViewAsType(source, R.id.edtLocation, "field 'edtLocationText'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.listView, "field 'list'", RecyclerView.class);
    target.bottomFilters = Utils.findRequiredView(source, R.id.bottomfilters, "field 'bottomFilters'");
    target.sectionFooter = Utils.findRequiredView(source, R.id.sectionfooter, "field 'sectionFooter'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.toggleOpen = Utils.findRequiredViewAsType(source, R.id.toggle_open, "field 'toggleOpen'", ToggleButton.class);
    target.toggleCompleted = Utils.findRequiredViewAsType(source, R.id.toggle_completed, "field 'toggleCompleted'", ToggleButton.class);
    target.btnCloseJournal = Utils.findRequiredViewAsType(source, R.id.btn_closeJournal, "field 'btnCloseJournal'", Button.class);
    target.btnTransferJournal = Utils.findRequiredViewAsType(source, R.id.btn_transferJournal, "field 'btnTransferJournal'", Button.class);
    // EmptyListView and StaticStepperView are the app's own view classes, so the layout must
    // declare these exact classes for the casts to succeed.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyListView.class);
    target.transfer_stepper = Utils.findRequiredViewAsType(source, R.id.transfer_stepper, "field 'transfer_stepper'", StaticStepperView.class);
    target.txtJournalName = Utils.findRequiredViewAsType(source, R.id.txtJournalName, "field 'txtJournalName'", TextView.class);
    target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
    target.fabAddLocation = Utils.findRequiredViewAsType(source, R.id.fab_addLocation, "field 'fabAddLocation'", FloatingActionButton.class);
    target.childContainer = Utils.findRequiredView(source, R.id.child_container, "field 'childContainer'");
  }

  @Override
  public void unbind() {
  }
}
