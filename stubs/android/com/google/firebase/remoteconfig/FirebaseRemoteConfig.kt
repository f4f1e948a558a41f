// Stand-in for Firebase Remote Config (no config server here): fetches complete at once. Its
// server holds one value, user_stat_max_progress (the profile's stat bars divide by it), at the
// value the code falls back to (500, LearningPreferences.userStatMaxProgress); every other value
// is the default (the ones set with setDefaultsAsync, else 0, false or the empty
// string, as the real client answers for an unknown key).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, Any>()
    private val server = mapOf<String, Any>("user_stat_max_progress" to 500L)
    var settings = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds = 43200L)
        private set

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        this.defaults.putAll(defaults)
        return Tasks.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun fetch(): Task<Void> = Tasks.forResult<Void>(null)

    /** The server's values are active from the start, so nothing new is activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    private fun value(key: String): Any? = server[key] ?: defaults[key]

    fun getString(key: String): String = value(key)?.toString() ?: ""

    fun getLong(key: String): Long = when (val value = value(key)) {
        is Number -> value.toLong()
        is String -> value.toLongOrNull() ?: 0L
        else -> 0L
    }

    fun getBoolean(key: String): Boolean = when (val value = value(key)) {
        is Boolean -> value
        is String -> value.equals("true", ignoreCase = true)
        else -> false
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
