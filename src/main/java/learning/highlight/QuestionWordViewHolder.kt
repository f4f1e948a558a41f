/*
 * Shows one word of a question in a text item whose dash view marks words that can be tapped. bind
 * sets the text, its color and the dash from the QuestionBody, then installs a click handler.
 * onWordClick passes the word, its meanings and the text view to the listener, but only under the
 * same test that makes the dash visible. create inflates the layout without attaching it to the
 * parent.
 */
package learning.highlight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.billing.ThemeUtils
import app.resources.AttrRes
import app.resources.ColorRes
import app.selection.QuestionViewHolder
import app.speech.HighlightWordListener
import app.util.CommonUtils
import normeno.learning.data.remote.dto.question.QuestionBody
import normeno.learning.data.remote.dto.question.Type
import ui.binding.TextWithMeaningItemBinding

class QuestionWordViewHolder(
    private val binding: TextWithMeaningItemBinding,
    private val highlightClickListener: HighlightWordListener?,
    private val type: Type
) :
    QuestionViewHolder(binding.root, null) {


    companion object Factory {
        fun create(

            parent: ViewGroup,
            highlightClickListener: HighlightWordListener?,
            type: Type
        ): QuestionWordViewHolder {
            val binding =
                TextWithMeaningItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return QuestionWordViewHolder(
                binding,
                highlightClickListener = highlightClickListener,
                type
            )
        }
    }


    override fun bind(body: QuestionBody?) {
        super.bind(body)
        binding.textWithMeaningText.text = body?.word
        // Green applies only when type is SPEAK_ENGLISH_SENTENCE and isEnable is exactly false; a
        // null body or a null isEnable keeps the main text color.
        if (type != Type.SPEAK_ENGLISH_SENTENCE || body?.isEnable != false) {
        
            binding.textWithMeaningText.setTextColor(
                ThemeUtils.getThemedColor(
                    itemView.context,
                    AttrRes.learningMainTextColor
                )
            )
        } else {
            binding.textWithMeaningText.setTextColor(
                ResourcesCompat.getColor(
                    itemView.resources,
                    ColorRes.learning_feather_green,
                    null
                )
            )
        }

        // Set again on every bind, replacing the previous listener, so a click always sees the
        // body last bound to this holder.
        binding.textWithMeaningText.setOnClickListener {
            onWordClick(body, this, it)
        }
        val word = body?.word ?: ""
        // Hidden when isbnLang(word) is true or highLight is exactly false; a null highLight does
        // not hide it.
        binding.dashView.visibility =
            if ((CommonUtils.isbnLang(word)
                        || body?.highLight == false)
            ) View.GONE else View.VISIBLE
        // The color is set whether or not the dash is visible; a null isNewWord takes the light
        // green branch.
        if (body?.isNewWord == true) {
            binding.dashView.color = (
                ResourcesCompat.getColor(
                    itemView.resources,
                    ColorRes.core_primary_color,
                    null
                )
            )
        } else {
            binding.dashView.color = (
                ResourcesCompat.getColor(
                    itemView.resources,
                    ColorRes.learning_light_green_mask,
                    null
                )
            )

        }
    }


    private fun onWordClick(
        body: QuestionBody?,
        viewHolder: QuestionWordViewHolder,
        view: View
    ) {
        val word = body?.word ?: ""
        // Mirrors the visibility test in bind, so a tap reaches the listener only for words that
        // show the dash; when the listener is null the safe call does nothing.
        if (!(CommonUtils.isbnLang(word)
                    || body?.highLight == false)
        ) {

            "listener  ".plus(viewHolder.highlightClickListener)
            viewHolder.highlightClickListener?.onClickHighLightWord(
                body?.word, body?.meanings,
                viewHolder.binding.textWithMeaningText
            )
        }

    }

}
