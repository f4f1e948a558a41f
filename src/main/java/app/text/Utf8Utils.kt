/*
 * Guesses whether a buffer holds UTF-8 text by sampling its start without consuming it.
 */
package app.text

import okio.Buffer
import java.io.EOFException

fun Buffer.isProbablyUtf8(): Boolean {
    // Inspect at most the first 64 bytes and 16 code points
    try {
        val prefix = Buffer()
        val byteCount = size.coerceAtMost(64L)
        // copyTo leaves this buffer unread. A multi-byte character split by the 64-byte cut throws
        // EOFException, which is reported as false.
        copyTo(prefix, 0L, byteCount)
        for (i in 0 until 16) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (_: EOFException) {
        return false
    }
}
