package com.telvovex.recreatex.mstock.configuration.model;

import db.a_2;
import db.c_2;

/**
 * Exposes no methods. Most fields are typed Object, so their shape is not fixed here. The Boolean
 * and Integer fields are boxed and can be null. Some annotation values differ from the field names
 * in case, such as "Info2" for info2, "externalMasterID" for externalMasterId, and "iBAN" and
 * "bIC" for iban and bic. Renaming a field therefore leaves its annotation value unchanged, and
 * both must be edited together.
 */
public class Person {
    @a_2
    @c_2("Info2")
    private Object info2;
    @a_2
    @c_2("info3")
    private Object info3;
    @a_2
    @c_2("info4")
    private Object info4;
    @a_2
    @c_2("info5")
    private Object info5;
    @a_2
    @c_2("externalMasterID")
    private Object externalMasterId;
    @a_2
    @c_2("parentRelations")
    private Object parentRelations;
    @a_2
    @c_2("invoiceAddressId")
    private Object invoiceAddressId;
    @a_2
    @c_2("pictureUrl")
    private Object pictureUrl;
    @a_2
    @c_2("status")
    private Object status;
    @a_2
    @c_2("title")
    private Object title;
    @a_2
    @c_2("iBAN")
    private Object iban;
    @a_2
    @c_2("bIC")
    private Object bic;
    @a_2
    @c_2("allowEdit")
    private Boolean allowEdit;
    @a_2
    @c_2("isWebBlocked")
    private Boolean isWebBlocked;
    @a_2
    @c_2("group")
    private Object group;
    @a_2
    @c_2("doctor")
    private Object doctor;
    @a_2
    @c_2("website")
    private Object website;
    @a_2
    @c_2("clubInfo")
    private Object clubInfo;
    @a_2
    @c_2("email2")
    private Object email2;
    @a_2
    @c_2("phone2")
    private Object phone2;
    @a_2
    @c_2("passwordIsChangedByUserOnWeb")
    private Boolean passwordIsChangedByUserOnWeb;
    @a_2
    @c_2("externCustomerNumber")
    private Object  externCustomerNumber;
    @a_2
    @c_2("lastPasswordUpdate")
    private Object lastPasswordUpdate;
    @a_2
    @c_2("totalLlvCredits")
    private Integer totalLlvCredits;
    @a_2
    @c_2("vatNumber")
    private Object vatNumber;
    @a_2
    @c_2("enterpriseNumber")
    private Object enterpriseNumber;
    @a_2
    @c_2("activationId")
    private Object activationId;
    @a_2
    @c_2("blockSynchronisation")
    private Boolean blockSynchronisation;
    @a_2
    @c_2("address")
    private Object address;
    @a_2
    @c_2("student")
    private Boolean student;
    @a_2
    @c_2("bankAccount")
    private Object bankAccount;
    @a_2
    @c_2("capScanAddress")
    private Object  capScanAddress;
    @a_2
    @c_2("birthDate")
    private Object  birthDate;
    @a_2
    @c_2("cellPhone")
    private Object  cellPhone;
    @a_2
    @c_2("code")
    private Object  code;
    @a_2
    @c_2("comments")
    private Object  comments;
    @a_2
    @c_2("credential")
    private Object credential;
    @a_2
    @c_2("email")
    private Object  email;
    @a_2
    @c_2("gender")
    private Integer gender;
    @a_2
    @c_2("id")
    private String  id;
    @a_2
    @c_2("isBlocked")
    private Boolean isBlocked;
    @a_2
    @c_2("language")
    private Object language;
    @a_2
    @c_2("name")
    private Object  name;
    @a_2
    @c_2("nationalNumber")
    private Object nationalNumber;
    @a_2
    @c_2("phone")
    private Object  phone;
    @a_2
    @c_2("picture")
    private Object picture;
    @a_2
    @c_2("resetPasswordId")
    private Object  resetPasswordId;
    @a_2
    @c_2("settings")
    private Object  settings;
    @a_2
    @c_2("contacts")
    private Object  contacts;
    @a_2
    @c_2("type")
    private Integer type;
    @a_2
    @c_2("parent")
    private Boolean parent;
    @a_2
    @c_2("disabled")
    private Boolean disabled;
    @a_2
    @c_2("headOfFamily")
    private Boolean headOfFamily;
    @a_2
    @c_2("relations")
    private Object relations;
    @a_2
    @c_2("info1")
    private Object info1;

}
