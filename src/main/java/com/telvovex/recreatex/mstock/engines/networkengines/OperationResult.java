/*
 * Result of one server operation as read by Gson from JSON: a "$type" tag, a validation verdict
 * and, when present, the affected journal. Only the verdict and the journal have getters.
 */
package com.telvovex.recreatex.mstock.engines.networkengines;

import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OperationResult {

    @Expose
    @SerializedName("$type")
    private String responseType;
    @Expose
    @SerializedName("validationResult")
    ValidationResult validationResult;
    @Expose
    @SerializedName("journal")
    Journal journal;

    public Journal getJournal() {
        return journal;
    }

    public ValidationResult getValidationResult() {
        return validationResult;
    }

    public static class ValidationResult{
        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("isValid")
        private boolean isValid;
        @Expose
        @SerializedName("_brokenRuleName")
        private Object brokenRuleName;


        public String getMessage() {
            return message;
        }

        public boolean isValid() {
            return isValid;
        }
    }



}
