/*
 * One method that takes the fragment to fill and returns nothing.
 */
package com.telvovex.recreatex.mstock.item_detail.fragment;

/**
 * The generated component is cast to this type so that it can fill the fragment's injected
 * members.
 */
public interface ItemDetailFragmentInjector {
    void inject(ItemDetailFragment fragment);
}
