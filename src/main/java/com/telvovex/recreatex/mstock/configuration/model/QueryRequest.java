package com.telvovex.recreatex.mstock.configuration.model;

import app.model.ArticleSearchCriteria;
import com.telvovex.recreatex.mstock.engines.networkengines.SessionConfig;
import db.a_2;
import db.c_2;

/**
 * The context is fixed when this object is built, from SessionConfig.getInstance().
 */
public class QueryRequest {
    @a_2
    @c_2("criteria")
    private ArticleSearchCriteria criteria;
    @a_2
    @c_2("context")
    private SessionConfig context = SessionConfig.getInstance();
}
