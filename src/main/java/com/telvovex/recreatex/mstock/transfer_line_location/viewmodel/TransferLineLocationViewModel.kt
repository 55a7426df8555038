/*
 * Runs the transfer-journal actions through TransferLineLocationRepository: saving lines, closing
 * the journal, loading locations and refreshing the journal. Each method launches in
 * viewModelScope. It maps Result.Empty to showNetworkFailure and Result.Failure to showError. On
 * Result.Success it publishes into exactly one LiveData or reports an error. saving and closing
 * are only ever set to true, so they signal a finished action rather than a state that can toggle
 * back. The methods do not depend on each other and can be called in any order.
 */
package com.telvovex.recreatex.mstock.transfer_line_location.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.remote.Result
import com.telvovex.recreatex.mstock.journal.model.Journal
import com.telvovex.recreatex.mstock.journal.model.JournalRequest
import base.BaseViewModel
import transferlinelocation.TransferLineLocationRepository
import kotlinx.coroutines.launch
import app.warehouse.TransferLine

class TransferLineLocationViewModel(
    private val transferLineLocationRepository: TransferLineLocationRepository
) : BaseViewModel() {

    /**
     * Filled only by getUpdatedJournal, from the first journal in the response.
     */
    private val mutableJournal = MutableLiveData<Journal>()
    val journal: LiveData<Journal>
        get() = mutableJournal

    /**
     * locations holds app.journal.Journal entries, a different type from the Journal exposed by
     * journal.
     */
    private val mutableLocations = MutableLiveData<List<app.journal.Journal>>()
    val locations: LiveData<List<app.journal.Journal>>
        get() = mutableLocations

    private val mutableSaving = MutableLiveData<Boolean>()
    val saving: LiveData<Boolean>
        get() = mutableSaving

    private val mutableClosing = MutableLiveData<Boolean>()
    val closing: LiveData<Boolean>
        get() = mutableClosing

    private val mutableTransferLines = MutableLiveData<List<TransferLine>>()
    val transferLines: LiveData<List<TransferLine>>
        get() = mutableTransferLines

    /**
     * Success here means the nested result exists and its validationResult is valid. A present but
     * invalid result shows the server's validation message instead.
     */
    fun saveJournalLines(journalRequest: JournalRequest) {
        viewModelScope.launch {
            val result = transferLineLocationRepository.saveJournalLines(journalRequest)
            when (result) {
                is Result.Empty -> {
                    showNetworkFailure()
                }
                is Result.Failure -> {
                    showError(result.message)
                }
                is Result.Success -> {
                    val responseEnvelope = result.value
                    val operationResult = responseEnvelope?.result
                    if (operationResult == null) {
                        showError()
                        return@launch
                    }
                    if (operationResult.validationResult.isValid) {
                        // A rejected save leaves saving unchanged, so observers see a new emission
                        // only for accepted saves.
                        mutableSaving.value = true
                    } else {
                        showError(operationResult.validationResult.message)
                    }
                }
            }
        }
    }

    /**
     * Follows the same result handling as saveJournalLines but reports through closing.
     */
    fun closeJournal(journalRequest: JournalRequest) {
        viewModelScope.launch {
            val result = transferLineLocationRepository.closeJournal(journalRequest)
            when (result) {
                is Result.Empty -> {
                    showNetworkFailure()
                }
                is Result.Failure -> {
                    showError(result.message)
                }
                is Result.Success -> {
                    val responseEnvelope = result.value
                    val operationResult = responseEnvelope?.result
                    if (operationResult == null) {
                        showError()
                        return@launch
                    }
                    if (operationResult.validationResult.isValid) {

                        mutableClosing.value = true

                    } else {
                        showError(operationResult.validationResult.message)
                    }
                }
            }
        }
    }


    /**
     * Unlike save and close, this method reads locations straight from the envelope rather than
     * from a nested result, so only a null envelope triggers the message-less error.
     */
    fun getLocations(journalRequest: JournalRequest) {
        viewModelScope.launch {
            val result = transferLineLocationRepository.getLocations(journalRequest)
            when (result) {
                is Result.Empty -> {
                    showNetworkFailure()
                }
                is Result.Failure -> {
                    showError(result.message)
                }
                is Result.Success -> {
                    val responseEnvelope = result.value
                    if (responseEnvelope == null) {
                        showError()
                        return@launch
                    }
                    try{
                        // An empty but non-null list is still published. Only a null locations
                        // field shows the envelope's message.
                        responseEnvelope.locations?.let {
                            mutableLocations.value = it
                        } ?: kotlin.run {
                            showError(responseEnvelope.message)
                        }

                    } catch (e: Exception){
                        showError(responseEnvelope.message)

                    }
                }
            }
        }
    }



    /**
     * Refreshes journal from the server's copy of the journal named in the request.
     */
    fun getUpdatedJournal(journalRequest: JournalRequest) {
        viewModelScope.launch {
            val result = transferLineLocationRepository.getUpdatedJournal(journalRequest)
            when (result) {
                is Result.Empty -> {
                    showNetworkFailure()
                }
                is Result.Failure -> {
                    showError(result.message)
                }
                is Result.Success -> {
                    val responseEnvelope = result.value
                    if (responseEnvelope == null) {
                        showError()
                        return@launch
                    }
                    // Only the first journal is used. With two journals returned, the first is
                    // published. A null or empty list calls showError() with no message.
                    responseEnvelope.journals?.firstOrNull()?.let {
                        mutableJournal.value = it
                    } ?: kotlin.run {
                        showError()
                    }
                }
            }
        }
    }
}
