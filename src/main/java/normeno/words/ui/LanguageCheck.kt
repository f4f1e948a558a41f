/*
 * Reports whether the app runs in English by treating every stored app language other than "bn" as
 * English.
 */
package normeno.words.ui

import android.util.Log
import app.dictionary.AppPreferences
import dictionary.host.EnglishLanguageHost

class LanguageCheck : EnglishLanguageHost {
    override fun isEnglish(): Boolean {
        Log.d("AppMainActivity", "AppPreference.getAppLanguage() = ${AppPreferences.getAppLanguage()}")
        return AppPreferences.getAppLanguage() != "bn"
    }
}
