package com.telvovex.recreatex.mstock.location_list.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ui.TrackedFragmentBase;

/**
 * Attaches LocationListFragment to its component manager, wraps its context and runs injection.
 * Both onAttach overloads lead to inject(), so injection is guarded to happen once.
 */
abstract class HiltLocationListFragment extends TrackedFragmentBase implements GeneratedComponentManager<Object> {
  private ContextWrapper baseContext;

  private final Object componentLock = new Object();

  /**
   * volatile so a thread that skips the lock in componentManager() sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Set before injecting, so the second onAttach does nothing.
   */
  private boolean injected = false;

  /**
   * Initialize the context if it has not already been initialized.
   */
  private void initializeContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = baseContext;
    // Holds only on first attach, or when the existing wrapper belongs to this same activity. A
    // retained fragment attached to a new activity would keep a wrapper bound to the old one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeContext();
    inject();
  }

  /**
   * Returns the component manager, creating it once on first access.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: creation happens at most once even if several threads ask at the
    // same time.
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
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  /**
   * Creates the component manager. Subclasses can override to create something different.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((LocationListFragmentInjector) generatedComponent()).inject(UnsafeCasts.<LocationListFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Null while detached, like Fragment.getContext(); attached, the Hilt wrapper.
    if (super.getContext() == null) {
      return null;
    }
    initializeContext();
    return baseContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Inflated views get the wrapped context, not the plain one.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
