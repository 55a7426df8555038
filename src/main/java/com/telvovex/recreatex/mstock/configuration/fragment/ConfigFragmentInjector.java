/*
 * Injection entry point that HiltInjectedFragment casts its generated component to.
 */
package com.telvovex.recreatex.mstock.configuration.fragment;

public interface ConfigFragmentInjector {
    void inject(final ConfigFragment view);
}
