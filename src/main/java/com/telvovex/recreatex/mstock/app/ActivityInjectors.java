/*
 * Collects the activity injector interfaces of the app's screens into one abstract type, together
 * with Hilt's activity component, its view-model factory entry point and its fragment component
 * builder entry point. An activity component that implements this type can inject each of these
 * activities and can also build their fragment components.
 */
package com.telvovex.recreatex.mstock.app;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import com.telvovex.recreatex.mstock.base.activity.ActivityInjector;
import com.telvovex.recreatex.mstock.journal.activity.JournalActivityInjector;
import com.telvovex.recreatex.mstock.login.activity.AuthActivityInjector;
import com.telvovex.recreatex.mstock.main.activity.MainActivityInjector;
import com.telvovex.recreatex.mstock.splash.activity.SplashActivityInjector;

public abstract class ActivityInjectors implements
        ActivityInjector,
        JournalActivityInjector,
        AuthActivityInjector,
        MainActivityInjector,
        SplashActivityInjector,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {
}
