/*
 * Wires the fragment into Hilt dependency injection. On attach it wraps the host context and
 * lazily builds a single FragmentComponentManager. It then injects the JournalListFragment
 * subclass through the component that manager supplies. getContext and onGetLayoutInflater hand
 * out wrapped contexts, so lookups and inflated views resolve through the fragment's component.
 * getDefaultViewModelProviderFactory sends ViewModel creation through Hilt's fragment factory.
 * Both onAttach overloads call ensureContextWrapper before inject.
 */
package com.telvovex.recreatex.mstock.journal_list.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ui.BaseFragment;

abstract class JournalBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Created on first need and then reused, including after the fragment is detached.
   */
  private ContextWrapper contextWrapper;

  /**
   * volatile so the double-checked locking in getComponentManager publishes a fully built manager
   * to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void ensureContextWrapper() {
    if (this.contextWrapper == null) {
      // Uses super.getContext(), because this.getContext() calls back into this method and would
      // recurse.
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * The outer check skips the lock once the manager exists. The inner check stops two threads that
   * both saw null from each building a manager.
   */
  public final FragmentComponentManager getComponentManager() {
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
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the fragment is attached again to a different activity.
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
    ensureContextWrapper();
    inject();
  }

  /**
   * Runs at most once, from getComponentManager while holding componentLock; a subclass can
   * override it to supply another manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  protected void inject() {
    // Injects dependencies only once, even if the fragment is attached repeatedly.
    if (!injected) {
      injected = true;
      // The component must implement JournalListFragmentInjector, otherwise this cast throws.
      ((JournalListFragmentInjector) generatedComponent()).inject(UnsafeCasts.<JournalListFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Null while detached, like Fragment.getContext(); attached, the Hilt wrapper.
    if (super.getContext() == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wraps the inflater's context too, so views inflated for this fragment also resolve through
    // the fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public final Object generatedComponent() {
    // The first call here also builds the component manager.
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt can create injected ViewModels.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
