/*
 * Immutable record tying a word id and English flag to a list through customWordListFk, plus a
 * notification show count and last-shown time that both default to 0.
 */
package app.db.model

data class CustomWordListWord(
    val pk: Int = 0,
    val customWordListFk: Int,
    val wordId: Int,
    val isEnglish: Boolean,
    val showInNotificationCount: Int = 0, // Different times words are shown in notifications
    val lastTimeShownInNotification: Long = 0
) {
    override fun toString(): String {
        return "CustomWordListWord(pk=$pk, customWordListFk=$customWordListFk, wordId=$wordId, " +
                "isEnglish=$isEnglish, showInNotificationCount=$showInNotificationCount, " +
                "lastTimeShownInNotification=$lastTimeShownInNotification)"
    }
}
