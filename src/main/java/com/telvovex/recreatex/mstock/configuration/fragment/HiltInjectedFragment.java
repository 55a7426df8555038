/*
 * Adds Hilt injection to ConfigFragment. On attach it wraps the host context, then injects through
 * ConfigFragmentInjector. A guard flag keeps injection from happening twice when both onAttach
 * overloads run. The FragmentComponentManager is created lazily under a lock and supplies the
 * generated component. getContext and onGetLayoutInflater hand out Hilt-wrapped contexts, so
 * lookups and inflated views see the fragment's component. getDefaultViewModelProviderFactory
 * routes ViewModel creation through Hilt's factory, and ConfigFragment's ViewModelProvider(this)
 * picks that factory up. ConfigFragment.onAttach calls into this class first, so injection is done
 * before its listener check.
 */
package com.telvovex.recreatex.mstock.configuration.fragment;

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

import app.ui.TrackedFragmentBase;

/**
 * injectFragment treats every instance as a ConfigFragment.
 */
abstract class HiltInjectedFragment extends TrackedFragmentBase implements GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * volatile, so a thread that reads a non-null manager outside the lock also sees it fully
     * built.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the fragment's default factory, which covers ViewModels that Hilt
        // does not inject.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void ensureContextWrapper() {
        // Created once and then reused. super.getContext must be non-null, so this runs only while
        // attached.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On re-attach, the wrapper's activity must be the same one. A fragment retained across
        // activities fails checkState with an IllegalStateException.
        final boolean isContextEvaluated = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(isContextEvaluated,
                "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    public final FragmentComponentManager getComponentManager() {
        // Lazily created with double-checked locking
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
        ensureContextWrapper();
        injectFragment();
    }

    protected FragmentComponentManager createComponentManager() {
        // Overridable hook that getComponentManager calls only once.
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        // Both onAttach overloads can run on attach; the flag makes injection happen only once.
        if (!injected) {
            injected = true;
            ((ConfigFragmentInjector) generatedComponent()).inject((ConfigFragment) UnsafeCasts.unsafeCast(this));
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
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is rewrapped, so views inflated for this fragment get a context tied to its
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first call builds the manager through getComponentManager, and later calls reuse it.
        return getComponentManager().generatedComponent();
    }
}
