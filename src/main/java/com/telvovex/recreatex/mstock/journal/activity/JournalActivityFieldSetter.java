/*
 * Assigns the protected versionChecker of a JournalActivity from this same package during
 * injection.
 */
package com.telvovex.recreatex.mstock.journal.activity;

import version.VersionChecker;

public final class JournalActivityFieldSetter {

    public static void setVersionChecker(JournalActivity journalActivity, VersionChecker versionChecker) {
        journalActivity.versionChecker = versionChecker;
    }
}
