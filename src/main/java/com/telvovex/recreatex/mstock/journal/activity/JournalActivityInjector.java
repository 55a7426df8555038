/*
 * Declares the single injection call that JournalActivityBase.inject makes on its component.
 */
package com.telvovex.recreatex.mstock.journal.activity;

public interface JournalActivityInjector {
    void inject(JournalActivity journalActivity);
}
