/*
 * Supplies dependency injection for SplashActivity. The constructor registers a listener that
 * calls inject when the activity's context becomes available. inject asks this activity's
 * component for a SplashActivityInjector and hands it the activity, at most once per instance.
 */
package com.telvovex.recreatex.mstock.splash.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.telvovex.recreatex.mstock.base.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class SplashActivityBase extends BaseActivity {
    SplashActivityBase() {
        registerInjectionCallback();
    }

    // Injects dependencies as soon as a context becomes available.
    private void registerInjectionCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private boolean injected = false;

    @Override
    protected void inject() {
        // The flag turns any repeat call into a no-op. The casts require this activity to also be
        // a GeneratedComponentManager.
        if (!injected) {
            injected = true;
            ((SplashActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .inject(((SplashActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
