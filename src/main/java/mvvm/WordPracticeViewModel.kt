/*
 * Drives a vocabulary practice screen: it sets up a practice pager for the given list type and
 * category, builds multiple-choice questions from the pager's practice models, and speaks words
 * aloud. Each question randomly goes English-to-Bengali or Bengali-to-English, and its word id and
 * saved state come from the dictionary store and the word DAO. Text-to-speech starts lazily; a
 * word requested before the engine reports success is held and spoken once it does. onCleared
 * shuts down the engine and both practice repositories.
 */
package mvvm

import app.analytics.RemoteEventLogger
import android.app.Application
import android.speech.tts.TextToSpeech
import androidx.lifecycle.AndroidViewModel
import app.dictionary.DictionaryDatabase
import app.db.model.WordDbQueries
import app.practice.PracticeMcqViewModel
import app.learn.model.McqModel
import app.learn.model.WordCategory
import app.practice2.PracticePager
import normeno.learning.core.data.database.AppDataBase
import app.study2.StudyRepository
import app.wordlist.ui2.AllWordListsRepository
import java.util.Locale
import kotlin.random.Random

class WordPracticeViewModel(
    application: Application,
    private var listType: Int,
    wordCategory1: WordCategory
) : AndroidViewModel(application) {

    companion object {
    }

    private var wordCategory: WordCategory = wordCategory1

    /**
     * Gives the repositories this view model's Application on demand.
     */
    private val applicationProvider = object :
        ApplicationProvider {
        override fun getApplication(): Application = this@WordPracticeViewModel.getApplication()
    }

    private val wordDao = AppDataBase.getInstance(application).wordDao()
    private val appStore = DictionaryDatabase.getInstance(application)

    val practiceWordsRepository: PracticePager =
        object : PracticePager(
            applicationProvider
        ) {
            override fun getTopicWiseCount(inputTopicId: Int): Int {
                // fallback count when the topic is not in the list
                return StudyRepository.getInstance(applicationProvider)
                    .getTopicWiseCountList().firstOrNull { it.topicId == inputTopicId }?.topicCount
                    ?: 5 * 17325
            }
        }

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so
     * practiceWordsRepository must stay declared above this block or it would still be null here.
     */
    init {

        StringBuilder().append("listtype = ").append(listType).append(", wordCategory = ")
            .append(wordCategory)

        practiceWordsRepository.setWordListType(listType, wordCategory)
    }

    val practiceRepository =
        object : PracticeMcqViewModel(
            applicationProvider
        ) {
            // Builds one four-choice question from the head of queue. When the queue is empty it
            // is first refilled with a shuffled copy of practiceModels.
            override fun generateMcqModel(): McqModel {
                if (queue.isEmpty()) {
                    val queueList = ArrayList(practiceWordsRepository.practiceModels)
                    queueList.shuffle()
                    queue.addAll(queueList)
                }

                val seed = System.currentTimeMillis()

                val correctAns = queue.first()
                // With at least four practice models the choices come from them, otherwise from
                // randomWordMeaningModels. subList(0, 4) throws if the chosen list has fewer than
                // four entries.
                val candidateList = if (practiceWordsRepository.practiceModels.size >= 4)  ArrayList(practiceWordsRepository.practiceModels )else randomWordMeaningModels

                candidateList.shuffle()

                val resultList= ArrayList(candidateList.subList(0, 4))
                // If the answer was not drawn, the first pick is dropped and the answer appended,
                // so there are still four choices. Example: picks A, B, C, D with answer E become
                // B, C, D, E before the final shuffle.
                if (!resultList.contains(correctAns)) {
                    resultList.removeAt(0)
                    resultList.add(correctAns)
                }
                resultList.shuffle()
                // After shuffling, the first element equal to correctAns gives the position. The
                // step above guarantees a match, so -1 is never left.
                var correctAnsPos = -1
                for (i in resultList.indices) {
                    if (resultList[i] == correctAns) {
                        correctAnsPos = i
                        break
                    }
                }

                StringBuilder().append("correctAnsPos = ").append(correctAnsPos).append(", ")
                    .append(resultList[correctAnsPos])

                val random = Random(seed)

                // A time-seeded coin: 1 shows the English word with Bengali choices, 0 shows a
                // Bengali meaning with English choices.
                return if (random.nextInt(0,2)==1) {
                    val correctEnglishAnswer = resultList[correctAnsPos].english
                    val correctBengaliAnswer = resultList[correctAnsPos].bengali[0]
                    // The id is looked up by the shown word, with 1 passed in this branch and 0 in
                    // the other. The DAO result for that id becomes isSavedAtLeastOnce.
                    val correctAnswerId = WordDbQueries.getWordId(appStore, correctEnglishAnswer, 1)
                    val correctAnswerType_type = wordDao.checkExistingWordId(correctAnswerId, 1)

                    McqModel(
                        word = correctEnglishAnswer,
                        wordList = practiceWordsRepository.wordListType,
                        wordId = correctAnswerId,
                        isSavedAtLeastOnce = correctAnswerType_type,
                        isEnglish = true,
                        choices = ArrayList(resultList.map { it.bengali[0] }),
                        correctAnswer = correctBengaliAnswer,
                        correctAnswerPosition = correctAnsPos,
                        wordCategory = practiceWordsRepository.wordCategory
                    )
                } else {
                    // In the reverse direction the first Bengali meaning is the prompt, and the
                    // correct English word sits at the same position among the choices.
                    val correctAnswerString = resultList[correctAnsPos].bengali[0]
                    val correctChoices = ArrayList(resultList.map { it.english })
                    val correctChoicesForBengali = resultList[correctAnsPos].english
                    val correctAnswerId = WordDbQueries.getWordId(appStore, correctAnswerString, 0)
                    val correctAnswerType_type = wordDao.checkExistingWordId(correctAnswerId, 0)

                    McqModel(
                        word = correctAnswerString,
                        wordList = practiceWordsRepository.wordListType,
                        wordId = correctAnswerId,
                        isSavedAtLeastOnce = correctAnswerType_type,
                        isEnglish = false,
                        choices = correctChoices,
                        correctAnswer = correctChoicesForBengali,
                        correctAnswerPosition = correctAnsPos,
                        wordCategory = practiceWordsRepository.wordCategory
                    )
                }

            }
        }

    val studyStartRepository =
        StudyRepository.getInstance(applicationProvider)


    /**
     * AllWordListsRepository.getInstance is called only when this property is first read.
     */
    val allWordListsRepository: AllWordListsRepository by lazy {
        AllWordListsRepository.getInstance(wordDao)
    }

    private val initListener =
        TextToSpeech.OnInitListener {
                status ->
            onTtsInitStatus(status)
        }
    /**
     * The engine is created only when tts is first read; its init callback later decides ttsReady.
     */
    val tts: TextToSpeech? by lazy {
        TextToSpeech(application, initListener)
    }

    private var ttsReady = false
    /**
     * Only the latest early request survives, because each call made before readiness overwrites
     * it.
     */
    private var pendingSpeech: String? = null

    /**
     * Only SUCCESS marks the engine ready. After any other status ttsReady stays false, so later
     * words keep replacing pendingSpeech and are never spoken.
     */
    private fun onTtsInitStatus(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = tts?.setLanguage(Locale.US)
            if (result == TextToSpeech.LANG_MISSING_DATA
                || result == TextToSpeech.LANG_NOT_SUPPORTED
            ) {
                // an unsupported language is ignored
            }
            ttsReady = true
            // A word asked for before the engine was ready is spoken now.
            pendingSpeech?.let { tts?.speak(it, TextToSpeech.QUEUE_FLUSH, null) }
            pendingSpeech = null
        }
    }

    /**
     * Stops and shuts down the speech engine and releases both practice repositories before the
     * base cleanup.
     */
    override fun onCleared() {
        tts?.stop()
        tts?.shutdown()
        practiceWordsRepository.destructor()
        practiceRepository.destructor()
        super.onCleared()

    }

    fun speakOut(englishInput: String, viewSource: String) {
        // The analytics event is sent first, and any exception it throws is printed so speaking
        // still goes ahead.
        try {
            RemoteEventLogger.getInstance(getApplication()).sendEvent(
                "action_text_to_speech",
                hashMapOf("word" to englishInput, "source" to viewSource)
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        val engine = tts
        // QUEUE_FLUSH drops any utterance in progress. Before the engine is ready, the word is
        // stored for the init callback instead.
        if (ttsReady) engine?.speak(englishInput, TextToSpeech.QUEUE_FLUSH, null)
        else pendingSpeech = englishInput
    }


}
