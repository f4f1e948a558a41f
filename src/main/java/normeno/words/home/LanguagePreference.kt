/*
 * Singleton holding preferred source and target language names, plus a name-to-code extension.
 */
package normeno.words.home

import app.dictionary.AppPreferences

object LanguagePreference {

    private var sourceLang = AppPreferences.getString("SOURCE_key", "English")
    private var targetLang = AppPreferences.getString("target_key", "Bangla")


    /**
     * Only an exact "Bangla" maps to "bn"; every other string gives "En".
     */
    fun String.toLangCode() = if (this == "Bangla") "bn" else "En"
}
