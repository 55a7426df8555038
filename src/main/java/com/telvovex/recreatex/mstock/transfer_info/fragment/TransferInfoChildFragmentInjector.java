/*
 * One method that fills a TransferInfoChildFragment in place, apart from the
 * TransferDetailFragment injector.
 */
package com.telvovex.recreatex.mstock.transfer_info.fragment;

/**
 * The component returned by generatedComponent() is cast to this type in inject().
 */
public interface TransferInfoChildFragmentInjector {
  void inject(TransferInfoChildFragment transferInfoChildFragment);
}
