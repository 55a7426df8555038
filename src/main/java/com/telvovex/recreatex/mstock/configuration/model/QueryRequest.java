/*
 * Sends article search criteria together with the session context. context is filled from
 * SessionConfig.getInstance() when the object is built; nothing in this class assigns criteria.
 */
package com.telvovex.recreatex.mstock.configuration.model;

import app.model.ArticleSearchCriteria;
import com.telvovex.recreatex.mstock.engines.networkengines.SessionConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueryRequest {
    @Expose
    @SerializedName("criteria")
    private ArticleSearchCriteria criteria;
    @Expose
    @SerializedName("context")
    private SessionConfig context = SessionConfig.getInstance();
}
