/*
 * Immutable holder for an unfinished chapter's number, ids and notification time.
 */
package app.dao

data class UnfinishedChapterData(
    val unfinishedChapterNo: Int,
    val unfinishedEpisodeId: String,
    val unfinishedChapterId: String,
    val notificationShowTime: Long,
)
