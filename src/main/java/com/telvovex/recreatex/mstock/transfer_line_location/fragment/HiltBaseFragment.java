/*
 * Hooks the transfer-line location list fragment into a Hilt fragment component. On attach it
 * wraps the host context and then injects the fragment once through the generated component. The
 * component manager behind that component is built lazily, under a lock, on first request.
 * getContext and the layout inflater hand out wrapped contexts so views and lookups can reach the
 * component, and the default view-model factory is wrapped by Hilt's fragment factory.
 */
package com.telvovex.recreatex.mstock.transfer_line_location.fragment;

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

abstract class HiltBaseFragment extends TrackedFragmentBase implements GeneratedComponentManager {
    // Host context wrapped for the fragment component, created on first use
    private ContextWrapper componentContext;
    /**
     * Volatile so the double-checked read in getComponentManager sees a fully built manager
     * without taking the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads call injectFragment, so this flag keeps injection to one run per
     * instance.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        final ContextWrapper wrappedContext = componentContext;
        // Passes on a first attach, when no wrapper exists yet, or on a re-attach to the same
        // activity. Fails when an existing wrapper belongs to a different activity.
        Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");

        ensureContextWrapper();
        injectFragment();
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    private void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * Returns the component manager to be used by this Fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!injected) {
            // The generated component is cast to the injector interface and this base to the list
            // fragment, so the base only works under that subclass.
            injected = true;
            ((TransferLineLocationFragmentInjector) generatedComponent())
                    .inject(UnsafeCasts.<TransferLineLocationListFragment>unsafeCast(this));
        }
    }

    /**
     * Returns null while detached, like Fragment.getContext(); attached, the wrapped context.
     */
    @Override
    public Context getContext() {
        // Checking the platform context first keeps a wrapper from being built while detached.
        if (super.getContext() == null) {
            return null;
        }

        ensureContextWrapper();

        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context so inflated views can reach the fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models obtained through this fragment can
        // be injected.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
