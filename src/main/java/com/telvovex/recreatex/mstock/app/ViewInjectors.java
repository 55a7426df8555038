package com.telvovex.recreatex.mstock.app;

/**
 * Gathers generated interfaces only and declares no members of its own.
 */
public abstract class ViewInjectors implements
        ed.d_2,
        hd.c_2.b_2,
        jd.a_2 {
}
