/*
 * Wraps a list of journal lines read from the "journalLines" JSON key, with equality and hashing
 * over the "$type" value and that list.
 */
package app.articles.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.telvovex.recreatex.mstock.journal.model.JournalLine;

import java.util.List;
import java.util.Objects;

public final class JournalLinesResponse {
    @Expose
    @SerializedName("$type")
    private String type;

    /**
     * Left null if the key is absent, so getJournalLines can return null; the getter passes back
     * this same list reference.
     */
    @Expose
    @SerializedName("journalLines")
    private List<JournalLine> journalLines;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof JournalLinesResponse)) return false;
        JournalLinesResponse articlesResponse = (JournalLinesResponse) other;
        return  Objects.equals(this.type, articlesResponse.type) &&
                Objects.equals(this.journalLines, articlesResponse.journalLines);
    }

    public final List<JournalLine> getJournalLines() {
        return this.journalLines;
    }

    @Override
    public int hashCode() {
        // Folds the two fields with a multiplier of 31, null counting as 0, matching the fields
        // equals compares.
        int result = 0;
        result = result * 31 + (this.type == null ? 0 : this.type.hashCode());
        result = result * 31 + (this.journalLines == null ? 0 : this.journalLines.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "JournalLinesResponse(type=" + this.type + ", journalLines=" + this.journalLines + ")";
    }
}
