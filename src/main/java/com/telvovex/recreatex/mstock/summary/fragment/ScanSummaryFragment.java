/*
 * Shows the scan summary for one location within a journal and lets the user submit it. A
 * JournalScanPresenter created in onCreate drives the screen through the ScanSummaryView methods
 * here. It is told to update the view once the view exists, registers its listeners on each resume
 * and is paused on each pause. Location input reaches it through the host activity's scan listener
 * or the Enter key on the location field. Submitting runs button, confirmSubmit, a confirmation
 * dialog, completeScan; submitSummary saves the location record and finishSummary reports it to
 * the ScanHost.
 */
package com.telvovex.recreatex.mstock.summary.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsEvent;
import analytics.ConfigResult;
import analytics.ConfigurationType;
import app.journal.presenter.JournalScanPresenter;
import view.Presenter;
import app.summary.view.ScanSummaryView;
import app.util.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import scanhost.ScanHost;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.base.activity.BarcodeScanActivity;
import com.telvovex.recreatex.mstock.engines.networkengines.AppConfigHolder;
import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.telvovex.recreatex.mstock.journal.model.JournalLine;
import com.telvovex.recreatex.mstock.summary.adapter.ScanSummaryAdapter;

import java.util.List;

public class ScanSummaryFragment extends ScanSummaryFragmentBase implements ScanSummaryView {
    /**
     * Location record whose id serves as location id; submitSummary stamps and saves it, and
     * finishSummary hands it to the host.
     */
    private app.journal.Journal summaryData;
    private Journal journal;

    @BindView(R.id.sectionSubmit)
    View sectionSubmit;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.btnSubmit)
    View btnSubmit;
    @BindView(R.id.edtLocationText)
    EditText edtLocationText;

    private View headerView;
    private TextView headerTitle;
    private TextView subtitle;
    private TextView errorText;
    private View errorView;

    private View summaryView;
    private TextView totalScannedText;
    private TextView totalStockText;
    private View progressView;

    /**
     * Host, set in onAttach and cleared in onDetach.
     */
    private ScanHost listener;
    private JournalScanPresenter presenter;

    /**
     * OK on the submit confirmation shows progress, then tells the presenter the scan is complete.
     */
    private void onSubmitConfirmed(DialogInterface dialog, int which) {
        showProgressOnUi();
        presenter.completeScan();
    }

    private void onItemClicked(Object item) {
        presenter.onLineClicked((JournalLine) item);
    }

    private void onSubmitClicked(View view) {
        presenter.confirmSubmit();
    }

    private void clearLocationFocus() {
        // Any exception from clearFocus is printed and not rethrown, so the delayed callback does
        // not propagate it.
        try {
            edtLocationText.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearFocusOnUiThread() {
        if (getActivity() != null)
            getActivity().runOnUiThread(this::clearLocationFocus);
    }

    /**
     * Consumes only Enter on key-down. The text is forwarded only when UiHelper.hasTextEditable
     * accepts it; otherwise Enter is still consumed without a scan. Key-up and other keys return
     * false and stay with the EditText.
     */
    private boolean onLocationKeyPressed(Presenter inputListener, View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            if (UiHelper.hasTextEditable(edtLocationText.getText()))
                inputListener.onScanned(edtLocationText.getText().toString());

            return true;
        }

        return false;
    }

    /**
     * Both models are set directly on the new instance, and the other methods read them from these
     * fields.
     */
    public static ScanSummaryFragment newInstance(app.journal.Journal summaryData,
                                                  Journal journal) {
        final ScanSummaryFragment fragment = new ScanSummaryFragment();
        fragment.summaryData = summaryData;
        fragment.journal = journal;

        return fragment;
    }

    /**
     * Casts the host to BarcodeScanActivity, so a host of another type throws ClassCastException;
     * setScanListener does the same.
     */
    @Override
    public void detachScanListener() {
        ((BarcodeScanActivity) getActivity()).clearScanListener();
    }

    @Override
    public app.journal.Journal getSummaryData() {
        return summaryData;
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle.setText(subtitle);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_scan_summary);
    }

    /**
     * Swaps the footer from progress to the submit section and attaches the submit click handler
     * again; hideSubmitSection does the reverse.
     */
    @Override
    public void showSubmitSection() {
        sectionSubmit.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        btnSubmit.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    public void onAttach(Context context) {
        // Running super first also injects dependencies through the base class.
        super.onAttach(context);
        // The host must implement ScanHost; otherwise attaching throws.
        if (context instanceof ScanHost)
            listener = (ScanHost) context;
        else
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void openLine(JournalLine line) {
        listener.onItemClicked(line);
    }

    @Override
    public void hideError() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // journalLineDao is read here; the base class injects during onAttach, which precedes
        // onCreate.
        presenter = new JournalScanPresenter(this, journalLineDao);
    }

    @Override
    public void showLines(List<JournalLine> lines) {
        // Each call builds a new adapter, so the header and footer are added again and the totals
        // recomputed. Lines scanned 2 and 4 with 10 and 1 in stock show 6 scanned and 11 in stock.
        // Needs onCreateView to have inflated the header and footer first.
        final ScanSummaryAdapter adapter = new ScanSummaryAdapter(lines, this::onItemClicked);
        list.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(summaryView);
        totalScannedText.setText("" + adapter.getTotalQuantity());
        totalStockText.setText("" + adapter.getTotalStockQuantity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_scan_summary, container, false);
        ButterKnife.bind(this, view);

        // The header and footer take layout parameters from the container but are not attached
        // here; showLines adds them to the list adapter.
        headerView = inflater.inflate(R.layout.layout_summary_header, container, false);
        headerTitle = headerView.findViewById(R.id.txtHeaderTitle);
        subtitle = headerView.findViewById(R.id.subtitle);
        errorText = headerView.findViewById(R.id.errorText);
        errorView = headerView.findViewById(R.id.errorView);

        summaryView = inflater.inflate(R.layout.layout_summary_footer, container, false);
        progressView = summaryView.findViewById(R.id.progress);
        totalStockText = summaryView.findViewById(R.id.totalStockQuantity);
        totalScannedText = summaryView.findViewById(R.id.totalScannedQuantity);

        return view;
    }

    @Override
    public void onSummaryRefreshed() {
    }

    @Override
    public void showSubmitConfirmation() {
        UiHelper.showOkDialog(getContext(),
                getString(R.string.summary_confirm_message),
                getString(R.string.summary_confirm_button),
                this::onSubmitConfirmed);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once this is cleared, openLine and finishSummary cannot reach the host.
        listener = null;
    }

    @Override
    public void hideProgressOnUi() {
        super.hideProgressOnUi();
    }

    @Override
    public void onPause() {
        // The presenter is paused before the fragment's own pause handling; on resume it registers
        // its listeners and resumes only after super.onResume.
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onInputReceived(String input) {
        presenter.processBarcode(input);
    }

    @Override
    public void showProgressOnUi() {
        super.showProgressOnUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.registerListeners();
        presenter.onResume();
    }

    @Override
    public void focusLocation() {
        edtLocationText.requestFocus();
        // Focus is taken and released again 500 ms later on the UI thread; clearFocusOnUiThread
        // skips the release if the fragment has lost its activity by then.
        new Handler().postDelayed(this::clearFocusOnUiThread, 500);
    }

    @Override
    public void submitSummary() {
        // Progress is hidden first. The column id is plain concatenation, so employee E1, journal
        // J7 and location L3 give E1J7L3.
        hideProgressOnUi();
        final String employeeId = AppConfigHolder.getInstance().getEmployee().getId();
        final String journalId = journal.getJournalId();
        final String locationId = summaryData.getId();
        summaryData.setIsSelected(true);
        summaryData.setJournalId(journalId);
        summaryData.setEmployeeId(employeeId);
        summaryData.setColumnId(employeeId + journalId + locationId);

        // The success event is logged only after saveLocation returns; if it throws, nothing is
        // logged.
        locationDao.saveLocation(summaryData);
        analytics.logEvent(AnalyticsEvent.SUBMIT_SUMMARY, ConfigResult.SUCCESS);
    }

    @Override
    public void hideSubmitSection() {
        sectionSubmit.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearLocation() {
        edtLocationText.setText("");
        edtLocationText.requestFocus();
    }

    @Override
    public void setHeaderTitle(String headerTitle) {
        this.headerTitle.setText(headerTitle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.updateView();
    }

    @Override
    public void updateInputType() {
        // The alphanumeric keyboard setting 0 gives a numeric keyboard; any other value gives text.
        edtLocationText.setInputType(configuration.getLicenseLevel() == 0 ? InputType.TYPE_CLASS_NUMBER :
                InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void finishSummary() {
        listener.onSaveSuccess(summaryData);
    }

    @Override
    public View getInputAnchorView() {
        return edtLocationText;
    }

    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.SUMMARY;
    }

    @Override
    public Journal getJournal() {
        return journal;
    }

    @Override
    public void setScanListener(Presenter inputListener) {
        ((BarcodeScanActivity) getActivity()).setScanListener(inputListener);
    }

    @Override
    public void showNoLocation() {
        UiHelper.showToast(getContext(), getString(R.string.summary_no_location));
    }

    @Override
    public void showError(String error) {
        errorText.setText(error);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindKeyListener(Presenter inputListener) {
        // Each call replaces the field's key listener with one bound to the given presenter.
        edtLocationText.setOnKeyListener((v, keyCode, event) ->
                onLocationKeyPressed(inputListener, v, keyCode, event));
    }
}
