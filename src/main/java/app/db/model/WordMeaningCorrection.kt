/*
 * Holds a word and its id with two read-only flags, isWrong and needImprove.
 */
package app.db.model

data class WordMeaningCorrection(val id: Int, val word: String, val isWrong: Boolean, val needImprove: Boolean) {
}
