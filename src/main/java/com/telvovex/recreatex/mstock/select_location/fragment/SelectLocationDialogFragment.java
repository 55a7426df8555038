/*
 * Shows a full-screen dialog listing the locations of a TransferLine and reports which one, if
 * any, the user picked. newInstance stores the line and a ReasonClickListener; onCreateView
 * inflates and binds the views, and onViewCreated gives the line's locations to a
 * LocationViewAdapter and wires up the close button. Tapping a location records it and dismisses,
 * while the close button only dismisses. onDismiss then passes the recorded Journal, or null, to
 * the listener.
 */
package com.telvovex.recreatex.mstock.select_location.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.journal.Journal;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.location_list.adapter.LocationViewAdapter;

import common.ReasonClickListener;
import analytics.ConfigurationType;
import app.warehouse.TransferLine;

public class SelectLocationDialogFragment extends SelectLocationDialogFragmentBase{

    /**
     * Read in onViewCreated, so it must be set through newInstance before the view is created.
     */
    private TransferLine locationProvider;
    private ReasonClickListener resultListener;
    LocationViewAdapter adapter;

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.btn_close)
    View btnClose;

    /**
     * Set only by onLocationChosen; null here tells the listener that the dialog closed without a
     * choice.
     */
    private Journal selectedLocation = null;

    private void onLocationChosen(Object item) {
        // The cast assumes the adapter hands back Journal items; the value is stored before
        // dismiss so that onDismiss can report it.
        selectedLocation = (Journal) item;
        dismiss();
    }

    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.SELECT_STOCK_IN_LOCATION;
    }

    public static SelectLocationDialogFragment newInstance(TransferLine warehouse, ReasonClickListener listener){
        SelectLocationDialogFragment fragment = new SelectLocationDialogFragment();
        fragment.locationProvider = warehouse;
        fragment.resultListener = listener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View root = inflater.inflate(R.layout.select_stock_dialog, container, false);

        // Binding fills list and btnClose, which onViewCreated uses next.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog can be null when the fragment is not shown as a dialog, hence the check;
        // onActivityCreated applies the same full-screen size earlier.
        if (dialog != null)
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new LocationViewAdapter(locationProvider.getLocations(), item -> onLocationChosen(item));
        list.setAdapter(adapter);

        btnClose.setOnClickListener(v -> onCloseClicked(v));
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();

        // A transparent window background leaves only the inflated layout visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The title feature has to be dropped before the dialog's content is set, so it is done
        // here, as the dialog is built.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs on every dismissal; selectedLocation stays null unless an item was chosen first.
        if (resultListener != null)
            resultListener.onItemClicked(selectedLocation);
    }
}
