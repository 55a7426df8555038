package com.telvovex.recreatex.mstock.summary.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.TrackedFragmentBase;

import jd.c_2;
import jd.d_2;

/**
 * Supplies the fragment's context wrapper and component manager, and injects it only once.
 */
abstract class ScanSummaryFragmentBase extends TrackedFragmentBase
        implements c_2 {
    private ContextWrapper contextWrapper;
    private volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initContextWrapper() {
        // The wrapper is created once, from the first available context, and then reused.
        if (contextWrapper == null)
            contextWrapper = dagger.hilt.android.internal.managers.f_2.b(super.getContext(), this);
    }

    public final dagger.hilt.android.internal.managers.f_2 getComponentManager() {
        // Double-checked locking. The volatile field and the lock ensure that only one manager is
        // created, even with concurrent callers.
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        d_2.c(contextWrapper == null
                || dagger.hilt.android.internal.managers.f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    protected dagger.hilt.android.internal.managers.f_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.f_2(this);
    }

    // Injects dependencies only once per instance.
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ScanSummaryFragmentInjector) h0()).
                    inject(((ScanSummaryFragment) jd.e_2.a(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return hd.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Returns null only while there is neither a host context nor a wrapper. Once built, the
        // wrapper is always returned.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(dagger.hilt.android.internal.managers.f_2.c(inflater, this));
    }

    @Override
    public final Object h0() {
        return getComponentManager().h0();
    }
}
