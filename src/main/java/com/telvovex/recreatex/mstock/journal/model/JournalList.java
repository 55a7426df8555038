/*
 * Holds the list Gson fills from a journals key; getJournals returns it as stored, null when the
 * key was absent.
 */
package com.telvovex.recreatex.mstock.journal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper to hold journals
 */
public class JournalList {

    @SerializedName("journals")
    @Expose
    List<Journal> journals;

    public List<Journal> getJournals() {
        return journals;
    }
}
