/*
 * Shows the language choices as a single-choice list, checks the one whose code matches the stored
 * configuration, and on a tap applies, saves, logs and reports the new language. The Hilt base
 * class wraps the context and injects dependencies in onAttach. This class then takes its listener
 * from that same context. ButterKnife fills the list field in onCreateView, and onViewCreated then
 * fills the list with options and wires its clicks.
 */
package com.telvovex.recreatex.mstock.nav_drawer.settings.preferences.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import analytics.AnalyticsEvent;
import analytics.ConfigurationType;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.telvovex.recreatex.mstock.R;
import app.settings.language.LanguageOption;

public class LocalizationSettingFragment extends HiltSettingsFragmentBase {

    /**
     * Callback the host context must implement; applyLanguage calls it last, after the choice is
     * saved and logged.
     */
    public interface LanguageChangeListener {
        void onLanguageChanged();
    }

    @BindView(R.id.list_language_options)
    ListView listLanguageOptions;

    private LanguageChangeListener listener;

    @Override
    protected String getTitleText() {
        return getString(R.string.settings_language_title);
    }

    public static LocalizationSettingFragment newInstance() {
        return new LocalizationSettingFragment();
    }

    /**
     * super runs first so injection and the wrapped context are set up; a context that does not
     * implement LanguageChangeListener makes attach fail with a RuntimeException.
     */
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof LanguageChangeListener) {
            listener = (LanguageChangeListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings_localization, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    public void onDetach() {
        super.onDetach();

        // Cleared so the fragment keeps no reference to the host context after detach.
        listener = null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Create array with options
        final ArrayAdapter<LanguageOption> adapter = new ArrayAdapter<LanguageOption>(getContext(), R.layout.simple_list_item_single_choice_grid, LanguageOption.values());

        // The adapter holds LanguageOption.values() in enum order, so a list position is also an
        // index into values(); both the click handler and getSelectedLanguageIndex rely on that.
        listLanguageOptions.setAdapter(adapter);
        listLanguageOptions.setItemChecked(getSelectedLanguageIndex(), true);
        listLanguageOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                applyLanguage(LanguageOption.values()[position]);
            }
        });
    }

    private void applyLanguage(LanguageOption languageOption) {
        // Order: the locale is applied to the activity first, then the code is stored and saved,
        // then analytics and the setting log run, and the listener is called last.
        localeManager.applyLocale(getActivity(), languageOption);

        final String result = languageOption.getCode();

        configuration.setSelectedLanguage(result);

        saveConfiguration();

        analytics.logEvent(AnalyticsEvent.SETTINGS_LANGUAGE,result);
        // track value
        logger.logSettingChange("Language", result);

        listener.onLanguageChanged();
    }

    /**
     * Scans the options in order for one whose code equals the stored code; a stored code with no
     * match, or a null one, falls back to index 0, the first option. For example, a stored code
     * equal to the third option's code returns 2.
     */
    private int getSelectedLanguageIndex() {
        String currentCode = configuration.getSelectedLanguage();

        for (int i=0; i<LanguageOption.values().length; i++) {
            if (LanguageOption.values()[i].getCode().equals(currentCode)) {
                return i;
            }
        }

        return 0;
    }

    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.SETTINGS_LANGUAGE;
    }
}
