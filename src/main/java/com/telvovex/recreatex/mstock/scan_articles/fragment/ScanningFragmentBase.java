/*
 * Adds Hilt member injection to ScanningFragment on top of TrackedFragmentBase. On attach, the
 * fragment wraps the host context once, then casts the component from a lazily built
 * FragmentComponentManager to ScanningFragmentInjector and injects itself. getContext, the layout
 * inflater and the default view-model factory are all routed through Hilt, so code that reads the
 * context or inflates views gets the component-aware versions. The wrapper and the manager are
 * each built at most once per instance.
 */
package com.telvovex.recreatex.mstock.scan_articles.fragment;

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

abstract class ScanningFragmentBase extends TrackedFragmentBase implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    /**
     * volatile so that a thread which sees a non-null value outside the lock also sees a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void ensureContext() {
        if (componentContext == null) {
            // super.getContext() gives the raw context; calling the overridden getContext here
            // would call back into ensureContext and never end.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The outer check skips the lock once the manager exists; this inner one stops two
                // threads that both saw null from each building a manager.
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
            injected = true;
            ((ScanningFragmentInjector)generatedComponent())
                    .inject(UnsafeCasts.<ScanningFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
    	super.onAttach(context);
        // ensureContext runs before inject, so the wrapper exists by the time injection reads the
        // component.
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a second attach the wrapper already exists and still points at the first activity, so
        // attaching to a different activity fails here instead of injecting with a stale context.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Null while detached, like Fragment.getContext(); attached, the Hilt wrapper.
        if (super.getContext() == null) {
            return null;
        }
        // Covers calls made during super.onAttach, after the raw context is set but before
        // onAttach reaches its own ensureContext.
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Unlike componentContext, a new wrapper is built on each call, around the inflater the
        // superclass returned.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass's factory to DefaultViewModelFactories, and the returned factory
        // is what this fragment uses for its view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
