/*
 * Shows a dictionary title row in one of two modes chosen by bind: a plain heading whose text size
 * depends on the word's length, or a translated text shown together with a caution view. Both
 * modes lowercase the text and then capitalize its first character. Holders are created through
 * Factory.newInstance, which inflates the binding without attaching it to the parent.
 */
package app.dictionary.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import normeno.words.R
import normeno.words.databinding.TargetedTextBinding

class TitleTextHolder(
    private val binding: TargetedTextBinding,
    onSelectableCallbackManage: PopupDismissListener

) : BaseViewHolder(
    binding.root,
    onSelectableCallbackManage
                    ) {


    /**
     * Picks the size by length thresholds: a 45-character word gets text_size_primary_large, a
     * 35-character word gets text_size_title, and 30 characters or fewer gets text_size_heading.
     * getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX.
     */
    private fun setTitleText(word: String) {
        var textSize = 0f
        val length = word.length
        if (length > 40) {
            textSize =
                itemView.context.resources.getDimension(R.dimen.text_size_primary_large)
        } else if (length > 30) {
            textSize =
                itemView.context.resources.getDimension(R.dimen.text_size_title)
        } else {
            textSize =
                itemView.context.resources.getDimension(R.dimen.text_size_heading)
        }
        binding.targetedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        val text1: String = word.lowercase()
        // Empty input is kept as it is, since indexing [0] on it would throw; "hELLO" becomes
        // "Hello".
        val text = if (text1.isNotEmpty()) text1[0].titlecase() +
            text1.substring(
            1
        ) else text1
        binding.targetedText.text = text

    }

    fun bind(targetedText: String?, translatedHeader: Boolean) {
        if (translatedHeader) {
            binding.targetedText.isVisible = true
            binding.targetedTextTranslated.isVisible = false
            binding.caution.isVisible = false
            targetedText?.let { setTitleText(it) }
        } else {
            binding.targetedText.isVisible = false
            binding.targetedTextTranslated.isVisible = true
            binding.caution.isVisible = true
            // Null text stays null here and is assigned as is, unlike the other branch, which
            // skips setTitleText when the text is null.
            binding.targetedTextTranslated.text = targetedText?.lowercase()?.let {
                if (it.isNotEmpty()) it[0].titlecase() +
                    it.substring(
                    1
                ) else it
            }
        }
    }

    companion object Factory {
        fun newInstance(
            parent: ViewGroup,
            onSelectableCallbackManage: PopupDismissListener
        ):
                TitleTextHolder {
            val binding = TargetedTextBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return TitleTextHolder(binding, onSelectableCallbackManage)
        }


    }
}
