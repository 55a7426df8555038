package app.network.model;

import app.model.ArticleSearchCriteria;
import app.model.ReasonTypeCriteria;
import com.telvovex.recreatex.mstock.engines.networkengines.SessionConfig;

public class NetworkRequest {
    /**
     * Both fields are filled at construction, so a new instance needs no further setup.
     */
    @db.a_2
    @db.c_2("Context")
    private SessionConfig context = SessionConfig.getInstance();

    @db.a_2
    @db.c_2("Criteria")
    private ArticleSearchCriteria criteria = new ReasonTypeCriteria().createItemJournal();
}
