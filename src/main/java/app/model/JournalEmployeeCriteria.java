/*
 * Gson criteria carrying an employee id and a journal id, sent as EmployeeId and JournalId; both
 * are fixed at construction, as there are no setters.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JournalEmployeeCriteria implements ArticleSearchCriteria {
    @Expose
    @SerializedName(value = "EmployeeId")
    private String employeeId;

    @Expose
    @SerializedName(value = "JournalId")
    private String journalId;

    public JournalEmployeeCriteria(String employeeId, String journalId) {
        this.employeeId = employeeId;
        this.journalId = journalId;
    }

}
