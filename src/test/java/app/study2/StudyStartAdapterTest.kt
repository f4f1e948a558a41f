/*
 * This test checks that StudyStartAdapter, after a list update that inserts an AdView among its
 * row models, shows each later row one adapter position further down. A bare activity hosts a
 * RecyclerView that is measured and laid out by hand. The test then compares the title text of the
 * holder bound at the shifted position.
 */
package app.study2

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import normeno.words.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The study start list: the fixed and topic rows, with banners put between them once ads are ready. */
@RunWith(RobolectricTestRunner::class)
class StudyStartAdapterTest {

    /**
     * Measures exactly 1000 by 5000 px and lays the list out. This size is tall enough for all
     * seven items to bind, so findViewHolderForAdapterPosition finds position 5.
     */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 5000)
    }

    @Test
    fun aBannerPutBetweenShownRowsMovesTheLaterRowsDown() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = StudyStartAdapter()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // With no animator, the update is applied on the next layout, without animations
            // keeping the old holders in place.
            itemAnimator = null
            this.adapter = adapter
        }
        activity.setContentView(list)
        val rows = (0..5).map { StudyRowUiModel(title = "row $it", subtitle = "row $it") }
        adapter.submitList(ArrayList<Any>(rows))
        laidOut(list)

        // With the banner inserted at index 4, rows 0 to 3 keep their positions, the banner takes
        // position 4, and "row 4" moves to position 5.
        adapter.submitList(ArrayList<Any>(rows).apply { add(4, AdView(activity)) })
        val row = laidOut(list).findViewHolderForAdapterPosition(5)!!.itemView
        assertEquals("row 4", row.findViewById<TextView>(R.id.title).text.toString())
    }
}
