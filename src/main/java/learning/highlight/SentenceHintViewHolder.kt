/*
 * Shows one hint of a sentence-building question as a button in a list row; create inflates the
 * row detached from its parent, and bind sets its text and state on each reuse.
 */
package learning.highlight

import android.view.LayoutInflater
import android.view.ViewGroup
import app.selection.HintViewHolder
import normeno.learning.data.remote.dto.question.Hint
import ui.binding.SentenceBuildingInputItemBinding

class SentenceHintViewHolder(private val binding: SentenceBuildingInputItemBinding) :
    HintViewHolder(
        binding.root
    ) {

    /**
     * The flag means disabled, so true switches the button off and false switches it on; a null
     * hint leaves the button text blank.
     */
    fun bind(hint: Hint?, disabled: Boolean) {
        super.bind(hint)
        binding.button.text = hint?.hint
        binding.button.isEnabled = disabled.not()
    }

    companion object {
        fun create(parent: ViewGroup): SentenceHintViewHolder {
            val binding = SentenceBuildingInputItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SentenceHintViewHolder(binding)
        }
    }
}
