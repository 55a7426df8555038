package com.telvovex.recreatex.mstock.nav_drawer.tutorialslide.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g0_2;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import jd.d_2;
import app.ui.BaseFragment;

/**
 * Base for TutorialSlideFragment. It wraps the fragment's context and injects the fragment once,
 * through the component manager.
 */
abstract class HiltTutorialSlideFragmentBase extends BaseFragment implements jd.c_2 {
    private ContextWrapper contextWrapper;
    private boolean injected = false;
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * The wrapper is built from super.M2() on first need only. Later calls keep the same wrapper.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.M2(), this);
        }
    }

    @Override
    public g0_2.b_2 l1() {
        return hd.a_2.b(this, super.l1());
    }

    /** Returns the component manager, creating it once (double-checked locking). */
    public final FragmentComponentManager getComponentManager() {
        // The volatile field lets this unlocked first check see a fully built manager.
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
    public void G3(Activity activity) {
        super.G3(activity);

        // This condition holds on the first attach, when no wrapper exists yet, or on re-attach to
        // the same activity.
        ContextWrapper wrapper = contextWrapper;
        d_2.c(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper();
        injectFragment();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void H3(Context context) {
        super.H3(context);
        ensureContextWrapper();
        injectFragment();
    }

    /**
     * The flag is set before inject runs, so injection happens at most once even though G3 and H3
     * both call this. An inject that throws is not retried.
     */
    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((TutorialSlideFragmentInjector) h0()).inject((TutorialSlideFragment) jd.e_2.a(this));
        }
    }

    @Override
    public Context M2() {
        // Returns null only while there is neither a super context nor a cached wrapper. Once the
        // wrapper is cached, it is returned even if super.M2() is null.
        if (super.M2() == null && contextWrapper == null) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    /** Wraps the inflater's context so inflated views see the fragment's component context. */
    @Override
    public LayoutInflater T3(Bundle savedInstanceState) {
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(super.T3(savedInstanceState), this));
    }

    @Override
    public final Object h0() {
        return getComponentManager().h0();
    }
}
