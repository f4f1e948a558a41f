/*
 * Builds a flow of article pages that reads from the local database, filtered by the current
 * language code, with ReadingMaterialListMediator set as the Pager's remote mediator.
 */
package app.reading

import app.billing.apiQueryLanguageCode
import kotlinx.coroutines.flow.Flow
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.reading_materials.ReadingMaterialArticle

class ReadingMaterialRepository(
    private val learningDb :LearningDatabase
) {

    @OptIn(ExperimentalPagingApi::class)
    fun getReadingMaterialArticlesStream(): Flow<PagingData<ReadingMaterialArticle>> {

        // The language is resolved once, when the stream is created.
        val languageCode = apiQueryLanguageCode()
        // The factory returns a new PagingSource on each call, because the Pager asks for a fresh
        // one after every invalidation.
        val pagingSourceFactory = { learningDb.dao().selectAllReadingMaterialArticlesAsPagingSourceWhereLanguage(languageCode) }

        // Pages hold 20 items, and turning placeholders off means the PagingData never contains
        // null entries.
        return Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                enablePlaceholders = false
            ),

            remoteMediator = ReadingMaterialListMediator(
                learningDb = learningDb
            ),

            pagingSourceFactory = pagingSourceFactory
        ).flow


    }

    companion object {
        private const val PAGE_SIZE = 20
    }

}
