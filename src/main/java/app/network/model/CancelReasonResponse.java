/*
 * Gson envelope for a cancel-reason reply: a message, a "$type" tag, and the reasons list read
 * from the JSON key "result".
 */
package app.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CancelReasonResponse {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("$type")
    private String type;
    @Expose
    @SerializedName("result")
    private List<CancelReason> results;

    public String getMessage() {
        return message;
    }

    public List<CancelReason> getResults() {
        return results;
    }
}
