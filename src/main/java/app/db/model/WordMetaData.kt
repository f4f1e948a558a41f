/*
 * Describes a word by id, text and list type; only type can change after creation.
 */
package app.db.model

data class WordMetaData(val id: Int = 0, val word: String, val wordListType: Int, var type: Int)
