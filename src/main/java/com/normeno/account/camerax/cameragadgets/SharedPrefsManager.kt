package com.normeno.account.camerax.cameragadgets

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep

internal class SharedPrefsManager private constructor(private val appContext: Context) {
    /**
     * Every instance opens the same private preferences file, so values saved through one instance
     * are read by all others.
     */
    private val prefs: SharedPreferences = appContext.getSharedPreferences("AccountkitCameraXsPrefs",
            Context.MODE_PRIVATE)
    // the caller provides a key and an integer's default value
    fun getInt(key: String, defValue: Int): Int {
        return prefs.getInt(key, defValue)
    }
    // same here ------ fun getBoolean
    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return prefs.getBoolean(key, defValue)
    }
    // the caller provides a key and a value to save
    fun putInt(key: String, value: Int) {
        // apply() updates memory at once and writes to disk in the background, so an immediate
        // getInt sees the new value.
        prefs.edit().putInt(key, value).apply()
    }
    // same here ------putBoolean
    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

        @Keep
        companion object {
        @Synchronized
        fun newInstance(context: Context): SharedPrefsManager = SharedPrefsManager(context)
        }
}
