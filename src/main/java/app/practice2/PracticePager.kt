/*
 * Loads practice words ten at a time from the word database on one background thread and exposes
 * the current page and a load state as LiveData. setWordListType picks a list and queues its first
 * load, and loadNextPageAsync queues each later page, which replaces practiceModels rather than
 * appending to it. A start id per list is read from and saved to a study-list table, so a list
 * resumes where it was left. Bookmark lists page by offset, while other lists page from the last
 * result id.
 */
package app.practice2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.db.model.WordDao
import app.db.model.WordDbQueries
import app.dictionary.DictionaryDatabase
import app.learn.model.WordCategory
import app.learn.model.WordMeaningModel
import app.notify.WordListHelper
import mvvm.ApplicationProvider
import mvvm.LoadState
import normeno.learning.core.data.database.AppDataBase
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class PracticePager(
    private val callBack: ApplicationProvider
) {
    private val repository: DictionaryDatabase = DictionaryDatabase.getInstance(callBack.application)
    /**
     * A single thread keeps loads and saves in submission order, so a save queued by destructor
     * runs before the load queued after it.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val liveStateData = MutableLiveData(LoadState.NORMAL)

    val liveState: LiveData<LoadState>
        get() = liveStateData
    val practiceModels = arrayListOf<WordMeaningModel>()
    var wordListType: Int = -1
        private set
    var wordCategory: WordCategory = WordCategory.MAIN
        private set
    /**
     * -1 means the saved start id has not been read yet, and END_OF_LIST_PK marks a finished list.
     */
    private var wordStartPk: Int = -1

    /**
     * Stays -1 until the first load, so progressCount() returns an empty string before any data
     * arrives.
     */
    private var progressCount = -1

    private val database: AppDataBase = AppDataBase.getInstance(callBack.application)
    private val wordDao: WordDao = database.wordDao()

    private var paginationEnded = false
    private var bookmarkOffset = 0
    private var bookmarkStartId = -1
    private var bookmarkTotal = 0

    /**
     * Runs on the executor. Only the first call for a list reads the saved start id and the
     * progress already made; later calls go straight to a page loader with isNewList false.
     */
    private fun loadFirstPage() {
        liveStateData.postValue(LoadState.LOADING)

        val isNewList: Boolean
        if (wordStartPk == -1) {
            val start = System.currentTimeMillis()
            val wordListKey = WordListHelper.addOffsetToWordListType(wordListType, wordCategory)
            wordStartPk = wordDao.selectStudyListLastIdWhere(wordListKey)
            isNewList = true
            val end = System.currentTimeMillis()
            "selectStudyListLastId took ${end - start} millis"

            // The count of words done before the saved id is the starting point, and each page
            // adds its size, e.g. 30 plus a page of 10 gives 40.
            if (wordCategory == WordCategory.BOOKMARK) {
                progressCount = wordDao.getProgressCountForBookMark(wordListType, wordStartPk)
                bookmarkTotal = wordDao.getTotalWordCountForBookMark(wordListType)
            } else {
                progressCount = WordDbQueries.getPracticeProgressCount(
                    repository,
                    callBack.application,
                    wordListType,
                    wordStartPk
                )
            }
            val end2 = System.currentTimeMillis()
            "getPracticeProgressCount took ${end2 - end} millis"
        } else {
            isNewList = false
        }

        if (wordCategory == WordCategory.BOOKMARK) {
            loadBookmarkPage(isNewList)
        } else {
            loadPracticePage(isNewList)
        }
    }

    private fun loadBookmarkPage(isNewList: Boolean) {
        liveStateData.postValue(LoadState.LOADING)

        // A new list pins the start id, and later pages move only the offset, e.g. offsets 0, 10
        // and 20 for full pages of ten.
        if (isNewList) {
            bookmarkOffset = 0
            bookmarkStartId = wordStartPk
        }

        val bookmarkPk = wordListType
        "bookmarkPk = $bookmarkPk, customWordListWordStartPk = $wordStartPk"
        val bookmarkTuples = wordDao.selectWordIdsAndIsEnglishWhereV2(
            bookmarkPk, bookmarkStartId, 10, bookmarkOffset
        )

        bookmarkOffset += bookmarkTuples.size
        if (bookmarkTuples.isEmpty()) {
            paginationEnded = true
            wordStartPk = END_OF_LIST_PK
            liveStateData.postValue(LoadState.ENDED)
            return
        }

        val englishIds = bookmarkTuples.filter { it.isEnglish }
            .map { it.wordId }
            .joinToString(separator = ",")

        val bengaliIds = bookmarkTuples.filter { !it.isEnglish }
            .map { it.wordId }
            .joinToString(separator = ",")

        "bookmarkTuples = $bookmarkTuples, englishIds = $englishIds, bengaliIds = $bengaliIds"

        // Only English ids are turned into models, so a page whose tuples are all non-English ends
        // pagination just like an empty page.
        if (englishIds.isEmpty()) {
            paginationEnded = true
            wordStartPk = END_OF_LIST_PK
            liveStateData.postValue(LoadState.ENDED)
            return
        }

        val nextPagedModels =
            WordDbQueries.loadWordMeaningModelsForBookmark(
                callBack.application,
                repository,
                englishIds
            )

        if (nextPagedModels.isEmpty()) {
            paginationEnded = true
            wordStartPk = END_OF_LIST_PK
            liveStateData.postValue(LoadState.ENDED)
            return
        }

        progressCount += nextPagedModels.size

        // Gives each model the pk of its bookmark row, matched by English word id, so destructor
        // can save that pk as the resume point.
        for (tuple in bookmarkTuples) {
            for (model in nextPagedModels) {
                if (tuple.isEnglish && tuple.wordId == model.eId) {
                    model.resultId = tuple.pk
                }
            }
        }

        practiceModels.clear()
        practiceModels.addAll(nextPagedModels)

        liveStateData.postValue(LoadState.SUCCESS)
    }

    private fun loadPracticePage(isNewList: Boolean) {
        "wordListType = $wordListType, studyRow = $wordStartPk"

        // Get the cursor
        val cursor = WordDbQueries.getCursor(
            repository,
            callBack.application,
            wordListType,
            wordStartPk,
            10,
            isFirstPage = isNewList
        )

        // A null cursor posts ERROR and leaves wordStartPk unchanged, so the next call asks for
        // the same page again.
        if (cursor == null) {
            liveStateData.postValue(LoadState.ERROR)
            return
        }

        var nextPagedModels: ArrayList<WordMeaningModel>? = null

        // The cursor is closed in every case, and an exception while reading leaves
        // nextPagedModels null, which ends in ERROR.
        try {
            nextPagedModels = WordDbQueries.nextPagedWordModels(cursor)
            "nextPagedModels = $nextPagedModels"
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor.close()
        }

        if (nextPagedModels != null) {
            progressCount += nextPagedModels.size
            practiceModels.clear()
            practiceModels.addAll(nextPagedModels)
            if (practiceModels.isEmpty()) {
                paginationEnded = true
                wordStartPk = END_OF_LIST_PK
            } else {
                // The next query starts from the last result id shown.
                wordStartPk = practiceModels.last().resultId
            }
            liveStateData.postValue(LoadState.SUCCESS)
        } else {
            liveStateData.postValue(LoadState.ERROR)
        }
    }

    /**
     * The bookmark offset and start id are not cleared here; the next bookmark load for a new list
     * sets them.
     */
    private fun resetState() {
        practiceModels.clear()
        wordListType = -1
        wordCategory = WordCategory.MAIN
        wordStartPk = -1
        progressCount = -1
        liveStateData.postValue(LoadState.NORMAL)
        paginationEnded = false
    }

    /**
     * Saves the first shown model's result id, the start of the current page, under the list key.
     * The key and id are read now, before resetState in setWordListType clears them.
     */
    fun destructor() {
        if (practiceModels.isEmpty()) return
        val wordListKey = WordListHelper.addOffsetToWordListType(wordListType, wordCategory)
        val lastWordId = practiceModels.first().resultId
        executor.submit { saveLastId(wordListKey, lastWordId) }
    }

    fun getPaginationEnded(): Boolean {
        return paginationEnded
    }

    fun isBookmarksAndIsLastPage(): Boolean {
        // True when the words counted so far reach the bookmark total, e.g. 50 of 50.
        return wordCategory == WordCategory.BOOKMARK && bookmarkTotal == progressCount
    }

    fun loadNextPageAsync() {
        if (paginationEnded) return
        executor.submit(::loadFirstPage)
    }

    /**
     * Formats progress as count over total, e.g. 40 done of 50 gives "40/50". Four list types have
     * fixed totals, bookmarks use the stored total, and other types ask getTopicWiseCount.
     */
    fun progressCount(): String {
        return if (progressCount == -1) {
            ""
        } else {
            val total = when (wordListType) {
                8000 -> 86625
                8001 -> 333
                8002 -> 797
                8003 -> 3367
                else -> {
                    if (wordCategory == WordCategory.BOOKMARK)
                        bookmarkTotal
                    else
                        getTopicWiseCount(wordListType)
                }
            }
            "$progressCount/$total"
        }
    }

    /**
     * The key is computed on the calling thread. The task then restarts from id 0, reloads as a
     * new list and stores 0 as the saved start, so a later reopen also begins at the start.
     */
    fun restartPracticeFromStart() {
        val wordListKey = WordListHelper.addOffsetToWordListType(wordListType, wordCategory)
        executor.submit {
            wordStartPk = 0
            progressCount = 0
            paginationEnded = false
            practiceModels.clear()
            reloadPage(wordListKey)
        }
    }

    /**
     * Choosing the current list again does nothing. Otherwise the old list's position is saved,
     * state is cleared and the first page of the new list is queued.
     */
    fun setWordListType(wordListType1: Int, wordCategory1: WordCategory) {
        if (this.wordListType == wordListType1 && this.wordCategory == wordCategory1) return
        liveStateData.postValue(LoadState.NORMAL)
        destructor()
        resetState()
        this.wordListType = wordListType1
        this.wordCategory = wordCategory1
        loadNextPageAsync()
    }

    abstract fun getTopicWiseCount(inputTopicId: Int): Int

    private fun saveLastId(wordListType: Int, lastId: Int) {
        wordDao.upsertStudyListLastId(wordListType, lastId)
    }

    private fun reloadPage(wordListType: Int) {
        if (wordCategory == WordCategory.BOOKMARK) {
            loadBookmarkPage(isNewList = true)
        } else {
            loadPracticePage(isNewList = true)
        }
        wordDao.upsertStudyListLastId(wordListType, 0)
    }

    companion object {
        // Marks the start id once no further pages are available
        private const val END_OF_LIST_PK = -8000
    }
}
