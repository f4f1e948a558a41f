// Stand-in for the Amplitude Android client (its server can't be reached from here): events and
// user properties are logged and kept in memory until flush() or reset().
package com.amplitude.android

import android.util.Log
import com.amplitude.core.events.Identify

class Amplitude(val configuration: Configuration) {
    val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    val userProperties = mutableMapOf<String, Any?>()
    var userId: String? = null
        private set

    fun track(eventType: String, eventProperties: Map<String, Any?>? = null): Amplitude {
        events.add(eventType to (eventProperties ?: emptyMap()))
        Log.d(TAG, "track $eventType $eventProperties")
        return this
    }

    fun identify(userProperties: Map<String, Any?>?): Amplitude {
        userProperties?.let { this.userProperties.putAll(it) }
        return this
    }

    fun identify(identify: Identify): Amplitude {
        identify.applyTo(userProperties)
        return this
    }

    fun setUserId(userId: String?): Amplitude {
        this.userId = userId
        return this
    }

    fun flush() {
        Log.d(TAG, "flush ${events.size} events")
        events.clear()
    }

    fun reset(): Amplitude {
        userId = null
        userProperties.clear()
        return this
    }

    private companion object {
        const val TAG = "Amplitude"
    }
}
