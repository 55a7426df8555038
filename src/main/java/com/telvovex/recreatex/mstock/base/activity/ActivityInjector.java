/*
 * Declares the single call that fills a BaseActivity's injected fields.
 */
package com.telvovex.recreatex.mstock.base.activity;

public interface ActivityInjector {

  void inject(BaseActivity baseActivity);
}
