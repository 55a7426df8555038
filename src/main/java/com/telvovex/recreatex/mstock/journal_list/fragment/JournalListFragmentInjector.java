/*
 * One method that fills a JournalListFragment; it returns nothing, so the fragment is changed in
 * place.
 */
package com.telvovex.recreatex.mstock.journal_list.fragment;

/**
 * Implemented by the component returned from generatedComponent(). JournalBaseFragment calls it once per fragment.
 */
public interface JournalListFragmentInjector {

  void inject(JournalListFragment fragment);

}
