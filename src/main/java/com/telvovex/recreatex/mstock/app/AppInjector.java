/*
 * Declares the single call that fills a MStockApp's injected fields.
 */
package com.telvovex.recreatex.mstock.app;

public interface AppInjector {
    void inject(MStockApp mStockApp);
}
