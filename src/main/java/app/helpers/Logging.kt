package app.helpers

import android.util.Log

/** Debug log at warning level, under the tag "logw" or the one given. */
fun logw(message: String) {
    Log.w("logw", message)
}

fun logw(tag: String, message: String) {
    Log.w(tag, message)
}
