/*
 * One search history row with a word id, the word text and its last search time in milliseconds,
 * each defaulting to zero or empty.
 */
package app.db.model

data class SearchHistory(val pk: Int = 0, var wordId: Int = 0,
                    var word: String = "",
                    var lastSearchTimeMillis: Long = 0L)
