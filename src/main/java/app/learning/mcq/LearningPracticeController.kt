package app.learning.mcq

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.learn.model.McqModel
import app.learn.model.WordMeaningModel
import app.queue.WordQueue
import dictionary.host.WordMeaningHost
import normeno.learning.presentation.ui.components.game_progress.GameProgressState
import java.util.concurrent.ExecutorService

/**
 * Multiple-choice practice over the page of vocabulary words being studied: each question shows a
 * word and four meanings. A word answered right leaves the queue, a missed one goes to its end;
 * the page is done when the queue is empty.
 */
class LearningPracticeController(
    private val wordMeaningHost: WordMeaningHost,
    private val writeExecutor: ExecutorService,
) {
    val queue: WordQueue<WordMeaningModel> = WordQueue()

    private val liveState = MutableLiveData(GameProgressState.NORMAL)
    private var currentMcq: McqModel? = null
    private var currentWord: WordMeaningModel? = null

    fun getLiveState(): LiveData<GameProgressState> = liveState

    fun getPracticeMcqModel(): McqModel = currentMcq!!

    fun getPracticeWordMeaningModel(): WordMeaningModel = currentWord!!

    /** Builds the next question; [triggeredFromGui] starts the page over with a fresh queue. */
    fun loadNextMcqAsync(triggeredFromGui: Boolean = false) {
        writeExecutor.execute {
            liveState.postValue(GameProgressState.LOADING)
            try {
                if (triggeredFromGui) queue.clear()
                if (queue.isEmpty()) queue.addAll(wordMeaningHost.getPagedWordMeaningModels().shuffled())
                val word = queue.first()
                val others = wordMeaningHost.getAllWordMeaningModels()
                    .filter { it.english != word.english && it.bengali.isNotEmpty() }
                    .shuffled().take(3)
                val choices = (others + word).shuffled()
                currentWord = word
                currentMcq = McqModel(
                    word = word.english,
                    timeMillis = System.currentTimeMillis(),
                    wordId = word.eId,
                    isSavedAtLeastOnce = word.isSavedInAtLeastOneBookMark,
                    choices = ArrayList(choices.map { it.bengali.firstOrNull() ?: "" }),
                    correctAnswer = word.bengali.firstOrNull() ?: "",
                    correctAnswerPosition = choices.indexOf(word),
                )
                liveState.postValue(GameProgressState.SUCCESS)
            } catch (e: Exception) {
                e.printStackTrace()
                liveState.postValue(GameProgressState.ERROR)
            }
        }
    }

    /** Records the tapped choice: a right answer takes the word off the queue, a wrong one moves it to the end. */
    fun afterOptionClick(userTapPosition: Int) {
        val mcq = currentMcq ?: return
        mcq.userTapPosition = userTapPosition
        mcq.result = userTapPosition == mcq.correctAnswerPosition
        if (queue.isEmpty()) return
        val first = queue.removeFirst()
        if (!mcq.result) queue.addLast(first)
    }
}
