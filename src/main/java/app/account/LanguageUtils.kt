/*
 * Picks the app's language from the AuthManager setting, limits it to Bengali or English, and
 * applies it as the locale. It returns the context that later resource lookups should use. Both
 * paths also change the JVM default locale and update the given context's resources in place.
 */
package app.account

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.normeno.account.AuthManager
import java.util.Locale

object LanguageUtils {

    private val tag = LanguageUtils::class.java.simpleName
    /**
     * On N and above the configuration is changed in place and also used to build a new context.
     * Callers must use the returned context to get the new locale reliably.
     */
    @TargetApi(24)
    private fun updateResourcesForLocale(
        language: String,
        context: Context
    ): Context {
        val message = "updateResources: language: $language"
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration: Configuration = context.resources.configuration
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)

        return context.createConfigurationContext(configuration)
    }

    /**
     * Before N there is no configuration context, so the resources are updated in place and the
     * same context is returned.
     */
    private fun updateLocaleLegacy(
        language: String,
        context: Context
    ): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)

        val res = context.resources

        val config = res.configuration
        config.locale = locale
        config.setLayoutDirection(locale)

        res.updateConfiguration(config, res.displayMetrics)
        return context
    }

    @JvmStatic
    fun initSettingsForLanguage(
        context: Context
    ): Context {
        // A missing setting is treated as English.
        var accountkitLanguage = AuthManager.getInstance(context).accountkitLanguage
        if (accountkitLanguage == null) {
            accountkitLanguage = LanguageCodes.englishCode
        }
        val lang: String
        // Any code other than Bengali or English also falls back to English.
        return if (accountkitLanguage == LanguageCodes.bengaliCode) {
            lang = LanguageCodes.bengaliCode
            setLocale(lang, context)
        } else if (accountkitLanguage == LanguageCodes.englishCode) {
            lang = LanguageCodes.englishCode
            setLocale(lang, context)
        } else {
            lang = LanguageCodes.englishCode
            setLocale(lang, context)
        }
    }

    @JvmStatic
    fun setLocale(
        language: String,
        context: Context
    ): Context {
        // Picks the configuration-context path on N and above and the legacy in-place path below
        // it.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResourcesForLocale(language, context)
        } else {
            updateLocaleLegacy(language, context)
        }
    }


}
