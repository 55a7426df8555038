package com.telvovex.recreatex.mstock.transfer_info.fragment;

/**
 * The component returned by h0() is cast to this type in inject().
 */
public interface TransferInfoChildInjector {
  void inject(TransferInfoChildFragment transferInfoChildFragment);
}
