/*
 * Hilt base for AppTourFragment. It builds one component-aware context wrapper and lazily creates
 * a single FragmentComponentManager. On the first attach through either onAttach overload, it
 * injects the fragment through AppTourFragmentInjector. A retained instance re-attached to another
 * activity is rejected. The injected flag ensures later attaches skip injection. Context, layout
 * inflation and default view-model creation are redirected through the component.
 */
package com.telvovex.recreatex.mstock.nav_drawer.app_tour.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.ui.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class AppTourFragmentBase extends BaseFragment implements GeneratedComponentManager {
  /**
   * Created once, while attached, and reused afterwards; its activity is what onAttach(Activity)
   * checks a new host against.
   */
  private ContextWrapper componentContext;
  /**
   * Read without the lock first; volatile makes a manager published under componentLock visible to
   * other threads.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Never cleared, so injection happens at most once per instance.
   */
  private boolean injected = false;

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Runs only after super.getContext() is known to be non-null, from onAttach or from
      // getContext past its null check.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /** Returns the component manager, creating it on first use. */
  public final FragmentComponentManager getComponentManager() {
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
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Passes when no wrapper exists yet or the wrapper already belongs to this same activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    // The wrapper is set up before injectOnce, so the component manager and getContext see a ready
    // context.
    injectOnce();
  }

  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((AppTourFragmentInjector) generatedComponent()).inject((AppTourFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null while detached, like Fragment.getContext(); attached, the Hilt wrapper.
    if (super.getContext() == null) {
      // While detached, callers see null exactly as with a plain fragment, and no wrapper is
      // built.
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Inflate with the component-wrapped context of this fragment
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The wrapper is created fresh around the parent inflater's context on every call.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is tried first, falling back to the superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
