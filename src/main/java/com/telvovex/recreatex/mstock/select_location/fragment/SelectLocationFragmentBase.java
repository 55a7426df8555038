/*
 * Adds Hilt member injection to SelectLocationFragment on top of TrackedFragmentBase. Attaching
 * wraps the host context a single time, and then the component from a lazily built
 * FragmentComponentManager, cast to SelectLocationFragmentListener, injects the fragment.
 * getContext, the layout inflater and the default view-model factory go through Hilt's wrappers
 * from then on. Both the context wrapper and the manager are created at most once per instance,
 * the manager under a private lock.
 */
package com.telvovex.recreatex.mstock.select_location.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.ui.TrackedFragmentBase;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


abstract class SelectLocationFragmentBase extends TrackedFragmentBase implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    /**
     * volatile so that the unlocked first check in getComponentManager sees either null or a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void ensureContext() {
        if (componentContext == null) {
            // The raw context comes from super.getContext(); the overridden getContext would call
            // back into this method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when a second attach brings a different activity than the one the existing wrapper
        // points at; on a first attach the wrapper is still null and the check passes.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // The second null check under the lock keeps two racing threads from each
                    // creating a manager.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Context context) {
    	super.onAttach(context);
        ensureContext();
        inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Member injection runs only once per instance
    protected void inject() {
        if (!injected) {
            // Setting the flag first keeps both onAttach overloads, and any later attach, from
            // injecting twice.
            injected = true;
            ((SelectLocationFragmentListener)generatedComponent())
                    .inject(UnsafeCasts.<SelectLocationFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null while detached, like Fragment.getContext(); attached, the Hilt wrapper.
        if (super.getContext() == null) {
            return null;
        }
        // Needed for calls that arrive during super.onAttach, when the raw context is already set
        // but onAttach has not yet built the wrapper.
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper around the superclass's inflater is built on each call, separate from
        // componentContext.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass factory and supplies this fragment's
        // view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
