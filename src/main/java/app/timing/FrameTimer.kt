package app.timing

import android.os.SystemClock
import am.Logger

class FrameTimer {

    private val frameIntervalMs = 41

    private var frameCount = 0
    private var lastFrameTime: Long = -1
    private var fpsWindowStart: Long = -1
    private var delayMs = 0
    private var skipCount = 0

    fun start() {
        val now = SystemClock.elapsedRealtime()
        // Gaps over resetThresholdMs restart timing; shorter gaps correct the delay by how much
        // the last wait overshot.
        if (now - lastFrameTime < resetThresholdMs) {
            if (lastFrameTime < 0) {
                delayMs = frameIntervalMs
            } else {
                val render = now - lastFrameTime
                // Example: asked delay 30, gap since end() 33, so 3 ms overshoot and delay 41 - 3
                // = 38.
                delayMs = frameIntervalMs - (render.toInt() - delayMs)
            }
        } else {
            // reset the delay and the fps window
            delayMs = frameIntervalMs
            frameCount = 0
            fpsWindowStart = now
        }

        delayMs -= decayStep

        lastFrameTime = now
        if (fpsWindowStart == -1L) {
            fpsWindowStart = now
        }
    }

    fun end() {
        val now = SystemClock.elapsedRealtime()
        // Subtracts the work time between start() and end().
        delayMs -= (now - lastFrameTime).toInt()
        if (delayMs < 0) {
            // Drops whole intervals, leaving 0 < delay <= 41; delay -50 gives skip 2 and delay 32.
            skipCount = -delayMs / frameIntervalMs + 1
            delayMs += skipCount * frameIntervalMs
            Logger.instance.TAG
            "skipped frame: $skipCount, await: $delayMs"
        } else {
            skipCount = 0
        }
        lastFrameTime = now

        // logic for counting fps
        frameCount++
        if (now - fpsWindowStart > 1000) {
            // every second print the current fps
            Logger.instance.TAG
            "current fps: ${(1000.0 / (now - fpsWindowStart) * frameCount).toInt()}"
            frameCount = 0
            fpsWindowStart = now
        }
    }

    fun nextDelayTime() = delayMs.toLong()

    companion object {
        // a period of time for reset. if the elapsed is bigger than this, the render
        // starts from beginning again.
        private var resetThresholdMs: Long = 2000

        // subtracted from every delay, so that later frames render slightly faster
        private var decayStep = 2
    }
}
