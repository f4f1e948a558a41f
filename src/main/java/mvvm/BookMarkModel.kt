/*
 * Immutable bookmark payload delivered to observers; every field has a default.
 */
package mvvm

data class BookMarkModel(
    val wordId: Int = -1,
    val word: String? = null,
    val isEnglish: Boolean = true,
    val savedCount: Int = 0,
    val savedFrom: Int = -1
)
