package com.telvovex.recreatex.mstock.login.activity;

import android.content.Context;

import com.telvovex.recreatex.mstock.base.activity.BarcodeScanActivity;

abstract class HiltAuthActivity extends BarcodeScanActivity {
  /**
   * Set before injecting, so a repeated callback never injects twice.
   */
  private boolean injected2 = false;

  HiltAuthActivity() {
    // Registered in the constructor, so the callback is in place before the activity gets a
    // context.
    registerInjectionCallback();
  }

  /**
   * Registers a callback that injects the activity once a context is available.
   */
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
    if (!injected2) {
      injected2 = true;
      ((AuthActivityInjector) ((jd.c_2) jd.e_2.a(this)).h0()).inject((AuthActivity) jd.e_2.a(this));
    }
  }
}
