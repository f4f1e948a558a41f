package learning.readingmaterial

import android.util.Log

/** Logs this text at debug level under the reading screen's tag. */
fun String.logThis() {
    Log.d("ReadingMaterial", this)
}
