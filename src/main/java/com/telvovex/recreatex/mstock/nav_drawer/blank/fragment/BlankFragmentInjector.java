/*
 * Injection contract that HiltBlankFragment casts its component to before injecting a
 * BlankFragment.
 */
package com.telvovex.recreatex.mstock.nav_drawer.blank.fragment;

public interface BlankFragmentInjector {
    void inject(BlankFragment fragment);
}
