/*
 * Holds one warehouse: its id, code, name and location list come from the JSON keys id, code, name
 * and locations, while columnId, employeeId and journalId have no @Expose and are set only through
 * constructors or setters. The no-argument constructor calls the mask constructor with all seven
 * bits set, so a new object starts with empty strings and an empty list instead of nulls.
 * getLocations gives the same promise for the list after deserialisation.
 */
package app.warehouse;

import app.journal.Journal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A warehouse with its locations, as the service sends it. Stored locally (table Warehouse, keyed
 * by columnId) without its locations.
 */
public class TransferLine implements Serializable {

    private String columnId;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("name")
    private String name;

    private String employeeId;

    private String journalId;

    @Expose
    @SerializedName("locations")
    private List<Journal> locations;

    public TransferLine() {
        // 127 is 1 + 2 + 4 + 8 + 16 + 32 + 64, every mask bit, so all seven fields take their
        // defaults.
        this(null, null, null, null, null, null, null, 127, null);
    }

    public TransferLine(String columnId, String id, String code, String name, String employeeId, String journalId, List<Journal> locations) {
        this.columnId = columnId;
        this.id = id;
        this.code = code;
        this.name = name;
        this.employeeId = employeeId;
        this.journalId = journalId;
        this.locations = locations;
    }

    /**
     * Bit n, in parameter order (1 columnId through 64 locations), swaps in that field's default:
     * an empty string, or a new location list.
     */
    public TransferLine(String columnId, String id, String code, String name, String employeeId, String journalId, List<Journal> locations, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 sets bits 1 and 4, so columnId and code become empty strings and the
        // other five arguments are kept as passed.
        this((mask & 1) != 0 ? "" : columnId, (mask & 2) != 0 ? "" : id, (mask & 4) != 0 ? "" : code, (mask & 8) != 0 ? "" : name, (mask & 16) != 0 ? "" : employeeId, (mask & 32) != 0 ? "" : journalId, (mask & 64) != 0 ? new ArrayList<>() : locations);
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getJournalId() {
        return journalId;
    }

    public void setJournalId(String journalId) {
        this.journalId = journalId;
    }

    /**
     * Gson leaves the list null when the JSON has no "locations"; it is then read as empty.
     */
    public List<Journal> getLocations() {
        if (locations == null) {
            // The new list is stored in the field, so items added through the returned list stay
            // with this object.
            locations = new ArrayList<>();
        }
        return locations;
    }
}
