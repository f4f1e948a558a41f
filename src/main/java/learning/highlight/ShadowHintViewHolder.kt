/*
 * Binds a hint into an inflated output item, putting its text on the button after the base holder
 * binds it; create inflates the layout without attaching it to the parent.
 */
package learning.highlight

import android.view.LayoutInflater
import android.view.ViewGroup
import app.selection.HintViewHolder
import normeno.learning.data.remote.dto.question.Hint
import ui.binding.SentenceBuildingOutputItemBinding

class ShadowHintViewHolder(private val binding: SentenceBuildingOutputItemBinding) :
    HintViewHolder(
        binding.root
    ) {

    override fun bind(hint: Hint?) {
        super.bind(hint)
        binding.button.text = hint?.hint
    }

    companion object {
        fun create(parent: ViewGroup): ShadowHintViewHolder {
            val binding = SentenceBuildingOutputItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ShadowHintViewHolder(binding)
        }
    }
}
