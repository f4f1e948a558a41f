/*
 * Routes word data requests: lookups, paging and topics go to the dictionary database, while
 * bookmarking and today's learning list also use the app database's word DAO. The first init block
 * must stay above the second, because the second reads this.callBack to open the app database.
 */
package mvvm

import app.db.model.WordDao
import app.dictionary.DictionaryDatabase
import app.learn.model.LearnWordTodayModel
import app.learn.model.TopicModel
import app.learn.model.WordDetailsRow
import app.learn.model.WordRow
import app.notify.WordListHelper
import backup.sync.BackupUtilsV2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import normeno.learning.core.data.database.AppDataBase
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class WordRepository(callBack: ApplicationProvider) {
    private var callBack: ApplicationProvider

    init {
        this.callBack = callBack
    }

    companion object {}

    private val wordDetailsRepo: DictionaryDatabase
    private val executor: ExecutorService
    private val database: AppDataBase
    private val wordDao: WordDao

    init {
        wordDetailsRepo = DictionaryDatabase.getInstance(callBack.application)
        executor = Executors.newSingleThreadExecutor()
        database = AppDataBase.getInstance(this.callBack.application)
        wordDao = database.wordDao()
    }

    /**
     * Saves the word to the default list first, then starts a coroutine on the main dispatcher
     * that looks up the word's UUID and syncs it to the remote "Saved Words" list. If the UUID
     * lookup returns null, nothing is synced.
     */
    fun bookMarkWord(wordId: Int, isEnglish: Boolean) {
        wordDao.saveInDefaultWordList(wordId, isEnglish)

        val scope = MainScope()
        scope.launch {
            val wordUUID =
                BackupUtilsV2.selectWordFromLanguageTable(callBack.application, wordId, isEnglish)
            if (wordUUID != null) {
                val listName =
                    listOf("Saved Words")
                BackupUtilsV2.syncWithRemoteWordList(wordDao, wordUUID, listName, true)
            }
            // Each call creates its own MainScope, so cancelling it here ends only this call's
            // coroutine.
            scope.cancel()
        }
    }

    /**
     * A wordType below 1, such as 0, returns an empty list without touching either database. Any
     * exception from WordListHelper also yields an empty list, so callers cannot tell a failure
     * from having no words.
     */
    fun getLearTodayWords(wordType: Int): ArrayList<LearnWordTodayModel> {
        if (wordType < 1) {
            return ArrayList<LearnWordTodayModel>()
        }
        try {
            val starTimeStamp = System.currentTimeMillis()
            val list = WordListHelper.learnWordsToday(
                callBack.application,
                wordDao,
                wordDetailsRepo,
                wordType
            )
            val endTimeStamp = System.currentTimeMillis()
            "getCursorForLearnWordToday took " + (endTimeStamp - starTimeStamp) + " millis"
            return list
        } catch (e: Exception) {
            // Falls through to an empty result.
        }
        return ArrayList<LearnWordTodayModel>()
    }

    fun getRandomWordDetails(isEnglish: Boolean): List<List<WordDetailsRow>> {
        return wordDetailsRepo.getRandomWordDetails(isEnglish)
    }

    fun getWordDetails(wordId: Int, isEnglish: Boolean): List<List<WordDetailsRow>> {
        return wordDetailsRepo.getWordDetails(wordId, isEnglish)
    }

    fun getWordDetailsUsingWord(searchWord: String): List<List<WordDetailsRow>> {
        return wordDetailsRepo.getWordDetailsFromWord(searchWord)
    }

    /**
     * Unlike the other lookups, this one also passes wordDao to the dictionary database.
     */
    fun loadListOfWord(start: Int, limit: Int, search: String?): MutableList<WordRow> {
        return wordDetailsRepo.getWordsV2(start, limit, search, wordDao)
    }

    fun loadTopic(start: Int = 0, limit: Int = 15,
                  searchStr: String? = null): List<TopicModel> {
        return wordDetailsRepo.getTopics(start, limit, searchStr)
    }

    fun loadTopicWiseWord(topicId: Int, start: Int, limit: Int, searchString: String?): List<WordRow> {
        return wordDetailsRepo.getTopicWiseWord(topicId, start, limit, searchString)
    }

    fun destructor() {
    }
}
