/*
 * Holds a structured personal name from JSON. getFullName joins its parts with single spaces.
 */
package com.telvovex.recreatex.mstock.configuration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonName {
    @Expose
    @SerializedName("$type")
    private String type;
    @Expose
    @SerializedName("first")
    private String first;
    @Expose
    @SerializedName("last")
    private String last;
    @Expose
    @SerializedName("middle")
    private String middle;
    @Expose
    @SerializedName("initials")
    private Object initials;

    /**
     * Appends each non-empty part followed by a space, then removes the final space. Example:
     * first "Ann", middle null, last "Lee" builds "Ann Lee " and returns "Ann Lee"; with all parts
     * null or empty it returns "". initials is not used.
     */
    public String getFullName(){
        String fullName = "";
        if (first != null &&  first.length() > 0)  fullName +=  (first + " ");
        if (middle != null && middle.length() > 0) fullName +=  (middle + " ");
        if (last != null && last.length() > 0) fullName +=(last + " ");
        return fullName.length() > 1 ? fullName.substring(0, fullName.length() -1) : fullName;
    }

}
