/*
 * Holds one chapter's display data: private id, start flag, subtitle and premium flag, plus public
 * title, episode id and source list item.
 */
package app.lesson.study

import normeno.learning.data.remote.dto.question.ChapterListItem

data class ChapterUiState(
    private val id: String?,
    private val isStart: Boolean,
    val title: String?,
    private val subTitle: String?,
    private val isPremiumChapter: Boolean?,
    val episodeId: String?,
    val chapterListItem: ChapterListItem?,
) {
    /**
     * The string form lists all seven properties in declaration order, private ones included.
     */
    override fun toString(): String =
        "SpokenEnglishUiState(id=$id, isStart=$isStart, title=$title, subTitle=$subTitle, isPremiumChapter=$isPremiumChapter, episodeId=$episodeId, chapterListItem=$chapterListItem)"
}
