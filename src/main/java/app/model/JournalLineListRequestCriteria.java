/*
 * Gson criteria for listing journal lines, filtered by journal id, barcode, name pattern or
 * explicit line ids, with paging. The no-argument constructor leaves all five fields null, and the
 * setters fill only the journal id, barcode and name pattern. Line ids and paging can be given
 * only through the full constructor. equals and hashCode both cover all five fields, so equal
 * criteria always hash alike.
 */
package app.model;

import app.network.model.PagingRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class JournalLineListRequestCriteria implements ArticleSearchCriteria {

    @Expose
    @SerializedName("JournalId")
    private String journalId;

    @Expose
    @SerializedName("Barcode")
    private String barcode;

    @Expose
    @SerializedName("NamePattern")
    private String namePattern;

    /**
     * Kept by reference, so changing the list afterwards changes equals and hashCode.
     */
    @Expose
    @SerializedName("JournalLineIds")
    private List<String> journalLineIds;

    @Expose
    @SerializedName("Paging")
    private PagingRequest paging;

    public JournalLineListRequestCriteria(String journalId, String barcode, String namePattern,
                                          List<String> journalLineIds, PagingRequest paging) {
        this.journalId = journalId;
        this.barcode = barcode;
        this.namePattern = namePattern;
        this.journalLineIds = journalLineIds;
        this.paging = paging;
    }

    public JournalLineListRequestCriteria() {
        this(null, null, null, null, null);
    }

    public final void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public final void setJournalId(String journalId) {
        this.journalId = journalId;
    }

    public final void setNamePattern(String namePattern) {
        this.namePattern = namePattern;
    }

    /**
     * Objects.equals treats two nulls as equal, so unset fields match each other.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Also false for null; as the class is final, instanceof here means the exact same class,
        // which keeps equals symmetric.
        if (!(other instanceof JournalLineListRequestCriteria)) {
            return false;
        }
        JournalLineListRequestCriteria that = (JournalLineListRequestCriteria) other;
        if (!Objects.equals(journalId, that.journalId)) {
            return false;
        }
        if (!Objects.equals(barcode, that.barcode)) {
            return false;
        }
        if (!Objects.equals(namePattern, that.namePattern)) {
            return false;
        }
        if (!Objects.equals(journalLineIds, that.journalLineIds)) {
            return false;
        }

        if (!Objects.equals(paging, that.paging)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each null field adds 0 before the next multiply by 31; with only journalId "J" set, 74
        // becomes 2294, 71114, 2204534 and finally 68340554.
        int result = journalId != null ? journalId.hashCode() : 0;
        result = 31 * result + (barcode != null ? barcode.hashCode() : 0);
        result = 31 * result + (namePattern != null ? namePattern.hashCode() : 0);
        result = 31 * result + (journalLineIds != null ? journalLineIds.hashCode() : 0);
        result = 31 * result + (paging != null ? paging.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels the paging field pagingRequest, not paging or Paging.
        return "JournalLineListRequestCriteria(journalId=" + journalId + ", barcode=" + barcode +
                ", namePattern=" + namePattern + ", journalLineIds=" + journalLineIds +
                ", pagingRequest=" + paging + ")";
    }
}
