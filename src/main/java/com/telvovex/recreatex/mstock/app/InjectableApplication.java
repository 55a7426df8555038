package com.telvovex.recreatex.mstock.app;

import android.app.Application;

/**
 * Builds MStockAppComponent with an application module that wraps this instance.
 */
abstract class InjectableApplication extends Application implements jd.c_2 {

    private final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(
            new dagger.hilt.android.internal.managers.e_2() {
                @Override
                public Object get() {
                    return MStockAppComponent.builder().applicationModule(new id.a_2(
                            InjectableApplication.this
                    )).build();
                }
            }
    );

    public final dagger.hilt.android.internal.managers.d_2 getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object h0() {
        return getComponentManager().h0();
    }

    /**
     * Injection runs before Application.onCreate, so a subclass onCreate that calls super first
     * sees its fields filled.
     */
    @Override
    public void onCreate() {

        ((AppInjector) h0()).inject(((MStockApp) jd.e_2.a(this)));
        super.onCreate();
    }
}
