/*
 * Loads question sets for a chapter or skill test, and unlocker content for an episode, through a
 * lazily built repository, and exposes the outcome as a read-only state flow. Each public download
 * method first sets the loader to Loading and suspends on the repository. It then replaces the
 * whole UI state with the state the repository returns. On a chapter download with NO_ERROR it
 * also updates the practice streak and pending-notification data in the preference store, and
 * sends an analytics start event. The unlocker path sends only the event.
 */
package app.episode

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.RemoteEventLogger
import app.billing.NotificationTimes
import app.dao.LearningPreferences
import app.dao.PracticedLessonSessionData
import app.dao.UnfinishedChapterData
import app.datasource.LocalQuestionDataSource
import app.question.data.QuestionDownloaderRepositoryImpl
import app.remote.RemoteQuestionDataSource
import com.normeno.account.AuthManager
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiClientProvider
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.question.ChapterListItem
import normeno.learning.data.remote.dto.question.SubEpisodeDetailItem
import normeno.learning.domain.utils.AppErrorState
import normeno.learning.presentation.uistates.ChapterStarterLoaderUIState
import normeno.learning.presentation.uistates.Loader

class ChapterStarterViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built on first access, which is the first download call or skillTestId. The remote source is
     * given the token value read at that moment, unlike unlockEpisode, which reads the token on
     * every call.
     */
    private val repository by lazy {
        val database =
            LearningDatabase.create(this.getApplication())
        val localDataSource = LocalQuestionDataSource(database = database)
        val apiClient = ApiClientProvider.getApiClient()
        val remoteDataSource =
            RemoteQuestionDataSource(apiClient, AuthManager.getInstance().authenticationToken)
        QuestionDownloaderRepositoryImpl(localDataSource, remoteDataSource)
    }
    /**
     * Nullable. When it is null, updatePracticeProgress returns at once and stores nothing.
     */
    private val progressStore: LearningPreferences? by lazy {
        LearningPreferences.getInstance()
    }

    /**
     * Has no initializer here and is assigned in the init block at the end of the class. It starts
     * as Idle with DO_NOTHING.
     */
    private val uiStateFlow: MutableStateFlow<ChapterStarterLoaderUIState>

    /**
     * Each read wraps the same mutable flow in a read-only view, so every collector sees the same
     * values.
     */
    val uiState: StateFlow<ChapterStarterLoaderUIState>
        get() = uiStateFlow.asStateFlow()

    /**
     * Collects the event parameters in a map, which is sent as one "action_start_chapter" event.
     */
    private fun sendChapterStartEvent(
        clickedChapter: ChapterListItem,
        lastScreenName: String,
        subEpisodeDetailItem: SubEpisodeDetailItem?,
        spokenEnglish: Boolean?
    ) {
        val bundle = mutableMapOf<String, Any>()
        bundle["action"] = "Load a question set for playing"
        bundle["source"] = lastScreenName
        bundle["episode_id"] = clickedChapter.episodeId
        // Falls back to "spoken" both when there is no sub-episode item and when its title is
        // null.
        val episodeName = if (subEpisodeDetailItem?.title != null) {
            subEpisodeDetailItem.title
        } else {
            "spoken"
        }
        bundle["episode_name"] = episodeName
        bundle["chapter_id"] = clickedChapter.id
        bundle["chapter_name"] = clickedChapter.getLocalizedTitle()
        // True only when levelCompleted equals 1. For example, 0 or 2 both give false.
        bundle["is_chapter_played_first_time"] = clickedChapter.levelCompleted == 1

        // downloadQuestion passes its isSpokenEnglish flag here, and unlockEpisode passes false.
        val chapterType = when (spokenEnglish) {
            true -> {
                "SPOKEN_CHAPTER"
            }

            false -> {
                "NORMAL_CHAPTER"
            }

            else -> {
                // null -> UNLOCKER_CHAPTER
                "UNLOCKER_CHAPTER"
            }
        }
        bundle["chapter_type"] = chapterType // SPOKEN_CHAPTER, UNLOCKER_CHAPTER, NORMAL_CHAPTER

        RemoteEventLogger.getInstance().sendEvent("action_start_chapter", bundle)
    }

    /**
     * Runs only after a successful chapter download. It updates the day streak, clears the
     * finished-chapter record, and records this chapter as unfinished with a notification time. It
     * then overwrites the first hour slot.
     */
    private fun updatePracticeProgress(clickedChapter: ChapterListItem) {
        val progressStore = this.progressStore ?: return
        val todaysDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // Missing data counts as day 0 with count 0. If today is day 1, the "yesterday" branch
        // then gives 0 + 1 = 1, the same as a fresh start.
        val beforeLastPracticedDayOfYear = progressStore.practicedLessonSessionData?.lastPracticedDay ?: 0
        val practiceSessionCount = progressStore.practicedLessonSessionData?.counterOfConsecutiveDays ?: 0
        // If the stored day is exactly yesterday (e.g. stored 40, today 41), the count grows by
        // one. If it is today, the stored data is kept. Any other value restarts the count at 1.
        progressStore.practicedLessonSessionData =
            if (beforeLastPracticedDayOfYear == todaysDayOfYear) {
                // already practiced today
                progressStore.practicedLessonSessionData
            } else if (beforeLastPracticedDayOfYear == todaysDayOfYear - 1) {
                // previous practice day was yesterday
                PracticedLessonSessionData(todaysDayOfYear, practiceSessionCount + 1)
            } else {
                // last practice day was before yesterday
                PracticedLessonSessionData(todaysDayOfYear, 1)
            }

        // Cleared on every chapter start, so only the unfinished record below describes the
        // current chapter.
        progressStore.finishedChapterData = null

        // notification sending time is 6 hours in the future
        val notificationTimeMillis: Long = System.currentTimeMillis() + 6 * 60 * 60 * 1000L

        //finish a chapter notification
        val finishAChapterTriggerTimeMillis: Long = with(NotificationTimes) {
            notificationTimeMillis.getFinishAChapterNotificationShowTime()
        }
        progressStore.unfinishedChapterData = UnfinishedChapterData(
            unfinishedChapterNo = clickedChapter.serial,
            unfinishedEpisodeId = clickedChapter.episodeId,
            unfinishedChapterId = clickedChapter.id,
            notificationShowTime = finishAChapterTriggerTimeMillis
        )

        // refresh this list when a lesson chapter is about to start
        val hourList = progressStore.hourOfDayList
        if (hourList.isNotEmpty()) {
            hourList[0] = with(NotificationTimes) { finishAChapterTriggerTimeMillis.getHourOfDay() }
        }
        progressStore.hourOfDayList = hourList
    }

    /**
     * Flow: Loading, then download, then (on success) progress, sub-episode lookup and event, then
     * the final state swap.
     */
    fun downloadQuestion(chapterListItem: ChapterListItem, isSpokenEnglish: Boolean) {
        viewModelScope.launch {
            // Only the loader changes here, so the previous error state stays visible while
            // loading.
            uiStateFlow.update { it.copy(loader = Loader.Loading) }
            var uiStateFlowValue
                    : ChapterStarterLoaderUIState
            var updatedUiStateValue
                    : ChapterStarterLoaderUIState
            // The download, progress update and start event run once; if uiStateFlow changed
            // meanwhile, only the compareAndSet is retried.
            updatedUiStateValue =
                repository.downloadQuestion(chapterListItem.id, isSpokenEnglish)

            // Failure states are published with no progress update and no event.
            if (updatedUiStateValue.appErrorState == AppErrorState.NO_ERROR) {

                updatePracticeProgress(chapterListItem)

                val subEpisodeDetailItem: SubEpisodeDetailItem? =
                    repository.getSubEpisodeItem(chapterListItem.id)
                sendChapterStartEvent(
                    chapterListItem,
                    "ChapterStarterFragment",
                    subEpisodeDetailItem,
                    isSpokenEnglish
                )
            }
            // The new value does not depend on the value read, so the loop ends on its first
            // attempt unless the flow changes between the read and the swap.
            do {
                uiStateFlowValue = uiStateFlow.value
            } while (!uiStateFlow.compareAndSet(uiStateFlowValue, updatedUiStateValue))

        }
    }

    /**
     * Passes false as the spoken flag and, unlike downloadQuestion, updates no progress and sends
     * no event.
     */
    fun downloadSkillTestQuestion(skillTestId: String) {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(loader = Loader.Loading) }
            var uiStateFlowValue
                    : ChapterStarterLoaderUIState
            var updatedUiStateValue
                    : ChapterStarterLoaderUIState
            updatedUiStateValue =
                repository.downloadQuestion(skillTestId, false)
            do {
                uiStateFlowValue = uiStateFlow.value
            } while (!uiStateFlow.compareAndSet(uiStateFlowValue, updatedUiStateValue))

        }
    }

    /**
     * A plain delegate. On first use it also triggers the lazy creation of the repository and its
     * database.
     */
    fun skillTestId(): String? {
        return repository.getChapterIdForSkillTest()
    }

    /**
     * Same Loading, request and swap sequence as downloadQuestion, but it uses the episode
     * unlocker download.
     */
    fun unlockEpisode(chapterListItem: ChapterListItem) {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(loader = Loader.Loading) }
            var uiStateFlowValue
                    : ChapterStarterLoaderUIState
            var updatedUiStateValue
                    : ChapterStarterLoaderUIState
            // The token is read once per call.
            val authenticationToken = AuthManager.getInstance().authenticationToken ?: ""
            // A missing token is sent as an empty string rather than stopping the request.
            updatedUiStateValue =
                repository.downloadEpisodeUnlocker(
                    authenticationToken,
                    chapterListItem.id,
                    chapterListItem.episodeId
                )

            // On success it logs the start event with source "EpisodeUnlockerFragment" but leaves
            // the practice progress untouched.
            if (updatedUiStateValue.appErrorState == AppErrorState.NO_ERROR) {
                val subEpisodeDetailItem: SubEpisodeDetailItem? =
                    repository.getSubEpisodeItem(chapterListItem.id)
                sendChapterStartEvent(
                    chapterListItem,
                    "EpisodeUnlockerFragment",
                    subEpisodeDetailItem,
                    false
                )
            }
            do {
                uiStateFlowValue = uiStateFlow.value
            } while (!uiStateFlow.compareAndSet(uiStateFlowValue, updatedUiStateValue))
        }
    }


    /**
     * Assigns the state flow declared without a value above, so uiState is readable as soon as
     * construction completes.
     */
    init {
        uiStateFlow = MutableStateFlow(
            ChapterStarterLoaderUIState(
                loader = Loader.Idle,
                appErrorState = AppErrorState.DO_NOTHING
            )
        )
    }
}
