/*
 * Shows one message in a bound TextView. newInstance stores the message on the instance, and
 * onCreateView inflates fragment_blank and binds tv_message with ButterKnife. onViewCreated then
 * copies the text into the view, and the screen name reported to the base class is BLANK.
 */
package com.telvovex.recreatex.mstock.nav_drawer.blank.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovex.recreatex.mstock.R;

import app.util.UiHelper;

import analytics.ConfigurationType;

public class BlankFragment extends HiltBlankFragment {
    String messageText;
    @BindView(R.id.tv_message)
    TextView message;

    public static BlankFragment newInstance(String title, String message) {
        BlankFragment fragment = new BlankFragment();
        fragment.messageText = message;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blank, container, false);
        // Binding has to happen here so that message is set before onViewCreated reads it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null or blank text leaves tv_message showing whatever the layout itself provides.
        if (UiHelper.isNotBlank(messageText)) {
            message.setText(messageText);
        }
    }

    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.BLANK;
    }
}
