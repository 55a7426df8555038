/*
 * Two suspend calls that take the same JournalRequest: one for the journal list and one for the
 * per-type summary. Both run through apiCall, inherited from NetworkRequest.
 */
package journal

import app.remote.GeneralService
import app.remote.NetworkRequest
import com.telvovex.recreatex.mstock.journal.model.JournalRequest

/**
 * Lists journals and counts them per type and state.
 */
class JournalRepository(private val service: GeneralService) : NetworkRequest() {

    suspend fun loadJournals(request: JournalRequest) = apiCall { service.listJournals(request) }

    suspend fun loadWelteLor(request: JournalRequest) = apiCall { service.getJournalsSummary(request) }
}
