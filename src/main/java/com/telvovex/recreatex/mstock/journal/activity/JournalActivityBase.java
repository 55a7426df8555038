/*
 * Injects the activity's dependencies once, before its own setup runs. The constructor registers a
 * context-available listener, and when it fires inject casts generatedComponent to
 * JournalActivityInjector and passes this activity to it. BarcodeScanActivity supplies
 * generatedComponent and the hook that inject overrides.
 */
package com.telvovex.recreatex.mstock.journal.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.telvovex.recreatex.mstock.base.activity.BarcodeScanActivity;

import dagger.hilt.internal.UnsafeCasts;

abstract class JournalActivityBase extends BarcodeScanActivity {

    private boolean injected = false;

    JournalActivityBase() {
        registerInjectionCallback();
    }

    /**
     * Registered from the constructor. The injected flag makes inject run at most once even if
     * the callback fires again.
     */
    private void registerInjectionCallback() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                JournalActivityBase.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((JournalActivityInjector) generatedComponent()).inject(UnsafeCasts.<JournalActivity>unsafeCast(this));
        }
    }
}
