package app.gameprogress

import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import com.google.android.material.bottomnavigation.BottomNavigationView
import normeno.words.R
import app.dao.LearningPreferences
import com.getkeepsafe.taptargetview.TapTargetView
import org.junit.Assert.assertTrue
import normeno.words.ui.MainShellStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.LearningServer

/** The course tab as the program opens it: the first episode's map, from the server on this machine, with its checkpoints. */
@RunWith(RobolectricTestRunner::class)
class CourseMapTest {
    @Test
    @Config(shadows = [ImageFileDecoderShadow::class]) // the map shows the image file it saved (setImageURI)
    fun courseTabDrawsTheFirstEpisodesCheckpointsOnItsMap() {
        LearningServer.shared()
        // frames come as the clock moves: the current chapter's pulse restarts itself on each end, which an unpaused frame clock runs endlessly
        ShadowChoreographer.setPaused(true)
        val main = MainShellStart.start()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.course_nav
        // the checkpoints are the views the map adds to its base once the map image is in (ids of their own)
        val map = { main.supportFragmentManager.findFragmentByTag("GameProgress")?.view?.findViewById<ViewGroup>(R.id.game_base) }
        val checkpoints = { map()?.children?.filter { it is AppCompatImageView && it.id !in setOf(R.id.game_map, R.id.pv) }?.toList().orEmpty() }
        MainShellStart.waitFor { checkpoints().isNotEmpty() }
        // the first episode's three chapters, on the server's map image
        assertEquals(3, checkpoints().size)
        assertEquals(320, (map()!!.findViewById<ImageView>(R.id.game_map).drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    @Config(shadows = [ImageFileDecoderShadow::class])
    fun theFirstVisitToTheMapStartsTheTour() {
        LearningServer.shared()
        ShadowChoreographer.setPaused(true)
        val main = MainShellStart.start()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.course_nav
        val tour = { main.window.decorView.let { it as ViewGroup }.children.filterIsInstance<TapTargetView>().toList() }
        MainShellStart.waitFor { tour().isNotEmpty() }
        // one target at a time; the tour is marked seen as it starts, so later visits skip it
        assertEquals(1, tour().size)
        assertTrue(LearningPreferences.getPreference()!!.getBoolean("IS_TOUR_COMPLETED", false))
    }
}
