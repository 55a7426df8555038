package app.journal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g0_2;

import app.ui.BaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import jd.c_2;
import jd.d_2;
import jd.e_2;

abstract class BaseHiltFragment extends BaseFragment implements c_2 {

    //Hilt context wrapper returned by M2()
    private ContextWrapper componentContext;

    //To be used in the get component manager method.
    // This instance will allow us to inject the fragment class
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();
    private boolean injected = false;


    /**
     * Creates the wrapper only once; later attaches and M2 calls reuse it.
     */
    private void initComponentContext(){
        if(componentContext==null){
            componentContext= FragmentComponentManager.createContextWrapper(super.M2(),this);
        }
    }

    @Override
    public final Object h0() {
        return getComponentManager().h0();
    }


    /**
     * The volatile field lets later reads skip the lock, and the second check inside the lock
     * ensures only one manager is ever created.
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
    public void G3(Activity activity) {
        super.G3(activity);
        // A wrapper left from an earlier attach must belong to this same activity.
        ContextWrapper componentContext2=componentContext;
        d_2.c(componentContext2==null ||
                        FragmentComponentManager.findActivity(componentContext2)==activity,
                "onAttach called multiple times with different Context! "+
                        "Hilt Fragments should not be retained.");
        initComponentContext();
        injectOnce();
    }

    protected FragmentComponentManager createComponentManager(){
        return new FragmentComponentManager(this);
    }

    @Override
    public void H3(Context context) {
        super.H3(context);
        initComponentContext();
        injectOnce();
    }

    /**
     * Both attach overrides call this, so the flag keeps injection to a single run.
     */
    protected void injectOnce(){
        if(!injected){
            injected = true;
            ((FragmentComponent)h0()).inject((JournalFragment) e_2.a(this));
        }
    }

    @Override
    public Context M2() {
        // Returns null only while no context is available; otherwise always the cached wrapper.
        if(super.M2()==null&&componentContext==null){
            return null;
        }
        initComponentContext();
        return componentContext;
    }



    @Override
    public LayoutInflater T3(Bundle savedInstanceState) {
        // Each call wraps anew; unlike componentContext this wrapper is not kept.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.T3(savedInstanceState),this));
    }

    @Override
    public g0_2.b_2 l1() {
        return hd.a_2.b(this,super.l1());
    }
}
