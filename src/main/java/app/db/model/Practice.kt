/*
 * Immutable record of a word, its list number, a boolean result and a millisecond time, each with
 * a default.
 */
package app.db.model

data class Practice(
    val pk: Int = 0,
    val wordList: Int = 0,
    val word: String = "",
    val result: Boolean = false,
    val timeMillis: Long = 0
) {
    override fun toString(): String {
        return "Practice(pk=$pk, wordList=$wordList, word=$word, result=$result, " +
                "timeMillis=$timeMillis)"
    }
}
