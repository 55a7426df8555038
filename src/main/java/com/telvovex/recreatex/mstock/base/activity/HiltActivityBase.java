package com.telvovex.recreatex.mstock.base.activity;

import android.content.Context;

import androidx.lifecycle.g0_2;

/**
 * Injects BaseActivity once, from a callback registered in the constructor.
 */
abstract class HiltActivityBase extends e.d_2 implements jd.c_2 {

    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    private final Object componentLock = new Object();

    /**
     * Makes injection happen only once, even if the callback fires again.
     */
    private boolean injected = false;

    HiltActivityBase() {
        registerInjectionCallback();
    }

    private void registerInjectionCallback() {

        // Injection waits for this callback instead of running in the constructor.
        n0(new b.b_2() {
            @Override
            public void a( Context context) {
                inject();
            }
        });
    }

    /**
     * Double-checked with a volatile field and a lock, so only one component manager is ever
     * created.
     */
    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable. It is called at most once, under componentLock.
     */
    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    protected void inject() {

        if (!injected) {
            injected = true;
            ((ActivityInjector) h0())
                    .inject(((BaseActivity) jd.e_2.a(this)));
        }
    }

    @Override
    public final Object h0() {
        return getComponentManager().h0();
    }

    @Override
    public g0_2.b_2 l1() {
        return hd.a_2.a(this, super.l1());
    }
}
