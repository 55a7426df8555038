package com.telvovex.recreatex.mstock.summary.fragment;

/**
 * Cast target of h0() in ScanSummaryFragmentBase.inject; it fills the fragment's injected fields.
 */
public interface ScanSummaryFragmentInjector {
    void inject(ScanSummaryFragment fragment);
}
