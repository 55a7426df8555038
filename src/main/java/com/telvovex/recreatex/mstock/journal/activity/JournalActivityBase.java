package com.telvovex.recreatex.mstock.journal.activity;

import android.content.Context;

import com.telvovex.recreatex.mstock.base.activity.BarcodeScanActivity;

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
        this.n0(new b.b_2() {
            @Override
            public void a(Context context) {
                JournalActivityBase.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected2) {
            injected2 = true;
            ((JournalActivityInjector) ((jd.c_2) jd.e_2.a(this)).h0()).inject((JournalActivity) jd.e_2.a(this));
        }
    }
}
