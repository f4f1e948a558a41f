/*
 * Factory for a main-looper Handler, usable directly as a lazy initializer.
 */
package imagepicker

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider : () -> Handler {
    override operator fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
