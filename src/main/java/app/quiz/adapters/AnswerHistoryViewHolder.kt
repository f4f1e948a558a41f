/*
 * Binds one answer as a bar with the width chosen by the adapter and a height of 4dp, showing
 * correctness through the state of a CheckedTextView.
 */
package app.quiz.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.history.domain.AnswerHistory
import ui.binding.QuestionCountViewBinding

class AnswerHistoryViewHolder(
    private val binding: QuestionCountViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(width: Int, answerHistory: AnswerHistory) {
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.width = width
        layoutParams.height = 4.times(itemView.context.resources.displayMetrics.density).toInt()
        itemView.layoutParams = layoutParams

        // A correct answer leaves the view unchecked and enabled, and a wrong one checked and
        // disabled, so the two cases differ only in drawable state.
        if (answerHistory.isCorrect) {
            binding.checkedTextView.isChecked = false
            binding.checkedTextView.isEnabled = true
        } else {
            binding.checkedTextView.isChecked = true
            binding.checkedTextView.isEnabled = false
        }
    }

    companion object Creator {
        fun create(parent: ViewGroup): AnswerHistoryViewHolder {
            // attachToParent is false because RecyclerView adds the item view itself.
            val binding =
                QuestionCountViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return AnswerHistoryViewHolder(binding)
        }
    }
}
