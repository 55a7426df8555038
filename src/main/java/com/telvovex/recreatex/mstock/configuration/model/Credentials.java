/*
 * Carries a username and password, serialized under the capitalized keys "Username" and
 * "Password". Each setter returns this, so new Credentials().setUsername(u).setPassword(p) builds
 * one in a single chain.
 */
package com.telvovex.recreatex.mstock.configuration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Credentials {
    @Expose
    @SerializedName("Username")
    private String username;
    @Expose
    @SerializedName("Password")
    private String password;

    public Credentials setPassword(String password) {
        this.password = password;
        return this;
    }

    public Credentials setUsername(String username) {
        this.username = username;
        return this;
    }
}
