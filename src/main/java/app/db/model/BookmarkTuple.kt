/*
 * Immutable value holding a key, word id and English flag, compared field by field.
 */
package app.db.model

data class BookmarkTuple(
    val pk: Int,
    val wordId: Int,
    val isEnglish: Boolean
) {
    override fun toString(): String {
        return "BookMarkTuple(pk=$pk, wordId=$wordId, isEnglish=$isEnglish)"
    }
}
