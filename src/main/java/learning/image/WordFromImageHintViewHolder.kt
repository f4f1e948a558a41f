/*
 * Shows one answer option of a word-from-image question in a list row, coloured with the disable
 * colour resource when disabled and with the theme's learningMultipleTextColor otherwise. create
 * inflates the row detached from its parent; onBind then sets the text, both colours and the root
 * view's state on each reuse, and both branches set every one of them, so a recycled row keeps
 * nothing from its last bind.
 */
package learning.image

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.billing.ThemeUtils
import normeno.learning.R
import normeno.learning.data.remote.dto.question.Hint
import app.selection.HintViewHolder
import ui.binding.LearnMultipleWordItemBinding

class WordFromImageHintViewHolder(private val binding: LearnMultipleWordItemBinding) : HintViewHolder(binding.root) {
    
    /**
     * Applies one colour to both the option text and the speaker icon, which is drawn as text too,
     * so the two always match.
     */
    private fun setTextColors(color: Int) {
        binding.text.apply {
            setTextColor(color)
        }
        binding.speakerIcon.apply { setTextColor(color) }
    }
    
    fun onBind(hint: Hint?, isDisabled: Boolean) {
        super.bind(hint)
        binding.text.text = hint?.hint
        
        if (isDisabled) {
            // Disable the option text
            val disableTextColor =
                ResourcesCompat.getColor(
                    itemView.resources,
                    R.color.learn_hint_disable_color,
                    null
                )
            setTextColors(disableTextColor)
            // The second argument of setVariousState follows isDisabled; the first is false in
            // both branches.
            binding.root.setVariousState(false, true)
        } else {
            // Enable the option text
            val textColor =
                ThemeUtils.getThemedColor(
                    itemView.context,
                    R.attr.learningMultipleTextColor
                )
            setTextColors(textColor)
            binding.root.setVariousState(false, false)
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): WordFromImageHintViewHolder {
            val binding = LearnMultipleWordItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return WordFromImageHintViewHolder(binding)
        }
    }
}
