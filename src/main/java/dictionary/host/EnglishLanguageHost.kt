package dictionary.host

/**
 * Host that tells whether English is the current language.
 */
interface EnglishLanguageHost {
    /** True when English is the current language. */
    fun isEnglish(): Boolean
}
