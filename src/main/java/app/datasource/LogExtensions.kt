package app.datasource

import android.util.Log

/** Logs this text at debug level under [tag]. */
fun String.logD(tag: String) {
    Log.d(tag, this)
}
