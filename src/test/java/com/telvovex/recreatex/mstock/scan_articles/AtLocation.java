/*
 * Opens the scanning screen in two stages. The static logIn, run before each scanning test,
 * configures StandIn, authenticates through LoginViewModel and stores the resulting employee in
 * AppConfigHolder; the constructor then opens JournalActivity for a journal type and drives the UI
 * to one location's ScanningFragment. Every step waits with waitUntil because each screen loads
 * its data from the back end. The accessors always read the fragment currently in R.id.content, so
 * they follow the screen as it changes.
 */
package com.telvovex.recreatex.mstock.scan_articles;

import static com.telvovex.recreatex.mstock.app.StandIn.app;
import static com.telvovex.recreatex.mstock.app.StandIn.waitUntil;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.app.StandIn;
import com.telvovex.recreatex.mstock.configuration.model.Credentials;
import com.telvovex.recreatex.mstock.configuration.model.CredentialsRequest;
import com.telvovex.recreatex.mstock.engines.networkengines.AppConfigHolder;
import com.telvovex.recreatex.mstock.journal.activity.JournalActivity;
import com.telvovex.recreatex.mstock.location_list.fragment.LocationListFragment;
import com.telvovex.recreatex.mstock.login.activity.AuthActivity;
import com.telvovex.recreatex.mstock.login.viewmodel.LoginViewModel;
import com.telvovex.recreatex.mstock.scan_articles.fragment.ScanningFragment;

import listener.ListenerSource;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: anna.peeters logged in against the stand-in, and JournalActivity taken to the
 * scanning screen of one location the way a user gets there (journal list, location code).
 */
public final class AtLocation {

    public final ActivityController<JournalActivity> controller;
    public final JournalActivity activity;

    public static void logIn(StandIn standIn) {
        standIn.configure();
        // Only create runs on this AuthActivity, enough to serve as ViewModel owner; no login
        // screen is driven.
        LoginViewModel login = new ViewModelProvider(Robolectric.buildActivity(AuthActivity.class).create().get()).get(LoginViewModel.class);
        login.authenticateUser(new CredentialsRequest().setCredentials(new Credentials().setUsername("anna.peeters").setPassword("Welcome-01")));
        // The employee arrives through LiveData; its value is polled because nothing observes it
        // here.
        waitUntil(() -> login.getEmployee().getValue() != null);
        // Stored by hand because no login screen does it in this path.
        AppConfigHolder.getInstance().setEmployee(login.getEmployee().getValue());
        ListenerSource hints = new ListenerSource(app());
        // Marks each of these hint ids as shown through ListenerSource before any screen opens.
        for (int hint : new int[]{111, 222, 333, 444, 555}) hints.setTutorialShown(hint);
    }

    /** Opens the first journal of the type, then the location with this code typed in. */
    public AtLocation(int journalType, String code) {
        // The journal type travels in the JOURNAL_TYPE extra; setup runs the activity through
        // resume.
        controller = Robolectric.buildActivity(JournalActivity.class, new Intent().putExtra("JOURNAL_TYPE", journalType)).setup();
        activity = controller.get();
        RecyclerView journals = activity.findViewById(R.id.list);
        waitUntil(() -> journals.findViewHolderForAdapterPosition(0) != null);
        // Only position 0 is opened, so the first journal listed for the type is always the one
        // used.
        journals.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The spinner goes once the journal's locations and lines are loaded.
        waitUntil(() -> content() instanceof LocationListFragment && view(R.id.progress).getVisibility() == View.GONE
                && ((RecyclerView) view(R.id.listView)).getAdapter() != null);
        EditText location = (EditText) view(R.id.edtLocation);
        location.setText(code);
        // The code is entered by typing it and sending an Enter key-down to the location field.
        location.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Done once the content is the scanning fragment and its line list has an adapter.
        waitUntil(() -> content() instanceof ScanningFragment && lines().getAdapter() != null);
    }

    public void close() {
        // Takes the activity down in lifecycle order.
        controller.pause().stop().destroy();
    }

    public Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    public View view(int id) {
        // requireView throws while the current fragment has no view, so callers wait for the
        // screen first.
        return content().requireView().findViewById(id);
    }

    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    public RecyclerView lines() {
        return (RecyclerView) view(R.id.list);
    }

    public View row(int position) {
        // RecyclerView binds rows only as they are laid out, so this waits until the position has
        // a view holder.
        waitUntil(() -> lines().findViewHolderForAdapterPosition(position) != null);
        return lines().findViewHolderForAdapterPosition(position).itemView;
    }

    /** The quantity a scanning row shows, null while the row is not laid out. */
    public String quantity(int position) {
        RecyclerView.ViewHolder holder = lines().findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.qEdit)).getText().toString();
    }
}
