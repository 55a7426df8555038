package app.network.model;

import java.util.List;

public class CancelReasonResponse {
    @db.a_2
    @db.c_2("message")
    private String message;
    @db.a_2
    @db.c_2("$type")
    private String type;
    @db.a_2
    @db.c_2("result")
    private List<CancelReason> results;

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, so callers' changes affect this response.
     */
    public List<CancelReason> getResults() {
        return results;
    }
}
