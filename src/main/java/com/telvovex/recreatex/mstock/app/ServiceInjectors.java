/*
 * Joins AppInjector with Hilt's builder entry point for activity-retained components, so one
 * component both injects MStockApp and starts that child scope.
 */
package com.telvovex.recreatex.mstock.app;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceInjectors implements
        AppInjector,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent {
}
