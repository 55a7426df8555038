/*
 * Maps an employee record from JSON through Gson; only a few fields have getters. Fields typed
 * Object take whatever JSON shape arrives, which Gson turns into its generic maps, lists, strings
 * or numbers. Boolean and Integer fields stay null when their key is absent. The two journal
 * permissions differ: both default to true through field initializers. Employee has an implicit
 * no-arg constructor, which Gson uses, so the initializers run before the JSON values are applied.
 */
package com.telvovex.recreatex.mstock.configuration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Employee {
    @Expose
    @SerializedName("$type")
    private String type;
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("code")
    private Object code;
    @Expose
    @SerializedName("name")
    private PersonName name;
    /**
     * Gson needs a date format that matches the server's text to fill this Date; a mismatch fails
     * the parse.
     */
    @Expose
    @SerializedName("birthDate")
    private Date birthDate;
    @Expose
    @SerializedName("gender")
    private Integer gender;

    @Expose
    @SerializedName("language")
    private Object language;
    @Expose
    @SerializedName("address")
    private PostalAddress address;
    @Expose
    @SerializedName("phone1")
    private String phone1;
    @Expose
    @SerializedName("phone2")
    private String phone2;
    @Expose
    @SerializedName("phone3")
    private String phone3;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("comments")
    private Object comments;
    @Expose
    @SerializedName("department")
    private Object department;
    @Expose
    @SerializedName("function")
    private Object function;
    @Expose
    @SerializedName("credential")
    private Object credential;
    /**
     * A Boolean wrapper, so callers of getIsBlocked() must handle null when the key is missing.
     */
    @Expose
    @SerializedName("isBlocked")
    private Boolean isBlocked;
    @Expose
    @SerializedName("picture")
    private Object picture;
    @Expose
    @SerializedName("allowLessonTransfers")
    private Boolean allowLessonTransfers;
    @Expose
    @SerializedName("onlyReadLessons")
    private Boolean onlyReadLessons;
    @Expose
    @SerializedName("allowChangeLessongroupInfo")
    private Boolean allowChangeLessongroupInfo;
    @Expose
    @SerializedName("onlyShowMyLessongroups")
    private Boolean onlyShowMyLessongroups;
    @Expose
    @SerializedName("email2")
    private String email2;
    @Expose
    @SerializedName("pictureUrl")
    private String pictureUrl;
    @Expose
    @SerializedName("organisation")
    private Object organisation;
    @Expose
    @SerializedName("allowToCloseJournals")
    private Boolean allowToCloseJournals = true;
    /**
     * Copies allowToCloseJournals at construction, before Gson applies JSON. Example: JSON with
     * only "allowToCloseJournals": false leaves this at true, because the copy was taken earlier.
     */
    @Expose
    @SerializedName("allowToAddJournals")
    private Boolean allowToAddJournals = allowToCloseJournals;

    public Boolean getAllowToAddJournals() {
        return allowToAddJournals;
    }

    public Boolean getAllowToCloseJournals() {
        return allowToCloseJournals;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsBlocked() {
        return isBlocked;
    }

    /**
     * Returns null when the JSON has no "name" object; PersonName.getFullName() then cannot be
     * reached without a null check.
     */
    public PersonName getName() {
        return name;

    }

    public String getPictureUrl() {
        return pictureUrl;
    }

}
