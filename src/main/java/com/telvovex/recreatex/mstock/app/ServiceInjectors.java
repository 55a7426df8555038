package com.telvovex.recreatex.mstock.app;

/**
 * Carries AppInjector, so inject(MStockApp) is declared through this type.
 */
public abstract class ServiceInjectors implements
        AppInjector,
        dagger.hilt.android.internal.managers.b_2.b_3,
        jd.a_2 {
}
