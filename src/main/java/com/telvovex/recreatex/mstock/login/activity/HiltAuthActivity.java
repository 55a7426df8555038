/*
 * Injects AuthActivity through Hilt's generated component the first time a context becomes
 * available, using a listener registered in the constructor.
 */
package com.telvovex.recreatex.mstock.login.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.telvovex.recreatex.mstock.base.activity.BarcodeScanActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltAuthActivity extends BarcodeScanActivity {
  private boolean injected = false;

  HiltAuthActivity() {
    registerInjectionCallback();
  }

  /**
   * Registers a callback that injects the activity once a context is available.
   */
  private void registerInjectionCallback() {
    // ComponentActivity calls these listeners inside its onCreate, so injected fields are set
    // before the rest of AuthActivity's onCreate reads them.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag limits injection to a single run, even if inject() is called again.
    if (!injected) {
      injected = true;
      ((AuthActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<AuthActivity>unsafeCast(this));
    }
  }
}
