package com.telvovex.recreatex.mstock.select_location.fragment;

/**
 * Hands a SelectLocationFragment instance to whoever implements this.
 */
public interface SelectLocationFragmentListener {
    void onFragmentResult(SelectLocationFragment childFragment);
}
