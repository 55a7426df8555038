/*
 * Holds the application-wide Dagger component and injects MStockApp's fields at startup. The
 * component manager asks the supplier for the component the first time generatedComponent() is
 * called, and the supplier builds MStockAppComponent with this Application as its context module.
 * onCreate casts that component to AppInjector and injects before calling super.onCreate. Because
 * of that order, subclass code that runs after super.onCreate already sees its fields set.
 */
package com.telvovex.recreatex.mstock.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableApplication extends Application implements GeneratedComponentManager<Object> {

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    return MStockAppComponent.builder().applicationContextModule(new ApplicationContextModule(
                            InjectableApplication.this
                    )).build();
                }
            }
    );

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {

        ((AppInjector) generatedComponent()).inject(((MStockApp) UnsafeCasts.unsafeCast(this)));
        super.onCreate();
    }
}
