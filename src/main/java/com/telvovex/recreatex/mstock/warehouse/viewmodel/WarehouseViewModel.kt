/*
 * Loads warehouses, the lines of a journal and the common stock articles through the repository,
 * and saves journals, publishing each outcome as LiveData for the selection screen. Each public
 * method launches a coroutine in viewModelScope, awaits one repository call and branches on its
 * Result: Success fills one mutable LiveData, Failure shows the result's message, and Empty
 * reports a network failure. The mutable holders stay private and are exposed only as read-only
 * LiveData. Building article lines needs the current Journal, because its type, date and
 * warehouses are stamped onto every line.
 */
package com.telvovex.recreatex.mstock.warehouse.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.articles.model.ArticleSearchRequest
import base.BaseViewModel
import com.telvovex.recreatex.mstock.journal.model.Journal
import com.telvovex.recreatex.mstock.journal.model.JournalLine
import com.telvovex.recreatex.mstock.journal.model.JournalRequest
import kotlinx.coroutines.launch
import app.remote.Result
import warehouse.WarehouseRepository
import app.warehouse.TransferLine
import version.VersionChecker

/**
 * View model for warehouse selection
 */
class WarehouseViewModel(private val repository: WarehouseRepository) : BaseViewModel() {

    /**
     * Holds only warehouses that have stock somewhere, ordered by the first letter of their name;
     * see getWarehouses.
     */
    private val mutableWarehouses = MutableLiveData<List<TransferLine>>()
    val warehouses: LiveData<List<TransferLine>> = mutableWarehouses

    /**
     * Filled with lines built from articles, not lines read from a journal.
     */
    private val mutableCommonArticles = MutableLiveData<List<JournalLine>>()
    val commonArticles: LiveData<List<JournalLine>> = mutableCommonArticles

    private val mutableJournalLines = MutableLiveData<List<JournalLine>>()
    val journalLines: LiveData<List<JournalLine>> = mutableJournalLines

    private val mutableJournal = MutableLiveData<Journal>()
    val journal: LiveData<Journal> = mutableJournal

    fun saveJournal(journalRequest: JournalRequest) {
        viewModelScope.launch {
            when (val result = repository.saveJournal(journalRequest)) {
                is Result.Success -> {
                    // The elvis branch runs only when the response or its result is null, and then
                    // shows an error with no message; the let block itself yields Unit, so a valid
                    // or refused save never falls through to it.
                    result.value?.result?.let {
                        // A refused save carries no journal; its reason is shown instead.
                        if (it.validationResult.isValid) mutableJournal.value = it.journal
                        else showError(it.validationResult.message)
                    } ?: run {
                        showError()
                    }
                }
                is Result.Failure -> {
                    showError(result.message)
                }
                is Result.Empty -> {
                    showNetworkFailure()
                }
            }
        }
    }

    fun getCommonMobileStockArticles(
        mobileStockListRequest: ArticleSearchRequest,
        currentJournal: Journal,
        versionUtils: VersionChecker
    ) {
        viewModelScope.launch {
            // On success every returned article becomes one new JournalLine, and the whole list is
            // published at once.
            when (val result = repository.getCommonMobileStockArticles(mobileStockListRequest)) {
                is Result.Success -> {
                    val response = result.value
                    if (response == null) {
                        showError()
                        return@launch
                    }
                    val articles = response.articles
                    try {
                        if(articles == null) {
                            showError()
                            return@launch
                        }
                        // Lines are collected locally so that an exception on any article drops
                        // the whole batch and leads to the generic error at the catch, rather than
                        // publishing part of the list.
                        val lines = ArrayList<JournalLine>()
                        for (article in articles) {
                            val line = JournalLine()
                            line.itemCode = article.code
                            line.description = article.name
                            line.itemId = article.id
                            line.itemGroupId = article.articleGroup?.id
                            line.unitOfMeasureId = article.unitOfMeasureId
                            line.itemBarcodes = listOf(article.barcode.toString())
                            // The line's type name comes from the journal's type, but the naming
                            // scheme differs by server version: ContractLineType when the version
                            // check passes, WebShopLineType otherwise.
                            line.`$type` = if (versionUtils.isAfterRCXVersion8110()) {
                                JournalLine.ContractLineType.classNameOf(currentJournal.type)
                            } else {
                                JournalLine.WebShopLineType.classNameOf(currentJournal.type)
                            }
                            // Date and source and target warehouses are copied from the journal,
                            // so each line describes a move between the journal's own warehouses;
                            // a missing warehouse leaves its id and code null.
                            line.documentDate = currentJournal.creationDate
                            line.warehouseId = currentJournal.sourceWarehouse?.id
                            line.warehouseCode = currentJournal.sourceWarehouse?.code
                            line.destinationWarehouseId = currentJournal.targetWarehouse?.id
                            line.destinationWarehouseCode = currentJournal.targetWarehouse?.code
                            // Only the first stock entry gives the location, so stocks [location
                            // 5, location 7] yield 5; a null or empty list yields null.
                            line.warehouseLocationId = article.mobileStockArticleStocks?.let {
                                if (it.isNotEmpty()) {
                                    it[0].warehouseLocationId
                                } else {
                                    null
                                }
                            }
                            lines.add(line)
                        }
                        mutableCommonArticles.value = lines
                    } catch (e: Exception) {
                        showError()
                    }
                }
                is Result.Failure -> {
                    showError(result.message)
                }
                is Result.Empty -> {
                    showNetworkFailure()
                }
            }
        }
    }

    fun getJournalLines(journalRequest: JournalRequest) {
        viewModelScope.launch {
            when (val result = repository.getJournalLines(journalRequest)) {
                is Result.Success -> {
                    val journalList = result.value
                    if (journalList == null) {
                        showError()
                        return@launch
                    }
                    // Only the first journal is read, and any later ones are ignored; a null or
                    // empty journals list or null lines shows an error, while an empty lines list
                    // is still published.
                    journalList.journals?.firstOrNull()?.lines?.let {
                        mutableJournalLines.value = it
                    } ?: run {
                        showError()
                    }
                }
                is Result.Failure -> {
                    showError(result.message)
                }
                is Result.Empty -> {
                    showNetworkFailure()
                }
            }
        }
    }


    fun getWarehouses(journalRequest: JournalRequest) {
        viewModelScope.launch {
            when (val result = repository.getWarehouses(journalRequest)) {
                is Result.Success -> {
                    val response = result.value
                    if (response == null) {
                        showError()
                        return@launch
                    }
                    val warehouses = response.warehouses
                    try {
                        // A warehouse is kept if at least one of its locations has a stock count
                        // above zero. The comparator looks at the first character only, and
                        // sortedWith is stable, so names sharing that character keep their
                        // filtered order; characters compare by code, so 'B' sorts before 'a'.
                        warehouses?.let {
                            mutableWarehouses.value = it
                                .filter { warehouse -> warehouse.locations.any { journal -> journal.articleStockCount > 0 } }
                                .sortedWith(WarehouseNameComparator())
                        } ?: kotlin.run {
                            // A null warehouse list is reported with the server's message rather
                            // than the generic error.
                            showError(response.message)
                        }
                    } catch (e: Exception) {
                        // Any exception thrown while filtering or sorting also shows the response
                        // message, and the LiveData keeps its old value.
                        showError(response.message)
                    }
                }
                is Result.Failure -> {
                    showError(result.message)
                }
                is Result.Empty -> {
                    showNetworkFailure()
                }
            }
        }
    }
}
