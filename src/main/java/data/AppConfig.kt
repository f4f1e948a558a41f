package data

import app.dictionary.AppPreferences

/**
 * App settings read by key: the values MyApplication stores from the remote config in
 * AppPreferences (e.g. translate_url). A key not stored, or stored empty, takes the caller's fallback.
 */
object AppConfig {
    fun getString(key: String, defaultValue: String): String = AppPreferences.getString(key, defaultValue).ifEmpty { defaultValue }
}
