package ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.selection.BaseHintViewHolder
import normeno.learning.data.remote.dto.question.Hint
import ui.binding.SoundGapItemBinding

class HintViewHolder(private val binding: SoundGapItemBinding) :
    BaseHintViewHolder(binding.root) {

    companion object {
        /**
         * Inflated against the parent for layout params but not attached; RecyclerView attaches
         * it.
         */
        fun create(parent: ViewGroup): HintViewHolder {
            val binding = SoundGapItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HintViewHolder(binding)
        }
    }

    /**
     * The base class binds the hint first. When isOnBack is true, the input text is disabled.
     */
    fun bind(hint: Hint?, isOnBack: Boolean) {
        super.bind(hint)

        binding.inputText.isEnabled = !isOnBack

    }
}
