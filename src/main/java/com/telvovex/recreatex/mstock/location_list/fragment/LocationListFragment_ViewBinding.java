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

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.EmptyListView;
import com.telvovex.recreatex.mstock.custom_views.StaticStepperView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Fills LocationListFragment's view fields from source by resource id, passing along the field
 * name and, where given, the expected class. bottomFilters, sectionFooter and childContainer are
 * bound without a class argument.
 */
public class LocationListFragment_ViewBinding implements Unbinder {
  public LocationListFragment_ViewBinding(LocationListFragment target, View source) {
    target.edtLocationText = o1.a_2.c(source, R.id.edtLocation, "field 'edtLocationText'", EditText.class);
    target.list = o1.a_2.c(source, R.id.listView, "field 'list'", RecyclerView.class);
    target.bottomFilters = o1.a_2.b(source, R.id.bottomfilters, "field 'bottomFilters'");
    target.sectionFooter = o1.a_2.b(source, R.id.sectionfooter, "field 'sectionFooter'");
    // Uses a raw numeric id instead of an R constant, so it has to be kept matching the layout by
    // hand.
    target.progressBar = o1.a_2.c(source, 2131362252, "field 'progressBar'", ProgressBar.class);
    target.toggleOpen = o1.a_2.c(source, R.id.toggle_open, "field 'toggleOpen'", ToggleButton.class);
    target.toggleCompleted = o1.a_2.c(source, R.id.toggle_completed, "field 'toggleCompleted'", ToggleButton.class);
    target.btnCloseJournal = o1.a_2.c(source, R.id.btn_closeJournal, "field 'btnCloseJournal'", Button.class);
    target.btnTransferJournal = o1.a_2.c(source, R.id.btn_transferJournal, "field 'btnTransferJournal'", Button.class);
    target.empty = o1.a_2.c(source, R.id.empty, "field 'empty'", EmptyListView.class);
    target.transfer_stepper = o1.a_2.c(source, R.id.transfer_stepper, "field 'transfer_stepper'", StaticStepperView.class);
    target.txtJournalName = o1.a_2.c(source, R.id.txtJournalName, "field 'txtJournalName'", TextView.class);
    target.imgQRCode = o1.a_2.c(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
    target.fabAddLocation = o1.a_2.c(source, R.id.fab_addLocation, "field 'fabAddLocation'", FloatingActionButton.class);
    target.childContainer = o1.a_2.b(source, R.id.childcontainer, "field 'childContainer'");
  }

  @Override
  public void unbind() {
  }
}
