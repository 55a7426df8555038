/*
 * Wraps Credentials with the session context for a login call. context stays null until
 * setCredentials is called.
 */
package com.telvovex.recreatex.mstock.configuration.model;

import com.telvovex.recreatex.mstock.engines.networkengines.SessionConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CredentialsRequest {
    @Expose
    @SerializedName("Credentials")
    private Credentials credentials;
    @Expose
    @SerializedName("Context")
    private SessionConfig context;
    /**
     * Also takes SessionConfig.getInstance() at call time, so the request carries whatever session
     * state is current when the credentials are attached.
     */
    public CredentialsRequest setCredentials(Credentials credentials){
        this.credentials = credentials;
        this.context = SessionConfig.getInstance();
        return this;
    }
}
