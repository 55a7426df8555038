package com.telvovex.recreatex.mstock.select_location.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.engines.networkengines.AppConfigHolder;
import com.telvovex.recreatex.mstock.journal.activity.JournalActivity;
import com.telvovex.recreatex.mstock.journal.model.JournalLine;
import com.telvovex.recreatex.mstock.journal.model.JournalRequest;
import com.telvovex.recreatex.mstock.location_list.fragment.LocationListFragment;
import com.telvovex.recreatex.mstock.warehouse.viewmodel.WarehouseViewModel;

import adapter.LocationAdapter;

import analytics.AnalyticsEvent;
import analytics.ConfigResult;
import analytics.ConfigurationType;

import barcode.ScanResult;

import barcodeinput.BarcodeInputView;

import app.databinding.SearchListBinding;

import itemselection.ItemSelectionListener;

import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import keyboard.KeyboardHelper;

import location.StockLocation;

import locationsearch.LocationSearchContract;

import view.Presenter;

import request.JournalDto;
import request.JournalLineFilter;
import app.model.JournalRequestCriteria;

import app.scanner.ScannerFragment;

import scanning.ScanHelper;

import app.stock.model.SelectionMode;

import app.warehouse.TransferLine;

import app.util.JournalFilter;
import app.util.UiHelper;

public class SelectLocationFragment extends SelectLocationFragmentBase implements LocationSearchContract, BarcodeInputView, ScannerFragment.ScannerListener, ItemSelectionListener {

    private SearchListBinding binding;

    private LocationAdapter adapter;

    private TransferLine locationData;

    private WarehouseViewModel warehouseViewModel;
    private ScanHelper scanHelper;

    private List<StockLocation> allItems = null;
    private StockLocation selectedItem;
    private LocationListFragment.OnFragmentInteractionListener locationListener;
    private com.telvovex.recreatex.mstock.journal.model.Journal journal;
    private final Handler handler = new Handler();
    private String dataWedgeAction = "com.symbol.datawedge.api.ACTION";
    private String createProfileAction = "com.symbol.datawedge.api.CREATE_PROFILE";
    private String setConfigAction = "com.symbol.datawedge.api.SET_CONFIG";
    private String profileName = "";
    /**
     * Each edit refilters allItems. A non-empty query logs a success or failure analytics event
     * depending on whether anything matched, and schedules the keyboard to hide.
     */
    private final TextWatcher _textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!ignoreTextChanges)
                handler.postDelayed(searchRunnable, 1000);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!ignoreTextChanges) {
                // This cancels the runnable posted in beforeTextChanged for the same edit. Only
                // the one posted from afterTextChanged remains.
                handler.removeCallbacks(searchRunnable);
                UiHelper.updateClearIcon(M2(), binding.editText, s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty query cancels any pending keyboard hide, shows every location again and
            // logs no event.
            if (s.toString().isEmpty()) {
                handler.removeCallbacks(searchRunnable);
                adapter.setItems(allItems);
            } else {
                List<StockLocation> zebraItems = JournalFilter.instance.filter(allItems, s.toString());
                adapter.setItems(zebraItems);
                if (zebraItems.isEmpty())
                    analyticsManager.logEvent(AnalyticsEvent.SEARCH_STOCK_IN_LOCATION, ConfigResult.FAILURE);
                else
                    analyticsManager.logEvent(AnalyticsEvent.SEARCH_STOCK_IN_LOCATION, ConfigResult.SUCCESS);

                // The keyboard hides 1000 ms after the last non-empty filter, unless a later edit
                // cancels it first.
                handler.postDelayed(searchRunnable, 1000);
            }
        }
    };

    /**
     * This only hides the keyboard, and does nothing when G2() is null.
     */
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            if (G2() != null)
                KeyboardHelper.hideKeyboard(G2(), binding.editText);
        }
    };
    private Boolean scanInProgress = false;
    private Boolean ignoreTextChanges = false;

    /**
     * The field is cleared first, which makes the text watcher show the full list before the scan
     * result filters it.
     */
    private final BroadcastReceiver _zebraReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            binding.editText.setText("");
            String action = intent.getAction();
            Log.d("LOG_TAG", "DataWedge Action:" + action);

            if (Objects.equals(action, f3().getString(R.string.activity_intent_filter_action))) {
                try {
                    ignoreTextChanges = true;
                    String decodedData = intent.getStringExtra("com.symbol.datawedge.data_string");

                    String barcodeType = intent.getStringExtra("com.symbol.datawedge.label_type");
                    if (barcodeType.equals("LABEL-TYPE-AZTEC")) {
                        // Aztec payloads are turned back into raw bytes with ISO-8859-1, one byte
                        // per character from 0 to 255, and then Base64-encoded without line breaks
                        // so they can be matched as text. For example, "AB" becomes bytes 0x41
                        // 0x42, which encodes to "QUI=".
                        byte[] byteArray = decodedData.getBytes(StandardCharsets.ISO_8859_1);
                        decodedData = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                    }

                    // A broadcast that arrives while another scan is being handled is dropped. The
                    // flag is cleared at the end of handling and also in the catch block.
                    if (!scanInProgress) {
                        scanInProgress = true;
                        // A scan without a data string cancels the keyboard hide and restores the
                        // full list.
                        if (decodedData != null) {
                            List<StockLocation> zebraItems = JournalFilter.instance.filter(allItems, decodedData);
                            adapter.setItems(zebraItems);
                            if (zebraItems.isEmpty())
                                analyticsManager.logEvent(AnalyticsEvent.SEARCH_STOCK_IN_LOCATION, ConfigResult.FAILURE);
                            else
                                analyticsManager.logEvent(AnalyticsEvent.SEARCH_STOCK_IN_LOCATION, ConfigResult.SUCCESS);

                            handler.postDelayed(searchRunnable, 1000);
                        } else {
                            handler.removeCallbacks(searchRunnable);
                            adapter.setItems(allItems);
                        }
                        scanInProgress = false;
                    }
                } catch (Exception e) {
                    ignoreTextChanges = false;
                    scanInProgress = false;
                }
            }
        }
    };

    /**
     * The fields are assigned directly on the new instance rather than through an arguments
     * bundle.
     */
    public static SelectLocationFragment newInstance(TransferLine locationData, com.telvovex.recreatex.mstock.journal.model.Journal journal, LocationListFragment.OnFragmentInteractionListener listener) {
        SelectLocationFragment fragment = new SelectLocationFragment();
        fragment.locationData = locationData;
        fragment.allItems = locationData.getLocations();
        fragment.journal = journal;
        fragment.locationListener = listener;
        return fragment;
    }

    @Override
    protected String getTitleText() {
        return l3(R.string.label_location_item_search_title);
    }

    public void showMessage(String message) {
        if (G2() != null) {
            UiHelper.showMessage(G2(), message);
        }
    }

    @Override
    public void K3(Bundle savedInstanceState) {
        super.K3(savedInstanceState);
        // The view model is scoped to this fragment.
        warehouseViewModel = new ViewModelProvider(this).get(WarehouseViewModel.class);
    }

    @Override
    public View O3(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SearchListBinding.inflate(inflater, container, false);
        return binding.l();
    }

    @Override
    public void removeSubmitHandler() {
        // Remove key listener
        binding.editText.setOnKeyListener(null);
    }

    /**
     * The receiver registered in registerDataWedgeReceiver is unregistered before the superclass
     * call.
     */
    @Override
    public void R3() {
        J4().unregisterReceiver(_zebraReceiver);
        super.R3();
    }

    /**
     * The journal's own location is rejected with the invalid-barcode dialog. Otherwise
     * locationData's list is reduced to exactly the chosen location, and progress stays visible
     * until the save result or a message arrives.
     */
    @Override
    public void onLocationSelected(StockLocation journal) {
        if (JournalFilter.instance.isSameLocation(journal, this.journal)) {
            showInvalidBarcode();
            return;
        }
        locationData.getLocations().clear();
        locationData.getLocations().add(journal);
        showProgress();
        prepareJournal(journal);
    }

    @Override
    public void S3() {
        super.S3();
    }

    /**
     * This takes the first location whose matches() accepts the scanned text. The journal's own
     * location is not excluded here, because onLocationSelected rejects it. When there is no
     * match, dismissing the dialog restarts the camera scanner.
     */
    @Override
    public void onScanResult(ScanResult result) {
        StockLocation filteredBarcodeArticle = null;
        for (StockLocation _journal : allItems) {
            if (_journal.matches(result.getText())) {
                filteredBarcodeArticle = _journal;
                break;
            }
        }

        if (filteredBarcodeArticle != null)
            onLocationSelected(filteredBarcodeArticle);
        else
            UiHelper.showConfirmDialog(G2(), l3(R.string.title_no_article), l3(R.string.label_invalid_barcode), (dialog, which) -> onDismissDialog(dialog, which));

    }

    @Override
    public boolean isScannerVisible() {
        return binding.frame.getVisibility() == View.VISIBLE;
    }


    /**
     * Scanning is restarted only when the camera scanner fragment is the visible child of the
     * frame. Otherwise nothing happens.
     */
    private void dismissChildFragment() {
        Fragment fragment = L2().findFragmentById(R.id.frame);
        if (fragment != null && binding.frame.getVisibility() == View.VISIBLE) {
            if (fragment instanceof ScannerFragment)
                ((ScannerFragment) fragment).restartScanning();
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
    }

    /**
     * Scanning is paused before the superclass call. e4 resumes it after reconfiguring the scanner
     * and registering the receiver.
     */
    @Override
    public void a4() {
        scanHelper.pause();
        super.a4();
    }

    @Override
    public void onBarcodeScanned(String item) {
        scanHelper.handleBarcode(item);
        // Clearing the field after handing the barcode on resets the list filter through the
        // watcher.
        binding.editText.setText("");
    }

    @Override
    public void showProgress() {
        super.showProgress();
    }

    /**
     * The scanner configuration and the receiver registration are repeated on every call.
     */
    @Override
    public void e4() {
        super.e4();
        configureScanner();
        registerNlscanReceiver();
        scanHelper.resume();
    }

    @Override
    public void resetInput() {
        binding.editText.setText("");
        binding.editText.requestFocus();
    }

    /**
     * The list is sorted once here. When allItems is null, no adapter or text watcher is attached.
     */
    @Override
    public void g4() {
        super.g4();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(G2()));
        binding.recyclerView.setHasFixedSize(true);

        binding.textView.setText(locationData.getName());

        // The watcher is added here and removed in h4, so repeated calls do not stack listeners.
        if (allItems != null) {
            allItems = JournalFilter.instance.sort(allItems);
            adapter = new LocationAdapter(G2(), allItems, this, journal);
            binding.recyclerView.setAdapter(adapter);
            binding.editText.addTextChangedListener(_textWatcher);
        }
    }

    /**
     * A new receiver instance is created on every call. A broadcast without a barcode leaves the
     * input field untouched.
     */
    private void registerNlscanReceiver() {
        BroadcastReceiver barcodeDataReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String barcode = intent.getStringExtra("SCAN_BARCODE1");
                String type_string = String.valueOf(intent.getIntExtra("SCAN_BARCODE_TYPE", -1));
                if (barcode != null) {
                    if (type_string.equals("LABEL-TYPE-AZTEC")) {
                        byte[] byteArray = barcode.getBytes(StandardCharsets.ISO_8859_1);
                        scanHelper.handleBarcode(Base64.encodeToString(byteArray, Base64.NO_WRAP));
                    } else {
                        scanHelper.handleBarcode(barcode);
                    }

                    // Clearing the field makes the watcher restore the full list.
                    binding.editText.setText("");
                }

            }
        };

        IntentFilter intentFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            L4().registerReceiver(barcodeDataReceiver, intentFilter);
        }
    }

    private void configureScanner() {
        Intent intent = new Intent("ACTION_BAR_SCANCFG");
        intent.putExtra("EXTRA_SCAN_MODE", 3);
        intent.putExtra("EXTRA_SCAN_POWER", 1);
        intent.putExtra("EXTRA_SCAN_NOTY_LED", 1);
        intent.putExtra("EXTRA_SCAN_NOTY_VIB", 1);
        intent.putExtra("EXTRA_SCAN_NOTY_SND", 1);
        L4().sendBroadcast(intent);
    }

    /**
     * The frame is made visible before the child is replaced, because closeSearchIfShown and
     * isScannerVisible read that visibility.
     */
    @Override
    public void showScanner() {
        binding.frame.setVisibility(View.VISIBLE);
        ScannerFragment fragment = ScannerFragment.newInstance(this);
        FragmentTransaction fragmentTransaction = L2().l();
        fragmentTransaction.q(R.id.frame, fragment).i();

        locationListener.onScannerShown();
    }

    @Override
    public void h4() {
        super.h4();
        binding.editText.removeTextChangedListener(_textWatcher);
    }

    @Override
    public void clearInput() {
        binding.editText.setText("");
    }

    /**
     * The DataWedge setup order matters. First the profile is created by name. Then one SET_CONFIG
     * carries the profile fields and the app list. Then a second SET_CONFIG adds the intent
     * output. The receiver is registered last. The profile name depends on the isDebug bool
     * resource.
     */
    @Override
    public void i4(View view, Bundle savedInstanceState) {
        super.i4(view, savedInstanceState);
        scanHelper = new ScanHelper(this);
        scanHelper.attach();
        binding.imageView.setOnClickListener(this::onScanButtonClick);
        observeViewModel();
        resetInput();
        profileName = f3().getBoolean(R.bool.isDebug) ? "mStock-debug" : "mStock";

        // Creates the DataWedge profile
        sendDataWedgeString(dataWedgeAction, createProfileAction, profileName);

        // Common profile bundle
        Bundle profileBundle = new Bundle();
        profileBundle.putString("PROFILE_NAME", profileName);
        profileBundle.putString("PROFILE_ENABLED", "true");
        profileBundle.putString("CONFIG_MODE", "CREATE_IF_NOT_EXIST");

        // Barcode plugin configuration; removed again before the app list is applied
        Bundle pluginConfig = new Bundle();
        pluginConfig.putString("PLUGIN_NAME", "BARCODE");
        pluginConfig.putString("RESET_CONFIG", "true");
        Bundle barcodeProps = new Bundle();
        pluginConfig.putBundle("PARAM_LIST", barcodeProps);
        profileBundle.putBundle("PLUGIN_CONFIG", pluginConfig);

        // Provides list of applications with respective activities for which the profile is associated
        Bundle appConfig = new Bundle();
        appConfig.putString("PACKAGE_NAME", J4().getPackageName());
        appConfig.putStringArray("ACTIVITY_LIST", new String[]{"*"});
        profileBundle.putParcelableArray("APP_LIST", new Bundle[]{appConfig});

        profileBundle.remove("PLUGIN_CONFIG");
        // Apply configurations to previously created profile
        sendDataWedgeBundle(dataWedgeAction, setConfigAction, profileBundle);

        // Configure intent output for captured data to be sent to our application.
        Bundle intentProps = new Bundle();
        intentProps.putString("intent_output_enabled", "true");
        // Scans only reach the receiver if this action equals the activity_intent_filter_action
        // string resource, because that is the action the receiver filters and checks.
        intentProps.putString("intent_action", "com.zebra.datacapture1.ACTION");
        intentProps.putString("intent_delivery", "2");
        // The same plugin bundle is reused, with its name and PARAM_LIST overwritten.
        // profileBundle still holds APP_LIST, so this second SET_CONFIG sends the app list again.
        pluginConfig.putString("PLUGIN_NAME", "INTENT");
        pluginConfig.putString("RESET_CONFIG", "true");
        pluginConfig.putBundle("PARAM_LIST", intentProps);
        profileBundle.putBundle("PLUGIN_CONFIG", pluginConfig);

        // Apply configurations to previously created profile
        sendDataWedgeBundle(dataWedgeAction, setConfigAction, profileBundle);

        registerDataWedgeReceiver();
    }

    private void registerDataWedgeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(f3().getString(R.string.activity_intent_filter_action));
        filter.addAction("com.symbol.datawedge.data_string");
        Log.d("LOG_TAG", "DataWedge Action:zebraReceiver");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            J4().registerReceiver(_zebraReceiver, filter);
        }
    }


    /**
     * The key is used as the extra name, and the bundle is its value.
     */
    private void sendDataWedgeBundle(String action, String key, Bundle data) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(key, data);
        J4().sendBroadcast(intent);
    }

    /**
     * This is the same as sendDataWedgeBundle, but with a string value.
     */
    private void sendDataWedgeString(String action, String key, String data) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(key, data);
        J4().sendBroadcast(intent);
    }

    /**
     * This returns true only when the scanner frame was showing and has now been closed.
     */
    public boolean closeSearchIfShown() {
        if (binding.frame.getVisibility() == View.VISIBLE) {
            closeSearch();
            return true;
        }
        return false;
    }

    /**
     * The child fragment is removed before the frame is hidden, and then the listener is notified.
     */
    public void closeSearch() {
        L2()
                .l()
                .p(L2().findFragmentById(R.id.frame)).i();

        binding.frame.setVisibility(View.GONE);
        locationListener.onScannerHidden();
    }

    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.SELECT_LOCATION;
    }

    /**
     * This matches the code case-insensitively and skips the journal's own location. It returns
     * null when nothing qualifies.
     */
    @Override
    public StockLocation findLocation(String barcode) {
        StockLocation filteredBarcodeArticle = null;
        for (StockLocation _journal : allItems) {
            if (_journal.getCode().equalsIgnoreCase(barcode) && !JournalFilter.instance.isSameLocation(_journal, this.journal)) {
                filteredBarcodeArticle = _journal;
                break;
            }
        }
        return filteredBarcodeArticle;
    }

    @Override
    public void onPermissionGranted() {
    }

    /**
     * Without camera permission, the scanner frame is closed.
     */
    @Override
    public void onPermissionDenied() {
        closeSearch();
    }

    private void resetSelection() {
        hideProgress();
        updateSelection(null);
    }

    private void appendItemsAndSave(List<JournalLine> mainItems, StockLocation locationData, List<JournalLine> newItems) {
        mainItems.addAll(newItems);
        persistJournal(mainItems, locationData);
    }

    /**
     * A journal without an id is created through the view model, and the outcome arrives via
     * getSavedJournal in onJournalSaved. A journal that already has an id is opened directly. The
     * screen is locked only until one of those paths finishes.
     */
    private void persistJournal(List<JournalLine> mainItems, StockLocation locationData) {
        this.warehouseViewModel.getSavedJournal().observe(this.q3(), savedJournal -> onJournalSaved(locationData, savedJournal));

        JournalDto journalRequest = new JournalDto();
        journalRequest.setId(journal.getId());
        journalRequest.setCode(journal.getCode());
        journalRequest.setCreationDate(journal.getCreationDate());
        journalRequest.setDescription(journal.getDescription());
        journalRequest.setType(journal.getType().getCode());
        journalRequest.setEmployeeId(AppConfigHolder.getInstance().getConfig().getEmployeeId());
        lockScreen();
        if (journal.getId() == null)
            this.warehouseViewModel.createJournal(new JournalRequest().withCriteria(journalRequest));
        else {
            hideProgress();
            unlockScreen();
            openJournal(journal, locationData);
        }
    }

    /**
     * The success flag is ignored, and the selection is always reset.
     */
    private void onResetResult(Boolean success) {
        resetSelection();
        unlockScreen();
    }

    private void onMessageReceived(String message) {
        showMessage(message);
        unlockScreen();
        hideProgress();
    }

    private void onMessageResIdReceived(Integer messageResId) {
        showMessage(l3(messageResId));
        unlockScreen();
        hideProgress();
    }


    private void onDismissDialog(DialogInterface dialog, int which) {
        dismissChildFragment();
    }

    private void onScanButtonClick(View view) {
        scanHelper.startScan();
    }

    private void onJournalSaved(StockLocation journal, com.telvovex.recreatex.mstock.journal.model.Journal latestJournal) {
        hideProgress();
        unlockScreen();
        openJournal(latestJournal, journal);
    }

    private void onRetryDialogClick(DialogInterface dialog, int which) {
        resetInput();
        dismissChildFragment();
    }

    /**
     * Enter on key-down is always consumed, even with no text, so an empty field is never
     * submitted. All other keys pass through.
     */
    private boolean onEnterKey(Presenter presenter, View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (UiHelper.hasTextEditable(binding.editText.getText()))
                presenter.submit(binding.editText.getText().toString());

            return true;
        }
        return false;
    }

    /**
     * A location chosen by tapping the list takes precedence over the one passed in. Scanned
     * selections never set selectedItem. The host must be a JournalActivity, and nothing happens
     * when G2() is null.
     */
    public void openJournal(com.telvovex.recreatex.mstock.journal.model.Journal journal, StockLocation locationList) {
        binding.editText.clearFocus();
        if (G2() != null) {
            G2()
                    .v0().T0();
            G2().v0().T0();
            if (selectedItem != null)
                ((JournalActivity) G2()).onJournalSaved(selectedItem, journal, SelectionMode.SELECTION_TYPE_CLICK);
            else
                ((JournalActivity) G2()).onJournalSaved(locationList, journal, SelectionMode.SELECTION_TYPE_CLICK);
        }
    }

    /**
     * The tapped item is remembered so that openJournal reports it instead of the passed location.
     */
    @Override
    public void onItemSelected(Object item) {
        StockLocation selectedItem = (StockLocation) item;
        Log.d("saveJournal", "saveJournal: itemSelected");
        this.selectedItem = selectedItem;
        onLocationSelected(selectedItem);
    }

    @Override
    public void showInvalidBarcode() {
        UiHelper.showConfirmDialog(G2(), l3(R.string.title_no_article), l3(R.string.label_invalid_barcode), (dialog, which) -> onRetryDialogClick(dialog, which));
    }

    @Override
    public boolean isSearchScreen() {
        return true;
    }

    @Override
    public void setSubmitHandler(Presenter presenter) {
        binding.editText.setOnKeyListener((v, keyCode, event) -> onEnterKey(presenter, v, keyCode, event));
    }

    /**
     * The save always starts from an empty line list.
     */
    private void prepareJournal(StockLocation locationData) {
        JournalLineFilter lineFilter = new JournalLineFilter();
        lineFilter.setEnabled(Boolean.TRUE);
        lineFilter.setLocationCode(locationData.getCode());
        Log.d("saveJournal", "saveJournal: prepareJournalLines");
        saveJournal(new LinkedList<>(), locationData);
    }

    private void observeViewModel() {
        this.warehouseViewModel.getResetResult().observe(this.q3(), this::onResetResult);
        this.warehouseViewModel.getMessage().observe(this.q3(), this::onMessageReceived);
        this.warehouseViewModel.getMessageResId().observe(this.q3(), this::onMessageResIdReceived);
    }

    /**
     * The incoming list is copied, so the caller's list is never changed. A new journal has its
     * flag cleared before persisting, so later selections take the loading path. For an existing
     * journal, its lines are loaded first and then appended before persisting.
     */
    public void saveJournal(List<JournalLine> mainItems, StockLocation locationData) {
        List<JournalLine> _mainItems = new LinkedList<>(mainItems);
        if (journal.isNew()) {
            journal.setNew(false);
            persistJournal(_mainItems, locationData);
        } else {
            JournalRequestCriteria.JournalIncludes journalIncludes = new JournalRequestCriteria.JournalIncludes();
            journalIncludes.setIncludeLines(true);

            JournalRequestCriteria journalRequestCriteria = new JournalRequestCriteria();
            journalRequestCriteria.setDefaults();
            journalRequestCriteria.setJournalId(journal.getId());
            journalRequestCriteria.setIncludes(journalIncludes);
            journalRequestCriteria.setJournalType(journal.getType().getCode());

            // The observer is registered before the load request is sent, so the result is not
            // missed.
            warehouseViewModel.getJournalLines().observe(q3(), newItems ->
                    appendItemsAndSave(_mainItems, locationData, newItems)
            );

            warehouseViewModel.loadJournalLines(new JournalRequest().withCriteria(journalRequestCriteria));
        }
    }
}
