/*
 * Fills ScanningFragment's view fields from an inflated layout: the constructor looks up each id
 * in source and assigns the result straight to the matching field, so those fields must be
 * reachable from this package.
 */
package com.telvovex.recreatex.mstock.scan_articles.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.CustomAutoCompleteTextView;
import com.telvovex.recreatex.mstock.custom_views.EmptyListView;

public class ScanningFragment_ViewBinding implements Unbinder {
    public ScanningFragment_ViewBinding(ScanningFragment target, View source) {
        // findRequiredViewAsType fails at once if the id is absent from source or the view is not
        // of the given class, so a layout change shows up here rather than as a later null field.
        target.edtProductBarcode = Utils.findRequiredViewAsType(source, R.id.edtProductBarcode, "field 'edtProductBarcode'", EditText.class);
        target.atvProductText = Utils.findRequiredViewAsType(source, R.id.atvProductText, "field 'atvProductText'", CustomAutoCompleteTextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        // childContainer is looked up without a type check and keeps the plain View type.
        target.childContainer = Utils.findRequiredView(source, R.id.child_container, "field 'childContainer'");
        target.imgBarcode = Utils.findRequiredViewAsType(source, R.id.imgBarcode, "field 'imgBarcode'", ImageView.class);
        target.llButtonsHolder = Utils.findRequiredViewAsType(source, R.id.llButtonsHolder, "field 'llButtonsHolder'", LinearLayout.class);
        target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btnComplete, "field 'btnComplete'", Button.class);
        target.llTotalCount = Utils.findRequiredViewAsType(source, R.id.llTotalCount, "field 'llTotalCount'", LinearLayout.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyListView.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
        // The quoted field names only label the lookup; the id passed before each one decides
        // which view is taken.
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", AppCompatSpinner.class);
    }

    @Override
    public void unbind() {
    }
}
