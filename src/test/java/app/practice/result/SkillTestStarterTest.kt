/*
 * Signs in on the shared stub learning server and hosts the skill test's ChapterStarterFragment in
 * a bare AppCompatActivity. It checks the panel's continue button and that main_container starts
 * hidden. Tapping continue must add QuestionsParentFragment within ten seconds.
 */
package app.practice.result

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.normeno.account.AuthManager
import leaderboard.LearningServerUsers
import normeno.words.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LearningServer

/**
 * The skill test's starter as the course map opens it (the map's skill-test row shows in the learning build
 * only): its panel, and continuing fetches the skill test from the learning server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class SkillTestStarterTest {
    @Test
    fun continuingFetchesTheSkillTestAndOpensItsQuestions() {
        val app = RuntimeEnvironment.getApplication()
        LearningServerUsers.prepareApp(app)
        val (_, token) = LearningServerUsers.signIn(LearningServer.shared(), "skill-test")
        // The token is saved before the fragment is added, so the fetch that continuing starts is
        // made signed in.
        AuthManager.getInstance().saveAuthenticationToken(token)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ChapterStarterFragment.newInstanceSkillTest("lang_code_skill_test_bn-en"), "ChapterStarterFragment")
            .commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val button = activity.findViewById<TextView>(R.id.button)
        assertEquals(activity.getString(R.string.continue_skill_test), button.text.toString())
        // Before continuing, the starter shows the button panel while main_container stays gone.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.main_container).visibility)
        button.performClick()
        // Polls for up to 10 s of wall-clock time; each pass idles the main looper and then sleeps
        // 20 ms, so a server reply arriving on another thread can post its result back.
        val end = System.currentTimeMillis() + 10_000
        while (activity.supportFragmentManager.findFragmentByTag("QuestionsParentFragment") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Fails if the questions fragment was not added before the deadline.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("QuestionsParentFragment"))
    }
}
