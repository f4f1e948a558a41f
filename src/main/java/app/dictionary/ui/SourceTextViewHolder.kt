/*
 * Shows a source text as a row of words, turning each word that is long enough and not excepted
 * into a clickable, underlined span. Tapping a word stores its punctuation-stripped form in the
 * adapter's searchWord, asks the listener for details, and replaces the hint and divider with a
 * back button. A long press copies the word instead. The back button clears searchWord, redraws
 * the text so no word stays highlighted, and restores the hint. Each span decides at draw time
 * whether it is highlighted by comparing its word with searchWord.
 */
package app.dictionary.ui

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.helpers.LinkMovementFactory
import app.helpers.LongClickSpan
import app.helpers.removePunctuations
import app.notify.WordListHelper
import app.billing.ThemeUtils
import app.util.SuggestionLetters
import normeno.words.R
import normeno.words.databinding.SourceTextLayoutBinding

class SourceTextViewHolder(
    private val binding: SourceTextLayoutBinding,
    onSelectableCallbackManage: PopupDismissListener,
    val onClickActionDetailWordAdapter: WordDetailsActionListener
) : BaseViewHolder(
    binding.root, onSelectableCallbackManage
) {

    companion object {
        fun newInstance(
            parent: ViewGroup,
            onSelectableCallbackManage: PopupDismissListener,
            onClickActionDetailWordAdapter: WordDetailsActionListener
        ): SourceTextViewHolder {
            val textView = SourceTextLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return SourceTextViewHolder(
                textView, onSelectableCallbackManage, onClickActionDetailWordAdapter
            )
        }
    }


    /**
     * text drives the language label, speech and copy, while only sourceWords builds the spans.
     * The adapter is null when this holder is not inside a DictionaryAdapter, and then searchWord
     * is never changed.
     */
    fun bind(text: String?, sourceWords: List<String>) {
        val adapter: DictionaryAdapter? = bindingAdapter as? DictionaryAdapter
        setLanguageLabel(text)
        binding.sourceText.apply {
            // By the time this lambda runs, the span has already set searchWord, so the details
            // request and the highlight refer to the same word.
            setText(buildClickableText(sourceWords, onWordClick = { index: Int, word: String ->
                onClickActionDetailWordAdapter.onClickForDetails(
                    word
                )
                showSearchResults(true)
            }), TextView.BufferType.SPANNABLE)

            /** listens clicks as well as long press  */
            movementMethod = itemView.context?.let { LinkMovementFactory.instance(it) }
        }

        binding.listenToSource.setOnClickListener {
            onClickActionDetailWordAdapter.onTextToSpeech(text)
        }

        binding.copyToSource.setOnClickListener {
            onClickActionDetailWordAdapter.onCopyText(
                text
            )
        }
        binding.backToTranslate.setOnClickListener {
            // searchWord is cleared before invalidate so that the redraw finds no selected word.
            adapter?.searchWord = ""
            binding.sourceText.invalidate()
            onClickActionDetailWordAdapter.onBackToTranslation()
            showSearchResults(false)
        }
    }

    /**
     * Appends each word plus one trailing space and ends the span before that space. For "cat,"
     * the text "cat, " gets a span over its first four characters. Excepted words are still shown,
     * only without a span.
     */
    private fun buildClickableText(
        words: List<String>, onWordClick: (Int, String) -> Unit
    ): CharSequence {
        val spannableStringBuilder = SpannableStringBuilder()
        val typeface: Typeface = Typeface.DEFAULT
        val adapter: DictionaryAdapter? = bindingAdapter as? DictionaryAdapter

        words.forEachIndexed { index, word ->

            val wordText: CharSequence = "$word "
            val spannableString: Spannable = SpannableString(wordText)

            if (!isExceptWord(word)) {
                spannableString.setSpan(
                    WordClickableSpan(
                        index, word, adapter, onWordClick, holder = this, typeface, 1
                    ), 0, wordText.length - 1, 0
                )
            }
            spannableStringBuilder.append(spannableString)
        }
        return spannableStringBuilder
    }


    /**
     * A word is excepted when its punctuation-stripped form has at most two characters, such as
     * "to", or when its lowercase form is in listOfExceptWords.
     */
    private fun isExceptWord(word: String): Boolean {
        val removedPunctuationWord = word.removePunctuations()

        if (SuggestionLetters.listOfExceptWords.contains(removedPunctuationWord.lowercase()) || removedPunctuationWord.length <= 2) {
            return true
        }
        return false
    }

    /**
     * Null or non-Bengali text falls back to the English label.
     */
    private fun setLanguageLabel(text: String?) {
        if (text != null && WordListHelper.isBengali(text)) {
            binding.sourceLang.text = itemView.context.resources.getString(R.string.bangla)
        } else {
            binding.sourceLang.text = itemView.context.resources.getString(R.string.english)
        }
    }

    private fun showSearchResults(show: Boolean) {
        if (show) {
            binding.backToTranslate.visibility = View.VISIBLE
            binding.hint.visibility = View.GONE
            binding.divider.visibility = View.GONE
        } else {
            binding.backToTranslate.visibility = View.GONE
            binding.hint.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
        }
    }

    /**
     * Span for one word. Its index and word are fixed when the text is built, but the highlight
     * follows the adapter's searchWord, so all spans with the same stripped word highlight
     * together.
     */
    class WordClickableSpan(
        private val index: Int,
        private val word: String,
        private val adapter: DictionaryAdapter?,
        private val onWordClick: (Int, String) -> Unit,
        private val holder: SourceTextViewHolder,
        private val typeface: Typeface,
        private val style: Int
    ) : LongClickSpan() {
        override fun onClick(widget: View) {
            val removedPunctuationWord = word.removePunctuations()
            adapter?.searchWord = removedPunctuationWord
            onWordClick(
                index, removedPunctuationWord
            )

        }

        /**
         * A long press copies the stripped word through the holder's listener and does not open
         * details.
         */
        override fun onLongClick(widget: View) {
            val removedPunctuationWord = word.removePunctuations()
            holder.onClickActionDetailWordAdapter.onCopyText(removedPunctuationWord)
        }

        /**
         * Runs on every draw; with a null adapter the comparison is false, so the word is drawn
         * unselected in the themed text color. Every word span stays underlined either way.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)

            val isSelect = adapter?.searchWord == word.removePunctuations()
            if (isSelect) {
                ds.typeface = Typeface.create(typeface, style)
            }

            val appropriateColor = if (isSelect) {
                ContextCompat.getColor(holder.itemView.context, R.color.dictionary_primary_color)
            } else {
                ThemeUtils.getThemedColor(
                    holder.itemView.context, R.attr.dictionaryMainTextColor
                )
            }
            ds.color = appropriateColor
            ds.isUnderlineText = true
        }
    }

}
