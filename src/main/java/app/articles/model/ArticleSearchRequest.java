/*
 * Builds the body of an article search, pairing the search criteria with the session settings.
 */
package app.articles.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.ArticleSearchCriteria;
import app.model.MobileStockListRequestCriteria;

import com.telvovex.recreatex.mstock.engines.networkengines.SessionConfig;

public class ArticleSearchRequest {

    @Expose
    @SerializedName("Criteria")
    private ArticleSearchCriteria criteria;


    @Expose
    @SerializedName("Context")
    private SessionConfig context;

    /**
     * Reads SessionConfig.getInstance() at call time, so the context is whatever that call returns
     * then; returns this for chaining.
     */
    public ArticleSearchRequest withCriteria(MobileStockListRequestCriteria criteria){
        this.context = SessionConfig.getInstance();
        this.criteria = criteria;
        return this;
    }
}
