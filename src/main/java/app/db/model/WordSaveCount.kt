/*
 * Pairs a word id with a save count that can be changed.
 */
package app.db.model

data class WordSaveCount(val wordId: Int, var saveCount: Int)
