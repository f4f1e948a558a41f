package app.quiz.adapters

import android.widget.LinearLayout
import org.robolectric.RuntimeEnvironment
import app.history.domain.AnswerHistory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The answer-history bar of the chapter player: one bar an answer, red when wrong, narrower as it grows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class AnswerHistoryAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun barWidths(answers: Int): Pair<Int, AnswerHistoryViewHolder> {
        val adapter = AnswerHistoryAdapter(context)
        adapter.setItems(List(answers) { AnswerHistory(it.toLong(), it != 0, "c1", true) }, 0)
        val holder = adapter.onCreateViewHolder(LinearLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        return holder.itemView.layoutParams.width to holder
    }

    @Test
    fun barsMarkWrongAnswersAndShrinkWithTheHistory() {
        // 312 px of bar area: up to 26 answers get 10 px bars, up to 52 share the area, more get 4 px
        val (short, first) = barWidths(3)
        assertEquals(10, short)
        assertTrue(first.itemView.findViewById<android.widget.CheckedTextView>(app.resources.ResourceIds.view)!!.isChecked)
        assertFalse(first.itemView.findViewById<android.widget.CheckedTextView>(app.resources.ResourceIds.view)!!.isEnabled)
        assertEquals(8, barWidths(30).first)
        assertEquals(4, barWidths(60).first)
    }
}
