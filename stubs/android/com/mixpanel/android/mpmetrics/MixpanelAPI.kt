// Stand-in for the Mixpanel Android client (its server can't be reached from here): events and
// people properties are logged and kept in memory until flush() or reset().
package com.mixpanel.android.mpmetrics

import android.content.Context
import android.util.Log
import org.json.JSONObject

class MixpanelAPI private constructor(val token: String) {
    val events = mutableListOf<Pair<String, String>>()
    var distinctId: String? = null
        private set
    val people = People()

    fun track(eventName: String, properties: JSONObject?) {
        events.add(eventName to (properties?.toString() ?: "{}"))
        Log.d(TAG, "track $eventName $properties")
    }

    fun trackMap(eventName: String, properties: Map<String, Any?>) = track(eventName, JSONObject(properties))

    fun identify(distinctId: String) {
        this.distinctId = distinctId
    }

    /**
     * Only logs the count and drops the queued events, where the real client sends them to
     * Mixpanel's servers.
     */
    fun flush() {
        Log.d(TAG, "flush ${events.size} events")
        events.clear()
    }

    /**
     * Leaves distinctId null, whereas the real client's reset gives the device a new random
     * distinct id.
     */
    fun reset() {
        distinctId = null
        events.clear()
        people.properties.clear()
    }

    class People {
        val properties = mutableMapOf<String, Any?>()

        fun identify(distinctId: String) {
            properties["\$distinct_id"] = distinctId
        }

        fun set(propertyName: String, value: Any?) {
            properties[propertyName] = value
        }

        fun setMap(values: Map<String, Any?>) = properties.putAll(values)

        fun setOnceMap(values: Map<String, Any?>) = values.forEach { (k, v) -> properties.putIfAbsent(k, v) }

        fun increment(propertyName: String, amount: Double) {
            properties[propertyName] = ((properties[propertyName] as? Number)?.toDouble() ?: 0.0) + amount
        }

        fun increment(values: Map<String, Number>) = values.forEach { (k, v) -> increment(k, v.toDouble()) }
    }

    companion object {
        private const val TAG = "MixpanelAPI"
        private val instances = mutableMapOf<String, MixpanelAPI>()

        @JvmStatic
        fun getInstance(context: Context, token: String, trackAutomaticEvents: Boolean): MixpanelAPI =
            synchronized(instances) { instances.getOrPut(token) { MixpanelAPI(token) } }
    }
}
