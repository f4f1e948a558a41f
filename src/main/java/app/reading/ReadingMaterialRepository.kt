package app.reading

import app.billing.apiQueryLanguageCode
import kotlinx.coroutines.flow.Flow
import o3.p0_2
import o3.q0_2
import o3.r0_2
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.reading_materials.ReadingMaterialArticle

class ReadingMaterialRepository(
    private val learningDb :LearningDatabase
) {

    fun getReadingMaterialArticlesStream(): Flow<r0_2<ReadingMaterialArticle>> {

        // The language is resolved once, when the stream is created.
        val languageCode = apiQueryLanguageCode()
        // The lambda captures languageCode, so every source it builds queries that one language
        // even if the app language changes later; only a new stream picks up a change.
        val pagingSourceFactory = { learningDb.dao().selectAllReadingMaterialArticlesAsPagingSourceWhereLanguage(languageCode) }

        return p0_2(
            config = q0_2(
                pageSize = PAGE_SIZE,
                enablePlaceholders = false
            ),

            remoteMediator = ReadingMaterialListMediator(
                database = learningDb
            ),

            pagingSourceFactory = pagingSourceFactory
        ).flow


    }

    companion object {
        private const val PAGE_SIZE = 20
    }

}
