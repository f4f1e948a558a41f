package learning.highlight

import android.view.LayoutInflater
import android.view.ViewGroup
import app.selection.BaseHintViewHolder
import normeno.learning.data.remote.dto.question.Hint
import ui.binding.SentenceBuildingInputItemBinding

class HintViewHolder(private val binding: SentenceBuildingInputItemBinding) :
    BaseHintViewHolder(
        binding.root
    ) {

    /**
     * Passing true for disabled turns the button off. A null hint leaves the button with no text.
     */
    fun bind(hint: Hint?, disabled: Boolean) {
        super.bind(hint)
        binding.button.text = hint?.hint
        binding.button.isEnabled = disabled.not()
    }

    companion object {
        /**
         * Inflates without attaching, because the RecyclerView attaches the item view itself.
         */
        fun create(parent: ViewGroup): HintViewHolder {
            val binding = SentenceBuildingInputItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HintViewHolder(binding)
        }
    }
}
