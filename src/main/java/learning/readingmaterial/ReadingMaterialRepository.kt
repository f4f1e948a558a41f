/*
 * Fetches reading material details remote-first, with the local database as fallback. A successful
 * API result is written to the database and returned. Any other result triggers a database lookup,
 * and a Success from it is returned instead. If that lookup also fails, the original API failure
 * is returned, so callers see the network error rather than the missing-row error.
 */
package learning.readingmaterial

import app.api.result.ApiResult
import app.api.result.Success
import app.lesson.study.ReadingMaterialDetails
import normeno.learning.data.local.LearningDatabase

internal class ReadingMaterialRepository(database: LearningDatabase) {
    private val localDataSource: RmaLocalDataSource by lazy {
        RmaLocalDataSource(database)
    }

    private val remoteDataSource: RmaRemoteDataSource by lazy {
        RmaRemoteDataSource()
    }

    suspend fun readingMaterialArticleDetails(readingMaterialId: String): ApiResult<ReadingMaterialDetails> {
        val apiResult = remoteDataSource.readingMaterialArticleDetailsFromApi(readingMaterialId)
        when (apiResult) {
            is Success -> {
                /**
                 * store the fetched article in the local db so it can be served
                 * when a later api call fails
                 */

                localDataSource.insertReadingMaterialArticleDetailsIntoDb(apiResult.data.article)
                return apiResult
            }
            else -> {
                val localResult =
                    localDataSource.readingMaterialArticleDetailsFromDb(readingMaterialId)
                if (localResult is Success) {
                    return localResult
                } else {
                    return apiResult
                }
            }
        }
    }

    companion object
}
