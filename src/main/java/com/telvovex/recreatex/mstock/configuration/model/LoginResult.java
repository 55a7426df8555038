package com.telvovex.recreatex.mstock.configuration.model;

import db.a_2;
import db.c_2;

import java.util.Date;

/**
 * Outcome of a login call.
 */
public class LoginResult {

    /**
     * Boxed, so it can be null when no error code was set. Unboxing it without a check would
     * throw.
     */
    @a_2
    @c_2("error")
    private Integer error;

    /**
     * A primitive, so it reads false unless set to true.
     */
    @a_2
    @c_2("hasSucceeded")
    private boolean hasSucceeded;

    @a_2
    @c_2("personId")
    private String personId;

    @a_2
    @c_2("lastLoginDate")
    private Date lastLoginDate;

    @a_2
    @c_2("personCardId")
    private String personCardId;

    @a_2
    @c_2("person")
    private Person person;

    @a_2
    @c_2("contactId")
    private String contactId;

    @a_2
    @c_2("employee")
    private Employee employee;

    public Employee getEmployee() {
        return employee;
    }

    public Integer getError() {
        return error;
    }

    public boolean isSucceeded() {
        return hasSucceeded;
    }

}
