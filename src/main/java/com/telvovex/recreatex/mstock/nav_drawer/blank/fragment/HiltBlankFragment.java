/*
 * Hilt base for BlankFragment that hooks it into a fragment-scoped dependency component. Either
 * onAttach overload wraps the host context once and then calls injectOnce. injectOnce gets the
 * component through componentManager, casts it to BlankFragmentInjector and injects the
 * BlankFragment. componentManager builds its FragmentComponentManager lazily under componentLock,
 * and getContext, onGetLayoutInflater and the ViewModel factory all hand out component-aware
 * versions. An attach to a different activity from the one the wrapper holds is rejected.
 */
package com.telvovex.recreatex.mstock.nav_drawer.blank.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.ui.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltBlankFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Wraps the first host context and is never replaced afterwards, which is what the activity
     * check in onAttach compares against.
     */
    private ContextWrapper componentContext;
    /**
     * Declared volatile so that the unlocked first check in componentManager sees a fully built
     * manager created on another thread.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initializeContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = this.createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Example: the first attach has no wrapper yet, so it passes; a later attach to activity B
        // while the wrapper still holds activity A fails the check.
        boolean activityIsValid = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(
                activityIsValid,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContextWrapper();
        this.injectOnce();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeContextWrapper();
        this.injectOnce();
    }

    // Injects the fragment's dependencies on the first attach only.
    protected void injectOnce() {
        // Both onAttach overloads call this during one attach, and the flag stops the second call
        // from injecting again.
        if (!this.injected) {
            this.injected = true;
            ((BlankFragmentInjector) this.generatedComponent()).inject((BlankFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null while detached, like Fragment.getContext(); attached, the Hilt wrapper.
        if (super.getContext() == null) {
            return null;
        }
        this.initializeContextWrapper();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Views inflated by this fragment get a context that can reach the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is wrapped rather than replaced, so it stays the fallback for
        // ViewModels that Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
