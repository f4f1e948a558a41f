/*
 * Base holder that keeps the last question body passed to bind, together with an optional
 * HighlightWordListener fixed at construction.
 */
package app.selection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.speech.HighlightWordListener
import normeno.learning.data.remote.dto.question.QuestionBody

open class QuestionViewHolder(itemView: View, private val listener: HighlightWordListener? = null) :
    RecyclerView.ViewHolder(itemView) {
    private var body: QuestionBody? = null

    open fun bind(body: QuestionBody?) {
        this.body = body
    }
}
