/*
 * Shows one topic name in a list row and reports a tap anywhere on the row to
 * TopicWordClickListener with that topic.
 */
package app.dictionary.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.learn.model.TopicModel
import normeno.words.R

class WordTopicHolder(
     view: View,
) : RecyclerView.ViewHolder(view) {
    private val wordView: TextView


    init {
        wordView = view.findViewById(R.id.word)

    }

    fun bind(
        topic: TopicModel,
        onClickActionDictionaryAdapter: TopicWordClickListener
    ) {
        val text1 = topic.name
        // A null name stays null and an empty one stays empty; otherwise only the first character
        // is title-cased and the rest is kept, so "aBC" becomes "ABC".
        val text = if (text1 != null) if (text1.isNotEmpty()) text1[0].titlecase() +
            text1.substring(1) else text1 else null

        wordView.setText(text)
        // The listener is replaced on each bind, so a recycled row reports only the topic it was
        // last bound to.
        itemView.setOnClickListener {
            onClickActionDictionaryAdapter.onClickForTopicWord(topic)
        }
    }

    companion object Factory {
        fun newInstance(
            parent: ViewGroup
        ):
                WordTopicHolder {

            val fontCase = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.word_item_layout,
                    parent,
                    false
                )
            return WordTopicHolder(fontCase)

        }


    }
}
