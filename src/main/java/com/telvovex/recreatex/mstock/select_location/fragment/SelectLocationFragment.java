/*
 * Lets the user pick a stock location for a journal from a sorted, filterable list, by tapping a
 * row, by camera scan or by hardware-scanner broadcasts. Typed text and scanner data filter the
 * list through JournalFilter. A chosen location that is already in the journal is refused with an
 * invalid-barcode dialog. An accepted one becomes the only entry of locationData's list;
 * saveJournal then persists the journal through WarehouseViewModel, and openJournal hands location
 * and journal to the host JournalActivity. Lifecycle callbacks pair up: onStart/onStop add and
 * remove the text watcher, onResume/onPause register and unregister a scanner receiver, and
 * onViewCreated/onDestroyView do the same for the DataWedge receiver.
 */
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

import com.google.zxing.Result;

import barcodeinput.BarcodeInputView;

import app.databinding.SearchListBinding;

import itemselection.ItemSelectionListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import app.journal.Journal;

import locationsearch.LocationSearchContract;

import view.Presenter;

import app.model.JournalRequestCriteria;

import app.scanner.ScannerFragment;

import scanning.ScanHelper;

import app.stock.model.SelectionMode;

import app.warehouse.TransferLine;

import app.util.JournalFilter;
import app.util.UiHelper;

/**
 * Acts as the view for the location search contract, as the target of typed and scanned barcodes,
 * as the camera scanner's listener and as the list adapter's selection listener.
 */
public class SelectLocationFragment extends SelectLocationFragmentBase implements LocationSearchContract, BarcodeInputView, ScannerFragment.ScannerListener, ItemSelectionListener {

    /**
     * Assigned in onCreateView; every method that touches a view assumes the view exists.
     */
    private SearchListBinding binding;

    private LocationAdapter adapter;

    /**
     * The transfer line whose name heads the screen; onLocationSelected empties its location list
     * and leaves only the chosen location in it.
     */
    private TransferLine locationData;

    private WarehouseViewModel warehouseViewModel;
    private ScanHelper scanHelper;

    /**
     * Starts as the very list returned by locationData.getLocations() and is replaced in onStart
     * by a sorted copy. It feeds the filter, onScanResult and findLocation.
     */
    private List<Journal> allItems = null;
    /**
     * Set only by onItemSelected, so it stays null for scanned choices; cleared on a refused tap
     * and in resetSelection, and preferred by openJournal when set.
     */
    private Journal selectedItem;
    private LocationListFragment.OnFragmentInteractionListener locationListener;
    /**
     * Its isActive flag picks the branch in saveJournal, and a null journal id makes
     * persistJournal create it instead of opening it.
     */
    private com.telvovex.recreatex.mstock.journal.model.Journal journal;
    /**
     * The no-argument constructor binds to the looper of the constructing thread; every post and
     * removal of hideKeyboardRunnable goes through this one handler.
     */
    private final Handler handler = new Handler();
    private String dataWedgeAction = "com.symbol.datawedge.api.ACTION";
    private String createProfileAction = "com.symbol.datawedge.api.CREATE_PROFILE";
    private String setConfigAction = "com.symbol.datawedge.api.SET_CONFIG";
    /**
     * Filled in onViewCreated from the isDebug resource and used as the scanner profile name in
     * every profile broadcast.
     */
    private String profileName = "";
    /**
     * Net effect while typing: beforeTextChanged posts the hide, onTextChanged cancels it, and
     * afterTextChanged posts it again for non-empty text. removeCallbacks drops every pending post
     * of the runnable, so typing "A1" leaves a single hide scheduled one second after the last
     * key.
     */
    private final TextWatcher _textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!ignoreTextChanges)
                handler.postDelayed(hideKeyboardRunnable, 1000);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!ignoreTextChanges) {
                handler.removeCallbacks(hideKeyboardRunnable);
                UiHelper.updateClearIcon(getContext(), binding.editText, s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // This callback does not check ignoreTextChanges, so it filters or restores the list
            // for every change, including those made by scanner code.
            if (s.toString().isEmpty()) {
                handler.removeCallbacks(hideKeyboardRunnable);
                adapter.setItems(allItems);
            } else {
                // Logs an analytics failure when no location matches the text and a success
                // otherwise.
                List<Journal> filteredItems = JournalFilter.instance.filterLocationsByName(allItems, s.toString());
                adapter.setItems(filteredItems);
                if (filteredItems.isEmpty())
                    analytics.logEvent(AnalyticsEvent.SEARCH_STOCK_IN_LOCATION, ConfigResult.FAILURE);
                else
                    analytics.logEvent(AnalyticsEvent.SEARCH_STOCK_IN_LOCATION, ConfigResult.SUCCESS);

                handler.postDelayed(hideKeyboardRunnable, 1000);
            }
        }
    };

    /**
     * This only hides the keyboard, and does nothing when getActivity() is null.
     */
    private final Runnable hideKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null)
                UIUtil.hideKeyboard(getActivity(), binding.editText);
        }
    };
    /**
     * Guards the filtering block in _zebraReceiver so that a second broadcast arriving while it
     * runs is skipped.
     */
    private Boolean scanInProgress = false;
    /**
     * While true, before- and onTextChanged leave the hide-keyboard timer and the clear icon
     * alone.
     */
    private Boolean ignoreTextChanges = false;
    private BroadcastReceiver barcodeDataReceiver;

    private final BroadcastReceiver _zebraReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs for any received action, before the action check. The text is not yet ignored,
            // so the watcher sees empty text, cancels the pending hide and shows the full list
            // before the scanned value filters it.
            binding.editText.setText("");
            String action = intent.getAction();
            Log.d("LOG_TAG", "DataWedge Action:" + action);

            // Only the action named by R.string.activity_intent_filter_action is processed; the
            // other action in the filter only clears the field above.
            if (Objects.equals(action, getResources().getString(R.string.activity_intent_filter_action))) {
                try {
                    ignoreTextChanges = true;
                    String decodedData = intent.getStringExtra("com.symbol.datawedge.data_string");

                    String barcodeType = intent.getStringExtra("com.symbol.datawedge.label_type");
                    if (barcodeType.equals("LABEL-TYPE-AZTEC")) {
                        // ISO-8859-1 maps each char to one byte, so the Aztec payload is passed on
                        // as Base64; for example "AB" becomes bytes 0x41 0x42 and then "QUI=".
                        byte[] byteArray = decodedData.getBytes(StandardCharsets.ISO_8859_1);
                        decodedData = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                    }

                    if (!scanInProgress) {
                        scanInProgress = true;
                        if (decodedData != null) {
                            // The scanned value filters the adapter directly and is never written
                            // into the text field.
                            List<Journal> filteredItems = JournalFilter.instance.filterLocationsByName(allItems, decodedData);
                            adapter.setItems(filteredItems);
                            if (filteredItems.isEmpty())
                                analytics.logEvent(AnalyticsEvent.SEARCH_STOCK_IN_LOCATION, ConfigResult.FAILURE);
                            else
                                analytics.logEvent(AnalyticsEvent.SEARCH_STOCK_IN_LOCATION, ConfigResult.SUCCESS);

                            handler.postDelayed(hideKeyboardRunnable, 1000);
                        } else {
                            handler.removeCallbacks(hideKeyboardRunnable);
                            adapter.setItems(allItems);
                        }
                        scanInProgress = false;
                    }
                    ignoreTextChanges = false;
                } catch (Exception e) {
                    ignoreTextChanges = false;
                    scanInProgress = false;
                }
            }
        }
    };

    /**
     * Fields are assigned directly on the new instance. allItems shares the list object held by
     * locationData until onStart copies it.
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
        return getString(R.string.label_location_item_search_title);
    }

    public void showMessage(String message) {
        if (getActivity() != null) {
            UiHelper.showToast(getActivity(), message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model lives as long as the fragment, not the view.
        warehouseViewModel = new ViewModelProvider(this).get(WarehouseViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SearchListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void removeSubmitHandler() {
        // Remove key listener
        binding.editText.setOnKeyListener(null);
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver that onViewCreated registered with the activity, so
        // registration and removal use the same context.
        requireActivity().unregisterReceiver(_zebraReceiver);
        super.onDestroyView();
    }

    @Override
    public void onLocationSelected(Journal location) {
        if (JournalFilter.instance.hasLocationInJournal(location, this.journal)) {
            // A refused tap is not remembered, so a later scan reports the scanned location.
            selectedItem = null;
            showInvalidBarcode();
            return;
        }
        // The location list of locationData is replaced by the single chosen location; allItems is
        // a separate copy from onStart, so the list on screen keeps all entries.
        locationData.getLocations().clear();
        locationData.getLocations().add(location);
        // Progress stays visible until onJournalSaved, persistJournal's direct path, a message or
        // a network failure hides it.
        showProgress();
        prepareJournal(location);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onScanResult(Result result) {
        // Camera results use matchesIdOrCode and the first match in list order wins; the journal
        // check happens afterwards in onLocationSelected. With no match, dismissing the dialog
        // resumes the camera preview.
        Journal foundLocation = null;
        for (Journal location : allItems) {
            if (location.matchesIdOrCode(result.getText())) {
                foundLocation = location;
                break;
            }
        }

        if (foundLocation != null)
            onLocationSelected(foundLocation);
        else
            UiHelper.showConfirmDialog(getActivity(), getString(R.string.title_no_article), getString(R.string.label_invalid_barcode), (dialog, which) -> onDismissDialog(dialog, which));

    }

    @Override
    public boolean isScannerVisible() {
        // The frame is shown by showScanner and hidden by closeSearch, so its visibility is the
        // scanner state.
        return binding.frame.getVisibility() == View.VISIBLE;
    }


    private void resumeScannerPreview() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.child_container);
        // Preview is resumed only when the scanner overlay is visible and its child really is a
        // ScannerFragment.
        if (fragment != null && binding.frame.getVisibility() == View.VISIBLE) {
            if (fragment instanceof ScannerFragment)
                ((ScannerFragment) fragment).resumePreview();
        }
    }

    @Override
    public void hideProgress() {
        hideProgressOnUi();
    }

    /**
     * Scanning is paused and the scanner receiver unregistered before the superclass call.
     * onResume resumes it after reconfiguring the scanner and registering a new receiver.
     */
    @Override
    public void onPause() {
        scanHelper.pause();
        requireContext().unregisterReceiver(barcodeDataReceiver);
        super.onPause();
    }

    @Override
    public void onBarcodeScanned(String barcode) {
        // Clearing the field after handing the barcode over fires the watcher, which restores the
        // full list.
        scanHelper.handleBarcode(barcode);
        binding.editText.setText("");
    }

    @Override
    public void showProgress() {
        showProgressOnUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scanner configuration is broadcast before the receiver is registered and scanning
        // resumes; scanHelper already exists because onViewCreated runs before onResume.
        configureScanner();
        registerNlscanReceiver();
        scanHelper.resume();
    }

    @Override
    public void resetInput() {
        // Clearing fires the watcher when it is attached, so the full list comes back before focus
        // returns to the field.
        binding.editText.setText("");
        binding.editText.requestFocus();
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setHasFixedSize(true);

        binding.textView.setText(locationData.getName());

        // The watcher is added here and removed in onStop, so repeated calls do not stack listeners.
        if (allItems != null) {
            // Copying detaches allItems from locationData's list, so sorting here and the clear in
            // onLocationSelected do not touch each other. The sort ignores case: codes "b2", "A1",
            // "a3" end up as "A1", "a3", "b2".
            allItems = new ArrayList<>(allItems);
            allItems.sort((a, b) -> a.getCode().compareToIgnoreCase(b.getCode()));
            // Skipped when allItems is null, so the adapter and watcher exist only when locations
            // were supplied.
            adapter = new LocationAdapter(getActivity(), allItems, this, journal);
            binding.recyclerView.setAdapter(adapter);
            binding.editText.addTextChangedListener(_textWatcher);
        }
    }

    /**
     * A new receiver instance is created on every call, and onPause unregisters it. A broadcast
     * without a barcode leaves the input field untouched.
     */
    private void registerNlscanReceiver() {
        barcodeDataReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The barcode extra is a String, while the type extra is an int turned into text,
                // with -1 when the extra is absent.
                String barcode = intent.getStringExtra("SCAN_BARCODE1");
                String type = String.valueOf(intent.getIntExtra("SCAN_BARCODE_TYPE", -1));
                if (barcode != null) {
                    if (type.equals("LABEL-TYPE-AZTEC")) {
                        byte[] byteArray = barcode.getBytes(StandardCharsets.ISO_8859_1);
                        scanHelper.handleBarcode(Base64.encodeToString(byteArray, Base64.NO_WRAP));
                    } else {
                        scanHelper.handleBarcode(barcode);
                    }

                    // The field is cleared only for broadcasts that carried a barcode.
                    binding.editText.setText("");
                }

            }
        };

        // On API 26 and up the flags overload is used with RECEIVER_EXPORTED so that broadcasts
        // sent by other apps reach this receiver.
        IntentFilter intentFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().registerReceiver(barcodeDataReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            requireContext().registerReceiver(barcodeDataReceiver, intentFilter);
        }
    }

    private void configureScanner() {
        // A one-way broadcast sent on every resume; no reply is awaited, and the extras are passed
        // as they stand.
        Intent intent = new Intent("ACTION_BAR_SCANCFG");
        intent.putExtra("EXTRA_SCAN_MODE", 3);
        intent.putExtra("EXTRA_SCAN_POWER", 1);
        intent.putExtra("EXTRA_SCAN_NOTY_LED", 1);
        intent.putExtra("EXTRA_SCAN_NOTY_VIB", 1);
        intent.putExtra("EXTRA_SCAN_NOTY_SND", 1);
        requireContext().sendBroadcast(intent);
    }

    @Override
    public void showScanner() {
        // Each call replaces the child container with a new ScannerFragment that reports results
        // back here; commit runs asynchronously, and the listener is told a child is shown.
        binding.frame.setVisibility(View.VISIBLE);
        ScannerFragment fragment = ScannerFragment.newInstance(this);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.child_container, fragment).commit();

        locationListener.onChildShown();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.editText.removeTextChangedListener(_textWatcher);
    }

    @Override
    public void clearInput() {
        binding.editText.setText("");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created and attached here, since onResume and onPause both use scanHelper and both run
        // after this method.
        scanHelper = new ScanHelper(this);
        scanHelper.attach();
        binding.imageView.setOnClickListener(this::onScanButtonClick);
        observeViewModel();
        // The watcher is not yet attached (onStart adds it), so this clear does not filter the
        // list.
        resetInput();
        profileName = getResources().getBoolean(R.bool.isDebug) ? "mStock-debug" : "mStock";

        // Creates the DataWedge profile
        sendDataWedgeString(dataWedgeAction, createProfileAction, profileName);

        // Common profile bundle
        Bundle profileBundle = new Bundle();
        // One bundle goes out in both SET_CONFIG broadcasts; CREATE_IF_NOT_EXIST lets the
        // configuration also create the profile.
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
        appConfig.putString("PACKAGE_NAME", requireActivity().getPackageName());
        // The wildcard entry links the profile to every activity of this package.
        appConfig.putStringArray("ACTIVITY_LIST", new String[]{"*"});
        profileBundle.putParcelableArray("APP_LIST", new Bundle[]{appConfig});

        // The first SET_CONFIG therefore carries only the profile fields and the app list.
        profileBundle.remove("PLUGIN_CONFIG");
        // Apply configurations to previously created profile
        sendDataWedgeBundle(dataWedgeAction, setConfigAction, profileBundle);

        // Configure intent output for captured data to be sent to our application.
        Bundle intentProps = new Bundle();
        intentProps.putString("intent_output_enabled", "true");
        intentProps.putString("intent_action", "com.zebra.datacapture1.ACTION");
        intentProps.putString("intent_delivery", "2");
        // The same pluginConfig bundle is reused, and its name, reset flag and parameter list are
        // overwritten, so the second SET_CONFIG sends the app list again along with the
        // intent-output plugin.
        pluginConfig.putString("PLUGIN_NAME", "INTENT");
        pluginConfig.putString("RESET_CONFIG", "true");
        pluginConfig.putBundle("PARAM_LIST", intentProps);
        profileBundle.putBundle("PLUGIN_CONFIG", pluginConfig);

        // Apply configurations to previously created profile
        sendDataWedgeBundle(dataWedgeAction, setConfigAction, profileBundle);

        // Registered after the profile broadcasts; onDestroyView unregisters it.
        registerDataWedgeReceiver();
    }

    private void registerDataWedgeReceiver() {
        IntentFilter filter = new IntentFilter();
        // Two actions are accepted, but onReceive filters only for the resource action.
        filter.addAction(getResources().getString(R.string.activity_intent_filter_action));
        filter.addAction("com.symbol.datawedge.data_string");
        Log.d("LOG_TAG", "DataWedge Action:zebraReceiver");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().registerReceiver(_zebraReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            requireActivity().registerReceiver(_zebraReceiver, filter);
        }
    }


    /**
     * Sends the bundle as an extra under the given key; used for SET_CONFIG.
     */
    private void sendDataWedgeBundle(String action, String key, Bundle data) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(key, data);
        requireActivity().sendBroadcast(intent);
    }

    /**
     * The String overload of the helper above; used for CREATE_PROFILE with the profile name.
     */
    private void sendDataWedgeString(String action, String key, String data) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(key, data);
        requireActivity().sendBroadcast(intent);
    }

    /**
     * Returns true only when the scanner overlay was visible and has now been closed.
     */
    public boolean closeSearchIfShown() {
        if (binding.frame.getVisibility() == View.VISIBLE) {
            closeSearch();
            return true;
        }
        return false;
    }

    public void closeSearch() {
        // Removes whatever child sits in the container, hides the frame and tells the listener the
        // child is gone.
        getChildFragmentManager()
                .beginTransaction()
                .remove(getChildFragmentManager().findFragmentById(R.id.child_container)).commit();

        binding.frame.setVisibility(View.GONE);
        locationListener.onChildHidden();
    }

    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.SELECT_LOCATION;
    }

    @Override
    public Journal findLocation(String barcode) {
        Journal foundLocation = null;
        for (Journal location : allItems) {
            if (location.getCode().equalsIgnoreCase(barcode) && !JournalFilter.instance.hasLocationInJournal(location, this.journal)) {
                foundLocation = location;
                break;
            }
        }
        return foundLocation;
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onPermissionDenied() {
        // A denied permission closes the scanner overlay.
        closeSearch();
    }

    private void resetSelection() {
        hideProgress();
        selectedItem = null;
    }

    /**
     * mainItems is saveJournal's own copy, so the loaded lines are appended to it in place before
     * persisting.
     */
    private void appendItemsAndSave(List<JournalLine> mainItems, Journal location, List<JournalLine> newItems) {
        mainItems.addAll(newItems);
        persistJournal(mainItems, location);
    }

    /**
     * A journal without an id is created through the view model, and the outcome arrives via
     * getJournal in onJournalSaved. A journal that already has an id is opened directly.
     */
    private void persistJournal(List<JournalLine> mainItems, Journal location) {
        // The observer of an earlier selection goes, so one save opens the journal once.
        this.warehouseViewModel.getJournal().removeObservers(this.getViewLifecycleOwner());
        this.warehouseViewModel.getJournal().observe(this.getViewLifecycleOwner(), savedJournal -> onJournalSaved(location, savedJournal));

        // The request is built on both branches but is sent only when the journal has no id; the
        // employee id comes from AppConfigHolder.
        app.model.Journal journalRequest = new app.model.Journal();
        journalRequest.setId(journal.getJournalId());
        journalRequest.setCode(journal.getCode());
        journalRequest.setCreationDate(journal.getCreationDate());
        journalRequest.setDescription(journal.getDescription());
        journalRequest.setType(journal.getType().getValue());
        journalRequest.setEmployeeId(AppConfigHolder.getInstance().getEmployee().getId());
        if (journal.getJournalId() == null)
            this.warehouseViewModel.saveJournal(new JournalRequest().withCriteria(journalRequest));
        else {
            hideProgress();
            openJournal(journal, location);
        }
    }

    /**
     * The failure flag is ignored, and the selection is always reset.
     */
    private void onNetworkFailure(Boolean failed) {
        resetSelection();
    }

    /**
     * Both message paths show a toast and end the progress begun in onLocationSelected.
     */
    private void onMessageReceived(String message) {
        showMessage(message);
        hideProgress();
    }

    private void onMessageResIdReceived(Integer messageResId) {
        showMessage(getString(messageResId));
        hideProgress();
    }


    /**
     * Dismissing the no-match dialog after a camera scan resumes the preview.
     */
    private void onDismissDialog(DialogInterface dialog, int which) {
        resumeScannerPreview();
    }

    private void onScanButtonClick(View view) {
        scanHelper.startScan();
    }

    /**
     * Called by the getJournal observer with the journal the view model reports after saving.
     */
    private void onJournalSaved(Journal location, com.telvovex.recreatex.mstock.journal.model.Journal latestJournal) {
        hideProgress();
        openJournal(latestJournal, location);
    }

    /**
     * Retrying after a refused location clears and refocuses the field and resumes any visible
     * camera preview.
     */
    private void onRetryDialogClick(DialogInterface dialog, int which) {
        resetInput();
        resumeScannerPreview();
    }

    private boolean onEnterKey(Presenter presenter, View v, int keyCode, KeyEvent event) {
        // Enter on key-down is always consumed, even with nothing typed; other keys and key-up
        // return false and keep their default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (UiHelper.hasTextEditable(binding.editText.getText()))
                presenter.onScanned(binding.editText.getText().toString());

            return true;
        }
        return false;
    }

    /**
     * A location chosen by tapping the list takes precedence over the one passed in. Scanned
     * selections never set selectedItem. The host must be a JournalActivity, and nothing happens
     * when getActivity() is null.
     */
    public void openJournal(com.telvovex.recreatex.mstock.journal.model.Journal journal, Journal location) {
        binding.editText.clearFocus();
        if (getActivity() != null) {
            // Two back-stack entries of the activity are popped; popBackStack is asynchronous, so
            // onJournalSaved below runs before the pops take effect.
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().popBackStack();
            // Both branches report SELECTION_TYPE_CLICK, whichever way the location was chosen.
            if (selectedItem != null)
                ((JournalActivity) getActivity()).onJournalSaved(selectedItem, journal, SelectionMode.SELECTION_TYPE_CLICK);
            else
                ((JournalActivity) getActivity()).onJournalSaved(location, journal, SelectionMode.SELECTION_TYPE_CLICK);
        }
    }

    @Override
    public void onItemSelected(Object item) {
        // The cast requires the adapter to pass a Journal. The field is set before
        // onLocationSelected, which clears it again on refusal.
        Journal selectedItem = (Journal) item;
        Log.d("saveJournal", "saveJournal: itemSelected");
        this.selectedItem = selectedItem;
        onLocationSelected(selectedItem);
    }

    @Override
    public void showInvalidBarcode() {
        // Confirming the dialog clears the input and resumes any visible camera preview.
        UiHelper.showConfirmDialog(getActivity(), getString(R.string.title_no_article), getString(R.string.label_invalid_barcode), (dialog, which) -> onRetryDialogClick(dialog, which));
    }

    @Override
    public boolean isSearchScreen() {
        return true;
    }

    @Override
    public void setSubmitHandler(Presenter presenter) {
        // Stays in place until removeSubmitHandler sets the key listener to null.
        binding.editText.setOnKeyListener((v, keyCode, event) -> onEnterKey(presenter, v, keyCode, event));
    }

    private void prepareJournal(Journal location) {
        Log.d("saveJournal", "saveJournal: prepareJournalLines");
        // Every save starts from an empty line list, so only lines loaded for an existing journal
        // are persisted.
        saveJournal(new LinkedList<>(), location);
    }

    private void observeViewModel() {
        // Bound to the view lifecycle, so these observers are dropped when the view is destroyed
        // and added again in the next onViewCreated.
        this.warehouseViewModel.getNetworkFailure().observe(this.getViewLifecycleOwner(), this::onNetworkFailure);
        this.warehouseViewModel.getMessage().observe(this.getViewLifecycleOwner(), this::onMessageReceived);
        this.warehouseViewModel.getMessageResource().observe(this.getViewLifecycleOwner(), this::onMessageResIdReceived);
    }

    /**
     * The incoming list is copied, so the caller's list is never changed. A new journal (marked
     * active) has its flag cleared before persisting, so later selections take the loading path.
     * For an existing journal, its lines are loaded first and then appended before persisting.
     */
    public void saveJournal(List<JournalLine> mainItems, Journal location) {
        List<JournalLine> _mainItems = new LinkedList<>(mainItems);
        if (journal.isActive()) {
            journal.setActive(false);
            persistJournal(_mainItems, location);
        } else {
            JournalRequestCriteria.JournalIncludes journalIncludes = new JournalRequestCriteria.JournalIncludes();
            // Asks for the journal's lines to be included, so the observer below gets the existing
            // lines to append to.
            journalIncludes.setLines(true);

            JournalRequestCriteria journalRequestCriteria = new JournalRequestCriteria();
            journalRequestCriteria.setJournalId(journal.getJournalId());
            journalRequestCriteria.setIncludes(journalIncludes);
            journalRequestCriteria.setJournalType(journal.getType().getValue());

            // The observer is registered before the load request is sent, so the result is not
            // missed; the one of an earlier selection goes first.
            warehouseViewModel.getJournalLines().removeObservers(getViewLifecycleOwner());
            warehouseViewModel.getJournalLines().observe(getViewLifecycleOwner(), newItems ->
                    appendItemsAndSave(_mainItems, location, newItems)
            );

            // The result arrives through the getJournalLines observer registered above, which
            // calls appendItemsAndSave.
            warehouseViewModel.getJournalLines(new JournalRequest().withCriteria(journalRequestCriteria));
        }
    }
}
