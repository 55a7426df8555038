/*
 * One call per changed JournalLine; the line itself carries the new quantity and reason, so no
 * other values are passed.
 */
package com.telvovex.recreatex.mstock.scan_articles.adapter;

import com.telvovex.recreatex.mstock.journal.model.JournalLine;

/**
 * Told when a scanned line changes in the list: edited is true for a quantity typed or stepped in
 * the row, false for a scan or a reason choice.
 */
public interface LineUpdateCallback {
    void onLineUpdated(JournalLine line, boolean edited);
}
