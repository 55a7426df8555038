package com.telvovex.recreatex.mstock.configuration.model;

import db.a_2;
import db.c_2;

/**
 * Wraps the login result. getResult returns null if result was never set.
 */
public class ResultEnvelope {
    @a_2
    @c_2("result")
    private LoginResult result;

    public LoginResult getResult() {
        return result;
    }
}
