/*
 * JUnit rule that starts a BackendServer on a free port before each test and stops it afterwards,
 * with the device reported online. configure writes the server's URL and the shop credentials into
 * the application's own configuration, saves it and initializes SessionConfig, so it only works
 * once before has started the server. While active, the rule records every activity the
 * application creates and, in after, takes each one still open down through pause, stop and
 * destroy before the server stops.
 */
package com.telvovex.recreatex.mstock.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.test.platform.app.InstrumentationRegistry;

import backend.BackendServer;

import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.telvovex.recreatex.mstock.engines.networkengines.SessionConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Test rule: the back-end stand-in on a free port, the device online, and helpers to point the
 * app's own configuration at the stand-in and to wait for answers that arrive on the main looper.
 */
public class StandIn extends ExternalResource {

    /**
     * Written into the configuration by configure and sent again by tests that query the server
     * directly, so both sides use the same pair.
     */
    public static final String SHOP_ID = "WS-0042";
    public static final String SHOP_PASSWORD = "ws-secret-42";

    private BackendServer server;
    /**
     * Activities created and not yet destroyed; removal on destroy keeps it to exactly those after
     * still has to close.
     */
    private final List<Activity> open = new ArrayList<>();
    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, Bundle state) { open.add(activity); }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { open.remove(activity); }
    };

    @Override
    protected void before() throws Exception {
        // Static state of an earlier test's process, as a fresh process has it.
        AppConfiguration.scanningEnabled = true;
        AppConfiguration.rememberLogin = true;
        AppConfiguration.animateTransitions = true;
        // Port 0 lets the operating system pick a free port, read back through getPort in url.
        server = new BackendServer(0);
        server.start();
        online(true);
        // Registered on the shared application, so activities built anywhere in a test, such as by
        // AtLocation, are tracked too.
        app().registerActivityLifecycleCallbacks(tracker);
    }

    @Override
    protected void after() {
        // Iterates a copy because callActivityOnDestroy triggers onActivityDestroyed, which
        // removes the activity from open during the loop.
        for (Activity activity : new ArrayList<>(open)) {
            Lifecycle.State state = ((ComponentActivity) activity).getLifecycle().getCurrentState();
            android.app.Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            // Steps follow the current state so none is repeated: a resumed activity is paused and
            // stopped, a started one only stopped, a created one only destroyed.
            if (state.isAtLeast(Lifecycle.State.RESUMED)) instrumentation.callActivityOnPause(activity);
            if (state.isAtLeast(Lifecycle.State.STARTED)) instrumentation.callActivityOnStop(activity);
            instrumentation.callActivityOnDestroy(activity);
        }
        server.stop();
    }

    public String url() {
        // Loopback address with a trailing slash, so request paths such as
        // General/FindJournalLines/ can be appended directly.
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public static MStockApp app() {
        return (MStockApp) RuntimeEnvironment.getApplication();
    }

    /** The app's one configuration, pointed at the stand-in, marked configured and saved. */
    public AppConfiguration configure() {
        AppConfiguration config = app().configurationModel;
        config.setWebServiceUrl(url());
        config.setWebShopId(SHOP_ID);
        config.setWebServicePassword(SHOP_PASSWORD);
        config.setWebServiceConnected(1);
        app().configDao.saveConfig(config);
        // Initialized after the save so the network session is built from the configuration just
        // written.
        SessionConfig.initialize(config);
        return config;
    }

    public static void online(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A new capabilities object starts empty; offline is that empty set and online adds only
        // INTERNET.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        // Replaces whatever was set on the active network before, so a test may switch online and
        // offline as often as it needs.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        // A wall-clock deadline rather than looper time, because answers come from the server on
        // other threads.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // The condition is checked before the deadline, so one that already holds returns at
            // once and never fails.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the work posted to the main looper, then sleeps 20 ms to give background
            // requests time to finish.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the condition or the
                // deadline.
                Thread.currentThread().interrupt();
            }
        }
    }
}
