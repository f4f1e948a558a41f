/*
 * Builds the result screen state for a finished chapter from locally stored answers, a remote
 * completion call and the saved account record. getPoints adds up the points of correctly answered
 * questions into a total and a per-topic Stat, then sends them along with the longest run of
 * correct answers. The response decides the outcome: a skill-test result, an error state, or a
 * full chapter completion that updates reminders, badges and account data. Account data is shared
 * state, kept as a JSON string in preferences; it is read, changed and written back.
 * getPointsForEpisodeUnlocker only calls getPoints once the chapter's success rate reaches 80%.
 */
package app.question.data

import app.api.result.NetworkFailure
import app.api.result.Success
import app.api.result.UnauthorizedFailure
import app.billing.DtoMapper
import app.billing.NotificationTimes
import app.billing.getUserProgressByLang
import app.dao.FinishedChapterInfo
import app.dao.LearningPreferences
import app.datasource.EventDataSource
import app.datasource.LocalEpisodeDataSource
import app.datasource.LocalQuestionDataSource
import app.history.domain.AnswerHistory
import app.question.domain.PointsRepository
import app.remote.RemoteQuestionDataSource
import com.google.gson.Gson
import normeno.learning.data.remote.dto.account.Stat
import normeno.learning.data.remote.dto.account.UserAccountDataItem
import normeno.learning.data.remote.dto.question.ChapterCompleteResponse
import normeno.learning.data.remote.dto.question.ChapterType
import normeno.learning.data.remote.dto.question.SkillTestResultResponse
import normeno.learning.domain.utils.AppErrorState
import normeno.learning.presentation.uistates.Loader
import normeno.learning.presentation.uistates.ResultUIState
import timber.log.Timber

class ResultRepositoryImpl(
    private val localQuestionDataSource: LocalQuestionDataSource,
    private val remoteQuestionDataSource: RemoteQuestionDataSource,
    private val localSharedPref: LearningPreferences,
    private val localEpisodeDataSource: LocalEpisodeDataSource,
    private val eventDataSource: EventDataSource,
) : PointsRepository {


    // Length of the longest run of consecutive correct answers
    private fun longestCorrectRun(allAnswerHistory: List<AnswerHistory>): Int {
        var maxRun = 0
        var currentRun = 0

        for (ans in allAnswerHistory) {
            if (ans.isCorrect) {
                currentRun++
            } else {
                if (currentRun > maxRun) maxRun = currentRun
                currentRun = 0
            }
        }

        // The loop only compares runs when it meets a wrong answer, so a run that reaches the end
        // of the list is checked here. For correct, wrong, correct, correct, correct the loop
        // leaves maxRun 1 and currentRun 3, so the result is 3; an empty list gives 0.
        return maxOf(maxRun, currentRun)
    }

    override suspend fun getPoints(
        chapterId: String,
        chapterType: ChapterType,
        langCode: String?
    ): ResultUIState {
        // The number of these questions is reported as firstTimeCorrectQuestionCount, and their
        // points make up the gained values.
        val question = localQuestionDataSource.getAllCorrectAnsweredQuestionByChapterId(chapterId)
        val lessonCount = localQuestionDataSource.getLessonCountInQuestion(chapterId,chapterType)
        // The non-null assertions require stored chapter and episode rows; if either is missing,
        // this throws before any remote call is made.
        val chapterDetail = localQuestionDataSource.getChapterDetailById(chapterId)!!
        val episodeDetail = localQuestionDataSource.getEpisodeNameByChapterId(chapterId)!!

        var totalPoints = 0
        // A question whose topicsPoint is null adds nothing to the topics but still adds its
        // totalPoints. For example, grammar points of 3 and 2 give stat.grammar 5.
        val stat = Stat(0, 0, 0, 0)
        for (q in question) {
            totalPoints += q.totalPoints
            stat.grammar += q.topicsPoint?.grammar ?: 0
            stat.vocabulary += q.topicsPoint?.vocabulary ?: 0
            stat.listening += q.topicsPoint?.listening ?: 0
            stat.speaking += q.topicsPoint?.speaking ?: 0
        }
        val allAnswerHistory =
            localQuestionDataSource.getAllAnswerHistoryByChapterId(chapterId)
        Timber.d("playing chapter id $chapterId and details $chapterDetail")

        // A skill test is reported by language code, with an empty string when langCode is null,
        // instead of by chapter id; both requests include the longest correct run.
        val completeResponse = if (chapterType != ChapterType.SKILL_TEST)
            remoteQuestionDataSource.completeChapter(
                longestCorrectRun(allAnswerHistory),
                chapterId.toString(),
                totalPoints,
                stat,
                chapterType
            )
        else
            remoteQuestionDataSource.skillTestComplete(
                langCode ?: "",
                totalPoints,
                stat,
                longestCorrectRun(allAnswerHistory)
            )
        // Every branch below reads this parsed object, so the preference must hold account JSON
        // before this method runs.
        val userAccountInfo = Gson().fromJson(
            localSharedPref.userAccountInformation,
            UserAccountDataItem::class.java
        )

        // A successful skill test only replaces languageProgress in the saved account. It returns
        // without marking the chapter finished or changing any reminders.
        if (completeResponse is Success && completeResponse.data is SkillTestResultResponse) {
            userAccountInfo.languageProgress =
                (completeResponse.data as SkillTestResultResponse).languageProgress
            localSharedPref.userAccountInformation = Gson().toJson(userAccountInfo)
            return ResultUIState(
                loader = Loader.Completed,
                appErrorState = AppErrorState.NO_ERROR,
                totalCrystal = userAccountInfo
                    .freeCrystal + userAccountInfo.proCrystal,
                isPremium = userAccountInfo.premium == true,
                isEpisodeFinished = false,
                skillTestResultResponse = (completeResponse.data as SkillTestResultResponse)
            )
        } else if (completeResponse !is Success || completeResponse.data !is ChapterCompleteResponse) {
            // Any failure, or a success whose data is not a chapter completion, lands here.
            // Nothing is written locally, and crystals and premium status come from the account as
            // it was stored before the call.
            return ResultUIState(
                loader = Loader.Completed,
                appErrorState = when (completeResponse) {
                    is NetworkFailure -> AppErrorState.NO_INTERNET_ERROR
                    is UnauthorizedFailure -> AppErrorState.AUTH_ERROR
                    else -> AppErrorState.SOMETHING_WENT_WRONG_ERROR
                },
                totalCrystal = userAccountInfo.freeCrystal + userAccountInfo.proCrystal,
                isPremium = userAccountInfo.premium == true,
                isEpisodeFinished = false
            )
        }

        // The two branches above return for every other case, so this cast only ever sees a
        // ChapterCompleteResponse.
        val chapterCompleteResponse = completeResponse.data as ChapterCompleteResponse

        // Merges the badges from the response with the badges already held in the stored account;
        // the result replaces the account's badge list further down.
        val badges = DtoMapper.convertBadgeListItemToBadgesWithCount(
            chapterCompleteResponse.badges,
            userAccountInfo.badges
        )
        Timber.d("playing chapter $chapterId completing chapter api call ${completeResponse.data}")
        eventDataSource.addChapterFinishEvent()

        // The reminder time is worked out from a moment 86,400,000 ms (24 hours) from now.
        val unfinishedChapter = with(NotificationTimes) { (System.currentTimeMillis() + 86_400_000).getFinishAChapterNotificationShowTime() }



        // Saves the chapter and episode that the server reports as the user's current progress,
        // with an empty string when there is no progress.
        localSharedPref.finishedChapterData = FinishedChapterInfo(
            chapterCompleteResponse.languageProgress?.let {
                it.getUserProgressByLang()?.chapter
            } ?: "",
            chapterCompleteResponse.languageProgress?.let {
                it.getUserProgressByLang()?.episode
            } ?: "",
            unfinishedChapter
        )

        val hours =
            localSharedPref.hourOfDayList
        // Only the hour at index 1 is replaced by the reminder's hour; an empty list is saved back
        // unchanged.
        if (hours.isNotEmpty()) hours[1] = with(NotificationTimes) { unfinishedChapter.getHourOfDay() }

        localSharedPref.hourOfDayList = hours
        // Clears the stored unfinished chapter now that this chapter has been completed.
        localSharedPref.unfinishedChapterData = null

        // epId starts as the played episode and is replaced below by the episode from the server's
        // progress; isEpisodeChanged compares the two.
        var epId = episodeDetail.id
        localQuestionDataSource.setChapterAsFinished(chapterId)

        // Null when the response has no progress for the language, which leaves the account's
        // episode name empty and its chapter count at 0.
        val episodeNameAndTotalChapterCount =
            chapterCompleteResponse.languageProgress?.let { it.getUserProgressByLang() }?.episode?.let {
                epId = it

                localEpisodeDataSource.getEpisodeNameAndChapterCountByEpisodeId(it)

            }

        // Update user account information after finishing chapter
        userAccountInfo.apply {
            this.stat = chapterCompleteResponse.stat
            this.languageProgress = chapterCompleteResponse.languageProgress
            this.points = chapterCompleteResponse.points ?: 0
            this.episodeName = episodeNameAndTotalChapterCount?.title ?: ""
            this.chapterCount = episodeNameAndTotalChapterCount?.chapter_count ?: 0
            this.badges = badges
        }
        localSharedPref.userAccountInformation = Gson().toJson(userAccountInfo)

        Timber.d("levelsCount ${episodeDetail.levelsCount} serial ${chapterDetail.serial} episode finish: ${chapterDetail.serial == episodeDetail.levelsCount} before updating state playing chapter $chapterId completing chapter api call ${completeResponse.data}")

        // totalQuestion leaves out lesson items, so 12 questions with 2 lessons gives 10. The
        // final points come from the server's stat and the gained points from the local sums. The
        // episode counts as finished when the chapter's serial equals levelsCount.
        return ResultUIState(
            loader = Loader.Completed,
            appErrorState = AppErrorState.NO_ERROR,
            currentLevel = chapterDetail.serial,
            totalCrystal = userAccountInfo.freeCrystal + userAccountInfo.proCrystal,
            isPremium = userAccountInfo.premium == true,
            nextLevel = chapterDetail.serial + 1,
            finalGrammarPoint = chapterCompleteResponse.stat?.grammar ?: 0,
            finalVocabularyPoint = chapterCompleteResponse.stat?.vocabulary ?: 0,
            finalListeningPoint = chapterCompleteResponse.stat?.listening ?: 0,
            finalSpeakingPoint = chapterCompleteResponse.stat?.speaking ?: 0,
            gainedGrammarPoint = stat.grammar,
            gainedVocabularyPoint = stat.vocabulary,
            gainedListeningPoint = stat.listening,
            gainedSpeakingPoint = stat.speaking,
            episodeId = episodeDetail.id,
            chapterId = chapterDetail.id,
            episodeName = episodeDetail.title,
            chapterName = chapterDetail.title,
            totalQuestion = chapterDetail.totalQuestion.minus(lessonCount),
            correctQuestion = chapterDetail.correctAnswerCount,
            firstTimeCorrectQuestionCount = question.count(),
            lessonCount = lessonCount,
            isCompletedInSingleSession = chapterDetail.sessionCount <= 1,
            isEpisodeFinished = chapterDetail.serial == episodeDetail.levelsCount,
            isEpisodeChanged = epId != episodeDetail.id,
            badges = chapterCompleteResponse.badges
        )

    }

    /**
     * The success rate is correct answers divided by all questions, times 100, so 8 of 10 gives 80
     * and passes. With no questions, 0 correct gives NaN and fails, while a positive count gives
     * Infinity and passes.
     */
    suspend fun getPointsForEpisodeUnlocker(chapterId: String): ResultUIState {
        val allCorrectAnsweredQuestionCount =
            localQuestionDataSource.getAllCorrectAnsweredQuestionCountByChapterId(chapterId)
        val totalQuestionCount =
            localQuestionDataSource.getTotalQuestionCountByChapterId(chapterId)
        val successRate = (allCorrectAnsweredQuestionCount.toFloat() / totalQuestionCount) * 100.0f

        // The episode is unlocked only with at least 80% correct answers
        return if (successRate >= 80.0f) {
            // Passing runs the full chapter completion path, including the remote call and all
            // local updates.
            getPoints(chapterId, ChapterType.UNLOCKER_CHAPTER)
        } else {
            // The failure state is built from the typed userAccountData instead of the JSON
            // record. Crystals count as 0 when it is absent, and isEpisodeFinished is set to true.
            val userAccountData = localSharedPref.userAccountData
            ResultUIState(
                loader = Loader.Completed,
                appErrorState = AppErrorState.UNLOCK_FAILED,
                totalCrystal = (userAccountData?.freeCrystal
                    ?: 0) + (userAccountData?.proCrystal ?: 0),
                isPremium = userAccountData?.premium == true,
                isEpisodeFinished = true
            )
        }
    }
}
