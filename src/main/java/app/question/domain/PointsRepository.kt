/*
 * Suspending lookup of a chapter's points as a ResultUIState, keyed by chapter id and type;
 * langCode defaults to null.
 */
package app.question.domain

import normeno.learning.data.remote.dto.question.ChapterType
import normeno.learning.presentation.uistates.ResultUIState

interface PointsRepository {
    suspend fun getPoints(
        chapterId: String,
        chapterType: ChapterType,
        langCode: String? = null
    ): ResultUIState
}
