/*
 * Shows one hint of a sound gap question in a list row as an input field; create inflates the row
 * detached from its parent.
 */
package learning.sound

import android.view.LayoutInflater
import android.view.ViewGroup
import app.selection.HintViewHolder
import normeno.learning.data.remote.dto.question.Hint
import ui.binding.SoundGapItemBinding

class SoundGapHintViewHolder(private val binding: SoundGapItemBinding) :
    HintViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): SoundGapHintViewHolder {
            val binding = SoundGapItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SoundGapHintViewHolder(binding)
        }
    }

    fun bind(hint: Hint?, isOnBack: Boolean) {
        super.bind(hint)

        // When isOnBack is true the field is switched off, otherwise it is switched back on, so a
        // reused row never keeps its earlier state.
        binding.inputText.isEnabled = !isOnBack

    }
}
