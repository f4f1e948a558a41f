/*
 * Callbacks that an implementer supplies to react to clicks on words, topics, update prompts,
 * drive setup and translate entries; every method returns Unit.
 */
package normeno.words.home

import app.db.model.WordSaveCount
import app.learn.model.TopicModel

interface WordClickListener {
    fun onClickDictionaryItem()
    fun onClickSearchItem()
    fun onClickLearningItem()
    fun onClickDriveSetup()
    fun onClickUpdateNow()
    fun onClickRemindLaterToUpdate()
    fun onClickSaveIcon(word: String?, wordId: Int)
    fun onClickTextToSpeechIcon(text: String?)
    fun onClickMoreDetailsIcon(wordId: Int, wordEn: String?)

    /**
     * The learn-word variants also take a nullable WordSaveCount item and an Int display source;
     * the word text may be null.
     */
    fun onClickSaveLearnWordIcon(word: String?, learnWordItem: WordSaveCount?, position: Int, displaySource: Int)
    fun onClickMoreDetailsForLearnWord(wordId: Int, wordEn: String?, learnWordItem: WordSaveCount?, wordType: Int, displaySource: Int)

    fun onClickTopic(learnTopic: TopicModel?)

    fun onClickMoreTopic()

    fun openTranslate()

    fun openMagicTranslate()
}
