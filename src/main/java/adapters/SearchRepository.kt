/*
 * Loads search suggestions for a query in pages on one background thread, first from saved search
 * history and then from dictionary words, and reports progress through LiveData. A main-scope
 * coroutine takes the Mutex, then the executor runs loadHistoryPage, which moves on to
 * loadWordPage once history runs out. The Mutex is released in takePendingOrUnlock. A query that
 * arrives while a load holds the Mutex is kept as pending and replaces the current results when
 * that load ends. The same executor runs history deletes and upserts, so they run in order with
 * page loads.
 */
package adapters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.db.model.SearchHistory
import app.dictionary.DictionaryDatabase
import app.learn.model.WordRow
import mvvm.ApplicationProvider
import mvvm.LoadState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import normeno.learning.core.data.database.AppDataBase
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SearchRepository(private val callBack: ApplicationProvider) {

    private val wordDao = AppDataBase.getInstance(callBack.application).wordDao()
    private val wordRepository = DictionaryDatabase.getInstance(callBack.application)
    /**
     * One thread runs every page load, delete and upsert submitted here, so they never overlap.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Latest query received while a load held the Mutex; it is read only when hasPendingSearch is
     * true, and both are guarded by synchronized(this).
     */
    private var pendingSearch = ""
    private var hasPendingSearch = false
    private var currentSearch = ""
    // Set once the history pages for the current query are exhausted
    private var hasMoreHistory = false
    // Set once the word pages for the current query are exhausted
    private var hasMoreWords = false
    /**
     * rowId of the last word loaded, passed to getWordsV2 to start the next word page; 0 for a
     * fresh query.
     */
    private var lastWordId = 0
    private val pageSize = 50
    private val _liveState = MutableLiveData(LoadState.NORMAL)
    private val _liveDelete = MutableLiveData(LoadState.NORMAL)
    /**
     * Held from the moment a load is scheduled until takePendingOrUnlock releases it on the
     * executor thread, so at most one load chain runs at a time.
     */
    private val mutex = Mutex()

    private var wordResults = arrayListOf<WordRow>()
    private var historyResults = arrayListOf<SearchHistory>()

    val liveDelete: LiveData<LoadState> get() = _liveDelete
    val liveState: LiveData<LoadState> get() = _liveState

    /**
     * Builds a new list on each call with all history rows ahead of all word rows, so UI positions
     * count history entries first.
     */
    val searchResult: ArrayList<Any>
        get() {
            val temp = arrayListOf<Any>()
            temp.addAll(historyResults)
            temp.addAll(wordResults)
            return temp
        }

    /**
     * Runs on the executor; the copy without the entry replaces historyResults only when the DAO
     * reports exactly one deleted row, otherwise the list is kept and ERROR is posted.
     */
    private fun deleteFromDatabase(searchHistory: SearchHistory, temp: ArrayList<SearchHistory>) {
        val success = wordDao.deleteSearchHistory(searchHistory)
        if (success == 1) {
            historyResults = temp
            _liveDelete.postValue(LoadState.SUCCESS)
        } else {
            _liveDelete.postValue(LoadState.ERROR)
        }
    }

    /**
     * Appends the next page to a copy of wordResults and then swaps the copy in. With an empty
     * query nothing is fetched, and the empty page sets hasMoreWords at once.
     */
    private fun loadWordPage() {
        _liveState.postValue(LoadState.LOADING)
        var appendedData =
            ArrayList<WordRow>().apply { addAll(wordResults) }
        var newData = arrayListOf<WordRow>()
        if (currentSearch.isNotEmpty()) {
            newData = wordRepository.getWordsV2(lastWordId, pageSize, currentSearch, null)
        }
        appendedData.addAll(newData)
        wordResults = appendedData
        if (newData.isNotEmpty())
            lastWordId = newData.last().rowId

        // A short page means no more words; e.g. 37 rows is below pageSize 50.
        if (newData.size < pageSize)
            hasMoreWords = true
        _liveState.postValue(LoadState.SUCCESS)
        // The word page ends the chain, so it always asks for the unlock; if a pending query was
        // taken instead, the lock stays held and a word page for the new query loads.
        if (takePendingOrUnlock(true)) {
            loadWordPage()
            return
        }
    }

    private fun loadHistoryPage() {
        _liveState.postValue(LoadState.LOADING)
        val appendedData =
            ArrayList<SearchHistory>().apply { addAll(historyResults) }
        // The paged history request uses the current query with a trailing percent sign, the page
        // size and the number of histories already held.
        val searchWithPercent = "$currentSearch%"
        val newData = wordDao.selectPagedSearchHistories(
            searchWithPercent,
            pageSize,
            historyResults.size
        )
        appendedData.addAll(newData)
        historyResults = appendedData
        // A short page, e.g. 12 of 50, marks history as exhausted, which switches later loads to
        // words.
        if (newData.size < pageSize)
            hasMoreHistory = true

        _liveState.postValue(LoadState.SUCCESS)
        // The Mutex is released here only while history still has pages; once history is
        // exhausted, the lock is kept for the word page below, which releases it.
        if (takePendingOrUnlock(!hasMoreHistory)) {
            loadHistoryPage()
            return
        }
        if (hasMoreHistory) {
            loadWordPage()
            return
        }
    }

    /**
     * Returns true when a pending query was taken: state is reset to it and the Mutex stays held
     * for the caller to keep loading. Under synchronized(this), this check is atomic with the
     * isLocked check in loadSearchSuggestionsAsync, so a query cannot be stored after the last
     * check and be missed.
     */
    private fun takePendingOrUnlock(unlock: Boolean): Boolean {
        synchronized(this) {
            if (!hasPendingSearch) {
                if (unlock) mutex.unlock()
                return false
            }
            resetForQuery(pendingSearch)
            pendingSearch = ""
            hasPendingSearch = false
            return true
        }
    }

    /**
     * Clears both lists, the word cursor and both exhausted flags, so paging restarts from the
     * first history page.
     */
    private fun resetForQuery(query: String) {
        currentSearch = query
        lastWordId = 0
        wordResults = arrayListOf()
        historyResults = arrayListOf()
        hasMoreWords = false
        hasMoreHistory = false
    }

    /**
     * Called only with a SearchHistory from saveHistoryAndGetWordIdAtUiPos; entries with an empty
     * word are not written.
     */
    private fun upsertHistory(someObject: Any) {
        val k = someObject as SearchHistory
        if (k.word.isNotEmpty()) {
            wordDao.upsertSearchHistory(k)
        }
    }

    private fun saveSearchHistory(searchHistory: SearchHistory) {
        if (searchHistory.word.isNotEmpty()) {
            wordDao.upsertSearchHistory(searchHistory)
        }
    }

    /**
     * LOADING is posted at once on the caller's thread; the copy and removal run on the executor
     * after any queued work, and remove drops the first equal entry.
     */
    fun deleteFromHistory(searchHistory: SearchHistory) {
        _liveDelete.postValue(LoadState.LOADING)
        executor.submit {
            val temp = ArrayList(historyResults)
            temp.remove(searchHistory)
            deleteFromDatabase(searchHistory, temp)
        }
    }

    /**
     * While a load holds the Mutex, the query is only stored as pending, with the newest one
     * replacing any earlier one. Otherwise a changed query resets state, and an unchanged one asks
     * for the next page.
     */
    fun loadSearchSuggestionsAsync(search1: String) {
        synchronized(this) {
            if (mutex.isLocked) {
                if (!hasPendingSearch || pendingSearch != search1) {
                    pendingSearch = search1
                    hasPendingSearch = true
                }
                return
            }
        }
        if (currentSearch != search1) {
            resetForQuery(search1)
        }
        if (hasMoreWords) return
        // The lock is taken in the coroutine and suspends while another load holds it; the page
        // load itself then runs on the executor.
        MainScope().launch {
            mutex.lock()
            executor.execute {
                // A false hasMoreHistory means history still has pages, so loading resumes there.
                if (!hasMoreHistory) {
                    loadHistoryPage()
                } else {
                    loadWordPage()
                }
            }
        }
    }

    /**
     * Stamps the current time, queues the history write and returns the word id at once; for any
     * other row type it returns null. A tapped WordRow gets a new SearchHistory built from its
     * rowId and word.
     */
    fun saveHistoryAndGetWordIdAtUiPos(someObject: Any): Int? {
        val r: Int? = when (someObject) {
            is SearchHistory -> {
                someObject.lastSearchTimeMillis = System.currentTimeMillis()
                executor.submit { upsertHistory(someObject) }
                someObject.wordId
            }

            is WordRow -> {
                val searchHistory = SearchHistory()
                searchHistory.wordId = someObject.rowId
                searchHistory.word = someObject.word
                searchHistory.lastSearchTimeMillis = System.currentTimeMillis()
                executor.submit { saveSearchHistory(searchHistory) }
                someObject.rowId
            }

            else -> {
                null
            }
        }
        return r
    }

    /**
     * Returns 0 only when both history and word pages are exhausted, otherwise 1.
     */
    fun showLoader() = if (hasMoreHistory && hasMoreWords) 0 else 1

    companion object
}
