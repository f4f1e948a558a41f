/*
 * Holds the loader state and an optional chapter id for a testing chapter.
 */
package app.answer.domain

import normeno.learning.presentation.uistates.Loader

data class TestingChapterUiState(
    val loader: Loader = Loader.Idle,
    val chapterId : String? = null
)
