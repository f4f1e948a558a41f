/*
 * Each load builds a bare AppCompatActivity and adds TestingChapterFragment to it. It picks
 * chapter or question with a radio button, enters the id and continues. Once
 * QuestionsParentFragment appears, it reads the stored test questions back from the database and
 * returns their ids. setUp starts the shared learning server and prepares the app before each
 * test, and waitFor drives the main looper while it polls.
 */
package testing.chapter

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import leaderboard.LearningServerUsers
import normeno.learning.data.local.LearningDatabase
import normeno.words.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LearningServer

/**
 * The test-chapter screen (nothing in the app opens it: a developer's screen): a chapter or a single question,
 * fetched by its one id from the learning server on this machine, is stored as the test chapter and opened.
 */
@RunWith(RobolectricTestRunner::class)
class TestingChapterTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        LearningServer.shared()
        LearningServerUsers.prepareApp(app)
    }

    /**
     * Polls for up to 10 seconds, idling the main looper and sleeping 20 ms between reads; on
     * timeout it returns null, which the caller's assertNotNull reports.
     */
    private fun <T> waitFor(read: () -> T?): T? {
        val end = System.currentTimeMillis() + 10_000
        var value = read()
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            value = read()
        }
        return value
    }

    private fun load(id: String, kind: Int): List<String> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, TestingChapterFragment.newInstance(), "TestingChapterFragment").commitNow()
        // Runs any work posted during the commit before the fragment's views are clicked.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(kind).performClick()
        activity.findViewById<EditText>(R.id.edit_text).setText(id)
        activity.findViewById<View>(R.id.continue_button).performClick()
        assertNotNull(waitFor { activity.supportFragmentManager.findFragmentByTag("QuestionsParentFragment") })
        // The database is read on a separate single-thread executor while the test blocks on
        // get(). For a question, the chapter id is taken from its stored test question, so both
        // kinds return the questions of one chapter.
        return java.util.concurrent.Executors.newSingleThreadExecutor().submit<List<String>> { LearningDatabase.create(app).testChapterDao().let { dao ->
            dao.getTestQuestions(if (kind == R.id.radio_button_chapter) id else dao.getTestQuestion(id).question!!.chapterId).map { it.question!!.id }
        } }.get()
    }

    @Test
    fun aChapterByItsIdAndAQuestionByItsRefAreStoredAndOpened() {
        // ch2 yields q4 then q5; asking for q7 yields the questions of q7's chapter, which here is
        // only q7.
        assertEquals(listOf("q4", "q5"), load("ch2", R.id.radio_button_chapter))
        assertEquals(listOf("q7"), load("q7", R.id.radio_button_question))
    }
}
