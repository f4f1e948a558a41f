/*
 * Makes sure a chapter's question content is in local storage. If the local source already has the
 * chapter, it reports completion at once. Otherwise it calls the remote source, saves a successful
 * result locally, and maps each failure type to a dismissed loader with an error state. Skill-test
 * downloads also record the chapter id from the response, which getChapterIdForSkillTest reads
 * later. getSubEpisodeItem reads only from local storage.
 */
package app.question.data

import app.api.result.ApiError
import app.api.result.NetworkFailure
import app.api.result.Success
import app.api.result.UnauthorizedFailure
import app.api.result.UnknownFailure
import app.billing.isSkillTestId
import app.datasource.LocalQuestionDataSource
import app.remote.RemoteQuestionDataSource
import normeno.learning.data.remote.dto.question.ChapterDetailResponse
import normeno.learning.data.remote.dto.question.SubEpisodeDetailItem
import normeno.learning.domain.utils.AppErrorState
import normeno.learning.presentation.uistates.ChapterStarterLoaderUIState
import normeno.learning.presentation.uistates.Loader

class QuestionDownloaderRepositoryImpl(
    private val localQuestionDataSource: LocalQuestionDataSource,
    private val remoteQuestionDataSource: RemoteQuestionDataSource,
) {

    /**
     * Assigned only in the success branch of downloadQuestion when the requested id is a
     * skill-test id. It stays null until then, keeps the value from the latest such download, and
     * is never cleared here.
     */
    private var chapterIdForSkillTest : String ?=null

    fun getChapterIdForSkillTest() : String?{
        return chapterIdForSkillTest
    }

    suspend fun downloadEpisodeUnlocker(
        authorizationToken: String,
        chapterId: String,
        episodeId: String
    ): ChapterStarterLoaderUIState {
        // The existence check is keyed by chapterId, but the remote unlock call below is given
        // episodeId as its chapterId argument.
        val isQuestionTranslationAvailable =
            localQuestionDataSource.isChapterExists(chapterId = chapterId)
        // A chapter already stored locally returns Completed without any network call.
        if (isQuestionTranslationAvailable) {
            return ChapterStarterLoaderUIState(
                loader = Loader.Completed,
                appErrorState = AppErrorState.NO_ERROR
            )
        }


        when (val questionList = remoteQuestionDataSource.unlockEpisode(chapterId = episodeId)) {
            is Success -> {
                // The data is saved before Completed is returned, so callers that react to
                // Completed can read the chapter from local storage.
                localQuestionDataSource.saveChapterDetail(questionList.data)

                return ChapterStarterLoaderUIState(
                    loader = Loader.Completed,
                    appErrorState = AppErrorState.NO_ERROR
                )

            }
            is ApiError -> {
                // ApiError and UnknownFailure both map to the generic error. Only network and auth
                // failures get their own error states.
                return ChapterStarterLoaderUIState(
                    loader = Loader.Dismissed,
                    appErrorState = AppErrorState.SOMETHING_WENT_WRONG_ERROR
                )


            }
            is UnknownFailure -> {
                return ChapterStarterLoaderUIState(
                    loader = Loader.Dismissed,
                    appErrorState = AppErrorState.SOMETHING_WENT_WRONG_ERROR
                )

            }
            is NetworkFailure -> {
                return ChapterStarterLoaderUIState(
                    loader = Loader.Dismissed,
                    appErrorState = AppErrorState.NO_INTERNET_ERROR
                )

            }
            is UnauthorizedFailure -> {
                return ChapterStarterLoaderUIState(
                    loader = Loader.Dismissed,
                    appErrorState = AppErrorState.AUTH_ERROR
                )

            }
            else -> {
                // Any result type outside the five handled ones throws instead of producing a UI
                // state.
                throw IllegalStateException("Case is not handled yet!")
            }
        }

    }


    /**
     * Works like downloadEpisodeUnlocker, but isSpokenEnglishChapter picks the remote endpoint,
     * and skill-test ids also record the returned chapter id.
     */
    suspend fun downloadQuestion(
        chapterId: String,
        isSpokenEnglishChapter: Boolean
    ): ChapterStarterLoaderUIState {
        val isQuestionTranslationAvailable =
            localQuestionDataSource.isChapterExists(chapterId = chapterId)

        if (isQuestionTranslationAvailable) {
            return ChapterStarterLoaderUIState(
                loader = Loader.Completed,
                appErrorState = AppErrorState.NO_ERROR
            )
        }
        val questionResponse =
            if (!isSpokenEnglishChapter) {
                remoteQuestionDataSource.fetchQuestions(chapterId)
            } else {
                remoteQuestionDataSource.fetchSpokenEnglishQuestion(chapterId)
            }

        when(questionResponse) {
            is Success -> {
                // For skill-test requests, the chapter id from the response body is kept, and it
                // may differ from the requested id. The !! throws if a Success carries null data.
                if(chapterId.isSkillTestId()) {
                    chapterIdForSkillTest = questionResponse.data!!.chapter.id
                }
                val chapterDetailSummary = "chapterDetail ${questionResponse.data} api success chapterID ${chapterIdForSkillTest} skillTest ${chapterId}  match ${chapterId.startsWith("lang_code_skill_test_")}"
                // The save also uses !!, so a null payload fails here before Completed is
                // returned.
                localQuestionDataSource.saveChapterDetail(questionResponse.data!!)

                return ChapterStarterLoaderUIState(
                    loader = Loader.Completed,
                    appErrorState = AppErrorState.NO_ERROR
                )
            }
            is ApiError -> {
               return ChapterStarterLoaderUIState(
                    loader = Loader.Dismissed,
                    appErrorState = AppErrorState.SOMETHING_WENT_WRONG_ERROR
                )
            }
            is UnknownFailure -> {
                // An unknown failure gets the same generic error as an API error, so the UI cannot
                // tell the two apart.
                return ChapterStarterLoaderUIState(
                    loader = Loader.Dismissed,
                    appErrorState = AppErrorState.SOMETHING_WENT_WRONG_ERROR
                )
            }
            is NetworkFailure -> {
                return ChapterStarterLoaderUIState(
                    loader = Loader.Dismissed,
                    appErrorState = AppErrorState.NO_INTERNET_ERROR
                )
            }
            is UnauthorizedFailure -> {
                return ChapterStarterLoaderUIState(
                    loader = Loader.Dismissed,
                    appErrorState = AppErrorState.AUTH_ERROR
                )
            }
            else -> {
                // Any result type outside the five handled ones throws rather than returning a
                // state.
                throw IllegalStateException("Case is not handled yet!")
            }
        }

    }

    /**
     * Reads local storage only. The !! throws a NullPointerException when no sub-episode is stored
     * for the chapter.
     */
    suspend fun getSubEpisodeItem(chapterId: String): SubEpisodeDetailItem{
        return localQuestionDataSource.getEpisodeNameByChapterId(chapterId = chapterId)!!
    }

}
