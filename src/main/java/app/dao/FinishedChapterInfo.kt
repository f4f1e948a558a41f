/*
 * Immutable value pairing the chapter id (which may be null) and the episode id to point to with
 * the time the last chapter was finished. Its toString labels itself
 * FinishedChapterInfoForNotification, not the class name.
 */
package app.dao

data class FinishedChapterInfo(
    val chapterIdToPoint: String?,
    val episodeIdToPoint: String,
    val lastChapterFinishTime: Long
){
    override fun toString(): String {
        return "FinishedChapterInfoForNotification(" +
                "chapterIdToPoint=$chapterIdToPoint, " +
                "episodeIdToPoint=$episodeIdToPoint, " +
                "lastChapterFinishTime=$lastChapterFinishTime)"
    }
}
