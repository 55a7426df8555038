/*
 * One method that fills a TransferLineLocationListFragment's injected members and returns nothing.
 */
package com.telvovex.recreatex.mstock.transfer_line_location.fragment;

/**
 * Cast target for generatedComponent() in injectFragment, which calls inject once.
 */
public interface TransferLineLocationFragmentInjector {

    void inject(TransferLineLocationListFragment fragment);
}
