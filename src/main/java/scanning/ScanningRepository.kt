/*
 * The suspend calls of the scanning screen, each wrapped in apiCall inherited from NetworkRequest.
 * Journal lines, the journal list and both saves take a JournalRequest; reasons and articles take
 * their own request types. The alias ReasonRequest keeps the two NetworkRequest classes apart.
 */
package scanning

import app.articles.model.ArticleSearchRequest
import app.network.model.NetworkRequest as ReasonRequest
import app.remote.GeneralService
import app.remote.NetworkRequest
import com.telvovex.recreatex.mstock.journal.model.JournalRequest

/**
 * The calls of the scanning screen: lines, reasons, articles, the journal and saving lines.
 */
class ScanningRepository(private val service: GeneralService) : NetworkRequest() {

    suspend fun getJournalLines(request: JournalRequest) = apiCall { service.findJournalLines(request) }

    suspend fun getCancelReasons(request: ReasonRequest) = apiCall { service.findReasons(request) }

    suspend fun getMobileStockArticles(request: ArticleSearchRequest) = apiCall { service.listMobileStockArticles(request) }

    /**
     * Uses the same listJournals endpoint as the journal list.
     */
    suspend fun getTotalJournals(request: JournalRequest) = apiCall { service.listJournals(request) }

    /**
     * Saving the journal and adding lines are separate endpoints.
     */
    suspend fun saveJournal(request: JournalRequest) = apiCall { service.saveJournal(request) }

    suspend fun addJournalLines(request: JournalRequest) = apiCall { service.saveJournalLines(request) }
}
