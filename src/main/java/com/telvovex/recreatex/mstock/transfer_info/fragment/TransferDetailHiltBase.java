/*
 * Connects TransferDetailFragment to Hilt dependency injection. On attach it wraps the host
 * context and then injects the fragment once, through a component whose manager
 * getComponentManager creates lazily. getContext and onGetLayoutInflater hand out Hilt context
 * wrappers instead of the plain contexts, so lookups and inflation through them reach the
 * fragment's component. The default ViewModel factory is likewise routed through Hilt. Both
 * onAttach variants create the wrapper before calling inject.
 */
package com.telvovex.recreatex.mstock.transfer_info.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import app.ui.BaseFragment;

abstract class TransferDetailHiltBase extends BaseFragment implements GeneratedComponentManager {
  // Lazily initialized and should only be accessed by getComponentManager.
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * Guards only the first creation of componentManager. Once it is set, reads go through the
   * volatile field without locking.
   */
  private final Object lock = new Object();

  /**
   * Set before the injector call so that injection happens once. The androidx
   * Fragment.onAttach(Context) also calls onAttach(Activity) when an activity hosts it, so both
   * overloads below run on a single attach and the second call to inject does nothing.
   */
  private boolean injected = false;

  /**
   * Builds the wrapper from the base context once and keeps it for the life of this object, which
   * is why onAttach(Activity) checks that a kept wrapper matches the new activity.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
        contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * Returns a manager for Hilt components.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    // The first null test skips the lock once the manager exists. The second test stops two
    // threads that both saw null from each building a manager.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This can be overridden to customize the manager.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /**
   * Injects the dependencies of this fragment, only on the first call.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TransferInfoFragmentInjector) generatedComponent()).inject(UnsafeCasts.<TransferDetailFragment>unsafeCast(this));
    }
  }

  // Lazily created by initContextWrapper.
  private ContextWrapper contextWrapper;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // An existing wrapper must belong to the activity this fragment is attached to.
    ContextWrapper contextWrapper = this.contextWrapper;
    // Fails with the message below when a kept wrapper belongs to another activity, for example
    // when a retained fragment is attached again after its activity is recreated.
    Preconditions.checkState(
        contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // Null while detached, like Fragment.getContext(); attached, the Hilt wrapper.
    if (super.getContext() == null) {
      return null;
    }
    initContextWrapper();
    return this.contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wraps the inflater's context on each call instead of reusing contextWrapper, so views
    // inflated for this fragment see the Hilt wrapper around whatever inflater the superclass
    // supplies.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass default to Hilt's fragment factory, which then serves ViewModelProvider
    // lookups made without an explicit factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
