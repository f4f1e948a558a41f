package app.hints

import android.view.LayoutInflater
import android.view.ViewGroup
import normeno.learning.data.remote.dto.question.Hint
import ui.binding.SpellingOptionItemBinding

/**
 * Holder for a hint row with a checked state.
 */
class SimpleHintViewHolder(private val binding: SpellingOptionItemBinding) :
    app.selection.HintViewHolder(binding.root) {

    /** Perform the work necessary to supply a hint item to the recycler view. */
    fun bind(hint: Hint?, isChecked: Boolean) {
        super.bind(hint)
        binding.checkedText.text = hint?.hint
        // Set on every bind because recycled rows would otherwise keep the previous row's checked
        // state.
        binding.checkedText.isChecked = isChecked
    }

    companion object FACTORY {
        /** Factory function used for creating the SimpleHintViewHolder. */
        fun create(parent: ViewGroup): SimpleHintViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Not attached to the parent, since RecyclerView attaches item views itself.
            val itemBinding =
                SpellingOptionItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            return SimpleHintViewHolder(itemBinding)
        }
    }
}
