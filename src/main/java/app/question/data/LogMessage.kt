package app.question.data

import android.util.Log

/** Writes this text to the debug log (the store repository's progress notes). */
fun String.logMessage() {
    Log.d("CrystalStore", this)
}
