/*
 * Wraps the app's default SharedPreferences in a process-wide singleton so that any caller can
 * read and write typed settings by key, including Java callers through the static-exposed methods.
 * initPreference must run first, because it stores the preferences, one shared editor and the
 * localized language key. Until then, getters return fallbacks, setters do nothing and
 * getDefaultSharedPreference throws. Feature flags are thin wrappers over getBoolean and
 * setBoolean, each with a fixed key and its own default.
 */
package app.dictionary

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.resources2.StringIds
import app.util.isDevMode

object AppPreferences {

    /**
     * initPreference replaces this with the string resource, so getAppLanguage reads the localized
     * key only after initialization.
     */
    private var dictionaryLanguageKey = "dictionary_language_key"

    private var preferences: SharedPreferences? = null
    /**
     * One editor is reused for every write, and each setter applies it right after putting its
     * value, so each change is saved asynchronously on its own.
     */
    private var editor: SharedPreferences.Editor? = null

    fun initPreference(context: Context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        editor = preferences?.edit()
        dictionaryLanguageKey = context.getString(StringIds.preference_key_dictionary_language)
    }

    fun getDefaultSharedPreference(): SharedPreferences {
        // Throws a NullPointerException if called before initPreference.
        return preferences!!
    }

    @JvmStatic
    fun isActiveTranslation(): Boolean {
        // When never stored, this is on in dev mode and off otherwise.
        return getBoolean("is_active_translate", isDevMode())
    }

    @JvmStatic
    fun isPrioritizeOnlineTranslation(): Boolean {
        return getBoolean("is_prioritize_online_translation", isDevMode())
    }

    fun getAppLanguage(): String? {
        return preferences?.getString(dictionaryLanguageKey, "bn")
    }

    @JvmStatic
    fun isDownloadedModels(): Boolean {
        return getBoolean("language_model",false)
    }

    @JvmStatic
    fun getString(key : String, defaultValue : String = ""): String {
        return preferences?.getString(key, defaultValue) ?: ""
    }

    @JvmStatic
    fun setString(key: String, value: String?) {
        editor?.putString(key, value)
        editor?.apply()
    }

    @JvmStatic
    fun getBoolean(key: String?, defaultValue : Boolean = true):Boolean
    {
        // Before initialization this returns false even when the default is true, so
        // isShowSilentlyNotification gives false then, but true after initialization if no value
        // is stored.
        return preferences?.getBoolean(key, defaultValue) ?: false
    }

    @JvmStatic
    fun getLong(key: String, defaultValue : Long = 0L):Long
    {
        return preferences?.getLong(key, defaultValue) ?: defaultValue
    }

    @JvmStatic
    fun isMagicIconAddedOnWindow() : Boolean
    {
        return getBoolean("magic_float_icon_added_key", false)
    }

    @JvmStatic
    fun getInt(key: String, defaultValue : Int = 0):Int
    {
        // Unlike getLong, this falls back to 0 rather than the given default before
        // initialization.
        return preferences?.getInt(key, defaultValue) ?: 0
    }

    @JvmStatic
    fun setInt(key: String, value: Int) {
        editor?.putInt(key, value)
        editor?.apply()
    }

    @JvmStatic
    fun setBoolean(key: String, value: Boolean)
    {
        editor?.putBoolean(key, value)
        editor?.apply()
    }

    @JvmStatic
    fun setLong(key: String, value: Long)
    {
        editor?.putLong(key, value)
        editor?.apply()
    }

    @JvmStatic
    fun setIsMagicIconAddedOnWindow(value: Boolean)
    {
        setBoolean("magic_float_icon_added_key", value)
    }

    @JvmStatic
    fun isShowSilentlyNotification() : Boolean
    {
        return getBoolean("popup_notification")
    }

    @JvmStatic
    fun setActiveWidget(key: String, value: Boolean)
    {
        // Stores under whatever key the caller passes, while isActiveWidget reads only
        // widgets_active_key.
        editor?.putBoolean(key,value)
        editor?.apply()
    }

    @JvmStatic
    fun isActiveWidget() : Boolean
    {
        return getBoolean("widgets_active_key", false)
    }

    @JvmStatic
    fun isActiveAds() : Boolean{
        return getBoolean("active_ads", false)
    }

    @JvmStatic
    fun isEnableTapToWordMeaning() : Boolean{
        return getBoolean("is_enable_tap_meaning", false)
    }

    @JvmStatic
    fun isEnableMagicTranslateTranslation() : Boolean{
        return getBoolean("is_enable_magic_translate", true)
    }

    @JvmStatic
    fun setEnableTapToMeaning(value : Boolean)
    {
        setBoolean("is_enable_tap_meaning", value)
    }

    @JvmStatic
    fun setEnableMagicTranslateTranslation(value: Boolean){
        setBoolean("is_enable_magic_translate", value)
    }

}
