/*
 * Creates the question words adapter for the one-word type, submits one body with the word
 * "apple", and binds position 0 to check that the row's title shows that word.
 */
package app.selection

import android.widget.FrameLayout
import android.widget.TextView
import app.resources.ResourceIds
import normeno.learning.data.remote.dto.question.QuestionBody
import normeno.learning.data.remote.dto.question.Type
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The question words list, bound for each type that it makes a row for. */
@RunWith(RobolectricTestRunner::class)
class QuestionAdapterTest {

    @Test
    fun aOneWordRowShowsItsWord() {
        // The type is set before any list is submitted or row created.
        val adapter = QuestionAdapter().apply { setType(Type.LEARN_ONE_WORD) }
        adapter.submitList(listOf(QuestionBody(word = "apple")))
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("apple", holder.itemView.findViewById<TextView>(ResourceIds.title).text.toString())
    }
}
