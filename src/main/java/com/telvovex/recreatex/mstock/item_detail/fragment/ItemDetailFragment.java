/*
 * Screen that displays one journal line and serves as the JournalFormView for a
 * JournalLineFormFiller. newInstance stores the line, and onCreate builds the presenter around
 * this fragment. onCreateView inflates the layout and binds the views through ButterKnife.
 * onViewCreated then asks the presenter to fill the form. The setters write straight into the
 * bound views, so they only work once onCreateView has bound them, which is why filling waits for
 * onViewCreated.
 */
package com.telvovex.recreatex.mstock.item_detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.stock.presenter.JournalLineFormFiller;
import app.util.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.journal.model.JournalLine;

import java.util.LinkedList;
import java.util.List;

import contract.JournalFormView;
import analytics.ConfigurationType;

public class ItemDetailFragment extends HiltBaseFragment implements JournalFormView {


    @BindView(R.id.txtItemGroup)
    TextView txtItemGroup;
    @BindView(R.id.txtItemDesc)
    TextView txtItemDesc;
    @BindView(R.id.txtItemCode)
    TextView txtItemCode;
    @BindView(R.id.txtUnits)
    TextView txtUnits;
    @BindView(R.id.txtWarehouseTitle)
    TextView txtWarehouseTitle;
    @BindView(R.id.txtLocationTitle)
    TextView txtLocationTitle;
    @BindView(R.id.listItemQr)
    ListView listItemQr;
    @BindView(R.id.txtCountSystemStock)
    TextView txtCountSystemStock;
    @BindView(R.id.txtCountScanned)
    TextView txtCountScanned;
    private JournalLineFormFiller presenter;
    private JournalLine journalLine;

    public static ItemDetailFragment newInstance(JournalLine model) {
        ItemDetailFragment fragment = new ItemDetailFragment();
        // The line is held in a field rather than in fragment arguments; getJournalLine returns
        // this same object.
        fragment.journalLine = model;
        return fragment;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.label_item_details);
    }

    @Override
    public void setItemDesc(String text) {
        txtItemDesc.setText(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onCreateView runs, so the presenter already exists when onViewCreated
        // calls fillForm.
        presenter = new JournalLineFormFiller(this);
    }

    @Override
    public void setItemGroup(String text) {
        txtItemGroup.setText(text);
    }

    @Override
    public void setCountSystemStock(int itemQtyInSystem) {
        // Appending "" turns the count into text, so 12 becomes "12". Passing the int directly
        // would pick setText(int), which treats the number as a string resource id.
        txtCountSystemStock.setText(itemQtyInSystem + "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_item_details, container, false);
        // ButterKnife.bind finds ItemDetailFragment_ViewBinding by name and fills the @BindView
        // fields from rootView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void setUnits(String text) {
        txtUnits.setText(text);
    }

    @Override
    public void setWarehouseTitle(String text) {
        txtWarehouseTitle.setText(text);
    }

    @Override
    public void setLocationTitle(String text) {
        txtLocationTitle.setText(text);
    }

    @Override
    public void reset() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after bind, so every view the setters touch is already assigned.
        presenter.fillForm();
    }

    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.ITEM_DETAIL;
    }

    @Override
    public void setCountScanned(int countItemQRScanned) {
        txtCountScanned.setText(countItemQRScanned + "");
    }

    @Override
    public JournalLine getJournalLine() {
        return journalLine;
    }

    @Override
    public void setItemQrList(List<String> itemQrList) {
        // A null list becomes an empty one, so the adapter always gets a list; each string becomes
        // one row in the item_view_item_qr layout.
        listItemQr.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_view_item_qr,
                (itemQrList == null) ? new LinkedList<>() : itemQrList));
    }

    @Override
    public void showError() {
        // Shown as a toast, using the Hilt-wrapped context from getContext.
        UiHelper.showToast(getContext(), getString(R.string.msg_not_found));
    }

    @Override
    public void onAfterViewCreated() {
        super.onAfterViewCreated();

    }

    @Override
    public void setItemCode(String text) {
        txtItemCode.setText(text);
    }
}
