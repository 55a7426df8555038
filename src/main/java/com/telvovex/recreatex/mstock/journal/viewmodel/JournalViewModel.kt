/*
 * Loads a journal list and a journal summary through the repository and exposes each through its
 * own LiveData. The two methods are independent and each launches its own coroutine in
 * viewModelScope. Both map Empty to showLoading and Failure to showError with the repository
 * message. A null at any level of the response goes to showError with no message. Only a fully
 * non-null path writes to the matching LiveData.
 */
package com.telvovex.recreatex.mstock.journal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.telvovex.recreatex.mstock.journal.model.Journal
import com.telvovex.recreatex.mstock.journal.model.JournalRequest
import journal.JournalRepository
import weltelor.WelteLor
import kotlinx.coroutines.launch
import app.remote.Result

class JournalViewModel(private val journalRepository: JournalRepository) : BaseViewModel() {

    /**
     * This holds the journalsSummary object unwrapped from the loadWelteLor response, not a plain
     * number.
     */
    private val mutableJournalCount = MutableLiveData<WelteLor>()
    val journalCount: LiveData<WelteLor> = mutableJournalCount

    /**
     * This holds the journal list returned by loadJournals.
     */
    private val mutableJournals = MutableLiveData<List<Journal>>()
    val journals: LiveData<List<Journal>> = mutableJournals

    fun getJournals(journalRequest: JournalRequest) {
        viewModelScope.launch {
            val result = journalRepository.loadJournals(journalRequest)
            when (result) {
                is Result.Empty -> {
                    showLoading()
                }
                is Result.Failure -> {
                    showError(result.message)
                }
                is Result.Success -> {
                    // The value is used without a cast, so its type comes from loadJournals.
                    val journalList = result.value
                    if (journalList != null) {
                        val journals = journalList.journals
                        // A non-null empty list is still published. Only a null list counts as an
                        // error.
                        if (journals != null) {
                            mutableJournals.value = journals
                        } else {
                            showError()
                        }
                    } else {
                        showError()
                    }
                }
            }
        }
    }

    /**
     * Both loaders report through the same showLoading and showError calls, so when they run
     * together their reports arrive in completion order.
     */
    fun getJournalsCount(journalRequest: JournalRequest) {
        viewModelScope.launch {
            val result = journalRepository.loadWelteLor(journalRequest)
            when (result) {
                is Result.Empty -> {
                    showLoading()
                }
                is Result.Failure -> {
                    showError(result.message)
                }
                is Result.Success -> {
                    val welteLor = result.value
                    if (welteLor != null) {
                        // The summary is three levels deep: value, then result, then
                        // journalsSummary. For example, a response whose result is null ends in
                        // the middle else branch.
                        val welteLorResult = welteLor.result
                        if (welteLorResult != null) {
                            val journalsSummary = welteLorResult.journalsSummary
                            if (journalsSummary != null) {
                                // The LiveData is set only when all three levels are non-null.
                                mutableJournalCount.value = journalsSummary
                            } else {
                                showError()
                            }
                        } else {
                            showError()
                        }
                    } else {
                        showError()
                    }
                }
            }
        }
    }
}
