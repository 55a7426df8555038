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

/**
 * Full-screen dialog listing a TransferLine's locations; the listener gets the tapped item, or
 * null if closed without one.
 */
public class SelectLocationDialogFragment extends SelectLocationDialogFragmentBase{

    private TransferLine locationProvider;
    private ReasonClickListener resultListener;
    LocationViewAdapter adapter;

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.btn_close)
    View btnClose;

    private Journal selectedArticle = null;

    /**
     * The choice is stored before dismiss() so onDismiss can hand it on; an item that is not a
     * Journal throws ClassCastException here.
     */
    private void onArticleChosen(Object a) {
        selectedArticle = (Journal) a;
        dismiss();
    }

    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.SELECT_STOCK_IN_LOCATION;
    }

    /**
     * Both arguments live only in fields; locationProvider must be non-null by onViewCreated or
     * getLocations() throws.
     */
    public static SelectLocationDialogFragment newInstance(TransferLine products, ReasonClickListener l){
        SelectLocationDialogFragment f = new SelectLocationDialogFragment();
        f.locationProvider = products;
        f.resultListener = l;

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View root = inflater.inflate(R.layout.select_stock_dialog, container, false);

        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog d = getDialog();
        // Stretches the window to full screen each time the dialog starts.
        if (d != null)
            d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new LocationViewAdapter(locationProvider.getLocations(), a -> onArticleChosen(a));
        list.setAdapter(adapter);

        btnClose.setOnClickListener(v -> onCloseClicked(v));
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window w = getDialog().getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();

        // A transparent window background lets the layout draw its own edges.
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);

        // The title must be dropped before content is set, or the request throws.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return d;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        super.onDismiss(d);

        // Runs on every dismissal; selectedArticle stays null unless an item was chosen first.
        if (resultListener != null)
            resultListener.onItemClicked(selectedArticle);
    }
}
