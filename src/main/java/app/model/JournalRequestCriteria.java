/*
 * Gson criteria for fetching one journal by id and type, with a nested JournalIncludes whose flags
 * choose the related data to return. includes stays null until setIncludes is called, and Gson
 * leaves null fields out unless serializeNulls is enabled.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JournalRequestCriteria implements ArticleSearchCriteria {
    @SerializedName(value = "JournalId")
    @Expose
    private String journalId;

    /**
     * This is a primitive int, so it is 0 and still serialized when never set.
     */
    @SerializedName(value = "JournalType")
    @Expose
    private int journalType;

    @SerializedName(value = "Includes")
    @Expose
    private JournalIncludes includes;

    /**
     * Every flag is a primitive boolean starting false. Only four flags have setters, so
     * NumberOfLinkedLocations and Status stay false unless filled by deserialization.
     */
    public static class JournalIncludes {

        @SerializedName(value = "Lines")
        @Expose
        private boolean lines;

        @SerializedName(value = "NumberOfLinkedLocations")
        @Expose
        private boolean numberOfLinkedLocations;

        @SerializedName(value = "Status")
        @Expose
        private boolean status;

        @SerializedName(value = "LineCount")
        @Expose
        private boolean lineCount;

        @SerializedName(value = "UsedWarehouses")
        @Expose
        private boolean usedWarehouses;

        @SerializedName(value = "UsedWarehouseLocations")
        @Expose
        private boolean usedWarehouseLocations;

        public JournalIncludes() {

        }

        public void setLineCount(boolean lineCount) {
            this.lineCount = lineCount;
        }

        public void setLines(boolean lines) {
            this.lines = lines;
        }

        public void setUsedWarehouseLocations(boolean usedWarehouseLocations) {
            this.usedWarehouseLocations = usedWarehouseLocations;
        }

        public void setUsedWarehouses(boolean usedWarehouses) {
            this.usedWarehouses = usedWarehouses;
        }
    }

    /**
     * Returns this same object typed as the interface; nothing is copied.
     */
    public ArticleSearchCriteria asCriteria(){
        return this;
    }

    public void setIncludes(JournalIncludes includes) {
        this.includes = includes;
    }

    public void setJournalId(String journalId) {
        this.journalId = journalId;
    }

    public void setJournalType(int journalType) {
        this.journalType = journalType;
    }
}
