/*
 * Callbacks from a word reminder: play pronunciation, ask to be reminded, or mark the word as
 * known.
 */
package app.learning.words

import app.learn.model.WordMeaningModel

interface WordReminderListener {
    fun onWordPronunciationClick(wordMeaningModel: WordMeaningModel)
    fun onRemindMeClick(wordMeaningModel: WordMeaningModel)
    fun onIKnowThisClick(wordMeaningModel: WordMeaningModel)
}
