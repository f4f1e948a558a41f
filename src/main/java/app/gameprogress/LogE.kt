package app.gameprogress

import android.util.Log

/**
 * Writes the string to the error log of the course map (`"...".logE`).
 */
val String.logE: Int
    get() = Log.e("GameProgress", this)
