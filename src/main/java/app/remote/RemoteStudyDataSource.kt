/*
 * Wraps ApiService calls for lessons, vocabulary and reading material, attaching the current
 * authentication token to each request. The nullable methods run on ioDispatcher and return the
 * response body on a successful status. They return null on an error status or a thrown exception,
 * logging to stdout. The reading-material call instead returns a Resource that separates failed
 * requests from server errors.
 */
package app.remote

import com.normeno.account.AuthManager
import app.api.response.ActionResponse
import app.answer.domain.ErrorType
import app.api.result.Resource
import learning.readingmaterial.ReadingMaterialStudyResponse
import network.ApiClientProvider
import network.ApiService
import normeno.learning.data.remote.dto.study.LessonDetails
import normeno.learning.data.remote.dto.study.StudyDetailResponse
import normeno.learning.data.remote.dto.study.WordStudyProgress
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteStudyDataSource(
    private val remoteApi: ApiService,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val authManager: AuthManager,
) {

    suspend fun fetchLessonDetails(lessonId: String): LessonDetails? =
        withContext(ioDispatcher) {
            try {
                // A missing token falls back to an empty string, so the request is still sent.
                val token = authManager.authenticationToken ?: ""
                val response = remoteApi.getLessonDetails(token, lessonId)
                if (response.isSuccessful) {
                    // A successful response with an empty body also yields null here, so callers
                    // cannot tell it apart from a failure.
                    response.body()
                } else {
                    println("error in fetching question: ${response.errorBody()}")
                    null
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        }


    /**
     * Reads the token from the AuthManager singleton and uses ApiClientProvider's client rather
     * than the constructor dependencies. It passes a null token as is and runs on the caller's
     * dispatcher.
     */
    suspend fun fetchReadingMaterialStudy(): Resource<ReadingMaterialStudyResponse> {
        val token = AuthManager.getInstance().authenticationToken
        val response = try {
            ApiClientProvider.getApiClient().readingMaterialStudy(token)
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Exceptions from the request itself are reported as NetworkError with a fixed
            // message.
            return Resource.ResourceError(message = "Something went  wrong!", errorType = ErrorType.NetworkError)
        }

        return try {
            // A successful status with a null body falls to the error branch, so ResourceSuccess
            // only ever holds a non-null body.
            if (response.isSuccessful && response.body() != null) {
                Resource.ResourceSuccess(response.body()!!)
            } else {
                println("error in fetching readingMaterialStudyResponse: ${response.errorBody()}")
                // Server-side failures carry the HTTP status message and ErrorType.Other.
                Resource.ResourceError(message = response.message(), errorType = ErrorType.Other)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return Resource.ResourceError(message = "Something went  wrong!", errorType = ErrorType.NetworkError)
        }
    }

    suspend fun fetchVocabularyDetails(wordId: String): StudyDetailResponse? =
        withContext(ioDispatcher) {
            try {
                val token = authManager.authenticationToken ?: ""
                val response = remoteApi.getVocabularyDetails(token, wordId)
                if (response.isSuccessful) {
                    response.body()
                } else {
                    println("error in fetching question: ${response.errorBody()}")
                    null
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        }

    suspend fun postLessonComplete(lessonId: String): ActionResponse? =
        withContext(ioDispatcher) {
            try {
                val token = authManager.authenticationToken ?: ""
                val response = remoteApi.postLessonComplete(token, lessonId)
                if (response.isSuccessful) {
                    response.body()
                } else {
                    // Unlike the other calls, an error status here returns null without logging.
                    null
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        }

    suspend fun updateVocabularyDetails(
        wordId: String,
        progress: WordStudyProgress,
    ): ActionResponse? =
        withContext(ioDispatcher) {
            try {
                val token = authManager.authenticationToken ?: ""
                // The progress object is sent along with the word id.
                val response = remoteApi.updateVocabulary(token, wordId, progress)
                if (response.isSuccessful) {
                    response.body()
                } else {
                    println("error in fetching question: ${response.errorBody()}")
                    null
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        }
}
