package normeno.words.home

import app.db.model.WordSaveCount
import app.learn.model.TopicModel

/**
 * All members are abstract, so every implementer must override each callback, even ones it
 * ignores.
 */
interface WordClickListener {
    fun onClickDictionaryItem()
    fun onClickSearchItem()
    fun onClickLearningItem()
    fun onClickDriveSetup()
    fun onClickUpdateNow()
    fun onClickRemindLaterToUpdate()
    fun onClickSaveIcon(word: String, pos: Int)
    fun onClickTextToSpeechIcon(text: String)
    fun onClickMoreDetailsIcon(wordId: Int, word: String)

    fun onClickSaveLearnWordIcon(word: String, wordSave: WordSaveCount, index: Int, position: Int)
    fun onClickMoreDetailsForLearnWord(wordId: Int, word: String, wordSave: WordSaveCount, index: Int, position: Int)

    fun onClickTopic(topic: TopicModel)

    fun onClickMoreTopic()

    fun openTranslate()

    fun openMagicTranslate()
}
