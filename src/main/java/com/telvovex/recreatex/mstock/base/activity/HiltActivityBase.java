/*
 * Gives each activity its own Hilt activity component and injects BaseActivity's fields exactly
 * once, as soon as the activity's context is available. The constructor registers that callback,
 * so injection runs inside ComponentActivity's onCreate, before subclass onCreate code. The
 * component manager is created on first request under double-checked locking. The default
 * ViewModel factory is wrapped so Hilt view models resolve from this activity's component.
 */
package com.telvovex.recreatex.mstock.base.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Declaring the field volatile lets the double-checked creation in getComponentManager publish
     * a fully built manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    HiltActivityBase() {
        registerInjectionCallback();
    }

    private void registerInjectionCallback() {

        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {

        // The flag makes a repeated callback, or a subclass calling inject again, inject only
        // once.
        if (!injected) {
            injected = true;
            ((ActivityInjector) generatedComponent())
                    .inject(((BaseActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
