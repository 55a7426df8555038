/*
 * Gson model of a journal: each field maps to the JSON key in its @SerializedName, and @Expose
 * marks it for Gson instances built with excludeFieldsWithoutExposeAnnotation. Values go in
 * through the setters or the two-argument constructor. No getters are declared, so values leave
 * the object only through reflection such as Gson's. It implements ArticleSearchCriteria, so it
 * can be passed wherever that type is expected.
 */
package app.model;

import com.telvovex.recreatex.mstock.journal.model.JournalLine;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Journal implements ArticleSearchCriteria{

    @SerializedName(value = "Id")
    @Expose
    private String id;

    @SerializedName(value = "Code")
    @Expose
    private String code;

    @SerializedName(value = "Description")
    @Expose
    private String description;

    @SerializedName(value = "Type")
    @Expose
    private int type;

    @SerializedName(value = "CreationDate")
    @Expose
    private Date creationDate;

    @SerializedName(value = "IncludeLines")
    @Expose
    private boolean includeLines;

    /**
     * The key is lowercase journalId, unlike the capitalised keys around it; JSON keys are
     * case-sensitive, so the receiver sees exactly this spelling.
     */
    @SerializedName(value = "journalId")
    @Expose
    private String journalId;

    @SerializedName(value = "EmployeeId")
    @Expose
    private String employeeId;

    @SerializedName(value = "JournalLines")
    @Expose
    private List<JournalLine> journalLines;

    public Journal(){

    }

    /**
     * Sets only the employee and the lines; the list is kept by reference, and the other fields
     * stay null, 0 or false.
     */
    public Journal(String employeeId, List<JournalLine> journalLines) {
        this.employeeId = employeeId;
        this.journalLines = journalLines;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIncludeLines(boolean includeLines) {
        this.includeLines = includeLines;
    }

    public void setJournalId(String journalId) {
        this.journalId = journalId;
    }

    public void setJournalLines(List<JournalLine> journalLines) {
        this.journalLines = journalLines;
    }

    public void setType(int type) {
        this.type = type;
    }
}
