package com.telvovex.recreatex.mstock.main.activity;

import android.content.Context;

import com.telvovex.recreatex.mstock.base.activity.BarcodeScanActivity;

/**
 * Injects MainActivity's dependencies once a context becomes available, rather than in the
 * constructor.
 */
abstract class MainActivityBase extends BarcodeScanActivity {
    private boolean injected = false;

    MainActivityBase() {
        registerInjectionCallback();
    }

    // Injects the dependencies once a context is available.
    private void registerInjectionCallback() {
        n0(new b.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag makes repeated calls no-ops, so injection happens at most once per instance.
        if (!injected) {
            injected = true;
            ((MainActivityInjector) ((jd.c_2) jd.e_2.a(this)).h0()).inject((MainActivity) jd.e_2.a(this));
        }
    }
}
