/*
 * Opens the learn-more fragment full screen in a plain AppCompatActivity and checks its expandable
 * sections. The outer list's header row starts collapsed. A click turns its arrow, after which its
 * nested list of explanations becomes visible. Both lists are measured and laid out by hand so
 * their view holders exist when the assertions run.
 */
package learnmore

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.notify.WordListHelper
import normeno.words.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Learn more, opened as the magic translate settings open it: the sections, and a tapped section showing its explanation. */
@RunWith(RobolectricTestRunner::class)
class LearnMoreTest {
    @Test
    fun tappingASectionShowsItsExplanation() {
        // A bare AppCompatActivity hosts the fragment, so no program start or onboarding is
        // involved.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WordListHelper.initFullScreenFragment(activity.supportFragmentManager, LearnMoreFragment.newInstance(), "MagicTranslateLeanMore")
        // Runs the queued main-looper tasks so the fragment is shown and its list is filled.
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<RecyclerView>(R.id.learnMoreList)
        // One adapter row for each section in the learn data.
        assertEquals(getLearnData().size, list.adapter!!.itemCount)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(activity.getString(R.string.learn_more_title_1), header.findViewById<TextView>(R.id.titleTv).text.toString())
        // The section's explanations start hidden.
        assertEquals(View.GONE, header.findViewById<View>(R.id.itemsRecyclerView).visibility)

        header.performClick()
        // The section opens once the arrow has turned (200 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Lays out the outer list at 1080 x 1920 so that position 0's holder reflects the expanded
        // state.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val items = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.itemsRecyclerView)
        assertEquals(View.VISIBLE, items.visibility)
        // AT_MOST lets the nested list take its content height, and the layout uses that measured
        // height, so its first row is bound.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        items.layout(0, 0, 1080, items.measuredHeight)
        val explanation = items.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.subTitle)
        assertEquals(activity.getString(R.string.learn_more_sub_title_1), explanation.text.toString())
    }
}
