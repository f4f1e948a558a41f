package data

/**
 * App settings read by key. A run or a test sets one with a system property of the same name
 * (e.g. -Dtranslate_url=http://127.0.0.1:8080/); otherwise the caller's fallback applies.
 */
object AppConfig {
    fun getString(key: String, defaultValue: String): String = System.getProperty(key, defaultValue)
}
