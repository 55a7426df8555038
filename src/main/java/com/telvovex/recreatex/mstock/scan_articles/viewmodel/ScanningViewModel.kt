package com.telvovex.recreatex.mstock.scan_articles.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.articles.model.Article
import app.articles.model.ArticleSearchRequest
import app.network.model.CancelReason
import app.network.model.NetworkRequest
import app.remote.Result
import com.telvovex.recreatex.mstock.journal.model.Journal
import com.telvovex.recreatex.mstock.journal.model.JournalLine
import com.telvovex.recreatex.mstock.journal.model.JournalRequest
import base.BaseViewModel
import kotlinx.coroutines.launch
import scanning.ScanningRepository

/**
 * ScanningViewModel class used to store the data loaded through [ScanningRepository]
 */
class ScanningViewModel(private val scanningRepository: ScanningRepository) : BaseViewModel() {

    /**
     * MutableLiveData updated with the data of a successful getReasons request.
     */
    private val mutableReasons = MutableLiveData<List<CancelReason>?>()

    /**
     * LiveData is read-only and data got from the mutableReasons
     */

    val reasons: LiveData<List<CancelReason>?> = mutableReasons

    /**
     * MutableLiveData behind totalJournals.
     */
    private val mutableTotalJournals = MutableLiveData<Int?>()

    /**
     * LiveData is read-only and data got from the mutableTotalJournals.
     */

    private val totalJournals: LiveData<Int?> = mutableTotalJournals

    /**
     * MutableLiveData updated with the data of a successful getMobileStockArticles request.
     */
    private val mutableMobileStockArticles = MutableLiveData<List<Article>?>()

    /**
     * LiveData is read-only and data got from the mutableMobileStockArticles.
     */

    private val mobileStockArticles: LiveData<List<Article>?> = mutableMobileStockArticles

    /**
     * MutableLiveData updated with the data of a successful getJournalLine request.
     * On an empty or failed getJournalLine request it is set to null.
     */
    private val mutableJournalLine = MutableLiveData<List<JournalLine>?>()

    /**
     * LiveData is read-only and data got from the mutableJournalLine.
     */

    private val journalLine: LiveData<List<JournalLine>?> = mutableJournalLine

    /**
     * MutableLiveData updated with the data of a successful getJournalLineId request.
     * On an empty or failed getJournalLineId request it is set to null.
     */

    private val mutableJournalLineId = MutableLiveData<List<JournalLine>?>()

    /**
     * LiveData is read-only and data got from the mutableJournalLineId.
     */

    private val journalLineId: LiveData<List<JournalLine>?> = mutableJournalLineId

    /**
     * MutableLiveData updated with the data of a successful getAllJournalLine request.
     * On an empty or failed getAllJournalLine request it is set to null.
     */
    private val mutableAllJournalLines = MutableLiveData<List<JournalLine>?>()

    /**
     * LiveData is read-only and data got from the mutableAllJournalLines.
     */

    val allJournalLines: LiveData<List<JournalLine>?> = mutableAllJournalLines

    /**
     * MutableLiveData updated with the journal of a successful saveJournal request.
     */
    private val mutableJournalTotal = MutableLiveData<Journal?>()

    /**
     * LiveData is read-only and data got from the mutableJournalTotal.
     */

    val journalTotal: LiveData<Journal?> = mutableJournalTotal

    /**
     * MutableLiveData set to true when a saveJournalLines request returns a valid result.
     */
    private val mutableSaved = MutableLiveData<Boolean?>()

    /**
     * LiveData is read-only and data got from the mutableSaved.
     */

    val saved: LiveData<Boolean?> = mutableSaved

    /**
     * MutableLiveData set to true when an addJournalLines request returns a valid result.
     */
    private val mutableAddResult = MutableLiveData<Boolean?>()

    /**
     * LiveData is read-only and data got from the mutableAddResult.
     */


    val addResult: LiveData<Boolean?> = mutableAddResult

    /**
     * MutableLiveData set to true when an addJournalLinesPurchase request returns a valid result.
     */
    private val mutableAddPurchaseResult = MutableLiveData<Boolean?>()

    /**
     * LiveData is read-only and data got from the mutableAddPurchaseResult.
     */


    val addPurchaseResult: LiveData<Boolean?> = mutableAddPurchaseResult

    /**
     * MutableLiveData updated with the lines of the first journal of a successful getTotalJournals request.
     */
    private val mutableJournalLineList = MutableLiveData<List<JournalLine>?>()

    /**
     * LiveData is read-only and data got from the mutableJournalLineList.
     */


    val journalLineList: LiveData<List<JournalLine>?> = mutableJournalLineList


    /**
     * Loads the journal lines for [journalRequest] into [allJournalLines].
     * Shows an error if the request fails.
     */
    fun getAllJournalLine(journalRequest: JournalRequest) {
        // The coroutine is cancelled when the ViewModel is cleared, so a response arriving after
        // that never reaches the LiveData. Overlapping calls are not serialised: each publishes
        // when its own response arrives, not in call order.
        viewModelScope.launch {
            when (val result = scanningRepository.getJournalLines(journalRequest)) {
                is Result.Empty -> {

                    // Clearing here is normally a no-op, since a successful load already resets
                    // the value to null, but it keeps the stored state null on every outcome.
                    mutableAllJournalLines.value = null
                    showNetworkFailure()
                }

                is Result.Failure -> {

                    mutableAllJournalLines.value = null
                    showError(result.message)
                }

                is Result.Success -> {
                    val response = result.value
                    // A Success without a body shows a generic error and leaves the LiveData
                    // untouched.
                    if (response == null) showError() else {
                        val data = response.journalLines
                        try {
                            if (data != null) {
                                // setValue needs the main thread; viewModelScope dispatches on the
                                // main dispatcher, so this assignment is valid after the suspend
                                // call resumes.
                                mutableAllJournalLines.value = data
                                // Clearing straight after publishing makes the list a one-shot
                                // event: setValue on the main thread delivers the data to
                                // observers active right now, and anyone subscribing later, for
                                // example after a configuration change, gets null. Observers must
                                // therefore accept null.
                                mutableAllJournalLines.value = null
                            } else {
                                showError()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the journal lines for [journalRequest]; they are read through [getJournalLines].
     * Shows an error if the request fails.
     */
    fun getJournalLine(journalRequest: JournalRequest) {
        viewModelScope.launch {
            // Same repository call as getAllJournalLine and getJournalLineId; only the LiveData
            // differs, so each observer fires only for loads started through its own method.
            when (val result = scanningRepository.getJournalLines(journalRequest)) {
                is Result.Empty -> {
                    mutableJournalLine.value = null
                    showNetworkFailure()
                }

                is Result.Failure -> {
                    mutableJournalLine.value = null
                    showError(result.message)
                }

                is Result.Success -> {

                    val response = result.value
                    if (response == null) {
                        showError()
                        // Ends only this coroutine; the ViewModel and other pending loads
                        // continue.
                        return@launch
                    }

                    val data = response.journalLines
                    try {
                        if (data != null) {
                            mutableJournalLine.value = data
                            // One-shot publish: observers inactive at this moment, such as a
                            // stopped screen, miss the lines and only ever see null.
                            mutableJournalLine.value = null
                        } else {
                            showError()
                        }
                    } catch (_: Exception) {
                        // Any exception raised by an observer during the synchronous dispatch
                        // above lands here and is reported as a generic error.
                        showError()
                    }

                }

            }
        }
    }

    /**
     * Loads the journal lines for [journalRequest]; they are read through [getJournalLineIds].
     * Shows an error if the request fails.
     */
    fun getJournalLineId(journalRequest: JournalRequest) {
        viewModelScope.launch {
            when (val result = scanningRepository.getJournalLines(journalRequest)) {
                is Result.Empty -> {

                    mutableJournalLineId.value = null
                    showNetworkFailure()
                }

                is Result.Failure -> {
                    mutableJournalLineId.value = null
                    showError(result.message)
                }

                is Result.Success -> {

                    val response = result.value
                    if (response == null) {
                        showError()
                        return@launch
                    }

                    val data = response.journalLines
                    try {
                        if (data != null) {
                            // Published and then cleared like the other journal line loads; read
                            // through getJournalLineIds.
                            mutableJournalLineId.value = data
                            mutableJournalLineId.value = null
                        } else {
                            showError()
                        }
                    } catch (_: Exception) {
                        showError()
                    }

                }

            }
        }
    }

    /**
     * Loads the cancel reasons for [reasonRequest] into [reasons].
     * Shows an error if the request fails or returns no reasons.
     */
    fun getReasons(reasonRequest: NetworkRequest) {
        viewModelScope.launch {
            when (val result = scanningRepository.getCancelReasons(reasonRequest)) {
                is Result.Empty -> {
                    // Empty and failed responses leave any previously loaded reasons in place.
                    showNetworkFailure()
                }

                is Result.Failure -> {
                    showError(result.message)
                }

                is Result.Success -> {
                    val response = result.value
                    if (response == null) {
                        showError()
                    } else {
                        val data = response.results
                        try {
                            if (data != null) {
                                // Unlike the journal line loads, reasons are kept after
                                // publishing, so late subscribers still receive the last list.
                                mutableReasons.value = data
                            } else {
                                // Uses the server message from the body, so the user sees why no
                                // reasons came back.
                                showError(response.message)
                            }
                        } catch (e: Exception) {
                            showError(response.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the mobile stock articles for [mobileStockListRequest]; they are read through
     * [getMobileStockArticleList]. Shows an error if the request fails.
     */
    fun getMobileStockArticles(mobileStockListRequest: ArticleSearchRequest) {
        viewModelScope.launch {
            when (val result = scanningRepository.getMobileStockArticles(mobileStockListRequest)) {
                is Result.Empty -> {
                    showNetworkFailure()
                }

                is Result.Failure -> {
                    showError(result.message)
                }

                is Result.Success -> {
                    val response = result.value
                    if (response == null) {
                        showError()
                        return@launch
                    }

                    val data = response.articles
                    try {
                        if (data != null) {
                            mutableMobileStockArticles.value = data
                            // Cleared right after delivery; observers of getMobileStockArticleList
                            // treat null as "no new result", not as an empty list.
                            mutableMobileStockArticles.value = null
                        } else {
                            showError()
                        }
                    } catch (_: Exception) {
                        showError()
                    }
                }

            }
        }
    }

    /**
     * Read-only view of the journal count; callers cannot write to it.
     */
    fun getTotalJournalCount(): LiveData<Int?> {
        return totalJournals
    }

    /**
     * Loads the journals for [journalRequest] and publishes the lines of the first journal
     * in [journalLineList]. Shows an error if the request fails.
     */
    fun getTotalJournals(journalRequest: JournalRequest) {
        viewModelScope.launch {
            // Publishes into journalLineList only; the journal count LiveData is not written by
            // this call.
            when (val result = scanningRepository.getTotalJournals(journalRequest)) {
                is Result.Empty -> {
                    showNetworkFailure()
                }

                is Result.Failure -> {
                    showError(result.message)
                }

                is Result.Success -> {

                    val response = result.value
                    if (response == null) {
                        showError()
                        return@launch
                    }

                    val list = response.journals
                    if (!list.isNullOrEmpty()) {
                        // Only the lines of the first journal are published; any further journals
                        // in the response are ignored.
                        mutableJournalLineList.value = list[0].lines
                    } else {
                        showError()
                    }

                }
            }
        }
    }


    /**
     * Returns the articles loaded by [getMobileStockArticles].
     */

    fun getMobileStockArticleList(): LiveData<List<Article>?> {
        return mobileStockArticles
    }

    /**
     * Saves the journal of [journalRequest] and publishes the returned journal in [journalTotal].
     * Shows an error if the request fails.
     */

    fun saveJournal(journalRequest: JournalRequest) {
        viewModelScope.launch {
            when (val result = scanningRepository.saveJournal(journalRequest)) {
                is Result.Empty -> {
                    showNetworkFailure()
                }

                is Result.Failure -> {
                    showError(result.message)
                }

                is Result.Success -> {
                    val response = result.value
                    if (response == null) {
                        showError()
                        return@launch
                    }

                    // A body without a result is treated as a failure even though the request
                    // itself succeeded.
                    val data = response.result
                    if (data != null) {
                        // The journal is handed to active observers and then cleared, so a
                        // restored screen does not see a stale saved journal.
                        mutableJournalTotal.value = data.journal
                        mutableJournalTotal.value = null
                    } else {
                        showError()
                    }

                }

            }
        }

    }

    /**
     * Adds the journal lines of [journalRequest] and sets [saved] to true if the result is valid.
     * Shows an error if the request fails or the result is not valid.
     */

    fun saveJournalLines(journalRequest: JournalRequest) {
        viewModelScope.launch {
            // saveJournalLines, addJournalLines and addJournalLinesPurchase send the same
            // repository request; they differ only in which LiveData signals success, so each
            // screen reacts only to the flow it started.
            when (val result = scanningRepository.addJournalLines(journalRequest)) {
                is Result.Empty -> {
                    showNetworkFailure()
                }

                is Result.Failure -> {
                    showError(result.message)
                }

                is Result.Success -> {
                    val response = result.value
                    if (response == null) {
                        showError()
                        return@launch
                    }
                    val data = response.result
                    if (data != null) {
                        // A response can succeed at the transport level yet be rejected by server
                        // validation; only a valid result counts as saved.
                        if (data.validationResult.isValid) {
                            mutableSaved.value = true
                            // The flag is only ever true for one dispatch and null otherwise;
                            // failures never set it to false, they go through showError instead.
                            mutableSaved.value = null
                        } else {
                            // The validation message from the server is shown as is.
                            showError(data.validationResult.message)
                        }
                    } else {
                        showError()
                    }
                }

            }
        }
    }

    /**
     * Adds the journal lines of [journalRequest] and sets [addResult] to true if the result is valid.
     * Shows an error if the request fails or the result is not valid.
     */

    fun addJournalLines(journalRequest: JournalRequest) {
        viewModelScope.launch {
            when (val result = scanningRepository.addJournalLines(journalRequest)) {
                is Result.Empty -> {
                    showNetworkFailure()
                }

                is Result.Failure -> {
                    showError(result.message)
                }

                is Result.Success -> {
                    val response = result.value
                    if (response == null) {
                        showError()
                        return@launch
                    }

                    val data = response.result
                    if (data != null) {
                        if (data.validationResult.isValid) {
                            // True is sent to active observers and then cleared, so repeating the
                            // call triggers the success handling again instead of being ignored as
                            // an unchanged value.
                            mutableAddResult.value = true
                            mutableAddResult.value = null
                        } else {
                            showError(data.validationResult.message)
                        }
                    } else {
                        showError()
                    }
                }

            }
        }
    }

    /**
     * Adds the journal lines of [journalRequest] and sets [addPurchaseResult] to true if the result is valid.
     * Shows an error if the request fails or the result is not valid.
     */

    fun addJournalLinesPurchase(journalRequest: JournalRequest) {
        viewModelScope.launch {
            when (val result = scanningRepository.addJournalLines(journalRequest)) {
                is Result.Empty -> {
                    showNetworkFailure()
                }

                is Result.Failure -> {
                    showError(result.message)
                }

                is Result.Success -> {
                    val response = result.value
                    if (response == null) {
                        showError()
                        return@launch
                    }

                    val data = response.result
                    if (data != null) {
                        if (data.validationResult.isValid) {
                            // Same one-shot signal as addResult, kept separate so the purchase
                            // flow is not triggered by the other add and save calls.
                            mutableAddPurchaseResult.value = true
                            mutableAddPurchaseResult.value = null
                        } else {
                            showError(data.validationResult.message)
                        }
                    } else {
                        showError()
                    }
                }

            }
        }
    }


    /**
     * Returns the journal lines loaded by [getJournalLine].
     */

    fun getJournalLines(): LiveData<List<JournalLine>?> {
        // Exposes getJournalLine results; the value is null except during delivery of a successful
        // load.
        return journalLine
    }

    /**
     * Returns the journal lines loaded by [getJournalLineId].
     */
    fun getJournalLineIds(): LiveData<List<JournalLine>?> {
        return journalLineId
    }

}
