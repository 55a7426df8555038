package com.telvovex.recreatex.mstock.configuration.model;

import db.a_2;
import db.c_2;

/**
 * getSuccess returns a Boolean that can be null, so unboxing it without a check would throw.
 */
public class ApiResponse {
    @a_2
    @c_2("result")
    private VersionInfo result;
    @c_2("succes")
    Boolean succes;
    @c_2("message")
    String message;

    public String getMessage() {
        return message;
    }

    public VersionInfo getResult() {
        return result;
    }

    public Boolean getSuccess() {
        return succes;
    }

}
