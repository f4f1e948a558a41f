package app.db.model

/**
 * saveCount is mutable and included in equals and hashCode.
 */
data class WordIdAndIsSavedTuple(val wordId: Int, var saveCount: Int)
