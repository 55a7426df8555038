/*
 * Builds a request whose Context, Criteria and Journal keys Gson writes from the three fields;
 * withCriteria sets the search criteria, attaches the current SessionConfig instance and returns
 * this for chaining.
 */
package com.telvovex.recreatex.mstock.journal.model;

import com.telvovex.recreatex.mstock.engines.networkengines.SessionConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.ArticleSearchCriteria;

public class JournalRequest {

    @SerializedName("Context")
    @Expose
    private SessionConfig context;

    @SerializedName("Criteria")
    @Expose
    private ArticleSearchCriteria criteria;

    @SerializedName("Journal")
    @Expose
    private Journal journal;

    public JournalRequest withCriteria(ArticleSearchCriteria criteria) {
        this.criteria = criteria;
        this.context = SessionConfig.getInstance();

        return this;

    }


}
