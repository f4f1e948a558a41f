/*
 * Sends analytics calls from one process-wide logger to Mixpanel, Firebase Analytics and
 * Amplitude, and sends caught exceptions and custom keys to Crashlytics. initRemoteEventLogger
 * must run first, because it sets the initialized flag and creates the clients. Most send methods
 * call ensureInitialized, which throws IllegalStateException until that has happened. Each client
 * is nullable and called with ?., so a client that was never built is skipped silently. Event
 * overloads funnel into the map-based sendEvent, while people-property methods write both Mixpanel
 * people profiles and Amplitude identify calls.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import app.resources2.R
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.core.events.Identify
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.util.TreeMap
import org.json.JSONException
import org.json.JSONObject

class RemoteEventLogger private constructor(context: Context?) {

    /**
     * Holds the Amplitude client despite its name; it stays null unless initRemoteEventLogger ran
     * with isDebug true.
     */
    private var mixpanelTracker: Amplitude? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null
    private var crashlytics: FirebaseCrashlytics? = null
    /**
     * Passed to MixpanelAPI.getInstance; nothing in this class changes it from false.
     */
    private var trackAutomaticEvents = false
    /**
     * Set by initRemoteEventLogger and checked by ensureInitialized; nothing sets it back to
     * false.
     */
    private var initialized: Boolean = false
    private var mixpanel: MixpanelAPI? = null

    /**
     * Records the throwable, if there is one, then stores the key/value on Crashlytics as a custom
     * key, which is included with later reports.
     */
    fun catchCrashedInfoInCatchBlock(key: String, value: String, thrown: Throwable?) {
        ensureInitialized()
        thrown?.let { throwable ->
            crashlytics?.recordException(throwable)
        }
        crashlytics?.setCustomKey(key, value)
    }

    fun flush() {
        mixpanel?.flush()
        mixpanelTracker?.flush()
    }

    fun incrementUserProperties(vararg propertiesValue: Any) {
        // Arguments alternate between a property name and its increment amount
        val map: MutableMap<String, Number> = HashMap()

        try {
            for (i in propertiesValue.indices) {
                // Only even indices start a pair, so ("a", 2, "b", 5) becomes a=2, b=5. An
                // odd-length list fails when reading i + 1, and a non-Number fails the cast; the
                // catch keeps pairs read before that point, so they are still incremented.
                if (i % 2 == 0) {
                    val propertiesName: String = propertiesValue[i].toString()
                    val propertiesCount: Number = propertiesValue[i + 1] as Number
                    "key: $propertiesName, value: $propertiesCount".d_log()
                    map[propertiesName] = propertiesCount
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mixpanel?.people?.increment(map)
    }

    @SuppressLint("MissingPermission")
    fun initRemoteEventLogger(context: Context, isDebug: Boolean) {
        initialized = true
        // In release builds no Amplitude client is made, so every Amplitude call in this class
        // does nothing.
        if (isDebug) {
            mixpanelTracker = context.let {
                Amplitude(
                    Configuration(
                        "YOUR_AMPLITUDE_API_KEY",
                        it
                    ),
                )
            }
        }
        // The default FirebaseApp has to exist before the Analytics and Crashlytics instances are
        // fetched.
        FirebaseApp.initializeApp(context)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        crashlytics = FirebaseCrashlytics.getInstance()
        // Debug and release send to different Mixpanel projects, chosen by which string resource
        // supplies the token.
        val token = if (isDebug) {
            context.resources.getString(R.string.duvashi_mixpanel_project_token)
        } else {
            context.resources.getString(R.string.mixpanel_project_token)
        }
        mixpanel = MixpanelAPI.getInstance(
            context, token,
            trackAutomaticEvents
        )
    }
    fun onIdentifyUser(
        context: Context,
        userId: String,
        name: String? = null,
        avatar: String? = null,
        phone: String? = null,
        email: String? = null
    ) {
        ensureInitialized()
        val userIdUpdated = "" + userId
        mixpanel?.identify(userIdUpdated)
        // The event identity and the people profile take the same id, so later events and profile
        // writes attach to one user.
        mixpanel?.people?.identify(userIdUpdated)
        // User info for the people profile; Mixpanel expects "$"-prefixed keys
        val map = TreeMap<String, Any>()
        name?.let { map["name"] = it }
        // Only the avatar is altered, so "abc" is stored as "abc_lg.png".
        avatar?.let { map["avatar"] = it + "_lg.png" }
        phone?.let { map["phone"] = it }
        email?.let { map["email"] = it }
        // Amplitude below gets the unprefixed TreeMap, so Mixpanel sees "$name" where Amplitude
        // sees "name" for the same value.
        val mpPeopleMap = buildMap {
            for ((key, value) in map) {
                put("$" + key, value)
            }
        }
        "Event logger $name avatar $avatar map $mpPeopleMap".d_log()
        mixpanel?.people?.setMap(mpPeopleMap)
        mixpanelTracker?.setUserId(userIdUpdated)
        mixpanelTracker?.identify(map)
    }
    /**
     * Drops the identity set by onIdentifyUser in both Mixpanel and Amplitude.
     */
    fun resetMixpanel() {
        mixpanel?.reset()
        mixpanelTracker?.reset()
    }

    fun sendEvent(eventName: String, key: String, value: Any) {
        ensureInitialized()
        "$eventName , $key , $value".d_log()
        val data = JSONObject()
        // JSONObject.put rejects NaN or infinite numbers; the error is only printed, and Mixpanel
        // then tracks the event with whatever data holds.
        try {
            data.put(key, value)
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
        mixpanel?.track(eventName, data)
        // Firebase and Amplitude share one try, so if bundleOf rejects the value type the
        // Amplitude call is skipped as well, after Mixpanel has already tracked the event.
        try {
            firebaseAnalytics?.logEvent(eventName, bundleOf(key to value))
            mixpanelTracker?.track(eventName, mapOf(key to value))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun ensureInitialized() {
        if (!initialized) {
            throw IllegalStateException(
                "RemoteEventLogger is not initialized properly.\nPlease invoke getInstance().initRemoteEventLogger(context) in your Application class."
            )
        }
    }

    /**
     * Sends the same map to all three services; bundleOf turns each pair into a Bundle entry and
     * throws for value types a Bundle cannot hold.
     */
    fun sendEvent(
        eventName: String,
        mp: Map<String, Any?>,
        withCountItem: Boolean
    ) {
        ensureInitialized()
        "$eventName, $mp, $withCountItem".d_log()
        "Bundle ${bundleOf(*mp.toList().toTypedArray())}".d_log()
        // Remote track events - Mixpanel
        mixpanel?.trackMap(eventName, mp)
        // Remote track events - Firebase
        firebaseAnalytics?.logEvent(eventName, bundleOf(*mp.toList().toTypedArray()))
        // Remote track events - Amplitude
        mixpanelTracker?.track(eventName, mp)
    }

    fun sendEvent(eventName: String, params: Map<String, Any?>) {
        ensureInitialized()
        sendEvent(eventName, params, false)
    }

    /**
     * With withCountItem, FirebaseAnalytics.Param.VALUE is added as a Double, so countValue 3
     * becomes 3.0. Because Map.plus lets the right side win, it replaces any entry with the same
     * key already in mp.
     */
    fun sendEventWithCountItem(
        eventName: String,
        mp: Map<String, Any?>,
        withCountItem: Boolean = false,
        countValue: Number = 1
    ) {
        ensureInitialized()

        var params = mp
        if (withCountItem) {
            params = mp + (FirebaseAnalytics.Param.VALUE to countValue.toDouble())
        }
        sendEvent(eventName, params)
    }
    fun sendPeopleProperty(propertyName: String, value: Any) {
        ensureInitialized()
        mixpanel?.people?.set(propertyName, value)
        mixpanelTracker?.identify(Identify().set(propertyName, value))
    }
    fun sendPeopleProperty(mp: Map<String, Any>) {
        ensureInitialized()
        mixpanel?.people?.setMap(mp)
        mixpanelTracker?.identify(mp)
    }
    /**
     * Mixpanel increments the people property and Amplitude gets the same delta through
     * Identify.add, so both counters rise by propertiesValue.
     */
    fun sendIncrementalPeopleProperty(propertyName: String, propertiesValue: Double) {
        ensureInitialized()
        mixpanel?.people?.increment(propertyName, propertiesValue)
        mixpanelTracker?.identify(Identify().add(propertyName, propertiesValue))
    }

    fun sendSilentCrashToRemote(thrown: Throwable?) {
        ensureInitialized()
        thrown?.let { throwable ->
            crashlytics?.recordException(throwable)
        }
    }

    /**
     * Set-once semantics: a key already on the profile keeps its existing value in both Mixpanel
     * and Amplitude.
     */
    fun setPropertyOnce(map: Map<String, String>) {
        mixpanel?.people?.setOnceMap(map)
        mixpanelTracker?.identify(Identify().apply {
            map.forEach { (key, value) ->
                setOnce(key, value)
            }
        })
    }

    companion object {
        private val TAG = "RemoteEventLogger"
        private var instance: RemoteEventLogger? = null
        /**
         * Lazily creates the single instance under a class lock and checks again inside it, so
         * concurrent first calls build one object; the context is used only on that first call.
         */
        fun getInstance(context: Context? = null): RemoteEventLogger {
            if (instance == null) {
                synchronized(RemoteEventLogger::class.java) {
                    if (instance == null) {
                        instance = RemoteEventLogger(context)
                    }
                }
            }
            return instance!!
        }

        fun createEventMap() = TreeMap<String, Any>()
    }

    /** The name the home holders and ModuleBridge reach the shared logger by. */
    object AnalyticsTracker {
        fun getInstance(context: Context? = null): RemoteEventLogger = RemoteEventLogger.getInstance(context)
    }
}

/** The same tracker under the top-level name some callers import. */
typealias AnalyticsTracker = RemoteEventLogger.AnalyticsTracker

/**
 * Debug-logs under the fixed RemoteEventLogger tag for the tracing calls in this file.
 */
private fun String.d_log() {
    Log.d("RemoteEventLogger", this)
}
