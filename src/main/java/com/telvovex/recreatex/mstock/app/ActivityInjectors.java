package com.telvovex.recreatex.mstock.app;

import com.telvovex.recreatex.mstock.base.activity.ActivityInjector;
import com.telvovex.recreatex.mstock.journal.activity.JournalActivityInjector;
import com.telvovex.recreatex.mstock.login.activity.AuthActivityInjector;
import com.telvovex.recreatex.mstock.main.activity.MainActivityInjector;
import com.telvovex.recreatex.mstock.splash.activity.SplashActivityInjector;

/**
 * Gathers every activity injector interface into one type, so one component can inject all of
 * them. HiltActivityBase reaches BaseActivity through ActivityInjector.
 */
public abstract class ActivityInjectors implements
        ActivityInjector,
        JournalActivityInjector,
        AuthActivityInjector,
        MainActivityInjector,
        SplashActivityInjector,
        ed.a_2,
        hd.a_2.a_3,
        dagger.hilt.android.internal.managers.f_2.a_2,
        jd.a_2 {
}
