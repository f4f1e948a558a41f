/*
 * Applies the app's saved language to Android contexts and restarts the app when the language
 * changes. The init method reads the stored preference and routes it through setLocale. setLocale
 * picks the API 24+ path, which returns a new configuration context, or the legacy path, which
 * updates the existing resources in place. Both paths also set the JVM default locale, so
 * locale-sensitive formatting follows the choice across the whole process.
 */
package app.helpers

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import app.dictionary.AppPreferences
import java.util.Locale
import normeno.words.R
import normeno.words.ui.AppMainActivity

object LocaleHelper {

    @JvmStatic
    fun initLanguageSettingsInApplicationAndAttachToBaseContextInEveryActivity(context: Context): Pair<String, Context> {
        val defaultLanguage = context.getString(R.string.language_english_preference_value)
        val bengaliLanguage = context.getString(R.string.language_bengali_preference_value)
        // A null preference falls back to the default language string.
        val language = AppPreferences.getAppLanguage() ?: defaultLanguage

        // Any stored value that matches neither string also gets the default locale. The first
        // element of the returned pair is still the raw stored value, not the locale that was
        // applied.
        val context = if (language == bengaliLanguage) {
            LocaleHelper.setLocale(bengaliLanguage, context)
        } else if (language == defaultLanguage) {
            LocaleHelper.setLocale(defaultLanguage, context)
        } else {
            LocaleHelper.setLocale(defaultLanguage, context)
        }

        return language to context
    }

    // Clears the activity stack and relaunches the main activity so the new locale is applied
    @JvmStatic
    fun restartAppToApplySelectedLanguage(appCompatActivity: AppCompatActivity) {
        val i = Intent(appCompatActivity, AppMainActivity::class.java)
        appCompatActivity.finishAffinity()
        appCompatActivity.startActivity(i)
    }

    @JvmStatic
    fun setLocale(language: String, context: Context): Context {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(language, context)
        }
        return updateResourcesLegacy(language, context)
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResources(language: String, context: Context): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)

        // The live configuration is changed and pushed back into these resources. Callers must use
        // the returned context, because only it is built from the new configuration.
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)

        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }

    private fun updateResourcesLegacy(language: String, context: Context): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)

        val resources = context.resources

        val configuration = resources.configuration
        configuration.locale = locale
        configuration.setLayoutDirection(locale)

        resources.updateConfiguration(configuration, resources.displayMetrics)
        // The legacy path returns the same context, with its resources already updated.
        return context
    }

}
