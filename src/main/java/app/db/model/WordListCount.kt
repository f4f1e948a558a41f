/*
 * Immutable id, name and count, with equality compared field by field.
 */
package app.db.model

data class WordListCount(val id: Int, val name: String, val count: Int)
