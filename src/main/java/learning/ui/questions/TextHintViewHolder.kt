/*
 * Shows one hint in a list cell as a checkable text option, checked when the caller marks it
 * selected. create inflates the layout without attaching it to the parent.
 */
package learning.ui.questions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.selection.HintViewHolder
import normeno.learning.data.remote.dto.question.Hint
import ui.binding.LearnOneWordItemAlternateBinding

class TextHintViewHolder(private val binding: LearnOneWordItemAlternateBinding) : HintViewHolder(binding.root) {

    private var hint: Hint? = null

    fun bind(hint: Hint?, isSelected: Boolean) {
        super.bind(hint)
        this.hint = hint
        // A null hint returns here, leaving the previous text and checked state.
        if (hint == null) {
            return
        }
        binding.optionText.text = hint.hint
        binding.optionText.isChecked = isSelected
    }

    companion object {
        fun create(parent: ViewGroup): TextHintViewHolder {
            val viewHolder = LearnOneWordItemAlternateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TextHintViewHolder(viewHolder)
        }
    }
}
