package com.telvovex.recreatex.mstock.configuration.model;

import db.a_2;
import db.c_2;

/**
 * Username and password for CredentialsRequest. Both setters return this, so they can be chained.
 */
public class Credentials {
    @a_2
    @c_2("Username")
    private String username;
    @a_2
    @c_2("Password")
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
