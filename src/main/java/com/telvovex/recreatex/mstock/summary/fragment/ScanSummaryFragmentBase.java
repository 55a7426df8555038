/*
 * Gives ScanSummaryFragment its dependency injection and a context tied to its dependency
 * component. On attach it wraps the host context with FragmentComponentManager and injects once.
 * getContext and onGetLayoutInflater hand out wrapped contexts, and the ViewModel factory goes
 * through the dependency framework with the default factory as fallback. The component manager is
 * created on first use of generatedComponent.
 */
package com.telvovex.recreatex.mstock.summary.fragment;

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

abstract class ScanSummaryFragmentBase extends TrackedFragmentBase
        implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * volatile together with componentLock gives double-checked creation: only one manager is
     * built, and a thread reading a non-null value sees it fully constructed.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initContextWrapper() {
        if (contextWrapper == null)
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null)
            synchronized (componentLock) {
                if (componentManager == null)
                    componentManager = createComponentManager();
            }
        return componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    /**
     * Fragment.onAttach(Context) calls this overload for an activity host, so one attach can run
     * both; initContextWrapper and the injected flag make the second pass a no-op. The check
     * rejects reattaching to a different activity from the one the wrapper was built for.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects dependencies only once per instance.
    protected void inject() {
        if (!injected) {
            injected = true;
            ((SummaryFragmentInjector) generatedComponent()).
                    inject(UnsafeCasts.<ScanSummaryFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Null while detached, like Fragment.getContext(); attached, the Hilt wrapper.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets views inflated by this fragment reach the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
