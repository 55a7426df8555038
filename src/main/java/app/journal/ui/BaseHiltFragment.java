/*
 * Base fragment that wires Hilt injection by hand. It owns a lazily built FragmentComponentManager
 * and wraps the fragment's context so that getContext and layout inflation go through the
 * component. It also injects the fragment once, on its first attach. Both onAttach overloads
 * create the wrapper and then call injectOnce, so injection happens after the base class attaches.
 * The default view-model factory is also routed through Hilt's fragment factory.
 */
package app.journal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentManager {

    //Hilt context wrapper returned by getContext()
    private ContextWrapper componentContext;

    //To be used in the get component manager method.
    // This instance will allow us to inject the fragment class
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();
    private boolean injected = false;


    /**
     * Creates the wrapper only once; later attaches and getContext calls reuse it.
     */
    private void initComponentContext(){
        if(componentContext==null){
            componentContext= FragmentComponentManager.createContextWrapper(super.getContext(),this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }


    /**
     * Double-checked locking: the volatile field lets the first unsynchronized read skip the lock
     * once set, and the second check under componentLock keeps two threads from each building a
     * manager.
     */
    public final FragmentComponentManager getComponentManager(){
        if(componentManager==null){
            synchronized (componentLock){
                if(componentManager==null){
                    componentManager=createComponentManager();
                }
            }
        }
        return componentManager;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper=componentContext;
        // A wrapper already made must belong to this same activity; a different activity means the
        // fragment was kept across attaches, and checkState throws.
        Preconditions.checkState(wrapper==null ||
                        FragmentComponentManager.findActivity(wrapper)==activity,
                "onAttach called multiple times with different Context! "+
                        "Hilt Fragments should not be retained.");
        initComponentContext();
        injectOnce();
    }

    protected FragmentComponentManager createComponentManager(){
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectOnce();
    }

    /**
     * The injected flag makes repeated attaches a no-op; it is set before inject, so a second call
     * made during injection does not inject again.
     */
    protected void injectOnce(){
        if(!injected){
            injected = true;
            ((FragmentComponent)generatedComponent()).inject(UnsafeCasts.<JournalFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach both are null and null is returned, as the base Fragment does
        // when unattached.
        if(super.getContext()==null&&componentContext==null){
            return null;
        }
        initComponentContext();
        return componentContext;
    }



    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState),this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
    }
}
