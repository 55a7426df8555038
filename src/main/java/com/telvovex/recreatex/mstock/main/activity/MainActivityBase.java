/*
 * Injects MainActivity's dependencies exactly once: the constructor registers a listener that
 * calls inject when a context becomes available, and inject casts this activity to the Hilt
 * component manager, takes its component as a MainActivityInjector and passes the activity in.
 */
package com.telvovex.recreatex.mstock.main.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.telvovex.recreatex.mstock.base.activity.BarcodeScanActivity;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class MainActivityBase extends BarcodeScanActivity {
    /**
     * Stops a second injection if inject runs again.
     */
    private boolean injected = false;

    MainActivityBase() {
        registerInjectionCallback();
    }

    // Injects the dependencies once a context is available.
    private void registerInjectionCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Only a MainActivity instance can pass the cast made here.
            injected = true;
            ((MainActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
