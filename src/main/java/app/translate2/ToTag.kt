package app.translate2

import android.util.Log

/** Logs this text at debug level under the translation tag. */
fun String.toTag() {
    Log.d("Translate", this)
}
