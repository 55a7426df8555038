/*
 * A single method filling a ScanSummaryFragment; it returns nothing, so the fragment itself is
 * changed.
 */
package com.telvovex.recreatex.mstock.summary.fragment;

/**
 * Cast target of generatedComponent() in ScanSummaryFragmentBase.inject; it fills the fragment's
 * injected fields.
 */
public interface SummaryFragmentInjector {
    void inject(ScanSummaryFragment fragment);
}
