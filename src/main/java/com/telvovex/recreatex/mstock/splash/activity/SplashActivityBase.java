package com.telvovex.recreatex.mstock.splash.activity;

import android.content.Context;

import com.telvovex.recreatex.mstock.base.activity.BaseActivity;

/**
 * Injects itself through SplashActivityInjector when the callback registered in the constructor
 * fires.
 */
abstract class SplashActivityBase extends BaseActivity {
    SplashActivityBase() {
        registerInjectionCallback();
    }

    // Injects dependencies as soon as a context becomes available.
    private void registerInjectionCallback() {
        n0(new b.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    /**
     * Keeps repeated context callbacks from injecting more than once.
     */
    private boolean injected = false;

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((SplashActivityInjector) ((jd.c_2) jd.e_2.a(this)).h0())
                    .inject(((SplashActivity) jd.e_2.a(this)));
        }
    }
}
