package app.db

import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import app.db.model.WordSaveCount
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
}
