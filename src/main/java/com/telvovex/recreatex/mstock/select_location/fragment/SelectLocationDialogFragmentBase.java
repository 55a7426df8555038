/*
 * Gives SelectLocationDialogFragment Hilt member injection on top of BaseTrackedFragment. Each
 * onAttach overload wraps the raw host context once and then injects through a component that a
 * lazily created FragmentComponentManager supplies, cast to SelectLocationDialogFragmentInjector.
 * After that, getContext returns the wrapper, inflated views get a wrapped context, and view
 * models come from Hilt's fragment factory. The manager is created under a private lock with a
 * double check, so it is built at most once even if generatedComponent is reached from two
 * threads.
 */
package com.telvovex.recreatex.mstock.select_location.fragment;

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

import app.ui.BaseTrackedFragment;

abstract class SelectLocationDialogFragmentBase extends BaseTrackedFragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * volatile lets the unlocked null check in getComponentManager safely see a manager that
     * another thread built.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void ensureContext() {
        if (componentContext == null) {
            // Uses super.getContext() because the overridden getContext calls ensureContext and
            // would loop.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Re-checked under the lock so that two threads that both saw null build only one
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Member injection runs only once per instance
    protected void inject() {
        if (!injected) {
            // The flag is set before the component call, so a second attach does not inject again.
            injected = true;
            ((SelectLocationDialogFragmentInjector) generatedComponent())
                    .inject(UnsafeCasts.<SelectLocationDialogFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper from an earlier attach still points at the earlier activity; if the new
        // activity differs, this check fails rather than keep the stale wrapper.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Null while detached, like Fragment.getContext(); attached, the Hilt wrapper.
        if (super.getContext() == null) {
            return null;
        }
        // Builds the wrapper if getContext is called during super.onAttach, before onAttach's own
        // ensureContext has run.
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater the superclass returned, with a new wrapper on each call, so that
        // views inflated from it can reach the fragment's component.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to DefaultViewModelFactories, whose result becomes this
        // fragment's view-model factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
