/*
 * One method that fills a SelectLocationDialogFragment, changing the dialog in place.
 */
package com.telvovex.recreatex.mstock.select_location.fragment;

public interface SelectLocationDialogFragmentInjector {
    /**
     * The generated component is cast to this so inject() can fill the dialog.
     */
    void inject(SelectLocationDialogFragment target);
}
