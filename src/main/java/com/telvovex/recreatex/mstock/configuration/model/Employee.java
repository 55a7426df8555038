package com.telvovex.recreatex.mstock.configuration.model;

import db.a_2;
import db.c_2;

import java.util.Date;

/**
 * Employee record returned in LoginResult. The Boolean fields are boxed and may be null, so
 * unboxing them without a check would throw.
 */
public class Employee {
    @a_2
    @c_2("$type")
    private String type;
    @a_2
    @c_2("id")
    private String id;

    @a_2
    @c_2("code")
    private Object code;
    @a_2
    @c_2("name")
    private PersonName name;
    @a_2
    @c_2("birthDate")
    private Date birthDate;
    @a_2
    @c_2("gender")
    private Integer gender;

    @a_2
    @c_2("language")
    private Object language;
    @a_2
    @c_2("address")
    private PostalAddress address;
    @a_2
    @c_2("phone1")
    private String phone1;
    @a_2
    @c_2("phone2")
    private String phone2;
    @a_2
    @c_2("phone3")
    private String phone3;
    @a_2
    @c_2("email")
    private String email;
    @a_2
    @c_2("comments")
    private Object comments;
    @a_2
    @c_2("department")
    private Object department;
    @a_2
    @c_2("function")
    private Object function;
    @a_2
    @c_2("credential")
    private Object credential;
    @a_2
    @c_2("isBlocked")
    private Boolean isBlocked;
    @a_2
    @c_2("picture")
    private Object picture;
    @a_2
    @c_2("allowLessonTransfers")
    private Boolean allowLessonTransfers;
    @a_2
    @c_2("onlyReadLessons")
    private Boolean onlyReadLessons;
    @a_2
    @c_2("allowChangeLessongroupInfo")
    private Boolean allowChangeLessongroupInfo;
    @a_2
    @c_2("onlyShowMyLessongroups")
    private Boolean onlyShowMyLessongroups;
    @a_2
    @c_2("email2")
    private String email2;
    @a_2
    @c_2("pictureUrl")
    private String pictureUrl;
    @a_2
    @c_2("organisation")
    private Object organisation;
    /**
     * Field initializers run in declaration order. So the next field copies this value and also
     * starts true.
     */
    @a_2
    @c_2("allowToCloseJournals")
    private Boolean allowToCloseJournals = true;
    /**
     * This must stay after allowToCloseJournals. If it came before, it would read that field while
     * it was still null.
     */
    @a_2
    @c_2("allowToAddJournals")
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
     * May return null. Check it before calling getFullName().
     */
    public PersonName getName() {
        return name;

    }

    public String getPictureUrl() {
        return pictureUrl;
    }

}
