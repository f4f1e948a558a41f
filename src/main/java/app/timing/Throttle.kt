/*
 * Gates repeated work by elapsed time, letting process return true only when enough milliseconds
 * have passed since the last accepted call.
 */
package app.timing

import android.os.SystemClock

class Throttle(private val throttleValue: Int) {

    private var lastProcessTime:Long = 0

    fun process() : Boolean {
        val currentTime = SystemClock.elapsedRealtime()
        // The first call always passes; with throttleValue 500, a call 500 ms after the last
        // accepted one is rejected, but one at 501 ms passes.
        val shouldRun = lastProcessTime == 0L || currentTime - lastProcessTime > throttleValue

        if(shouldRun){
            lastProcessTime = currentTime
        }

        return shouldRun
    }
}
