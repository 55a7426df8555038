/*
 * Holds the outcome of a login as Gson reads it, usually reached through ResultEnvelope. Callers
 * read isSucceeded() first, then error or the Employee.
 */
package com.telvovex.recreatex.mstock.configuration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class LoginResult {

    @Expose
    @SerializedName("error")
    private Integer error;

    /**
     * Primitive, so an absent key leaves it false and a reply without "hasSucceeded" reads as a
     * failed login.
     */
    @Expose
    @SerializedName("hasSucceeded")
    private boolean hasSucceeded;

    @Expose
    @SerializedName("personId")
    private String personId;

    @Expose
    @SerializedName("lastLoginDate")
    private Date lastLoginDate;

    @Expose
    @SerializedName("personCardId")
    private String personCardId;

    @Expose
    @SerializedName("person")
    private Person person;

    @Expose
    @SerializedName("contactId")
    private String contactId;

    @Expose
    @SerializedName("employee")
    private Employee employee;

    public Employee getEmployee() {
        return employee;
    }

    /**
     * Null when the reply carries no "error" key, since this is an Integer wrapper.
     */
    public Integer getError() {
        return error;
    }

    public boolean isSucceeded() {
        return hasSucceeded;
    }

}
