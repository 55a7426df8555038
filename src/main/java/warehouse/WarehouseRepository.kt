/*
 * Wraps four GeneralService calls in the inherited apiCall; each one suspends and returns
 * apiCall's result.
 */
package warehouse

import app.articles.model.ArticleSearchRequest
import app.remote.GeneralService
import app.remote.NetworkRequest
import com.telvovex.recreatex.mstock.journal.model.JournalRequest

/**
 * The calls of creating a journal: warehouses, articles, the journal and its lines.
 */
class WarehouseRepository(private val service: GeneralService) : NetworkRequest() {

    suspend fun saveJournal(request: JournalRequest) = apiCall { service.saveJournal(request) }

    suspend fun getCommonMobileStockArticles(request: ArticleSearchRequest) = apiCall { service.listMobileStockArticles(request) }

    /**
     * Despite its name, this lists journals: with a journal id in the criteria, RepositoriesTest
     * reads the created journal back as the single entry.
     */
    suspend fun getJournalLines(request: JournalRequest) = apiCall { service.listJournals(request) }

    suspend fun getWarehouses(request: JournalRequest) = apiCall { service.listWarehouses(request) }
}
