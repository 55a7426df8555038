package com.telvovex.recreatex.mstock.journal_list.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g0_2;

import dagger.hilt.android.internal.managers.f_2;

import jd.c_2;
import jd.d_2;

import app.ui.BaseFragment;

/**
 * Hilt base for the journal list. It wraps the context and injects JournalListFragment once.
 */
abstract class JournalBaseFragment extends BaseFragment implements c_2 {
  private ContextWrapper contextWrapper;

  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Created lazily on first need and reused afterwards.
   */
  private void ensureContextWrapper() {
    if (this.contextWrapper == null) {
      this.contextWrapper = f_2.b(super.M2(), this);
    }
  }

  /**
   * Double-checked locking. The volatile field makes the unlocked read see a fully built manager.
   */
  public final f_2 getComponentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  @Override
  public void G3(Activity activity) {
    super.G3(activity);
    // Fails if the fragment is attached again to a different activity.
    ContextWrapper wrapper = contextWrapper;
    d_2.c(
            wrapper == null || f_2.d(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
    // Reattaching to the same activity keeps the existing wrapper.
    ensureContextWrapper();
    inject();
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public void H3(Context context) {
    super.H3(context);
    ensureContextWrapper();
    inject();
  }

  protected void inject() {
    // Injects dependencies only once, even if the fragment is attached repeatedly.
    if (!injected) {
      injected = true;
      // The component must implement JournalListInjector, otherwise this cast throws.
      JournalListInjector injector = ((JournalListInjector) h0());
      JournalListFragment uncheckedFragment = ((JournalListFragment) jd.e_2.a(this));
      injector.inject(uncheckedFragment);
    }
  }

  @Override
  public Context M2() {
    // Null only while no context has been available yet. Once a wrapper exists it is always
    // returned.
    if (super.M2() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater T3(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.T3(savedInstanceState);
    return LayoutInflater.from(f_2.c(localInflater, this));
  }

  @Override
  public final Object h0() {
    return getComponentManager().h0();
  }

  @Override
  public g0_2.b_2 l1() {
    return hd.a_2.b(this, super.l1());
  }
}
