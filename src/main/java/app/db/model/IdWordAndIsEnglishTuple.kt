/*
 * Immutable id, word and English flag; built without arguments, id is -1.
 */
package app.db.model

data class IdWordAndIsEnglishTuple(
    val id: Int = -1,
    val word: String = "",
    val isEnglish: Boolean = false
) {
    override fun toString(): String {
        return "IdWordAndIsEnglishTuple(id=$id, word=$word, isEnglish=$isEnglish)"
    }
}
