/*
 * Holds version details returned by the service. Only serviceVersion has a getter; "$type" and
 * storageVersion are kept but not read here.
 */
package com.telvovex.recreatex.mstock.configuration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionInfo {
    @Expose
    @SerializedName("$type")
    private String type;
    @Expose
    @SerializedName("serviceVersion")
    private String serviceVersion;
    @Expose
    @SerializedName("storageVersion")
    private String storageVersion;

    public String getServiceVersion() {
        return serviceVersion;
    }
}
