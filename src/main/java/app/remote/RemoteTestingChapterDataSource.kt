/*
 * Fetches a test chapter's details, letting ApiHelper.handleApi turn the call's outcome into an
 * ApiResult.
 */
package app.remote

import app.api.result.ApiHelper
import app.api.result.ApiResult
import network.ApiService
import normeno.learning.data.remote.dto.question.ChapterDetailResponse

class RemoteTestingChapterDataSource(private val apiService: ApiService) {

    suspend fun getTestChapter(
        chapterId: String?,
        testId: String?,
    ): ApiResult<ChapterDetailResponse> {
        return ApiHelper.handleApi {
            // Both ids may be null and are forwarded unchanged.
            apiService.getTestChapterDetail(chapterId = chapterId, questionRef = testId)
        }
    }
}
