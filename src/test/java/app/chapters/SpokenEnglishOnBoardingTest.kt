package app.chapters

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dao.LearningPreferences
import java.util.concurrent.TimeUnit
import normeno.words.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The spoken-English overlay over the course tab: its pages step forward, and closing it postpones the next showing. */
@RunWith(RobolectricTestRunner::class)
class SpokenEnglishOnBoardingTest {

    @Test
    fun pagesStepForwardAndCloseSetsNextShowTime() {
        // The app starts in its default language, Bengali; these labels are checked in English.
        java.util.Locale.setDefault(java.util.Locale.ENGLISH)
        org.robolectric.RuntimeEnvironment.setQualifiers("en")
        LearningPreferences.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SpokenEnglishOnBoardingFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.bindStudyingLanguage("English")
        shadowOf(Looper.getMainLooper()).idle()

        val content = activity.findViewById<View>(R.id.onBoardingLayout)
        val page = content.findViewById<TextView>(R.id.tvCurrentPageNo)
        assertEquals("1/5", page.text.toString())
        assertEquals("Learn English with movies and series", content.findViewById<TextView>(R.id.tvTitle).text.toString())

        content.findViewById<View>(R.id.ivForward).performClick()
        assertEquals("2/5", page.text.toString())
        assertEquals("Speak English in 30 days", content.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(View.VISIBLE, content.findViewById<View>(R.id.ivBackward).visibility)

        val before = System.currentTimeMillis()
        content.findViewById<View>(R.id.ivCross).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertTrue(LearningPreferences.getInstance().spokenEnglishOnBoardingShowTime > before)
    }
}
