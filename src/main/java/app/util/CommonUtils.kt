/*
 * Top-level helpers for device state and app data: overlay, accessibility and photo-picker
 * availability, internet reachability, database file locations, Bengali text detection, and
 * merging word corrections into rows. CommonUtils forwards each call to the top-level function of
 * the same name, so both forms behave alike.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.ext.SdkExtensions
import android.provider.Settings
import app.db.model.WordMeaningCorrection
import app.learn.model.WordRow
import java.io.File

/**
 * Below API 23 there is no runtime overlay check, so the answer is true.
 */
fun checkDrawOverlayPermission(context: Context?): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Settings.canDrawOverlays(context)
    } else true
}

@SuppressLint("MissingPermission")
fun Context?.checkForInternet(): Boolean {

    // get the connectivity manager system service
    val connectivityManager: ConnectivityManager? = when (val s = this?.getSystemService(Context.CONNECTIVITY_SERVICE)) {
        is ConnectivityManager -> s
        else -> null
    }

    // if the android version is equal to M or above, we use capabilities.
    // to get the network state
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

        // Returns a Network object corresponding to
        // the currently active default data network.
        val network = connectivityManager?.activeNetwork ?: return false

        // Representation of the capabilities of an active network.
        val networkCapabilities = connectivityManager?.getNetworkCapabilities(network) ?: return false

        // Only Wi-Fi or cellular transport counts; an active network that carries only Ethernet or
        // Bluetooth reports false.
        return networkCapabilities.let { capabilities ->
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                else -> false
            }
        }

    } else {

        // if the android version is below M
        @Suppress("DEPRECATION") val networkInfo =
            connectivityManager?.activeNetworkInfo ?: return false
        return networkInfo.isConnected
    }
}

/**
 * May return null when shared storage is unavailable.
 */
fun getDatabasePath(context: Context): File? {
    return context.getExternalFilesDir(null)
}

/**
 * Matches runs of Bengali-block characters, whitespace, hyphens, zero-width non-joiners, or any
 * character that is not a word character, space, plus or minus; ASCII letters and digits never
 * match.
 */
private val BENGALI_WORD_PATTERN = "([\u0980-\u09ff]|\\s|[^\\w +-]|-|[\u200c])+".toRegex()

fun getDictionaryDatabasePath(context: Context, fileName: String = "dictionary.db"): File{
    return context.getDatabasePath(fileName)
}

fun getDictionaryDatabaseSize(context: Context): Long {
    // Integer division gives whole MiB, truncated: 5,500,000 bytes yields 5, and a missing file
    // has length 0 and yields 0.
    return getDictionaryDatabasePath(context).length() / 1048576
}

fun isAccessServiceEnabled(context: Context?): Boolean {
    val prefString =  try {
        Settings.Secure.getString(
            context?.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        )
    }catch (e: Settings.SettingNotFoundException){
        null
    }
    if (prefString == null) return false

    // A substring test for this package's accessibility service component inside the list of
    // enabled services.
    return prefString.contains("${context?.packageName}/normeno.words.ui.magicTranslate.service.AccessibilityService")
}
fun isPhotoPickerAvailable(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        true
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // On API 30 to 32 the picker needs extension level 2 or higher; below API 30 it is
        // unavailable.
        SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2
    } else {
        false
    }
}

fun isbnLang(like: String?): Boolean {
    if (like == null) return false
    // The whole string must match, so one ASCII letter or digit anywhere makes it false; for
    // example "বই 2" is false.
    return BENGALI_WORD_PATTERN.matches(like)
}

/**
 * Mutates each row in place from the first correction whose id equals its rowId; rows without a
 * match keep their flags, and the same list is returned.
 */
fun List<WordMeaningCorrection>.transFormWithWOrdRowList(words: List<WordRow>) =
    words.map {h1->
        val w = find {h2->
            h2.id == h1.rowId
        }
        w?.let {
            h1.needImprove = it.needImprove
            h1.isWrongMeaning = it.isWrong
        }
    }.let {
        words
    }

fun isDevMode():Boolean = false

/** The object form some callers use; each member hands on to the top-level function of its name. */
object CommonUtils {
    fun checkDrawOverlayPermission(context: Context?): Boolean = app.util.checkDrawOverlayPermission(context)

    fun checkForInternet(context: Context?): Boolean = context.checkForInternet()

    fun getDictionaryDatabasePath(context: Context, fileName: String = "dictionary.db"): File =
        app.util.getDictionaryDatabasePath(context, fileName)

    fun getDictionaryDatabaseSize(context: Context): Long = app.util.getDictionaryDatabaseSize(context)

    fun isAccessServiceEnabled(context: Context?): Boolean = app.util.isAccessServiceEnabled(context)

    fun isPhotoPickerAvailable(): Boolean = app.util.isPhotoPickerAvailable()

    fun isbnLang(like: String?): Boolean = app.util.isbnLang(like)

    fun transFormWithWOrdRowList(corrections: List<WordMeaningCorrection>, words: List<WordRow>): List<WordRow> =
        corrections.transFormWithWOrdRowList(words)

    fun isDevMode(): Boolean = app.util.isDevMode()
}
