/*
 * Builds the badge adapter over a given number of identical badges, then creates and binds a view
 * holder for each position it reports and reads back each cell's description text, so a test sees
 * the counting cell exactly as the list would show it.
 */
package app.badges2

import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import normeno.learning.data.remote.dto.question.BadgesWithCount
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.binding.BadgeItemBinding

/** The profile's badge strip: five cells; past five badges the last cell counts the badges it doesn't show. */
@RunWith(RobolectricTestRunner::class)
class BadgeStripTest {
    private fun remainingCounts(badges: Int): List<String> {
        // Every badge is the same item, so only the number of badges changes between calls.
        val adapter = BadgesAdapter(List(badges) { BadgesWithCount(null, 1) })
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        return (0 until adapter.itemCount).map { position ->
            val holder = adapter.onCreateViewHolder(parent, position)
            adapter.onBindViewHolder(holder, position)
            // The text is read through the data binding attached to the inflated cell; !! fails
            // the test at once if the cell has none.
            DataBindingUtil.getBinding<BadgeItemBinding>(holder.itemView)!!.descriptionText.text.toString()
        }
    }

    @Test
    fun pastFiveBadgesTheLastCellCountsTheRest() {
        // Seven badges: four are shown as badges and the fifth cell counts the other 7 - 4 = 3.
        assertEquals(listOf("", "", "", "", "+3"), remainingCounts(7))
        assertEquals(listOf("", "", "", "", ""), remainingCounts(5))
    }
}
