/*
 * Carries a single flag saying whether a chapter unlock happened.
 */
package observer

data class EpisodeUnlockModel(
    val isChapterUnlock: Boolean
)
