/*
 * Immutable pair of a word id and an English flag.
 */
package app.db.model

data class WordIdIsEnglishTuple(
    val wordId: Int,
    val isEnglish: Boolean
) {
    override fun toString(): String {
        return "CwlWordIdIsEnglishTuple(wordId=$wordId, isEnglish=$isEnglish)"
    }
}
