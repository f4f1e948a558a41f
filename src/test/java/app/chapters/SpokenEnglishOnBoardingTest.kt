package app.chapters

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import app.gameprogress.ImageFileDecoderShadow
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.bottomnavigation.BottomNavigationView
import normeno.words.ui.MainShellStart
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.LearningServer
import androidx.appcompat.app.AppCompatActivity
import app.dao.LearningPreferences
import java.util.concurrent.TimeUnit
import normeno.words.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The spoken-English overlay over the course tab: its pages step forward, closing it postpones the next showing, and the map's tour waits for the map. */
@RunWith(RobolectricTestRunner::class)
class SpokenEnglishOnBoardingTest {
    @Before
    fun server() {
        LearningServer.shared() // before either test's app makes its first call to the learning API
    }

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

    @Test
    @Config(shadows = [ImageFileDecoderShadow::class]) // the map shows the image file it saved
    fun theOverlayClosedBeforeTheMapHasLoadedLeavesTheTourToTheDrawnMap() {
        // frames come as the clock moves: the map's pulse restarts itself on each end, which an unpaused frame clock runs endlessly
        ShadowChoreographer.setPaused(true)
        val main = MainShellStart.start()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.course_nav
        // the overlay over the course tab is closed at once, while the map still loads
        MainShellStart.waitFor { main.supportFragmentManager.findFragmentById(android.R.id.content) is SpokenEnglishOnBoardingFragment }
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val tour = { (main.window.decorView as ViewGroup).children.filterIsInstance<TapTargetView>().toList() }
        MainShellStart.waitFor { tour().isNotEmpty() }
        assertEquals(1, tour().size)
    }
}
