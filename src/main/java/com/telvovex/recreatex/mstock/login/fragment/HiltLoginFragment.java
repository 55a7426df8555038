package com.telvovex.recreatex.mstock.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import jd.c_2;
import jd.d_2;

import app.ui.BaseFragment;

/**
 * Attaches LoginFragment to its component manager, wraps its context and runs injection. Both G3
 * and H3 lead to inject(), so injection is guarded to happen once.
 */
abstract class HiltLoginFragment extends BaseFragment implements c_2 {
  private ContextWrapper baseContext;

  private final Object componentLock = new Object();

  /**
   * volatile so a thread that skips the lock in componentManager() sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Set before injecting, so the second of G3 and H3 does nothing.
   */
  private boolean injected = false;

  /**
   * Initialize the context if it has not already been initialized.
   */
  private void initializeContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.M2(), this);
    }
  }

  /**
   * Returns the component manager, creating it once on first access.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void G3(Activity activity) {
    super.G3(activity);

    ContextWrapper wrapper = baseContext;
    // Holds only on first attach, or when the existing wrapper belongs to this same activity. A
    // retained fragment attached to a new activity would keep a wrapper bound to the old one.
    d_2.c(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeContext();
    inject();
  }

  /**
   * Creates the component manager. Subclasses can override to create something different.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void H3(Context context) {
    super.H3(context);
    initializeContext();
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((LoginFragmentInjector) h0()).inject((LoginFragment) jd.e_2.a(this));
    }
  }

  @Override
  public Context M2() {
    // Returns null only while there is neither a super context nor a wrapper. Once a wrapper
    // exists it is returned.
    if (super.M2() == null && baseContext == null) {
      return null;
    }
    initializeContext();
    return baseContext;
  }

  @Override
  public LayoutInflater T3(Bundle savedInstanceState) {
    // Inflated views get the wrapped context, not the plain one.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.T3(savedInstanceState), this));
  }

  @Override
  public final Object h0() {
    return componentManager().h0();
  }

  @Override
  public ViewModelProvider.Factory l1() {
    return hd.a_2.b(this, super.l1());
  }
}
