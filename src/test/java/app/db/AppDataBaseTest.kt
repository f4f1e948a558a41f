package app.db

import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import app.db.model.SearchHistory
import app.db.model.WordDao
import app.db.model.WordIdIsEnglishTuple
import app.db.model.WordSaveCount
import home.DictionaryAppStart
import kotlinx.coroutines.runBlocking
import normeno.learning.core.data.database.AppDataBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/** The word-list database as the program opens it: the default list, a saved word, a reopen. */
@RunWith(RobolectricTestRunner::class)
class AppDataBaseTest {
    @Test
    fun aWordSavedInTheDefaultListSurvivesReopeningTheDatabase() {
        val app = RuntimeEnvironment.getApplication()
        // Room refuses queries on the main thread, as the program's callers know.
        val worker = Executors.newSingleThreadExecutor()
        val file = worker.submit<String> {
            val database = AppDataBase.getInstance(app)
            // Each dictionary install runs initialize; the second run finds list 1 already there.
            database.initialize()
            database.initialize()
            database.wordDao().saveInDefaultWordList(42, true)
            database.openHelper.writableDatabase.path
        }.get()

        // A second opening of the same file (the program's instance stays open for the other tests).
        val reopened = Room.databaseBuilder(app, AppDataBase::class.java, file!!).build()
        val saved = worker.submit<List<WordSaveCount>> {
            reopened.wordDao().checkExistingWordIds(SimpleSQLiteQuery(
                "SELECT word_id AS wordId, COUNT(*) AS saveCount FROM custom_wordlist_words " +
                    "WHERE custom_wordlist_fk = ? AND is_english = 1 GROUP BY word_id", arrayOf<Any>(1)))
        }.get()
        reopened.close()
        assertEquals(listOf(WordSaveCount(42, 1)), saved)
    }

    @Test
    fun aSavedWordIsFoundAndRemovedUnderTheNameTheWordScreensAskFor() {
        val app = RuntimeEnvironment.getApplication()
        val worker = Executors.newSingleThreadExecutor()
        val dao = worker.submit<app.db.model.WordDao> {
            AppDataBase.getInstance(app).apply { initialize() }.wordDao()
        }.get()
        worker.submit { dao.saveInDefaultWordList(7, true) }.get()
        // the word screens and the home card mark a word saved by any value but 0
        assertNotEquals(0, worker.submit<Int> { dao.checkExistingWordId(7, 1) }.get())
        assertEquals(0, worker.submit<Int> { dao.checkExistingWordId(7, 0) }.get())

        worker.submit { dao.deleteWordFromAllWordLists(7, 1) }.get()
        assertEquals(0, worker.submit<Int> { dao.checkExistingWordId(7, 1) }.get())
    }

    @Test
    fun theNamesWordDaosQueriesUseReachTheStoredRowsAlsoWhenTheDatabaseOpensAgain() {
        val app = RuntimeEnvironment.getApplication()
        val worker = Executors.newSingleThreadExecutor()
        fun <T> dao(work: suspend (WordDao) -> T): T =
            worker.submit<T> { runBlocking { work(AppDataBase.getInstance(app).wordDao()) } }.get()
        DictionaryAppStart.freshProcess()
        worker.submit { AppDataBase.getInstance(app).initialize() }.get()
        // a new process opens the file again: the names made on the first opening stay as they are
        DictionaryAppStart.freshProcess()
        dao { it.saveInDefaultWordList(1, true) }

        // search history: the typed prefix matches the word, newest search first
        dao { dao -> listOf("apple" to 1L, "answer" to 2L, "bad" to 3L).forEachIndexed { id, (word, time) ->
            dao.upsertSearchHistory(SearchHistory(wordId = id + 1, word = word, lastSearchTimeMillis = time)) } }
        assertEquals(listOf("answer", "apple"), dao { it.selectPagedSearchHistories("a%", 50, 0) }.map { it.word })

        // flash cards and the study list keep their own place in each list; a list not yet opened starts at 0
        dao { it.upsertLastId(8000, 12); it.upsertStudyListLastId(8000, 30); it.upsertLastId(8000, 14) }
        assertEquals(listOf(14, 30, 0), dao { listOf(it.selectLastIdWhere(8000), it.selectStudyListLastIdWhere(8000), it.selectLastIdWhere(8001)) })

        // a card's option bits toggle
        dao { it.upsertWordInWordMetaData("apple", 8000, 0b011); it.upsertWordInWordMetaData("apple", 8000, 0b010) }
        assertEquals(0b001, dao { it.selectWordListMetaDataWhere("apple", 8000)!!.type })

        // a list's words as "wordlists": the reminder counts a showing, the word-list sheet removes the word
        assertEquals(WordIdIsEnglishTuple(1, true), dao { it.getRandomSavedWordAndUpdate(1000) })
        val saved = dao { it.selectCustomWordListWord(1, 1, true) }!!
        assertEquals(1 to 1000L, saved.showInNotificationCount to saved.lastTimeShownInNotification)
        dao { it.updateAllCustomWordListWordRunInTransaction(emptyList(), listOf(saved.pk)) }
        assertEquals(0, dao { it.checkExistingWordId(1, 1) })
    }
}
