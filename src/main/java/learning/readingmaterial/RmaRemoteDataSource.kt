/*
 * Fetches reading material details from the API with the current user's auth token.
 * ApiHelper.handleApi wraps the client call into an ApiResult. Only a Success has its article's
 * time preprocessed in place, and other results are returned untouched.
 */
package learning.readingmaterial

import app.api.result.ApiHelper
import app.api.result.ApiResult
import app.api.result.Success
import app.lesson.study.ReadingMaterialDetails
import com.normeno.account.AuthManager
import network.ApiClientProvider

class RmaRemoteDataSource {
    private fun preprocessArticle(input: ApiResult<ReadingMaterialDetails>) {
        if (input !is Success) return
        input.data.article.preprocessTime()
    }

    suspend fun readingMaterialArticleDetailsFromApi(
        readingMaterialId: String
    ): ApiResult<ReadingMaterialDetails> {
        val authToken = AuthManager.getInstance().getAuthenticationToken() ?: ""
        val apiResult = ApiHelper.handleApi {
            ApiClientProvider.apiClient.readingMaterialArticleDetails(
                authToken,
                readingMaterialId
            )
        }

        preprocessArticle(apiResult)
        return apiResult
    }

    companion object
}
