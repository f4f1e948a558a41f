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
import app.dictionary.AppPreferences
import androidx.recyclerview.widget.RecyclerView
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

    @Test
    fun aStoredLanguageTappedBelowTheSecondRowLetsNextLeaveTheLanguagePage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle() // the start's remote config has written its languages
        AppPreferences.setString("languages", """{"languages":[""" +
            """{"id":1,"title":"Spanish","sub_title":"","lang_code":"bn-es"},""" +
            """{"id":2,"title":"English","sub_title":"","lang_code":"bn-en"},""" +
            """{"id":3,"title":"Arabic","sub_title":"","lang_code":"bn-ar"}]}""")
        val fragment = SpokenEnglishFullScreenOnBoardingFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val page = fragment.binding.onBoardingContent
        val rows = page.selectableItems.findViewById<RecyclerView>(R.id.selectable_list)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        page.continueButton.performClick()
        assertEquals(activity.getString(R.string.learn_english_onboarding_title2), page.titleText.text.toString())
    }
}
