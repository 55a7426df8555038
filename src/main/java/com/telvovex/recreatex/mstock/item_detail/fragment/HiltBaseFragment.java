/*
 * Base fragment that wires Hilt member injection into ItemDetailFragment. On attach it wraps the
 * host context in a Hilt context wrapper. It then injects once, through the component supplied by
 * a FragmentComponentManager that is created lazily. getContext, the layout inflater and the
 * default ViewModel factory all go through Hilt, so views and view models reach the same
 * component.
 */
package com.telvovex.recreatex.mstock.item_detail.fragment;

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

/**
 * A Fragment that inherits from this one will have Dagger members injected into it.
 */
abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    /**
     * Volatile so that the double-checked locking in getComponentManager hands other threads a
     * fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject, so attaching through both onAttach overloads injects only once.
     */
    private boolean injected = false;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Re-attaching is allowed only to the activity the existing wrapper was built from; with
        // any other activity, checkState throws.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // This may have already been initialized if the onAttach(Activity) overload is called first.
        initContextWrapper();
        inject();
    }

    protected void inject() {
        // The flag is set before injecting, so a repeated call returns at once. The cast assumes
        // this object is an ItemDetailFragment; any other subclass fails with ClassCastException
        // at this call.
        if (!injected) {
            injected = true;
            ((ItemDetailFragmentInjector) generatedComponent()).inject(UnsafeCasts.<ItemDetailFragment>unsafeCast(this));
        }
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
        // The inflater's context is wrapped as well, so views inflated for this fragment can reach
        // the Hilt component.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models with Hilt bindings can be created
        // and all others fall back to the default.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
