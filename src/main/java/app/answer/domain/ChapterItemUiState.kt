/*
 * Pairs one chapter list entry with the account's premium flag for display.
 */
package app.answer.domain

import normeno.learning.data.remote.dto.question.ChapterListItem

sealed class ChapterItemUiState {
    data class ChapterItem(
        val chapterListItem: ChapterListItem,
        val isPremiumAccount: Boolean
    ) : ChapterItemUiState()
}
