/*
 * Robolectric test that builds rows of the all-episodes adapter by hand, calling
 * onCreateViewHolder and onBindViewHolder as a RecyclerView would. It then reads each row's status
 * label, title and subtitle. setUp initialises the event logger and both preference stores and
 * sets initial_test_done_key before any row is bound. The listener records chosen episode ids so a
 * click on a row can be checked.
 */
package app.allepisodes

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import app.analytics.RemoteEventLogger
import app.dao.LearningPreferences
import app.dictionary.AppPreferences
import normeno.learning.data.remote.dto.question.EpisodeListItem
import normeno.words.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The all-episodes list on a free account: which label each episode row shows, and a tap chooses it. */
@RunWith(RobolectricTestRunner::class)
class EpisodeRowLabelsTest {
    private lateinit var parent: FrameLayout
    /**
     * Holds ids passed to selectEpisode in call order; the other callbacks do nothing.
     */
    private val chosen = mutableListOf<String>()
    private val adapter = EpisodeListAdapter(object : EpisodeActionListener {
        override fun onLangClick() {}
        override fun selectEpisode(episodeId: String) { chosen.add(episodeId) }
        override fun openTestEpisode() {}
    })

    @Before
    fun setUp() {
        val application = RuntimeEnvironment.getApplication()
        RemoteEventLogger.getInstance(application).initRemoteEventLogger(application, false)
        LearningPreferences.init(application)
        AppPreferences.initPreference(application)
        AppPreferences.setBoolean("initial_test_done_key", true)
        // Wrapping the application in the app theme lets inflated rows resolve themed attributes.
        parent = FrameLayout(ContextThemeWrapper(application, R.style.Dictionary_DayNight))
    }

    /**
     * Every field but the three flags follows from serial; serial 3 gives id "episode3" and title
     * "Title 3".
     */
    private fun episode(serial: Int, premium: Boolean, available: Boolean, isNew: Boolean) = EpisodeListItem(
        id = "episode$serial", title = "Title $serial", description = "About $serial", serial = serial,
        levelsCount = 4, lessonsCount = 2, level = "A1", premium = premium, available = available, isNew = isNew
    )

    private fun row(position: Int): View {
        // The view type is asked for the position, so each row gets the holder its item needs.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        return holder.itemView
    }

    private fun label(row: View) = row.findViewById<TextView>(R.id.status_msg).text.toString()

    @Test
    fun freeAccountSeesPremiumComingSoonAndNewLabels() {
        // The app starts in its default language, Bengali; these labels are checked in English.
        java.util.Locale.setDefault(java.util.Locale.ENGLISH)
        org.robolectric.RuntimeEnvironment.setQualifiers("en")
        adapter.submitList(
            listOf(
                episode(1, premium = true, available = true, isNew = false),
                episode(2, premium = false, available = false, isNew = false),
                episode(3, premium = false, available = true, isNew = true),
                episode(4, premium = true, available = false, isNew = true),
                episode(5, premium = false, available = true, isNew = false),
            ),
            false
        )
        // All five items are listed, premium and unavailable ones included.
        assertEquals(5, adapter.itemCount)
        // Premium and available gives the premium label.
        assertEquals("Premium", label(row(0)))
        // Free but unavailable gives "Coming soon".
        assertEquals("Coming soon", label(row(1)))
        // Free, available and new gives "New".
        assertEquals("New", label(row(2)))
        // A locked episode never shows "new"; being unavailable it shows "coming soon".
        assertEquals("Coming soon", label(row(3)))
        // Free, available and not new has no label, so the whole status view is hidden.
        assertEquals(View.GONE, row(4).findViewById<View>(R.id.status).visibility)

        val first = row(0)
        // The title shows "Episode" with the serial, not the item's own title.
        assertEquals("Episode 1", first.findViewById<TextView>(R.id.title).text.toString())
        // Level, chapter count 4 and lesson count 2 are joined with " · ", the counts in Bengali
        // digits with a suffix, even under the English locale.
        assertEquals("A1 · ৪টি Chapters · ২টি Lessons", first.findViewById<TextView>(R.id.subtitle).text.toString())
        first.performClick()
        // One tap reports the row's id once.
        assertEquals(listOf("episode1"), chosen)
    }
}
