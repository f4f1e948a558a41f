/*
 * Wraps chapter calls on the injected ApiService, sending the constructor's authorization token
 * with each request and returning every response as an ApiResult through ApiHelper.handleApi.
 * Skill-test requests are keyed by the text after the lang_code_skill_test_ prefix instead of a
 * chapter id. Chapter completion picks a spoken-English or regular endpoint from the ChapterType
 * but sends the same request body either way. The token is a val, so a changed token needs a new
 * instance.
 */
package app.remote

import app.api.result.ApiHelper
import app.api.result.ApiResult
import app.billing.isSkillTestId
import network.ApiService
import normeno.learning.data.remote.dto.account.Stat
import normeno.learning.data.remote.dto.question.ChapterCompleteRequest
import normeno.learning.data.remote.dto.question.ChapterCompleteResponse
import normeno.learning.data.remote.dto.question.ChapterDetailResponse
import normeno.learning.data.remote.dto.question.ChapterType
import normeno.learning.data.remote.dto.question.SkillTestResultResponse

class RemoteQuestionDataSource(private val remoteApi: ApiService, private val authorizationToken: String) {

    suspend fun fetchQuestions(chapterId: String): ApiResult<ChapterDetailResponse?> {
        return ApiHelper.handleApi {
            // Ids accepted by isSkillTestId go to the skill-test endpoint with only their suffix,
            // and any other id is sent unchanged as a chapter id.
            if (chapterId.isSkillTestId()) {
                // substringAfter returns the whole string when the prefix is absent, so
                // "lang_code_skill_test_xx" gives "xx", but an id without the prefix is sent
                // whole.
                val langCodeParse = chapterId.substringAfter("lang_code_skill_test_")
                remoteApi.skillTestQuestions(authorizationToken, langCodeParse)
            } else {
                remoteApi.getChapterDetail(authorizationToken, chapterId)
            }
        }
    }

    suspend fun fetchSpokenEnglishQuestion(chapterId: String): ApiResult<ChapterDetailResponse?> {
        return ApiHelper.handleApi {
            remoteApi.getSpokenEnglishChapterDetail(authorizationToken, chapterId)
        }
    }

    /**
     * topicPoints is sent to the server as points.
     */
    suspend fun completeChapter(
        streak: Int,
        chapterId: String,
        topicPoints: Int,
        stat: Stat,
        chapterType: ChapterType,
    ): ApiResult<ChapterCompleteResponse> {
        return ApiHelper.handleApi {
            // Only SPOKEN_CHAPTER goes to the spoken-English endpoint, and every other ChapterType
            // falls through to the regular completeChapter call.
            if (chapterType == ChapterType.SPOKEN_CHAPTER) {
                val chapterCompleteRequest = ChapterCompleteRequest(
                    points = topicPoints,
                    stat = stat,
                    streak = streak
                )
                remoteApi.completeSpokenEnglishChapter(
                    authorization = authorizationToken,
                    chapterId = chapterId,
                    chapterCompleteRequest = chapterCompleteRequest
                )
            } else {
                val chapterCompleteRequest = ChapterCompleteRequest(
                    points = topicPoints,
                    stat = stat,
                    streak = streak
                )
                remoteApi.completeChapter(
                    authorization = authorizationToken,
                    chapterId = chapterId,
                    chapterCompleteRequest = chapterCompleteRequest
                )
            }
        }
    }

    /**
     * Sends the same request shape as chapter completion, with the language part of the skill-test
     * id as the lang query, as fetchQuestions does.
     */
    suspend fun skillTestComplete(
        chapterId: String,
        topicPoints: Int,
        stat: Stat,
        streak: Int
    ): ApiResult<SkillTestResultResponse> {
        return ApiHelper.handleApi {
            val chapterCompleteRequest = ChapterCompleteRequest(
                points = topicPoints,
                stat = stat,
                streak = streak
            )
            remoteApi.skillTestComplete(
                authorization = authorizationToken,
                langCode = chapterId.substringAfter("lang_code_skill_test_"),
                chapterCompleteRequest = chapterCompleteRequest
            )
        }
    }

    /**
     * Unlike the fetch methods, the success type here is a non-nullable ChapterDetailResponse.
     */
    suspend fun unlockEpisode(chapterId: String): ApiResult<ChapterDetailResponse> {
        return ApiHelper.handleApi {
            remoteApi.unlockEpisode(authorizationToken, chapterId)
        }
    }
}
