/*
 * Receives the scanning screen's events: a Journal being selected or removed, passed as location,
 * and a tap on a JournalLine.
 */
package com.telvovex.recreatex.mstock.scan_articles.fragment;

import app.journal.Journal;

import com.telvovex.recreatex.mstock.journal.model.JournalLine;

public interface ScanningFragmentCallback {
    void onProductSelected(Journal location);
    void onProductRemoved(Journal location);
    void onJournalLineClicked(JournalLine journalLine);
}
