package com.telvovex.recreatex.mstock.app;

/**
 * Gathers generated interfaces only and declares no members of its own.
 */
public abstract class ReceiverInjectors implements
        ed.b_2,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d_2,
        jd.a_2 {
}
