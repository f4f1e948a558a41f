/*
 * Loads reading material details by id and publishes them on one state flow that starts Idle;
 * callers invoke loadReadingMaterialArticleDetailsWhere and collect getRmaFlow. A cache hit whose
 * article is non-null is published at once. Otherwise a coroutine on mainScope's IO dispatcher
 * asks the repository, publishes the result only if its id is still the latest requested, and
 * caches successes. The next-article lookup bypasses both and queries the DAO directly.
 */
package learning.readingmaterial

import app.api.result.ApiResult
import app.api.result.Idle
import app.api.result.Success
import app.cache.LruCache
import app.lesson.study.ReadingMaterialDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import normeno.learning.data.local.LearningDatabase

internal class ReadingMaterialDetailsController(
    private val mainScope: CoroutineScope,
    private val learningDb: LearningDatabase
) {
    init {
        System.currentTimeMillis().toString() + " " + "initializing readingMaterialDetailsController..."
    }

    /**
     * Records the id of the most recent load request, so that a slow response for an earlier id
     * cannot replace the flow value after a newer id was requested.
     */
    @Volatile
    private var latestRequestedId: String? = null

    private val readingMaterialRepository by lazy {
        ReadingMaterialRepository(learningDb)
    }

    private val rmaFlowV2 by lazy {
        System.currentTimeMillis().toString() + " " + "init rmaFlowV2"

        MutableStateFlow<ApiResult<ReadingMaterialDetails>>(Idle())
    }

    private val articleCache: LruCache<String, ReadingMaterialDetails> by lazy {
        LruCache(
            capacity = ARTICLE_CACHE_CAPACITY,
            sentinelHead = "sentinelHeadDummyKey",
            sentinelTail = "sentinelTailDummyKey"
        )
    }

    private fun loadReadingMaterialArticleDetailsAsync(readingMaterialId: String) {
        mainScope.launch(Dispatchers.IO) {
            val rmaDetails: ApiResult<ReadingMaterialDetails> =
                readingMaterialRepository.readingMaterialArticleDetails(
                    readingMaterialId = readingMaterialId
                )

            // The comparison and the write run under the controller's lock, which the cache-hit
            // path also takes. For example, if A is requested, then B, and A's response arrives
            // last, A's result is dropped.
            synchronized(this@ReadingMaterialDetailsController) {
                if (latestRequestedId == readingMaterialId) rmaFlowV2.value = rmaDetails
            }

            // Only successes are cached, so a failed id is fetched again on its next request.
            if (rmaDetails is Success) {
                articleCache.put(
                    key = readingMaterialId,
                    value = rmaDetails.data
                )
            }
        }
    }

    suspend fun findNextArticleIdTitleTuple(readingMaterialId: String): RmaIdTitleTuple? {
        return learningDb.dao().selectNextReadingMaterialIdWhere(readingMaterialId)
    }

    fun getRmaFlow(): Flow<ApiResult<ReadingMaterialDetails>> {
        return rmaFlowV2
    }

    fun loadReadingMaterialArticleDetailsWhere(readingMaterialId: String) {
        val cachedArticle = articleCache.get(readingMaterialId)
        if (cachedArticle?.article != null) {
            synchronized(this) {
                latestRequestedId = readingMaterialId
                rmaFlowV2.value = Success(cachedArticle)
            }
        } else {
            latestRequestedId = readingMaterialId
            /**
             * loads the article details and puts into cache + sets the rmaFlow
             */
            loadReadingMaterialArticleDetailsAsync(readingMaterialId)
        }
    }

    companion object {
        private const val ARTICLE_CACHE_CAPACITY = 10
    }
}
