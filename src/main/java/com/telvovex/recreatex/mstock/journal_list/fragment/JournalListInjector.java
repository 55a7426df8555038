package com.telvovex.recreatex.mstock.journal_list.fragment;

/**
 * Implemented by the component returned from h0(). JournalBaseFragment calls it once per fragment.
 */
public interface JournalListInjector {

  void inject(JournalListFragment fragment);

}
