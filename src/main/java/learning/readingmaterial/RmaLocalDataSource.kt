/*
 * Reads and writes reading material articles in the local database through its DAO for the
 * repository's offline fallback. A found row is wrapped in ReadingMaterialDetails as a Success. A
 * missing row becomes an UnknownFailure whose message names the id.
 */
package learning.readingmaterial

import app.api.result.ApiResult
import app.api.result.Success
import app.api.result.UnknownFailure
import app.lesson.study.ReadingMaterialDetails
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.reading_materials.ReadingMaterialArticle

internal class RmaLocalDataSource(private val db: LearningDatabase) {
    /**
     * Called by the repository after each successful API fetch, so the latest fetched copy is what
     * the fallback serves.
     */
    suspend fun insertReadingMaterialArticleDetailsIntoDb(article: ReadingMaterialArticle) {
        db.dao().insertReadingMaterialArticleOnConflictReplace(article)
    }

    suspend fun readingMaterialArticleDetailsFromDb(readingMaterialId: String): ApiResult<ReadingMaterialDetails> {
        val rmaDbRepresentation =
            db.dao()
                .selectReadingMaterialArticleOrNullWhereId(readingMaterialId = readingMaterialId)

        if (rmaDbRepresentation == null) {
            return UnknownFailure(
                Throwable(
                    message = "no row exists with " + "readingMaterialId = $readingMaterialId"
                )
            )
        } else return Success(
            ReadingMaterialDetails(
                article = rmaDbRepresentation
            )
        )
    }
}
