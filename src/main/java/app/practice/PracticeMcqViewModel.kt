/*
 * Drives a practice session of multiple-choice questions, where a subclass builds each question in
 * generateMcqModel. The base class runs database work on one background thread and reports
 * question loading through liveState. Construction queues a query for random words, and because
 * the single thread runs tasks in submission order, that query finishes before any question load
 * submitted later. afterOptionClick scores a tap, rotates the word queue, logs an analytics event
 * and stores a Practice row. destructor stores the current question and shuts the executor, after
 * which no further work can be queued.
 */
package app.practice

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.RemoteEventLogger
import app.db.model.IdWordAndIsEnglishTuple
import app.db.model.Practice
import app.db.model.WordDao
import app.db.model.WordDbQueries
import app.dictionary.DictionaryDatabase
import app.learn.model.McqModel
import app.learn.model.WordMeaningModel
import app.notify.WordListHelper
import app.queue.WordQueue
import mvvm.ApplicationProvider
import mvvm.LoadState
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import normeno.learning.core.data.database.AppDataBase
import normeno.words.R

abstract class PracticeMcqViewModel(private val callBack: ApplicationProvider) {
    val queue: WordQueue<WordMeaningModel> = WordQueue()
    private val wordDao: WordDao = AppDataBase.getInstance(callBack.application).wordDao()
    private val dbHelper: DictionaryDatabase = DictionaryDatabase.getInstance(callBack.application)
    private val liveState: MutableLiveData<LoadState> = MutableLiveData(LoadState.NORMAL)
    /**
     * A single thread keeps loads, saves and inserts from overlapping and runs them in the order
     * they were submitted.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    var randomWordMeaningModels: ArrayList<WordMeaningModel> = arrayListOf()
        private set

    init {
        executor.submit() {
            loadRandomWords()
        }
    }

    private val saveState: MutableLiveData<LoadState> = MutableLiveData(LoadState.NORMAL)
    private var savedWord = IdWordAndIsEnglishTuple()
    private var currentMcq: McqModel? = null

    fun getLiveState(): LiveData<LoadState> {
        return liveState
    }

    fun getPracticeMcqModel(): McqModel {
        // Call this only after liveState has reported SUCCESS; before the first successful load,
        // currentMcq is null and this throws.
        return currentMcq!!
    }

    private fun loadRandomWords() {
        val query = callBack.application.getString(R.string.query_random_words)
        val cursor: Cursor? = dbHelper.dbRawQuery(query, null, null)
        // A null cursor leaves randomWordMeaningModels as the empty list.
        if (cursor == null) {
            return
        }
        try {
            val nextPagedWordModels = WordDbQueries.nextPagedWordModels(cursor)
            nextPagedWordModels
                .also {
                    "nextPagedModels = $nextPagedWordModels"
                }

            // The list is replaced only when parsing succeeds; on an exception the previous list
            // stays.
            randomWordMeaningModels = nextPagedWordModels
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor.close()
        }
    }

    abstract fun generateMcqModel(): McqModel?

    private fun loadMcq(clearQueue: Boolean) {
        // postValue is used because this runs on the executor thread.
        liveState.postValue(LoadState.LOADING)
        try {
            // With clearQueue true, the generator starts from an empty queue.
            if (clearQueue) queue.clear()

            // A null from the generator posts ERROR and leaves currentMcq holding the previous
            // question.
            val mcqModel = generateMcqModel() ?: run {
                liveState.postValue(LoadState.ERROR)
                return
            }

            currentMcq = mcqModel
            liveState.postValue(LoadState.SUCCESS)
        } catch (e: Exception) {
            e.localizedMessage.also {
            }
            liveState.postValue(LoadState.ERROR)
        }
    }

    fun loadNextMcqAsync(
        clearQueue: Boolean = false,
    ) {
        executor.submit() {
            loadMcq(clearQueue)
        }
    }

    fun saveWordInDefaultWordList(mcqModel: McqModel) {
        saveState.postValue(LoadState.LOADING)
        executor.execute {

            val word = mcqModel.word
            // Any word not detected as Bengali is looked up in the english table's en column.
            val english = !WordListHelper.isBengali(word)
            val stringBuilder = StringBuilder()
            stringBuilder
                .append("SELECT ")
                .append("id")
                .append(" FROM ")
                .append(if (english) "english" else "bangla")
                .append(" WHERE ")
                .append(if (english) "en" else "bn")
                .append(" like '")
                // escape single quotes so the word cannot break out of the literal
                .append(word.replace("'", "''"))
                .append("'; ")
            val query = stringBuilder.toString()
            val cursor: Cursor = dbHelper.dbRawQuery(
                query, null, null
            )
                ?: run {
                    saveState.postValue(LoadState.ERROR)
                    return@execute
                }
            // If no row matches, the reads below throw, and the catch posts ERROR.
            cursor.moveToFirst()
            try {
                val idColIndex = cursor.getColumnIndex("id")
                val id =
                    if (cursor.isNull(idColIndex)) null else cursor.getInt(idColIndex)

                // A null id fails here and also ends in ERROR through the catch.
                wordDao.saveInDefaultWordList(id!!, english)
                savedWord = IdWordAndIsEnglishTuple(id, word, english)
                saveState.postValue(LoadState.SUCCESS)
            } catch (e: Exception) {
                e.printStackTrace()
                saveState.postValue(LoadState.ERROR)
            } finally {
                cursor.close()
            }
        }
    }

    fun afterOptionClick(userTapPosition: Int) {
        // A tap arriving before any question has loaded is ignored.
        val mcqModel = currentMcq ?: return

        mcqModel.userTapPosition = userTapPosition

        val wordList = WordListHelper.addOffsetToWordListType(
            mcqModel.wordList,
            mcqModel.wordCategory
        )
        val practice = Practice(
            wordList = wordList,
            word = mcqModel.word,
            result = mcqModel.userTapPosition == mcqModel.correctAnswerPosition,
            timeMillis = System.currentTimeMillis()
        )
        // A wrong answer moves the head word to the back so it comes up again, and a correct one
        // drops it; for example, [a, b, c] with a wrong tap on a becomes [b, c, a].
        val first = queue.removeFirst()

        if (!practice.result) queue.addLast(first)

        val correctIncorrect = if (practice.result) "correct" else "incorrect"
        RemoteEventLogger.getInstance(callBack.application)
            .sendEvent(
                "user_taps_an_mcq_option",
                hashMapOf(
                    "result" to correctIncorrect,
                    "word" to practice.word,
                    "wordList" to practice.wordList,
                    "timeMillis" to practice.timeMillis
                )
            )

        // The insert is queued on the executor so the database write stays off the calling thread.
        executor.submit {
            wordDao.insertPractice(practice)
        }
    }

    fun deleteWordFromAllWordList(mcqModel: McqModel) {
        val wordId = mcqModel.wordId
        // The DAO takes the language flag as 1 or 0.
        val isEnglish = if (mcqModel.isEnglish) 1 else 0
        executor.submit {
            wordDao.deleteWordFromAllWordLists(wordId, isEnglish)
        }
    }

    fun destructor() {
        queue.clear()
        // insert the current mcq model to the database
        currentMcq?.let {
            // Uses the model's own result and timeMillis fields rather than comparing the tap with
            // the correct answer as afterOptionClick does.
            val practice = Practice(
                wordList = it.wordList,
                word = it.word,
                result = it.result,
                timeMillis = it.timeMillis
            )
            executor.submit {
                wordDao.insertPractice(practice)
            }
        }
        // shutdown lets already queued tasks, including the insert above, finish, but any later
        // submit on this executor is rejected.
        executor.shutdown()
    }
}
