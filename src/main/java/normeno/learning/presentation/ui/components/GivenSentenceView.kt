/*
 * Shows a question's sentence words as wrapping chips in a flexbox RecyclerView backed by
 * QuestionAdapter. A speaker icon turns the current items into text to speak and passes it to the
 * registered listener. setItems submits the list and decides whether the icon is visible, while
 * the setter methods forward type and highlight settings to the adapter.
 */
package normeno.learning.presentation.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.selection.QuestionAdapter
import app.speech.HighlightWordListener
import app.speech.ListenClickListener
import app.util.isbnLang
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import normeno.learning.data.remote.dto.question.QuestionBody
import normeno.learning.data.remote.dto.question.Type

class GivenSentenceView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {


    private val sentenceList: RecyclerView
    private val speakerIcon: TextView?
    private val sentenceAdapter: QuestionAdapter

    /**
     * While this is null, taps on the speaker icon do nothing.
     */
    private var speakerListener: ListenClickListener? = null

    init {
        inflate(context, LayoutIds.given_sentence_view, this)
        sentenceList = findViewById(ResourceIds.given_sentence_list)
        speakerIcon = findViewById(ResourceIds.given_speaker_icon)

        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexWrap = FlexWrap.WRAP
        sentenceList.layoutManager = layoutManager
        sentenceAdapter = QuestionAdapter()
        // The adapter uses this type until setQuestionType replaces it.
        sentenceAdapter.setType(Type.LEARN_SENTENCE_BUILDING)

        sentenceList.adapter = sentenceAdapter
        speakerIcon?.setOnClickListener { onSpeakerIconClick(it) }
    }

    private fun onSpeakerIconClick(view: View) {
        sentenceAdapter.itemList.toString()
        // Only items that have a language code contribute their original words, joined with single
        // spaces.
        val sentence = sentenceAdapter.itemList.filter { it?.langCode != null }.map { it?.originalWord }.joinToString(" ")
        // Text of one character or less, including blank text, falls back to speaking the plain
        // words without a language code.
        if (sentence.trim().isNotEmpty() && sentence.length > 1) {
            // The first non-null language code among the items is sent along with the sentence.
            speakerListener?.onClickToListen(sentence, sentenceAdapter.itemList.mapNotNull { it?.langCode }.firstOrNull())
        } else {
            val words = sentenceAdapter.itemList.mapNotNull { it?.word }.joinToString(" ")
            speakerListener?.onClickToListen(words)
        }
    }

    private fun setIsShowSpeakerIcon(isShow: Boolean) {
        speakerIcon?.visibility = if (isShow) VISIBLE else GONE
    }

    fun setHighlightItemClickListener(listener: HighlightWordListener) {
        sentenceAdapter.setHighlightItemClickListener(listener)
    }

    fun setItems(items: List<QuestionBody?>) {
        sentenceAdapter.submitList(items)
        val text = items.joinToString(" ") { it?.word.toString() }
        // This string is empty when no item has an originalWord.
        val originalText = items.filter { it?.originalWord != null }.joinToString(" ")
        // The icon is shown when isbnLang returns false for the joined words, or when originalText
        // is not blank.
        setIsShowSpeakerIcon(!isbnLang(text) || !originalText.isBlank())
    }

    fun setQuestionType(type: Type) {
        sentenceAdapter.setType(type)
    }

    fun setSpeakerClickListener(listener: ListenClickListener) {
        speakerListener = listener
    }
}
