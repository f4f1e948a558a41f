/*
 * Callbacks a word list sends to its host: open details, save, remove, remind later or mark as
 * known for a WordMeaningModel, plus a query mapping input words to a string set.
 */
package app.learning.words

import app.learn.model.WordMeaningModel

interface WordListListener {
    fun onOpenWordDetailsClick(wordMeaningModel: WordMeaningModel)
    fun onSavedWordClick(wordMeaningModel: WordMeaningModel)
    fun asyncSelectUpperCaseWordsForLearningModuleWhere(inputWords: MutableList<String>): MutableSet<String>
    fun onRemovedWordClick(wordMeaningModel: WordMeaningModel)
    fun onOpenSavedWordList(wordMeaningModel: WordMeaningModel)
    fun onClickRemindMeLater(wordMeaningModel: WordMeaningModel)
    fun onClickIKnowThis(wordMeaningModel: WordMeaningModel)
}
