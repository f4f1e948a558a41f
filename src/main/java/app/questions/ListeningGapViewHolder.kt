/*
 * Shows one piece of a listening gap question in a list row: a body of type "word" appears as
 * fixed text, and any other type appears as an input field whose every edit is reported to the
 * listener. create inflates the row detached from its parent, and bind must run on each reuse,
 * since it swaps the visible view and replaces the text watcher.
 */
package app.questions

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.selection.QuestionViewHolder
import normeno.learning.data.remote.dto.question.QuestionBody
import ui.binding.FillGapsWithEditTextBinding

class ListeningGapViewHolder(private val binding: FillGapsWithEditTextBinding) : QuestionViewHolder(binding.root, null) {

    private var textWatcher: QuestionTextWatcher? = null

    companion object {
        fun create(parent: ViewGroup): ListeningGapViewHolder {
            val binding = FillGapsWithEditTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ListeningGapViewHolder(binding)
        }
    }

    fun bind(body: QuestionBody, listener: OnTextChangeListener) {
        super.bind(body)
        body?.let {
            if (body.type == "word"){
                binding.inputEditText.visibility = View.GONE
                binding.textWithMeaningText.visibility = View.VISIBLE
                binding.textWithMeaningText.text = body.word
            }
            else {
                binding.textWithMeaningText.visibility = View.GONE
                binding.inputEditText.visibility = View.VISIBLE
                // A recycled holder still carries the watcher from its previous bind; removing it
                // first keeps the earlier listener from hearing this row's typing and stops
                // watchers piling up on the field.
                textWatcher?.let { binding.inputEditText.removeTextChangedListener(it) }
                textWatcher = QuestionTextWatcher(listener)
                binding.inputEditText.addTextChangedListener(textWatcher)
            }
        }
    }


    class QuestionTextWatcher(private val listener: OnTextChangeListener): TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
        /**
         * Reports the whole current text of the field after each edit, not only the changed part.
         */
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            listener.onTextChange(sequence.toString())
        }
    }
}
