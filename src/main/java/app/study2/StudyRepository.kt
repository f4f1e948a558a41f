/*
 * Loads topic word counts from the database on one background thread and turns each topic with a
 * nonzero count into a StudyRowUiModel. Progress is reported through a LiveData load state that
 * moves from LOADING to SUCCESS or ERROR. Callers start a load with loadTopicWiseCountsAsync,
 * observe getLiveState, and read getTopicWiseStudyRowUiModels once SUCCESS arrives. Tapping a row
 * logs an event, stores the topic in AppPreferences and pushes a SplashCardFragment over the
 * activity content. Only one repository exists per process, created by the first getInstance call.
 */
package app.study2

import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.RemoteEventLogger
import app.db.model.WordDbQueries
import app.dictionary.AppPreferences
import app.dictionary.DictionaryDatabase
import app.helpers.OnBoardResources
import app.learn.model.TopicWiseCount
import app.splashcard.SplashCardFragment
import mvvm.ApplicationProvider
import mvvm.LoadState
import normeno.words.R
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.function.Predicate
import java.util.stream.Collectors

class StudyRepository private constructor(private val callBack: ApplicationProvider) {

    private val settings: DictionaryDatabase
    /**
     * A single-thread executor runs queued loads one after another, so topicCounts and rowUiModels
     * are only written from that one thread.
     */
    private val executor: ExecutorService

    private var topicCounts = ArrayList<TopicWiseCount>()

    /**
     * Each load replaces this list with a new one instead of changing it, so a reader keeps the
     * previous rows until SUCCESS is posted.
     */
    private var rowUiModels = ArrayList<StudyRowUiModel>()

    init {
        settings = DictionaryDatabase.getInstance(callBack.application)
        executor = Executors.newSingleThreadExecutor()
    }

    /**
     * Runs on the executor thread, which is why state changes go through postValue and not
     * setValue.
     */
    private fun loadTopicRows() {
        LoadState.LOADING.let(liveState::postValue)
        topicCounts = WordDbQueries.queryTopicWiseCount(settings)//just data
        // For example, a topic with topicId 7 and count 12, and a drawable list of size 5, gets
        // image index 7 % 5 = 2 and the text "12", a non-breaking space, then the styled "words"
        // string.
        rowUiModels = ArrayList(topicCounts.stream()
            .filter(NonZeroCountFilter())
            .map { d->
                StudyRowUiModel(
                   title =  d.topicName,
                   subtitle = callBack.application.getString(R.string.topic),
                  wordCount =  SpannableStringBuilder().append(d.topicCount.toString()).append("\u00a0")
                      .append(
                    StudyStartFragment.wordsAsSsb(callBack.application)),
                  image =  OnBoardResources.drawablesList.
                  get(d.topicId%OnBoardResources.drawablesList.size),
                  onClickListener =  topicClickListener(d.topicId,d.topicName,d.topicCount),
                  topicId =  d.topicId)

            }.collect(Collectors.toList()))

        // SUCCESS is posted only after rowUiModels has been reassigned, so an observer reacting to
        // it reads the new rows.
        liveState.postValue(LoadState.SUCCESS)
    }

    fun getTopicWiseStudyRowUiModels(): ArrayList<StudyRowUiModel> {
        return rowUiModels
    }

    /**
     * Every call queues another full load. Any exception from the query or the mapping posts ERROR
     * in place of SUCCESS, after LOADING was already posted.
     */
    fun loadTopicWiseCountsAsync() {
        executor.submit(Runnable {
            try {
                loadTopicRows()
            } catch (e: Exception) {
                e.printStackTrace()
                liveState.postValue(LoadState.ERROR)
            }
        })
    }

    /**
     * The topic values are captured when the rows are built, so a tap reports the counts from that
     * load.
     */
    private fun topicClickListener(n: Int, topicName: String, count: Int): View.OnClickListener =
        View.OnClickListener { v ->
            onTopicTap(topicName, n, count, v)
        }

    private class NonZeroCountFilter : Predicate<TopicWiseCount> {
        override fun test(d: TopicWiseCount): Boolean {
            return d.topicCount != 0
        }
    }

    companion object Tap {
        var instance: StudyRepository? = null
        /**
         * Double-checked creation: the first callBack passed in is kept, and later arguments are
         * ignored.
         */
        fun getInstance(callBack: ApplicationProvider): StudyRepository {
            if (instance == null) {
                synchronized(StudyRepository::class.java) {
                    if (instance == null) instance = StudyRepository(callBack)
                }
            }
            return instance!!
        }
        /**
         * Order is event, preferences, then fragment. If the view's context is not an
         * AppCompatActivity, the cast throws and the catch ends the tap after the preferences have
         * already been written.
         */
        private fun onTopicTap(topicName: String, n: Int, count: Int, v: View) {
            try {
                RemoteEventLogger.getInstance(v.context).sendEvent(
                    "study_page__user_taps_on_$topicName",
                    hashMapOf("topic_id" to n, "topic_name" to topicName, "word_count" to count))

                AppPreferences.setInt("current_studying", n)
                AppPreferences.setString("current_studying_title", topicName)
                AppPreferences.setInt("current_studying_word_count", count)
                val callBack = v.context as  AppCompatActivity
                val fragment = SplashCardFragment.getInstance(n)
                callBack.supportFragmentManager
                    .beginTransaction()
                    .add(android.R.id.content, fragment, "SydeLixFragment")
                    .addToBackStack("SydeLixFragment")
                    .commitAllowingStateLoss()
            } catch (e: Exception) {
                e.localizedMessage
            }
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so this field is still unset
     * while the init block above runs and must not be used there.
     */
    private val liveState = MutableLiveData<LoadState>(LoadState.NORMAL)

    fun getLiveState(): LiveData<LoadState> {
        return liveState
    }

    /**
     * Returns the raw counts, including topics with zero words that are left out of the rows.
     */
    fun getTopicWiseCountList(): ArrayList<TopicWiseCount> {
        return topicCounts
    }
}
