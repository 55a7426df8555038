package com.telvovex.recreatex.mstock.nav_drawer.about.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g0_2;

import dagger.hilt.android.internal.managers.f_2;

import app.ui.BaseFragment;

import hd.a_2;

import jd.c_2;
import jd.d_2;
import jd.e_2;

/**
 * Hilt base that builds the wrapped component context and injects AboutFragment once per instance
 * when it is attached.
 */
abstract class AboutFragmentBase extends BaseFragment implements c_2 {
  private ContextWrapper componentContext;
  private volatile f_2 componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.M2(), this);
    }
  }

  /** Returns the component manager, creating it on first use. */
  public final f_2 getComponentManager() {
    // This is double-checked locking; componentManager is volatile so the unlocked read sees a
    // fully created manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates a new component manager. */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public void G3(Activity activity) {
    super.G3(activity);
    ContextWrapper wrapper = componentContext;
    // Re-attaching is allowed only to the activity the stored context wraps; a different activity
    // fails this check.
    d_2.c(wrapper == null || f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public void H3(Context context) {
    super.H3(context);
    ensureComponentContext();
    injectOnce();
  }

  protected void injectOnce() {
    if (!injected) {
      // The flag is set before injecting, so a second or re-entrant attach never injects twice.
      injected = true;
      ((AboutFragmentComponent) h0()).inject((AboutFragment) e_2.a(this));
    }
  }

  @Override
  public final Object h0() {
    return getComponentManager().h0();
  }

  @Override
  public Context M2() {
    // This returns null only before any context exists; once built, the component context is
    // returned even after super loses its own.
    if (super.M2() == null && componentContext == null) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater T3(Bundle savedInstanceState) {
    // Inflate with the component-wrapped context of this fragment
    LayoutInflater superLayoutInflater = super.T3(savedInstanceState);
    return LayoutInflater.from(f_2.c(superLayoutInflater, this));
  }

  @Override
  public g0_2.b_2 l1() {
    return a_2.b(this, super.l1());
  }
}
