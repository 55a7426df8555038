/*
 * Models a stock journal as Gson maps it from keys such as id, lines and warehouses, while status,
 * source and target warehouse, active and automatic carry no Gson annotations and are set by
 * callers through constructors and setters. Two nested enums turn integer codes into a journal
 * type or status, each falling back to a fixed constant on an unknown code. The warehouses list
 * holds TransferLine entries whose locations are searched by findWarehouseByLocation and counted
 * by countLinesWithStatus, so both need warehouses to be non-null. Construction funnels through
 * the thirteen-argument constructor, with a mask variant that substitutes defaults for chosen
 * arguments.
 */
package com.telvovex.recreatex.mstock.journal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.warehouse.TransferLine;

import kotlin.collections.CollectionsKt;


/**
 * A stock journal with its lines and the warehouses it covers, identified by journalId.
 */
public final class Journal implements Serializable {

    /**
     * Type of the journal; unknown values map to TRANSFER.
     */
    public enum JournalType {

        /**
         * Each constant carries an integer code read back by fromValue; no constant has code 2, so
         * fromValue(2) returns TRANSFER.
         */
        DEFAULT(-1),
        PURCHASE(0),
        TRANSFER(1),
        INVENTORY(3),
        MUTATION(4);

        /**
         * Single shared lookup built through the marker constructor, which just delegates to the
         * private one; fromValue routes every code through it.
         */
        public static final JournalTypeLookup Companion = new JournalTypeLookup(null);
        private final int value;

        JournalType(final int value) {
            this.value = value;
        }

        public static final JournalType fromValue(final int type) {
            return Companion.find(type);
        }

        public final int getValue() {
            return value;
        }

        public static final class JournalTypeLookup {

            private JournalTypeLookup() {
                // Default lookup constructor
            }

            public JournalTypeLookup(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * Linear scan over values() returning the first constant whose code matches, for
             * example find(-1) gives DEFAULT while find(7) gives TRANSFER rather than DEFAULT.
             */
            public final JournalType find(final int code) {
                for (final JournalType type : JournalType.values()) {
                    if (type.getValue() == code) return type;
                }
                return JournalType.TRANSFER;
            }
        }
    }

    /**
     * Status of the journal, based on lines that have been fulfilled.
     */
    public enum JournalStatus {
        OPEN(0),
        COMPLETED(1);

        public static final JournalStatusLookup Companion = new JournalStatusLookup(null);

        private final int value;

        JournalStatus(final int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        public static final class JournalStatusLookup {

            private JournalStatusLookup() {
                // Default lookup constructor
            }

            public JournalStatusLookup(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * Takes a boxed Integer so a missing code can be passed; the null check comes before
             * the comparison because unboxing null would throw, and find(null) or any code other
             * than 0 and 1 returns OPEN.
             */
            public final JournalStatus find(final Integer code) {
                for (final JournalStatus status : JournalStatus.values()) {
                    if (code != null && status.getValue() == code) return status;
                }
                return JournalStatus.OPEN;
            }
        }
    }

    @Expose
    @SerializedName("id")
    private String journalId;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("code")
    private String code;
    /**
     * Count as delivered in the data; nothing here keeps it in step with the size of lines, and
     * the list adapter displays this value rather than a computed count.
     */
    @Expose
    @SerializedName("lineCount")
    private int lineCount;
    @Expose
    @SerializedName("type")
    private JournalType type;
    @Expose
    @SerializedName("lines")
    private List<JournalLine> lines;
    @Expose
    @SerializedName("creationDate")
    private Date creationDate;
    /**
     * Warehouses with the locations this journal covers.
     */
    @Expose
    @SerializedName("warehouses")
    private List<TransferLine> warehouses;
    private JournalStatus status;
    private TransferLine sourceWarehouse;
    private TransferLine targetWarehouse;
    private boolean active;
    private boolean automatic;

    /**
     * Mask 8191 is 2^13 - 1, so all thirteen bits are set and every argument takes its default:
     * journalId, lines, creationDate and both warehouse fields null, description and code empty
     * strings, lineCount 0, type TRANSFER, warehouses an empty list, status OPEN, active false and
     * automatic true.
     */
    public Journal() {
        this(null, null, null, 0, null, null, null, null, null, null, null, false, false, 8191, null);
    }

    public final String getJournalId() {
        return journalId;
    }

    public final String getDescription() {
        return description;
    }

    public final String getCode() {
        return code;
    }

    public final int getLineCount() {
        return lineCount;
    }

    public final JournalType getType() {
        return type;
    }

    public final List<TransferLine> getWarehouses() {
        return warehouses;
    }

    public final void setCode(String codeString) {
        code = codeString;
    }

    public final void setDescription(String descriptionString) {
        description = descriptionString;
    }

    public final TransferLine getSourceWarehouse() {
        return sourceWarehouse;
    }

    public final boolean isActive() {
        return active;
    }

    public final void setActive(final boolean active) {
        this.active = active;
    }

    public final JournalStatus getStatus() {
        return status;
    }

    public final TransferLine getTargetWarehouse() {
        return targetWarehouse;
    }

    public final void setTargetWarehouse(final TransferLine targetWarehouse) {
        this.targetWarehouse = targetWarehouse;
    }

    public final void setSourceWarehouse(final TransferLine sourceWarehouse) {
        this.sourceWarehouse = sourceWarehouse;
    }

    public final void setType(final JournalType type) {
        this.type = type;
    }

    public final void setStatus(final JournalStatus status) {
        this.status = status;
    }

    public final Date getCreationDate() {
        return creationDate;
    }

    public final void setCreationDate(final Date creationDate) {
        this.creationDate = creationDate;
    }

    public final List<JournalLine> getLines() {
        return lines;
    }

    /**
     * Lookup the {@link TransferLine} using the given <code>locationId</code>.
     *
     * @param locationId the location id used for the lookup
     * @return the last {@link TransferLine} holding that location, or
     * an empty {@link TransferLine} otherwise.
     */
    public final TransferLine findWarehouseByLocation(String locationId) {
        // Starts from a fresh TransferLine built through its mask constructor, so a caller gets a
        // non-null placeholder when no location matches.
        TransferLine result = new TransferLine(null, null, null, null,
                null, null, null, 127, null);

        // The loops never break on a match, so when a location id appears under two warehouses the
        // later one in the list wins; warehouses must be non-null, and Objects.equals lets a null
        // locationId match a location whose id is null.
        for (TransferLine transferLine : this.warehouses) {
            for (app.journal.Journal location : transferLine.getLocations()) {
                if (Objects.equals(location.getId(), locationId)) {
                    result = transferLine;
                }
            }
        }

        return result;
    }

    /**
     * Counts locations rather than journal lines: each location of each warehouse whose status is
     * == to the argument adds one, so warehouses with 3 and 2 matching locations give 5.
     */
    public final int countLinesWithStatus(app.journal.Journal.Status status) {
        int count = 0;
        for (TransferLine warehouse : this.warehouses) {
            for (app.journal.Journal location : warehouse.getLocations()) {
                if (location.getStatus() == status) {
                    count++;
                }
            }
        }
        return count;
    }


    /**
     * Stores every argument as given, keeping the caller's list references rather than copying
     * them; the mask constructor delegates here after applying its defaults.
     */
    public Journal(String journalId, String description, String code, int lineCount, JournalType type, List<JournalLine> lines, Date creationDate, List<TransferLine> warehouses, JournalStatus status, TransferLine sourceWarehouse, TransferLine targetWarehouse, boolean active, boolean automatic) {
        super();
        this.journalId = journalId;
        this.description = description;
        this.code = code;
        this.lineCount = lineCount;
        this.type = type;
        this.lines = lines;
        this.creationDate = creationDate;
        this.warehouses = warehouses;
        this.status = status;
        this.sourceWarehouse = sourceWarehouse;
        this.targetWarehouse = targetWarehouse;
        this.active = active;
        this.automatic = automatic;

    }

    /**
     * Uses the default value for every argument whose bit is set in {@code mask}.
     */
    public Journal(
            String journalId,
            String description,
            String code,
            int lineCount,
            JournalType type,
            List lines,
            Date creationDate,
            List<TransferLine> warehouses,
            JournalStatus status,
            TransferLine sourceWarehouse,
            TransferLine targetWarehouse,
            boolean active,
            boolean automatic,
            int mask,
            DefaultConstructorMarker defaultConstructorMarker
    ) {
        // The bit with value 2^n selects the default for argument n+1. For example, mask = 2 | 4 = 6
        // resets description and code to "" and keeps every other argument. The == 0 and != 0
        // forms below mean the same thing.
        this(
                (mask & 1) != 0 ? null : journalId,
                (mask & 2) != 0 ? "" : description,
                (mask & 4) == 0 ? code : "",
                (mask & 8) != 0 ? 0 : lineCount,
                (mask & 16) != 0 ? JournalType.TRANSFER : type,
                (mask & 32) != 0 ? null : lines,
                (mask & 64) != 0 ? null : creationDate,
                (mask & 128) != 0 ? CollectionsKt.emptyList() : warehouses,
                (mask & 256) != 0 ? JournalStatus.OPEN : status,
                (mask & 512) != 0 ? null : sourceWarehouse,
                (mask & 1024) == 0 ? targetWarehouse : null,
                (mask & 2048) == 0 ? active : false,
                (mask & 4096) != 0 ? true : automatic
        );
    }

    /**
     * Compares all thirteen fields, the lists through their own equals, so two journals with the
     * same id but different descriptions are not equal.
     */
    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof Journal)) {
            return false;
        }

        final Journal that = (Journal) object;
        if (!Objects.equals(journalId, that.journalId)) {
            return false;
        }
        if (!Objects.equals(description, that.description)) {
            return false;
        }
        if (!Objects.equals(code, that.code)) {
            return false;
        }
        if (lineCount != that.lineCount) {
            return false;
        }
        if (type != that.type) {
            return false;
        }
        if (!Objects.equals(lines, that.lines)) {
            return false;
        }
        if (!Objects.equals(creationDate, that.creationDate)) {
            return false;
        }
        if (!Objects.equals(warehouses, that.warehouses)) {
            return false;
        }
        if (status != that.status) {
            return false;
        }
        if (!Objects.equals(sourceWarehouse, that.sourceWarehouse)) {
            return false;
        }
        if (!Objects.equals(targetWarehouse, that.targetWarehouse)) {
            return false;
        }
        if (active != that.active) {
            return false;
        }

        return automatic == that.automatic;
    }

    /**
     * Combines the same thirteen fields as equals, in the same order, with the multiply-by-31
     * scheme; each boolean contributes 1 or 0.
     */
    @Override
    public int hashCode() {
        int result = (journalId == null ? 0 : journalId.hashCode());
        result = 31 * result + description.hashCode();
        result = 31 * result + code.hashCode();
        result = 31 * result + lineCount;
        result = 31 * result + type.hashCode();
        result = 31 * result + (lines == null ? 0 : lines.hashCode());
        result = 31 * result + (creationDate == null ? 0 : creationDate.hashCode());
        result = 31 * result + warehouses.hashCode();
        result = 31 * result + status.hashCode();
        result = 31 * result + (sourceWarehouse == null ? 0 : sourceWarehouse.hashCode());
        result = 31 * result + (targetWarehouse == null ? 0 : targetWarehouse.hashCode());
        int activeHashcode = active ? 1 : 0;
        result = 31 * result + activeHashcode;
        activeHashcode = automatic ? 1 : 0;
        result = 31 * result + activeHashcode;
        return result;
    }

    @Override
    public String toString() {
        // Returns only the description, so anything rendering a Journal through toString shows
        // that text.
        return this.description;
    }

}
