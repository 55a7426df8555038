/*
 * Maps a postal address from JSON, with every field read as a String. It has no methods, so its
 * values are reachable only through reflection or by serializing it again.
 */
package com.telvovex.recreatex.mstock.configuration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostalAddress {
    /**
     * Holds the "$type" string from the JSON as plain text; Gson does not use it to choose a
     * subclass.
     */
    @Expose
    @SerializedName("$type")
    private String type;
    @Expose
    @SerializedName("box")
    private String box;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("number")
    private String number;
    @Expose
    @SerializedName("street")
    private String street;
    @Expose
    @SerializedName("town")
    private String town;
    @Expose
    @SerializedName("zipCode")
    private String zipCode;
    @Expose
    @SerializedName("locationName")
    private String locationName;
    /**
     * Both the country code field and this description are kept; neither is derived from the other
     * here.
     */
    @Expose
    @SerializedName("countryDescription")
    private String countryDescription;
}
