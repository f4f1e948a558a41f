/*
 * Binds one entry of a fill-in-the-gaps sentence, which can be a plain word, an empty gap or a
 * filled gap that can be tapped. Each bind first clears the item's click listener, so a recycled
 * view never keeps the callback of the entry it showed before.
 */
package app.questions.gaps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.selection.QuestionAdapter
import app.selection.QuestionViewHolder
import ui.binding.FillGapsWithTextItemBinding
import normeno.learning.data.remote.dto.question.QuestionBody

class GapWordViewHolder(private val binding: FillGapsWithTextItemBinding) :
    QuestionViewHolder(binding.root, null) {

    fun bind(question: QuestionBody, listener: QuestionAdapter.OnGapSelectedListener?) {
        itemView.setOnClickListener(null)
        super.bind(question)
        question?.let {
            // Entries of type "word" use secondText; every other type, including "gap", uses
            // firstText.
            if (question.type == "word") {
                binding.firstText.visibility = View.GONE
                binding.secondText.visibility = View.VISIBLE
                binding.secondText.text = question.word
            } else {
                binding.secondText.visibility = View.GONE
                binding.firstText.visibility = View.VISIBLE
                // An enabled gap shows blank, enabled text. A disabled gap shows its filled word
                // and becomes clickable, reporting the entry so the matching hint can be
                // deselected.
                if (question.isEnabled()) {
                    binding.firstText.text = ""
                    binding.firstText.isEnabled = true
                } else {
                    binding.firstText.text = question.word
                    binding.firstText.isEnabled = false
                    itemView.setOnClickListener {
                        listener?.onGapSelected(question)

                    }
                }
            }
        }
    }




    companion object {
        /**
         * Inflates against the parent for layout params without attaching, as RecyclerView
         * requires.
         */
        fun create(parent: ViewGroup): GapWordViewHolder {
            return GapWordViewHolder(
                (FillGapsWithTextItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ))
            )
        }

    }
}
