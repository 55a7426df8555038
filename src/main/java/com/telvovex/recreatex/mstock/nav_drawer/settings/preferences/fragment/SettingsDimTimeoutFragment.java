/*
 * Lists the dim-display timeout options as a single-choice list, checks the one matching the
 * stored value, and on a tap saves the new choice, logs it and tells the host. Unlike the language
 * screen, the list is bound, filled and wired entirely in onCreateView, before onViewCreated runs.
 * The Hilt base class injects in onAttach, and the context passed there must also be a
 * TimeoutChangeListener.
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
import app.stock.model.TimeoutOption;

public class SettingsDimTimeoutFragment extends HiltSettingsDimTimeoutFragmentBase {

    /**
     * Host callback, invoked by applyTimeout after the new timeout is saved and logged.
     */
    public interface TimeoutChangeListener {
        void onTimeoutChanged();
    }

    @BindView(R.id.list_timeout_options)
    ListView listTimeoutOptions;

    private TimeoutChangeListener listener;

    @Override
    protected String getTitleText() {
        return getString(R.string.settings_timeout_title);
    }

    public static SettingsDimTimeoutFragment newInstance() {
        return new SettingsDimTimeoutFragment();
    }

    /**
     * super runs first so injection and the wrapped context exist; a context that is not a
     * TimeoutChangeListener makes attach fail with a RuntimeException.
     */
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof TimeoutChangeListener) {
            listener = (TimeoutChangeListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings_dim_timeout, container, false);

        // Must run before the list is used below, because it assigns listTimeoutOptions.
        ButterKnife.bind(this, view);

        // Create array with options
        final ArrayAdapter<TimeoutOption> adapter = new ArrayAdapter<TimeoutOption>(getContext(), android.R.layout.simple_list_item_single_choice, TimeoutOption.values());

        // Adapter items follow TimeoutOption.values() order, so the clicked position indexes
        // values() directly in onTimeoutOptionClick.
        listTimeoutOptions.setAdapter(adapter);
        listTimeoutOptions.setItemChecked(getSelectedTimeoutIndex(), true);
        listTimeoutOptions.setOnItemClickListener((parent, itemView, position, id) -> onTimeoutOptionClick(parent, itemView, position, id));

        return view;
    }

    public void onDetach() {
        super.onDetach();

        listener = null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void onTimeoutOptionClick(AdapterView<?> parent, View view, int position, long id) {
        applyTimeout(TimeoutOption.values()[position]);
    }

    /**
     * The configuration stores the option's code, while analytics and the setting log receive its
     * seconds; the listener is told last, after saveConfiguration.
     */
    private void applyTimeout(TimeoutOption timeoutOption) {
        final int seconds = timeoutOption.getSeconds();

        configuration.setDimDisplayDurationIndex(timeoutOption.getCode());

        saveConfiguration();

        analytics.logEvent(AnalyticsEvent.SETTINGS_DIM_DISPLAY,String.valueOf(seconds));

        // track value
        logger.logSettingChange("ScreenTimeOut", seconds);

        listener.onTimeoutChanged();
    }

    /**
     * Compares the stored int with each option's code in order; with no match, the first option,
     * index 0, is checked. For example, a stored value equal to the second option's code returns
     * 1.
     */
    int getSelectedTimeoutIndex() {
        int currentTimeout = configuration.getDimDisplayDurationIndex();

        for (int i=0; i<TimeoutOption.values().length; i++) {
            if (TimeoutOption.values()[i].getCode() == currentTimeout) {
                return i;
            }
        }

        return 0;
    }

    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.SETTINGS_DIM_DISPLAY_TIMEOUT;
    }
}
