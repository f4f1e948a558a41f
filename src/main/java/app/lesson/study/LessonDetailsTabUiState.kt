/*
 * Pairs a list of study items with an integer current position.
 */
package app.lesson.study

import normeno.learning.data.remote.dto.study.MoreStudyItem

data class LessonDetailsTabUiState(
    val uiData: List<MoreStudyItem>,
    val currentPos: Int
)
