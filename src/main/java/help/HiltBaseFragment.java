/*
 * Connects a fragment to Hilt. It builds the component manager lazily, wraps the fragment's
 * context and layout inflater in Hilt context wrappers, and injects dependencies on first attach.
 * Each onAttach builds the wrapper if needed and then calls inject. inject reaches the generated
 * component through getComponentManager and injects this fragment as a HelpFragment through
 * HelpFragmentInjector. The default ViewModel factory is also routed through Hilt.
 */
package help;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Built from super.getContext() on first need and kept afterwards; getContext returns it while
     * attached.
     */
    private ContextWrapper contextWrapper;
    /**
     * Lets inject perform injection at most once per instance, even across repeated attaches.
     */
    private boolean injected;
    private final Object componentLock;
    /**
     * volatile so that a manager published by one thread is seen fully by other threads under the
     * double-checked locking in getComponentManager.
     */
    private volatile FragmentComponentManager componentManager;

    protected HiltBaseFragment() {
        componentLock = new Object();
        injected = false;
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The lock is taken only while no manager exists; the second null check keeps two
            // racing threads from each creating one.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to the same activity being attached
        // now. On the first attach the wrapper is null and the check passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        inject();
    }

    /**
     * Called at most once, from getComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();
        inject();
    }

    // Injects the fragment's dependencies once, on first attach
    protected void inject() {
        if (!injected) {
            injected = true;
            ((HelpFragmentInjector) generatedComponent()).inject((HelpFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null while detached, like Fragment.getContext(); attached, the Hilt wrapper.
        if (super.getContext() == null) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Inflated views get a context wrapped for Hilt, built around the inflater the superclass
        // provides.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
