package com.telvovex.recreatex.mstock.journal.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.telvovex.recreatex.mstock.base.activity.BarcodeScanActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class JournalActivityBase extends BarcodeScanActivity {

    private boolean injected2 = false;

    JournalActivityBase() {
        registerInjectionCallback();
    }

    /**
     * Registered from the constructor. The injected2 flag makes inject run at most once even if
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
        if (!injected2) {
            injected2 = true;
            ((JournalActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((JournalActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
