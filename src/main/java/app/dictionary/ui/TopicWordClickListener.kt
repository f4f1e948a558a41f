/*
 * Single callback that hands a TopicModel to the implementer for a clicked word.
 */
package app.dictionary.ui

import app.learn.model.TopicModel

interface TopicWordClickListener {
    fun onClickForTopicWord(word: TopicModel)
}
