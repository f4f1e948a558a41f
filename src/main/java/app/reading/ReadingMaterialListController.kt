/*
 * Provides a paged flow of reading-material articles, each wrapped as a study UI state, for the
 * screen's coroutine scope. The repository flow is built lazily, cached in that scope, and reused
 * until it is more than five minutes old, when the next call builds a new one.
 */
package app.reading

import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.reading_materials.ReadingMaterialArticle
import app.lesson.study.StudyUiState

class ReadingMaterialListController constructor(
    private val learningDatabase: LearningDatabase,
    private val someViewModelScope: CoroutineScope
) {
    private val repository by lazy { ReadingMaterialRepository(learningDatabase) }

    // Stream for paging articles
    private var cachedStream: Flow<PagingData<ReadingMaterialArticle>>? = null
    private var lastFetchTime: Long = 0

    fun streamOfReadingMaterialArticles(): Flow<PagingData<StudyUiState>> {
        // The limit is 300,000 ms: a call 301,000 ms after the last fetch rebuilds the flow and
        // resets the timestamp, while earlier calls reuse the cached flow.
        val cacheInvalid = System.currentTimeMillis() - lastFetchTime > 5 * 60 * 1000 // 5 min
        if (cachedStream == null || cacheInvalid) {
            cachedStream = repository.getReadingMaterialArticlesStream()
                .cachedIn(someViewModelScope)
            lastFetchTime = System.currentTimeMillis()
        }

        // The UI mapping is applied on every call, so each caller gets a new flow over the same
        // cached paging data.
        return cachedStream!!.map { pagingData ->
            pagingData.map { article ->
                StudyUiState.ReadingMaterialArticleState(article)
            }
        }
    }

    companion object
}
