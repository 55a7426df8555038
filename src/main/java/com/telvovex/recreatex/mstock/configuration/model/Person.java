/*
 * Mirrors a person record from the login reply so Gson can fill it; it has no methods, so its
 * values are reachable only through reflection or by serializing it again. Most fields are typed
 * Object and hold Gson's generic trees. The Boolean and Integer fields stay null when their keys
 * are absent.
 */
package com.telvovex.recreatex.mstock.configuration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Person {
    /**
     * Gson matches keys case-sensitively, so only a JSON key spelled exactly "Info2" fills this
     * field; "info2" would be ignored. The later info fields use lowercase keys.
     */
    @Expose
    @SerializedName("Info2")
    private Object info2;
    @Expose
    @SerializedName("info3")
    private Object info3;
    @Expose
    @SerializedName("info4")
    private Object info4;
    @Expose
    @SerializedName("info5")
    private Object info5;
    @Expose
    @SerializedName("externalMasterID")
    private Object externalMasterId;
    @Expose
    @SerializedName("parentRelations")
    private Object parentRelations;
    @Expose
    @SerializedName("invoiceAddressId")
    private Object invoiceAddressId;
    @Expose
    @SerializedName("pictureUrl")
    private Object pictureUrl;
    @Expose
    @SerializedName("status")
    private Object status;
    @Expose
    @SerializedName("title")
    private Object title;
    /**
     * The keys "iBAN" and "bIC" are matched exactly as written, not as "iban" or "bic".
     */
    @Expose
    @SerializedName("iBAN")
    private Object iban;
    @Expose
    @SerializedName("bIC")
    private Object bic;
    @Expose
    @SerializedName("allowEdit")
    private Boolean allowEdit;
    @Expose
    @SerializedName("isWebBlocked")
    private Boolean isWebBlocked;
    @Expose
    @SerializedName("group")
    private Object group;
    @Expose
    @SerializedName("doctor")
    private Object doctor;
    @Expose
    @SerializedName("website")
    private Object website;
    @Expose
    @SerializedName("clubInfo")
    private Object clubInfo;
    @Expose
    @SerializedName("email2")
    private Object email2;
    @Expose
    @SerializedName("phone2")
    private Object phone2;
    @Expose
    @SerializedName("passwordIsChangedByUserOnWeb")
    private Boolean passwordIsChangedByUserOnWeb;
    @Expose
    @SerializedName("externCustomerNumber")
    private Object  externCustomerNumber;
    @Expose
    @SerializedName("lastPasswordUpdate")
    private Object lastPasswordUpdate;
    /**
     * Stays null when the key is absent; a JSON number with a fraction would fail to parse into
     * Integer.
     */
    @Expose
    @SerializedName("totalLlvCredits")
    private Integer totalLlvCredits;
    @Expose
    @SerializedName("vatNumber")
    private Object vatNumber;
    @Expose
    @SerializedName("enterpriseNumber")
    private Object enterpriseNumber;
    @Expose
    @SerializedName("activationId")
    private Object activationId;
    @Expose
    @SerializedName("blockSynchronisation")
    private Boolean blockSynchronisation;
    @Expose
    @SerializedName("address")
    private Object address;
    @Expose
    @SerializedName("student")
    private Boolean student;
    @Expose
    @SerializedName("bankAccount")
    private Object bankAccount;
    @Expose
    @SerializedName("capScanAddress")
    private Object  capScanAddress;
    /**
     * Kept as Object, unlike Employee.birthDate, so the raw JSON value is stored without date
     * parsing, and no date format is needed.
     */
    @Expose
    @SerializedName("birthDate")
    private Object  birthDate;
    @Expose
    @SerializedName("cellPhone")
    private Object  cellPhone;
    @Expose
    @SerializedName("code")
    private Object  code;
    @Expose
    @SerializedName("comments")
    private Object  comments;
    @Expose
    @SerializedName("credential")
    private Object credential;
    @Expose
    @SerializedName("email")
    private Object  email;
    /**
     * The gender arrives as a number code; its meaning is not defined here.
     */
    @Expose
    @SerializedName("gender")
    private Integer gender;
    @Expose
    @SerializedName("id")
    private String  id;
    @Expose
    @SerializedName("isBlocked")
    private Boolean isBlocked;
    @Expose
    @SerializedName("language")
    private Object language;
    /**
     * Typed Object here, while Employee types the same key as PersonName, so the name stays a
     * generic map with no getFullName().
     */
    @Expose
    @SerializedName("name")
    private Object  name;
    @Expose
    @SerializedName("nationalNumber")
    private Object nationalNumber;
    @Expose
    @SerializedName("phone")
    private Object  phone;
    @Expose
    @SerializedName("picture")
    private Object picture;
    @Expose
    @SerializedName("resetPasswordId")
    private Object  resetPasswordId;
    @Expose
    @SerializedName("settings")
    private Object  settings;
    @Expose
    @SerializedName("contacts")
    private Object  contacts;
    /**
     * Read from the key "type" as an Integer, distinct from the "$type" string keys in the other
     * models.
     */
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("parent")
    private Boolean parent;
    @Expose
    @SerializedName("disabled")
    private Boolean disabled;
    @Expose
    @SerializedName("headOfFamily")
    private Boolean headOfFamily;
    @Expose
    @SerializedName("relations")
    private Object relations;
    /**
     * The last field of the class; like the others it is written only by Gson and read by no
     * method here.
     */
    @Expose
    @SerializedName("info1")
    private Object info1;

}
