package dictionary.host

/**
 * Listener for word meaning lookups.
 */
interface WordLookupListener {
    /** Requests the meaning of [word]. */
    fun onLookUpWordMeaning(word: String)
}
