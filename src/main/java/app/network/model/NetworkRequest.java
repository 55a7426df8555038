/*
 * Request body whose Context and Criteria are filled at construction, from the SessionConfig
 * singleton and from ReasonTypeCriteria.createItemJournal, and serialized by Gson under those
 * keys.
 */
package app.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.ArticleSearchCriteria;
import app.model.ReasonTypeCriteria;
import com.telvovex.recreatex.mstock.engines.networkengines.SessionConfig;

public class NetworkRequest {
    @Expose
    @SerializedName("Context")
    private SessionConfig context = SessionConfig.getInstance();

    @Expose
    @SerializedName("Criteria")
    private ArticleSearchCriteria criteria = new ReasonTypeCriteria().createItemJournal();
}
