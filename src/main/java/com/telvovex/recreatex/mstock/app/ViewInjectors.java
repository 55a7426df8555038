/*
 * Gives Hilt's ViewModel component the entry point that HiltViewModelFactory uses to look up
 * view-model factories.
 */
package com.telvovex.recreatex.mstock.app;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewInjectors implements
        ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
}
