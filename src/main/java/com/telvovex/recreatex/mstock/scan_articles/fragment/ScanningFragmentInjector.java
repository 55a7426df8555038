/*
 * ScanningFragmentBase.inject casts its component to this type and calls inject with itself.
 */
package com.telvovex.recreatex.mstock.scan_articles.fragment;

public interface ScanningFragmentInjector {
	void inject(ScanningFragment target);
}
