package com.telvovex.recreatex.mstock.configuration.model;

import db.a_2;
import db.c_2;

public class PersonName {
    @a_2
    @c_2("$type")
    private String type;
    @a_2
    @c_2("first")
    private String first;
    @a_2
    @c_2("last")
    private String last;
    @a_2
    @c_2("middle")
    private String middle;
    @a_2
    @c_2("initials")
    private Object initials;

    /**
     * Joins the non-empty parts with single spaces and drops the trailing space. For example,
     * first "Ann", middle null, last "Lee" gives "Ann Lee ", trimmed to "Ann Lee". If every part
     * is null or empty, the result is "".
     */
    public String getFullName(){
        String fullName = "";
        if (first != null &&  first.length() > 0)  fullName +=  (first + " ");
        if (middle != null && middle.length() > 0) fullName +=  (middle + " ");
        if (last != null && last.length() > 0) fullName +=(last + " ");
        return fullName.length() > 1 ? fullName.substring(0, fullName.length() -1) : fullName;
    }

}
