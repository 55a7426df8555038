package com.telvovex.recreatex.mstock.select_location.fragment;

/**
 * Implemented by the component; SelectLocationFragmentBase casts generatedComponent() to it for
 * injection.
 */
public interface SelectLocationFragmentListener {
    void inject(SelectLocationFragment fragment);
}
