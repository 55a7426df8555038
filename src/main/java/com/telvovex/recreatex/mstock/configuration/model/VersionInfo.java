package com.telvovex.recreatex.mstock.configuration.model;

import db.a_2;
import db.c_2;

/**
 * Only serviceVersion is exposed, and it can be null.
 */
public class VersionInfo {
    @a_2
    @c_2("$type")
    private String type;
    @a_2
    @c_2("serviceVersion")
    private String serviceVersion;
    @a_2
    @c_2("storageVersion")
    private String storageVersion;

    public String getServiceVersion() {
        return serviceVersion;
    }
}
