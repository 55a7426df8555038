/*
 * Holds a service reply as deserialized by Gson: the payload sits under "result" as a VersionInfo,
 * next to a success flag and a message.
 */
package com.telvovex.recreatex.mstock.configuration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @Expose
    @SerializedName("result")
    private VersionInfo result;
    @SerializedName("succes")
    Boolean succes;
    @SerializedName("message")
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
