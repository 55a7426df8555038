/*
 * Wraps a LoginResult under the key "result". getResult() returns null when the reply has no such
 * key.
 */
package com.telvovex.recreatex.mstock.configuration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultEnvelope {
    @Expose
    @SerializedName("result")
    private LoginResult result;

    public LoginResult getResult() {
        return result;
    }
}
