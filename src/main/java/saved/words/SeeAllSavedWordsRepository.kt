/*
 * Loads the words of one custom word list page by page and keeps them in memory.
 * loadPagedBookmarkedWordsAsync takes a mutex and queues loadNextPage on a single background
 * thread. loadNextPage reads the next 30 ids, looks up their text in the english or bangla table,
 * appends the rows, posts the state and releases the mutex. initVariables sets the list id before
 * loading, and resetVariables starts over. The swipe methods change one word in both the database
 * and pagedWords.
 */
package saved.words

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.db.model.CustomWordListWord
import app.db.model.WordDao
import app.dictionary.DictionaryDatabase
import app.learn.model.WordRow
import app.notify.WordListHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import mvvm.ApplicationProvider
import mvvm.LoadState
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SavedWordsRepository(
    private val callBack: ApplicationProvider,
    private val wordDao: WordDao,
    private var dbHelper: DictionaryDatabase,
) {
    private val executor: ExecutorService =
        Executors.newSingleThreadExecutor()
    private var wordListId = -1
    private val loadMutex = Mutex()
    private val pagedWordsLock = Any()
    /**
     * Counts ids read from the DAO that produced no word row, so the next offset still skips them.
     * For example, 30 ids that yield 28 rows add 2.
     */
    private var skippedTuples = 0

    private var reachedEnd = false
    private val mutableLiveState = MutableLiveData<LoadState>(LoadState.NORMAL)
    val liveState: LiveData<LoadState> = mutableLiveState

    var pagedWords: ArrayList<WordRow> = ArrayList()
        private set

    fun initVariables(
        wordListId: Int,
    ) {
        this.wordListId = wordListId
    }

    private fun loadNextPage() {
        mutableLiveState.postValue(LoadState.LOADING)
        // Kept so a reset during the load can be detected. resetVariables swaps in a new list, and
        // the identity check before saving then drops this page.
        val listAtStart = synchronized(pagedWordsLock) { pagedWords }
        // Example: 58 rows held and 2 ids skipped give offset 60, the first id after two full
        // pages.
        val offset = synchronized(pagedWordsLock) { listAtStart.size + skippedTuples }
        val limit = 30
        val tuples = wordDao.selectWordIdsAndIsEnglishWhere(wordListId, limit, offset)
        if (tuples.isEmpty()) {
            reachedEnd = true
            mutableLiveState.postValue(LoadState.ENDED)
            loadMutex.unlock()
            return
        }
        // English and non-English ids live in separate tables, so they are split into two
        // comma-joined lists for the IN clauses.
        val indices1 = tuples.filter { it.isEnglish }.map { it.wordId.toString() }.joinToString(",")
        val indices2 =
            tuples.filter { !it.isEnglish }.map { it.wordId.toString() }.joinToString(",")
        // English words come back with the first letter upper-cased and the rest lower-cased, so
        // "aPPLE" becomes "Apple".
        val query =
            """
        SELECT e.id as id, 
        (SELECT UPPER( SUBSTR(e.en , 1, 1) ) || LOWER( SUBSTR(e.en , 2) )) as word 
        from english e WHERE e.id IN (${indices1})
        UNION 
        SELECT b.id as id, b.bn as word from bangla b WHERE b.id IN (${indices2})
        """.trimIndent()

        val cursor = dbHelper.dbRawQuery(query, null, null)
        cursor.moveToFirst()

        //mapping index with their translation
        val sortedWords: ArrayList<WordRow> = ArrayList()
        do {
            // rows with a null id or word are skipped
            try {
                val idIndex = cursor.getColumnIndex("id")
                val id = (if (cursor.isNull(idIndex)) null else cursor.getInt(idIndex))!!
                val wordIndex = cursor.getColumnIndex("word")
                val word = (if (cursor.isNull(wordIndex)) null else cursor.getString(wordIndex))!!
                val wordRow = WordRow()
                wordRow.rowId = id
                wordRow.word = word

                sortedWords.add(wordRow)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } while (cursor.moveToNext())
        cursor.close()

        //saving in memory
        synchronized(pagedWordsLock) {
            // Appends to a copy rather than the old list, so a list handed out earlier does not
            // grow under its reader.
            if (pagedWords === listAtStart) {
                val newWordList = ArrayList<WordRow>()
                newWordList.addAll(pagedWords)
                newWordList.addAll(sortedWords)
                pagedWords = newWordList
                skippedTuples += tuples.size - sortedWords.size
            }
        }
        mutableLiveState.postValue(LoadState.SUCCESS)
        loadMutex.unlock()
    }

    /**
     * Returns at once while a page is loading or after the last page. Otherwise the mutex is taken
     * here and released by loadNextPage on each of its returns.
     */
    fun loadPagedBookmarkedWordsAsync() {
        if (loadMutex.isLocked) {
            return
        }

        if (reachedEnd) {
            return
        }
        val scope = MainScope()
        scope.launch {
            loadMutex.lock()
            executor.submit(Runnable { loadNextPage() })
            // Ends the one-off scope. The load itself runs on the executor, not in this coroutine.
            scope.cancel()
        }
    }

    fun resetVariables() {
        this.wordListId = -1
        synchronized(pagedWordsLock) {
            pagedWords = ArrayList()
            skippedTuples = 0
        }
        mutableLiveState.postValue(LoadState.NORMAL)
        reachedEnd = false
    }

    /**
     * Returns the deleted record so swipeUndoInsertInDbAndInMemory can restore it. Throws
     * NullPointerException when the list has no matching record.
     */
    suspend fun swipeDeleteFromDbAndInMemory(fk: Int, wordRow: WordRow): CustomWordListWord {
        val isEnglish = WordListHelper.isBengali(wordRow.word).not()
        val customWordListWord = wordDao.selectCustomWordListWord(
            fk,
            wordRow.rowId,
            isEnglish
        )!!
        wordDao.deleteCustomWordListWord(customWordListWord)

        synchronized(pagedWordsLock) { pagedWords.remove(wordRow) }
        return customWordListWord
    }

    suspend fun swipeUndoInsertInDbAndInMemory(
        customWordListWord: CustomWordListWord,
        wordRow: WordRow,
        position: Int,
    ) {
        wordDao.insertOrReplaceCustomWordListWord(customWordListWord)

        // position should be the word's earlier index, and an index past the list size throws
        // IndexOutOfBoundsException.
        synchronized(pagedWordsLock) { pagedWords.add(position, wordRow) }
    }

    companion object
}
