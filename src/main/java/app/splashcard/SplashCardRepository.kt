/*
 * Pages word cards for one word list and category out of local databases into an in-memory list,
 * and reports progress through a LoadState LiveData. Loading, restarting, list switching and
 * position saving run as tasks on one single-thread executor, so they execute one at a time in
 * submission order and share lastId, the paging offsets and wordMeaningModels. A load starts from
 * lastId: -1 asks for the stored last id of the list, another id is where the next page picks up,
 * and -8000 marks the end and posts ENDED. Bookmark lists page through saved word ids, while other
 * categories read a cursor of 20 words. Each page gets its save counts filled in before it is
 * appended.
 */
package app.splashcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import app.dao.LearningPreferences
import app.db.model.WordDao
import app.db.model.WordDbQueries
import app.dictionary.DictionaryDatabase
import app.helpers.Coroutines
import app.learn.model.WordCategory
import app.learn.model.WordMeaningModel
import app.notify.WordListHelper
import backup.sync.BackupUtilsV2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import normeno.learning.core.data.database.AppDataBase
import mvvm.ApplicationProvider
import mvvm.LoadState

class SplashCardRepository public constructor(
    private val callBack: ApplicationProvider
){
    private var pageCount = 0
    /**
     * Paging position shared by both load paths: -1 means no page loaded yet, -8000 means the list
     * is exhausted, and any other value is handed to the next page query.
     */
    private var lastId = -1
    /**
     * Index into wordMeaningModels last reported by the UI; destructor turns it into a stored last
     * id, and -1 means there is nothing to store.
     */
    private var lastSeenPosition = -1
    private var wordListType = MAIN_WORD_LIST_TYPE
    private var wordCategory = WordCategory.MAIN
    private val prefsHelper = DictionaryDatabase.getInstance(callBack.getApplication())
    /**
     * A single thread, so every submitted task sees the state left by the tasks queued before it.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val liveState: MutableLiveData<LoadState> = MutableLiveData(LoadState.NORMAL)
    var uiTopPosition = -1
    /**
     * Holds (previousOption, optionMask) from the latest updateOptionType; (-1, -1) means no
     * pending change.
     */
    private val liveOptionTypeChangedAtPosition: MutableLiveData<Pair<Int, Int>> = MutableLiveData(-1 to -1)
    /**
     * Each successful page swaps in a new, longer list, so a caller holding an old reference keeps
     * the earlier contents.
     */
    var wordMeaningModels: ArrayList<WordMeaningModel> = arrayListOf()
        private set

    private val appDatabase = AppDataBase.getInstance(callBack.getApplication())
    val wordDao: WordDao = appDatabase.wordDao()

    private fun fillSaveCounts(input: ArrayList<WordMeaningModel>): ArrayList<WordMeaningModel> {
        if (input.isEmpty()) return input

        // With eIds 5 and 9 this gives "5),(9", and the wrap below makes "(5),(9)", one VALUES row
        // per id.
        val ids = input.joinToString("),(") { it.eId.toString() }
        val values = """($ids)"""
        // The CTE turns the ids into a one-column table t, and each row gets is_saved from the
        // English rows of custom_wordlist_words.
        val sql = SimpleSQLiteQuery("""
            WITH RECURSIVE 
        t(id) AS (SELECT * FROM (VALUES ${values} ))
         SELECT 
             t.id AS w_id, 
             ( 
                SELECT word_id FROM custom_wordlist_words WHERE word_id = t.id AND is_english = 1
             ) AS is_saved                                
         FROM t
        """.trimIndent())
        val existingRows = wordDao.checkExistingWordIds(sql)

        // Ids with no row in the result fall back to 0 below; the list is updated in place and
        // returned as the same instance.
        val idToSaveCount = HashMap<Any?, Int>().apply {
            existingRows.forEach { put(it.wordId,it.saveCount) }
        }

        input.forEach { it.isSavedInAtLeastOneBookMark = idToSaveCount[it.eId] ?: 0 }
        return input
    }

    /**
     * Row offset within the bookmark query, advanced by each page's size, while bookmarkLastId
     * fixes the starting id for the whole pass.
     */
    private var bookmarkPageOffset = 0
    private var bookmarkLastId =-1
    private fun loadBookmarkedPage(isFirstPage: Boolean) {
        liveState.postValue(LoadState.LOADING)
        // A first page restarts the offset and pins the starting id to the current lastId, so
        // later pages move by offset from that same point.
        if(isFirstPage) {
            bookmarkPageOffset = 0
            bookmarkLastId = this.lastId
        }
        val bookmarkIds = wordDao.selectWordIdsAndIsEnglishWhereV2(wordListType, bookmarkLastId, 10, bookmarkPageOffset)
        bookmarkPageOffset += bookmarkIds.size
        // No more bookmark ids: mark the list ended so that loadNextPage stops querying.
        if (bookmarkIds.isEmpty()) {
            lastId = -8000
            liveState.postValue(LoadState.ENDED)
            return
        }
        // Only the English ids are loaded as cards.
        val searchSqlFormattedCommaSeparatedIds = bookmarkIds.filter { it.isEnglish }.joinToString(","){ it.wordId.toString() }
        val bnSearchSqlFormattedCommaSeparatedIds = bookmarkIds.filter { !it.isEnglish }.joinToString(","){ it.wordId.toString() }
        // The offset was already advanced above, so the recursion moves on to the next rows; a run
        // of pages without English ids recurses once per page.
        if(searchSqlFormattedCommaSeparatedIds.isEmpty()) {
            // No English words on this page, so continue with the next one.
            loadBookmarkedPage(false)
            return
        }
        val batch = WordDbQueries.loadWordMeaningModelsForBookmark(callBack.getApplication(), prefsHelper, searchSqlFormattedCommaSeparatedIds)
        if(batch.isEmpty()) {
            lastId = -8000
            liveState.postValue(LoadState.ENDED)
            return
        }

        val batchWithUpdatedSaveCount = fillSaveCounts(batch)
        // Appends into a fresh list rather than mutating the current one.
        val finalList = arrayListOf<WordMeaningModel>().apply {
            addAll(wordMeaningModels)
            addAll(batchWithUpdatedSaveCount)
        }
        // Here lastId follows the last bookmark row's pk, not a word's resultId.
        lastId = bookmarkIds.last().pk
        wordMeaningModels = finalList
        liveState.postValue(LoadState.SUCCESS)
    }


    private fun loadPagedWords(isFirstPage: Boolean) {
        "wordListType = $wordListType, lastId = $lastId, pageSize = 20, isFirstPage = $isFirstPage"
        // Page size is 20; a null cursor is reported as ERROR.
        val cursor = WordDbQueries.getCursor(prefsHelper, callBack.getApplication(), wordListType, lastId,20, isFirstPage)
        if(cursor == null) {
            liveState.postValue(LoadState.ERROR)
            return
        }
        var nextWordPage: ArrayList<WordMeaningModel>? = null
        // A parsing exception is printed and leaves nextWordPage null, so it surfaces as ERROR;
        // the finally block closes the cursor on both paths.
        try {
            nextWordPage = WordDbQueries.nextPagedWordModels(cursor)
        }catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            cursor.close()
        }
        if(nextWordPage == null) {
            liveState.postValue(LoadState.ERROR)
            return
        }

        val nextWordPageAfterUpdateSaveCount = fillSaveCounts(nextWordPage)

        "query is successful, ${nextWordPageAfterUpdateSaveCount.size}"
        "query is successful, $nextWordPageAfterUpdateSaveCount"

        val max = ArrayList<WordMeaningModel>(wordMeaningModels).apply {
            addAll(nextWordPageAfterUpdateSaveCount)
        }
        wordMeaningModels = max
        // An empty page sets the end marker -8000; otherwise lastId becomes the last loaded
        // model's resultId, so a page ending at resultId 412 passes 412 to getCursor for the next
        // page.
        pageCount++; lastId = if(nextWordPageAfterUpdateSaveCount.size == 0) -8000 else wordMeaningModels.last().resultId
        "after success lastId = $lastId"
        if(lastId == -8000) liveState.postValue(LoadState.ENDED)
        else liveState.postValue(LoadState.SUCCESS)

    }

    private fun loadNextPage() {
        liveState.postValue(LoadState.LOADING)
        // Only the -1 state reads the stored last id; a restart sets lastId to 0 and so skips this
        // lookup.
        val isFirstPage = lastId == -1
        if(isFirstPage) {
            // Shadows the field: stored ids are keyed by the list type combined with the category,
            // while the field keeps the raw type.
            val wordListType = WordListHelper.addOffsetToWordListType(this.wordListType, wordCategory)

            lastId = wordDao.selectLastIdWhere(wordListType)

            "onLoadNextPage: lastId1 = $lastId, wordListType = $wordListType"
        }

        // The stored id can itself be the end marker, saved by destructor when the list was
        // finished.
        if(lastId == -8000) {
            liveState.postValue(LoadState.ENDED)
            return
        }

        if(wordCategory == WordCategory.BOOKMARK) {
            loadBookmarkedPage(isFirstPage)
        } else {
            loadPagedWords(isFirstPage)
        }

    }

    fun loadNextPagedWordsAsync() {
        executor.execute{
            loadNextPage()
        }
    }

    fun restartSplashCardsFromStart() {
        // Clears the list, loads a fresh first page from lastId 0 and only then stores 0 as the
        // last id, all within one executor task.
        executor.submit {
            val wordListType = WordListHelper.addOffsetToWordListType(wordListType, wordCategory)
            lastId = 0
            // clear() also empties the old instance for anyone still holding it, before the new
            // empty list replaces it.
            wordMeaningModels.clear(); wordMeaningModels = arrayListOf()
            if(wordCategory == WordCategory.BOOKMARK) {
                loadBookmarkedPage(true)
            } else {
                loadPagedWords(true)
            }
            wordDao.upsertLastId(wordListType, 0)
        }
    }

    fun getLiveState(): LiveData<LoadState> {
        return liveState
    }

    fun resetLiveOptionTypeChangedAtPosition() {
        liveOptionTypeChangedAtPosition.postValue(-1 to -1)
    }

    fun getLiveOptionTypeChangedAtPosition() : LiveData<Pair<Int, Int>> {
        return liveOptionTypeChangedAtPosition
    }

    fun setUiLastTopPositionSeenByUser(position: Int) {
        lastSeenPosition = position
    }

    fun setWordListType(listType: Int, category: WordCategory) {
        // Same list and category: the loaded pages are kept.
        if(wordListType == listType && wordCategory == category) return
        // destructor queues its save before the switch task below, so the position is stored under
        // the old list type.
        destructor()
        executor.submit {
            wordListType = listType; wordCategory = category;
            // -1 makes the next load read the stored last id of the new list.
            lastId = -1
            wordMeaningModels.clear()
        }
    }

    fun deleteWordFromAllWordLists(wordMeaningModel: WordMeaningModel) {
        // Deletes on the executor, then runs the remote sync through Coroutines.io; the sync
        // happens only when the word is found in the language table.
        executor.execute {
            wordDao.deleteWordFromAllWordLists(wordMeaningModel.eId, 1)
            Coroutines.io {
                val w  = BackupUtilsV2.selectWordFromLanguageTable(callBack.getApplication(), wordMeaningModel.eId, true)
                w?.let {
                    BackupUtilsV2.syncWithRemoteWordList(wordDao, it, listOf("Saved Words"), true)
                }
            }
        }
    }

    fun resetLastIdAsync() : LiveData<Boolean>{
        val liveData = MutableLiveData(false)
        // lastId changes on the calling thread at once; the returned LiveData starts false and
        // turns true once 0 is stored.
        lastId = 0
        executor.submit {
            wordDao.upsertLastId(WordListHelper.addOffsetToWordListType(wordListType, wordCategory), 0)
            liveData.postValue(true)
        }
        return liveData
    }

    fun updateOptionType(wordMeaningModel: WordMeaningModel, previousOption: Int, optionMask: Int) {
        // xor toggles the masked bits: type 0b0110 with mask 0b0010 becomes 0b0100, and the same
        // mask again restores 0b0110.
        wordMeaningModel.wordOptionType = wordMeaningModel.wordOptionType xor optionMask

        val english = wordMeaningModel.english
        val wordListType = WordListHelper.addOffsetToWordListType(this.wordListType, this.wordCategory)

        executor.submit {
            "begin upserting $english, change $optionMask"
            // Stores the mask, not the new combined type.
            wordDao.upsertWordInWordMetaData(english, wordListType, optionMask)
        }
        // Posted without waiting for the queued write.
        liveOptionTypeChangedAtPosition.postValue(previousOption to optionMask)
    }

    fun saveWordInDefaultWordList(wordMeaningModel: WordMeaningModel) {
        executor.execute {
            wordDao.saveInDefaultWordList(wordMeaningModel.eId, true)
            Coroutines.io {
                val w  = BackupUtilsV2.selectWordFromLanguageTable(callBack.getApplication(), wordMeaningModel.eId, true)
                w?.let {
                    BackupUtilsV2.syncWithRemoteWordList(wordDao, it, listOf("Saved Words"), true)
                }
            }
        }
    }

    fun destructor() {
        "onLoadNextPage: lastId 3 onDestroy, Update last id, $wordListType, lastId = $lastId last seen  $lastSeenPosition"
        // Queued on the executor, so it runs after any pending load and sees its results.
        executor.submit {
            // A valid seen index wins: that model's resultId becomes lastId and is stored, e.g.
            // seen 3 with 10 models stores model 3's resultId.
            if(lastSeenPosition != -1 && lastSeenPosition < wordMeaningModels.size) {
                lastId = wordMeaningModels[lastSeenPosition].resultId
                wordDao.upsertLastId( WordListHelper.addOffsetToWordListType(wordListType, wordCategory), lastId)
            }
            else if(lastId == -8000){
                wordDao.upsertLastId( WordListHelper.addOffsetToWordListType(wordListType, wordCategory), lastId)
            }
            // Non-main lists also store a studied total from getTotalStudiedGre under the list
            // type's text as key, using the raw type rather than the combined one.
            if(wordListType != MAIN_WORD_LIST_TYPE && lastSeenPosition > -1) {
                val lastID = lastId
                val listType = wordListType
                val seen = lastSeenPosition
                val totalCount = prefsHelper.getTotalStudiedGre(listType, lastID)
                "onLoadNextPage <><: lastId 3 onDestroy, Update last id, $listType, lastId = $lastId last seen  $seen  total Count $totalCount"
                LearningPreferences.getInstance()?.saveIntValue("$listType", totalCount)
            }
        }
    }

    companion object {
        /**
         * Raw list type that skips the studied-total save in destructor; it is also the starting
         * wordListType.
         */
        const val MAIN_WORD_LIST_TYPE = 8000
    }
}
