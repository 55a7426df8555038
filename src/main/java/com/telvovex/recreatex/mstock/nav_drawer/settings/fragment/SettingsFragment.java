/*
 * Settings screen that shows the stored configuration and turns user input into SettingsPresenter
 * calls. Checkbox changes go through onCheckedChanged, which logs an analytics event for sound,
 * vibration and tracing and passes the new value to the presenter. Row taps toggle their checkbox,
 * so they take the same path. The SettingsView methods here either write the configuration, save
 * it and log the change, or hand navigation to the host's OnFragmentInteractionListener. The
 * lifecycle order matters: onAttach sets the listener after Hilt injection, onCreate builds the
 * presenter, onCreateView binds the views, and onViewCreated and onAfterViewCreated initialize and
 * resume the presenter.
 */
package com.telvovex.recreatex.mstock.nav_drawer.settings.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovex.recreatex.mstock.R;

import app.settings.language.LanguageOption;
import app.stock.model.TimeoutOption;
import app.util.UiHelper;

import presenter.SettingsPresenter;
import ui.SettingsView;

import analytics.AnalyticsEvent;
import analytics.ConfigResult;
import analytics.ConfigurationType;

/**
 * Persists each toggle to the configuration, logs it, and forwards presenter events to the host
 * activity through the listener.
 */
public class SettingsFragment extends HiltSettingsFragment implements SettingsView, CompoundButton.OnCheckedChangeListener {
    /**
     * Built in onCreate, so every handler or callback that uses it needs onCreate to have run
     * first.
     */
    private SettingsPresenter presenter;

    @BindView(R.id.txt_lang)
    TextView txtSelectedLang;
    @BindView(R.id.txt_dim_time)
    TextView txtSelectedDimTime;
    @BindView(R.id.tv_config)
    View tvConfig;
    @BindView(R.id.section_language_settings)
    View sectionLanguageSettings;
    @BindView(R.id.section_dim_display)
    View sectionDimDisplay;
    @BindView(R.id.section_alpha_num_keyboard)
    View sectionAlphaNumKeyboard;
    @BindView(R.id.cb_alpha_num_keyboard)
    CheckBox cbAlphaNumKeyboard;
    @BindView(R.id.cb_sound)
    CheckBox cbSound;
    @BindView(R.id.cb_vibrate)
    CheckBox cbVibrate;
    @BindView(R.id.cb_app_tracing)
    CheckBox cbAppTracing;
    @BindView(R.id.layout_tracing)
    LinearLayout layoutTracing;
    @BindView(R.id.layout_sound)
    LinearLayout layoutSound;
    @BindView(R.id.layout_vibrate)
    LinearLayout layoutVibrate;

    /**
     * Used both for the check and for the request, so the two always cover the same pair of
     * permissions.
     */
    private static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Null results count as granted; empty ones, from an interrupted request, do not. A single
     * non-granted entry makes the result false.
     */
    private boolean allGranted(int[] results) {
        if (results == null) return true;
        if (results.length == 0) return false;
        for (int result : results) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    private void onTvConfigClick(View v) {
        presenter.openConfiguration();
    }

    private void onLanguageSectionClick(View v) {
        presenter.openLanguageSettings();
    }

    private void onDimDisplayClick(View v) {
        presenter.openDimDisplaySettings();
    }

    /**
     * Toggling the box fires onCheckedChanged, so a row tap takes the same path as tapping the box
     * itself.
     */
    private void onSoundLayoutClick(View v) {
        cbSound.setChecked(!cbSound.isChecked());
    }

    private void onVibrateLayoutClick(View v) {
        cbVibrate.setChecked(!cbVibrate.isChecked());
    }

    private void onTracingLayoutClick(View v) {
        cbAppTracing.setChecked(!cbAppTracing.isChecked());
    }

    /**
     * Runs only after the user confirms the warning; tracing is stored as 1, saved, started and
     * then logged, in that order.
     */
    private void onTracingDialogPositive(DialogInterface dialog, int which) {
        configuration.setEnableTracing(1);
        saveConfiguration();
        logger.startTracking();
        logger.logSettingChange("AppTracing", Boolean.TRUE);
    }

    /**
     * Declining puts the box back to unchecked without reporting another change.
     */
    private void onTracingDialogNegative(DialogInterface dialog, int which) {
        resetAppTracingCheckbox();
    }

    /**
     * Requests the same permissions and request code the rationale was shown for, so the answer
     * arrives in onRequestPermissionsResult.
     */
    private void onPermissionDialogPositive(String[] permissions, int requestCode,
                                            DialogInterface dialog, int which) {
        requestPermissions(permissions, requestCode);
    }

    /**
     * Declining the rationale is reported to the presenter as a denial, without asking the system
     * at all.
     */
    private void onPermissionDialogNegative(DialogInterface dialog, int which) {
        presenter.onPermissionDenied();
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    private void showPermissionRationale(String title, String message, String[] permissions, int requestCode) {
        UiHelper.showYesNoDialog(getContext(), title, message,
                (dialog, which) -> onPermissionDialogPositive(permissions, requestCode, dialog, which),
                (dialog, which) -> onPermissionDialogNegative(dialog, which));
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.fragment_title_settings);
    }

    @Override
    public void openLanguageSettings() {
        listener.onLanguageSettingsSelected();
    }

    @Override
    public void onAppTracingChanged(boolean value) {
        if (value) {
            // Turning tracing on only shows the warning; nothing is stored until the positive
            // button runs onTracingDialogPositive.
            UiHelper.showAlertDialog(getContext(), null,
                    getString(R.string.settings_app_tracing_warning),
                    -1,
                    getString(R.string.yes),
                    (dialog, which) -> onTracingDialogPositive(dialog, which),
                    getString(R.string.no),
                    (dialog, which) -> onTracingDialogNegative(dialog, which),
                    false);
        } else {
            // Turning tracing off needs no confirmation: the value is stored as 0 and saved,
            // tracking is stopped and the change is logged.
            configuration.setEnableTracing(0);
            saveConfiguration();
            logger.stopTracking();
            logger.logSettingChange("AppTracing", Boolean.FALSE);
        }
    }

    /**
     * The host activity must implement this interface; onAttach enforces it.
     */
    public interface OnFragmentInteractionListener {
        void onLanguageSettingsSelected();

        void onConfigurationSelected();

        void onDimTimeoutSelected();
    }

    private OnFragmentInteractionListener listener;

    @Override
    public void onAttach(Context context) {
        // The super call runs Hilt injection before the listener check below.
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            // Example: attaching to an activity without the interface fails here with a
            // RuntimeException that names that context.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each onCreate creates a new presenter, with this fragment as its view.
        presenter = new SettingsPresenter(this);
    }

    @Override
    public void setupListeners() {
        tvConfig.setOnClickListener(v -> onTvConfigClick(v));
        sectionLanguageSettings.setOnClickListener(v -> onLanguageSectionClick(v));
        sectionDimDisplay.setOnClickListener(v -> onDimDisplayClick(v));

        // The box is checked before its listener is set, so this initial value does not reach
        // onCheckedChanged or the presenter. Only a license level of exactly 1 counts as checked
        // here.
        cbAlphaNumKeyboard.setChecked(configuration.getLicenseLevel() == 1);
        cbAlphaNumKeyboard.setOnCheckedChangeListener(this);

        cbSound.setOnCheckedChangeListener(this);
        cbVibrate.setOnCheckedChangeListener(this);
        cbAppTracing.setOnCheckedChangeListener(this);

        layoutSound.setOnClickListener(v -> onSoundLayoutClick(v));
        layoutVibrate.setOnClickListener(v -> onVibrateLayoutClick(v));
        layoutTracing.setOnClickListener(v -> onTracingLayoutClick(v));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void populateViews() {
        String lang = configuration.getSelectedLanguage();
        // A null or empty stored code falls back to "en" before LanguageOption.fromCode is called.
        if (lang == null || lang.length() == 0) {
            lang = "en";
        }
        txtSelectedLang.setText(LanguageOption.fromCode(lang).getLabel(getContext()));
        // The stored index is mapped to a string resource id, which setText resolves to text.
        txtSelectedDimTime.setText(TimeoutOption.labelResIdForCode(configuration.getDimDisplayDurationIndex()));
        // Each flag below counts any nonzero value as on, so a stored 2 checks the box just as 1
        // does.
        cbAlphaNumKeyboard.setChecked(configuration.getLicenseLevel() != 0);
        cbSound.setChecked(configuration.getEnableSound() != 0);
        cbVibrate.setChecked(configuration.getEnableVibration() != 0);
        cbAppTracing.setChecked(configuration.getEnableTracing() != 0);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach the listener is null, so openConfiguration, openLanguageSettings and
        // openDimDisplaySettings need the fragment to be attached.
        listener = null;
    }

    @Override
    public void onVibrateChanged(boolean value) {
        // The value is stored as 1 or 0, saved, and then logged under "Vibration"; sound and the
        // alphanumeric keyboard follow the same pattern.
        configuration.setEnableVibration(value ? 1 : 0);
        saveConfiguration();
        logger.logSettingChange("Vibration", value);
    }

    @Override
    public boolean hasStoragePermissions() {
        for (String perm : STORAGE_PERMISSIONS) {
            // The first permission that is not granted ends the check with false; both must be
            // granted for the result to be true.
            if (ContextCompat.checkSelfPermission(getActivity(), perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void requestStoragePermissions() {
        // Only the write permission decides whether the rationale is shown, even though both
        // permissions are requested.
        boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 101 is the request code of the storage permission request
        if (shouldShowRationale) {
            showPermissionRationale(getString(R.string.permission_title_storage),
                    getString(R.string.permission_message_storage),
                    STORAGE_PERMISSIONS, 101);
        } else {
            // Without a rationale, the system request goes out directly with the same code.
            requestPermissions(STORAGE_PERMISSIONS, 101);
        }
    }

    @Override
    public void onSoundChanged(boolean value) {
        configuration.setEnableSound(value ? 1 : 0);
        saveConfiguration();
        logger.logSettingChange("Sound", value);
    }

    @Override
    public void onAlphaNumKeyboardChanged(boolean value) {
        // The keyboard option is stored in the license level field.
        configuration.setLicenseLevel(value ? 1 : 0);
        saveConfiguration();
        logger.logSettingChange("AlphaNumKeyboard", value);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is initialized only once onCreateView has bound the views.
        presenter.initialize();
    }

    @Override
    public void openConfiguration() {
        listener.onConfigurationSelected();
    }

    @Override
    public void resetAppTracingCheckbox() {
        // Removing the listener first keeps this reset from going back through onCheckedChanged to
        // presenter.setAppTracing and the analytics log.
        cbAppTracing.setOnCheckedChangeListener(null);
        cbAppTracing.setChecked(false);
        // The listener is reattached so that later user taps are handled again.
        cbAppTracing.setOnCheckedChangeListener(this);
    }

    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.SETTINGS;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Example: checking cb_sound selects SETTINGS_SOUND with ON, calls
        // presenter.setSound(true), and then logs that pair.
        ConfigResult result = isChecked ? ConfigResult.ON : ConfigResult.OFF;
        AnalyticsEvent event;

        switch (buttonView.getId()) {
            case R.id.cb_sound:
                event = AnalyticsEvent.SETTINGS_SOUND;
                presenter.setSound(isChecked);
                break;
            case R.id.cb_vibrate:
                event = AnalyticsEvent.SETTINGS_VIBRATE;
                presenter.setVibrate(isChecked);
                break;
            case R.id.cb_app_tracing:
                event = AnalyticsEvent.SETTINGS_APP_TRACING;
                presenter.setAppTracing(isChecked);
                break;
            case R.id.cb_alpha_num_keyboard:
                presenter.setAlphaNumKeyboard(isChecked);
                return; // No analytics for alpha keyboard
            // Any other id returns before logging, since no event was chosen.
            default:
                return;
        }

        analytics.logEvent(event, result);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Matches the code used in requestStoragePermissions; results for any other code go to
        // super.
        if (requestCode == 101) {
            // Example: results {GRANTED, DENIED} make allGranted return false, so the presenter is
            // told about a denial.
            if (allGranted(grantResults)) {
                presenter.onPermissionGranted();
            } else {
                presenter.onPermissionDenied();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void openDimDisplaySettings() {
        listener.onDimTimeoutSelected();
    }

    @Override
    public void onAfterViewCreated() {
        super.onAfterViewCreated();
        // Resumes the presenter after the base class's post-creation step has run.
        presenter.resume();
    }
}
