/*
 * Wraps four GeneralService calls in the inherited apiCall, so each one suspends and returns
 * apiCall's result rather than the raw response.
 */
package transferlinelocation

import app.remote.GeneralService
import app.remote.NetworkRequest
import com.telvovex.recreatex.mstock.journal.model.JournalRequest

/**
 * The calls of the put-away screen of a transfer journal.
 */
class TransferLineLocationRepository(private val service: GeneralService) : NetworkRequest() {

    suspend fun saveJournalLines(request: JournalRequest) = apiCall { service.saveJournalLines(request) }

    suspend fun closeJournal(request: JournalRequest) = apiCall { service.finalizeJournal(request) }

    suspend fun getLocations(request: JournalRequest) = apiCall { service.listWarehouses(request) }

    /**
     * Uses the same journal-list call as WarehouseRepository.getJournalLines; the request's
     * criteria pick which journal comes back.
     */
    suspend fun getUpdatedJournal(request: JournalRequest) = apiCall { service.listJournals(request) }
}
