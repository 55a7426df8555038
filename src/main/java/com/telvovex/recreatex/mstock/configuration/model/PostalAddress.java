package com.telvovex.recreatex.mstock.configuration.model;

import db.a_2;
import db.c_2;

/**
 * Exposes no methods, so its private fields can be reached from outside only through reflection.
 * The annotation values, such as "$type", are written exactly as they stand.
 */
public class PostalAddress {
    @a_2
    @c_2("$type")
    private String type;
    @a_2
    @c_2("box")
    private String box;
    @a_2
    @c_2("country")
    private String country;
    @a_2
    @c_2("number")
    private String number;
    @a_2
    @c_2("street")
    private String street;
    @a_2
    @c_2("town")
    private String town;
    @a_2
    @c_2("zipCode")
    private String zipCode;
    @a_2
    @c_2("locationName")
    private String locationName;
    @a_2
    @c_2("countryDescription")
    private String countryDescription;
}
