package app.db

import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import app.db.model.WordSaveCount
import normeno.learning.core.data.database.AppDataBase
import org.junit.Assert.assertEquals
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
        worker.submit {
            val database = AppDataBase.getInstance(app)
            // Each dictionary install runs initialize; the second run finds list 1 already there.
            database.initialize()
            database.initialize()
            database.wordDao().saveInDefaultWordList(42, true)
            database.close()
        }.get()

        val reopened = Room.databaseBuilder(app, AppDataBase::class.java, "NORMENO_WORDS_DB").build()
        val saved = worker.submit<List<WordSaveCount>> {
            reopened.wordDao().checkExistingWordIds(SimpleSQLiteQuery(
                "SELECT word_id AS wordId, COUNT(*) AS saveCount FROM custom_wordlist_words " +
                    "WHERE custom_wordlist_fk = ? AND is_english = 1 GROUP BY word_id", arrayOf<Any>(1)))
        }.get()
        reopened.close()
        assertEquals(listOf(WordSaveCount(42, 1)), saved)
    }
}
