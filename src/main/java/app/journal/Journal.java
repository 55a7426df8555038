/*
 * Holds one journal's identifiers, display name and code, article stocks, journal lines and an
 * open or completed status, with Gson annotations on the fields exchanged as JSON. Every
 * construction path ends in the twelve-argument constructor, which rejects null for each argument
 * except the two Boolean flags. The no-argument and masked constructors fill omitted values with
 * empty strings, empty lists, zero, false and OPEN. Lines are appended to a mutable list through
 * addJournalLine. The matching helpers filter journals by typed text (matchesIdOrCode,
 * codeContains) or by status (isInStatuses).
 */
package app.journal;

import com.telvovex.recreatex.mstock.journal.model.JournalLine;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.text.StringsKt;

import stock.ArticleStock;

public final class Journal implements Serializable {
    @Expose
    @SerializedName("id")
    private String id;

    private String journalId;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("name")
    private String name;

    private String columnId;

    private String employeeId;

    @Expose
    @SerializedName("articleStocks")
    private List<? extends ArticleStock> articleStocks;

    /**
     * Stored on its own. Nothing here derives it from articleStocks.size(), so the two can differ
     * after setArticleStockCount.
     */
    @Expose
    @SerializedName("articleStockCount")
    private int articleStockCount;

    /**
     * Both flags may hold null. The constructor does not check them, and equals and hashCode guard
     * against null.
     */
    private Boolean isSelected;
    private Boolean isDefault;
    private List<JournalLine> journalLines;
    private Status status;

    public Journal()
    {
        // 4095 has the twelve low bits set, so every argument below takes its default from the
        // masked constructor.
        this(null, null, null, null, null, null, null, 0, null, null, null, null, 4095, null);
    }

    /**
     * The full constructor: every reference argument except isSelected and isDefault must be
     * non-null, or the Kotlin check throws before any field is assigned.
     */
    public Journal(String columnId, String id, String journalId, String employeeId, String code, String name, List<? extends ArticleStock> articleStocks, int articleStockCount, Boolean isSelected, Boolean isDefault, List<JournalLine> journalLines, Status status) {
        Intrinsics.checkNotNullParameter(columnId, "columnId");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(journalId, "journalId");
        Intrinsics.checkNotNullParameter(employeeId, "empId");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(articleStocks, "articleStocks");
        Intrinsics.checkNotNullParameter(journalLines, "lines");
        Intrinsics.checkNotNullParameter(status, "status");
        this.columnId = columnId;
        this.id = id;
        this.journalId = journalId;
        this.employeeId = employeeId;
        this.code = code;
        this.name = name;
        this.articleStocks = articleStocks;
        this.articleStockCount = articleStockCount;
        this.isSelected = isSelected;
        this.isDefault = isDefault;
        this.journalLines = journalLines;
        this.status = status;
    }

    public Journal(String columnId, String id, String journalId, String employeeId, String code, String name, List articleStocks, int articleStockCount, Boolean isSelected, Boolean isDefault, List journalLines, Status status, int mask, DefaultConstructorMarker marker) {
        // Each mask bit replaces one argument in order: 1 columnId, 2 id, and so on up to 2048
        // status. For example, mask 3 gives columnId and id the value "" and passes the rest
        // through. journalLines gets a new ArrayList, so addJournalLine works on a default
        // journal.
        this((mask & 1) != 0 ? "" : columnId, (mask & 2) != 0 ? "" : id, (mask & 4) != 0 ? "" : journalId, (mask & 8) != 0 ? "" : employeeId, (mask & 16) != 0 ? "" : code, (mask & 32) != 0 ? "" : name, (mask & 64) != 0 ? CollectionsKt.emptyList() : articleStocks, (mask & 128) != 0 ? 0 : articleStockCount, (mask & 256) != 0 ? Boolean.FALSE : isSelected, (mask & 512) != 0 ? Boolean.FALSE : isDefault, (mask & 1024) != 0 ? new ArrayList() : journalLines, (mask & 2048) != 0 ? Status.OPEN : status);
    }

    public final void addJournalLine(JournalLine journalLine) {
        Intrinsics.checkNotNullParameter(journalLine, "line");
        // Appends to the list held in the field. If the caller passed an unmodifiable list to the
        // constructor, this add throws UnsupportedOperationException.
        this.journalLines.add(journalLine);
    }

    public final int getArticleStockCount() {
        return this.articleStockCount;
    }

    public final List<ArticleStock> getArticleStocks() {
        // Unchecked cast of the wildcard list; callers get the stored list itself.
        return (List<ArticleStock>) this.articleStocks;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getColumnId() {
        return this.columnId;
    }

    /**
     * Compares all twelve fields. Status is compared by reference, which is correct for enum
     * constants.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Journal)) {
            return false;
        }
        Journal journal = (Journal) other;
        if (!Objects.equals(this.columnId, journal.columnId)) {
            return false;
        }
        if (!Objects.equals(this.id, journal.id)) {
            return false;
        }
        if (!Objects.equals(this.journalId, journal.journalId)) {
            return false;
        }
        if (!Objects.equals(this.employeeId, journal.employeeId)) {
            return false;
        }
        if (!Objects.equals(this.code, journal.code)) {
            return false;
        }
        if (!Objects.equals(this.name, journal.name)) {
            return false;
        }
        if (!Objects.equals(this.articleStocks, journal.articleStocks)) {
            return false;
        }
        if (this.articleStockCount != journal.articleStockCount) {
            return false;
        }
        if (!Objects.equals(this.isSelected, journal.isSelected)) {
            return false;
        }
        if (!Objects.equals(this.isDefault, journal.isDefault)) {
            return false;
        }
        if (!Objects.equals(this.journalLines, journal.journalLines)) {
            return false;
        }
        return this.status == journal.status;
    }

    public final String getEmployeeId() {
        return this.employeeId;
    }

    public final String getId() {
        return this.id;
    }

    public final String getJournalId() {
        return this.journalId;
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step, and
     * null-guards only the two Boolean flags. All hashed fields have setters, so changing one
     * while the journal sits in a hash-based collection makes it unfindable.
     */
    @Override
    public int hashCode() {
        int result = this.columnId.hashCode() * 31;
        result = (result + this.id.hashCode()) * 31;
        result = (result + this.journalId.hashCode()) * 31;
        result = (result + this.employeeId.hashCode()) * 31;
        result = (result + this.code.hashCode()) * 31;
        result = (result + this.name.hashCode()) * 31;
        result = ((result + this.articleStocks.hashCode()) * 31 + this.articleStockCount) * 31;
        result = (result + (this.isSelected != null ? this.isSelected.hashCode() : 0)) * 31;
        result = (result + (this.isDefault != null ? this.isDefault.hashCode() : 0)) * 31;
        result = (result + this.journalLines.hashCode()) * 31;
        return result + this.status.hashCode();
    }

    public final List<JournalLine> getJournalLines() {
        return this.journalLines;
    }

    public final String getName() {
        return this.name;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final Boolean getIsSelected() {
        return this.isSelected;
    }

    public final Boolean isDefault() {
        return this.isDefault;
    }

    /**
     * Returns false for null. Otherwise it trims the input and compares it to id, then to code,
     * ignoring case, so " ab12 " matches a code "AB12".
     */
    public final boolean matchesIdOrCode(String value) {
        if (value == null) {
            return false;
        }
        // strip leading and trailing characters up to U+0020 before comparing
        int end = value.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (true) {
            if (start > end) {
                break;
            }
            // A char up to the space character counts as blank, control characters included. The
            // scan moves start forward until a non-blank char, then moves end backward.
            boolean isWhitespace = value.charAt(!startFound ? start : end) <= ' ';
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                } else {
                    start++;
                }
            } else if (!isWhitespace) {
                break;
            } else {
                end--;
            }
        }
        // For "  x ", start stops at 2 and end at 2, so trimmed is "x". For all-blank input, start
        // passes end and trimmed is empty.
        String trimmed = value.subSequence(start, end + 1).toString();
        return StringsKt.equals(this.id, trimmed, true) || StringsKt.equals(this.code, trimmed, true);
    }

    public final boolean isInStatuses(List<? extends Status> statuses) {
        // A null or empty list means no filter and returns true. Otherwise true only if this
        // journal's status is one of the entries.
        if (statuses != null && !statuses.isEmpty()) {
            for (Status status : statuses) {
                if (status == this.status) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final boolean codeContains(CharSequence charSequence) {
        if (charSequence != null) {
            if (charSequence.length() == 0) {
                return true;
            }
            // Both sides are lowered with the default locale, so results can vary by locale. Null
            // or empty text always matches.
            String lowerCode = this.code.toLowerCase(Locale.getDefault());
            String lowerText = charSequence.toString().toLowerCase(Locale.getDefault());
            return lowerCode.contains(lowerText);
        }
        return true;
    }

    public final void setArticleStockCount(int articleStockCount) {
        this.articleStockCount = articleStockCount;
    }

    public final void setCode(String code) {
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public final void setColumnId(String columnId) {
        Intrinsics.checkNotNullParameter(columnId, "<set-?>");
        this.columnId = columnId;
    }

    public final void setEmployeeId(String employeeId) {
        Intrinsics.checkNotNullParameter(employeeId, "<set-?>");
        this.employeeId = employeeId;
    }

    /**
     * String conversion yields only the code, which is empty for a default-constructed journal.
     */
    @Override
    public String toString() {
        return this.code;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setJournalId(String journalId) {
        Intrinsics.checkNotNullParameter(journalId, "<set-?>");
        this.journalId = journalId;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setStatus(Status status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public enum Status {
        OPEN(0),
        COMPLETED(1);

        private final int code;
        public static final Companion Companion = new Companion(null);

        Status(int code) {
            this.code = code;
        }

        /**
         * Delegates to Companion.findByCode, for example fromCode(1) gives COMPLETED.
         */
        public static final Status fromCode(int code) {
            return Companion.findByCode(code);
        }

        public final int getCode() {
            return this.code;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final Status findByCode(int code) {
                for (Status status : Status.values()) {
                    if (status.getCode() == code) {
                        return status;
                    }
                }
                // Any code without a matching constant, such as 5, falls back to OPEN instead of
                // failing.
                return Status.OPEN;
            }
        }
    }
}
