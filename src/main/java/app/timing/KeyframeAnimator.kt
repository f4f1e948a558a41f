package app.timing

import android.animation.TimeInterpolator
import android.os.SystemClock

/**
 * An animator which allows developer to set key frames of value changing by time. (ex values:
 * 0.0f, 0.7f, 0.0f; duration: 1000 ms) Each call of [computeCurrentValue] will calculate the
 * current float value
 *
 * @param interpolator The interpolator for interpolating the animations between key frames
 * @param duration The total duration of the animation, in ms
 * @param values The key frames' float values
 * @param repeatable If the animation should be repeated
 */
class KeyframeAnimator(
        private var interpolator: TimeInterpolator,
        private var duration: Int,
        private var values: FloatArray,
        private val repeatable: Boolean) {

  var hasValueUpdated = false
    private set

  private var startTime: Long = 0
  private var segmentDuration = 0f
  private var running = false
  private var currentValue = 0f

  fun computeCurrentValue(): Float {
    if (!running) {
      hasValueUpdated = false
      return currentValue
    }
    hasValueUpdated = true
    val elapsed = SystemClock.elapsedRealtime() - startTime
    // A one-shot animation stops and holds the last key frame.
    if (!repeatable && elapsed >= duration) {
      running = false
      return values.last().also { currentValue = it }
    }
    val offset = (elapsed % duration).toFloat()
    // Example: duration 1000, three values, segment 500; elapsed 1200 gives offset 200, segment 0,
    // fraction 0.4.
    val segmentIndex = (offset / segmentDuration).toInt()
    // Temporarily holds the fraction within the segment; replaced by the interpolated value below.
    currentValue = elapsed % segmentDuration / segmentDuration
    val innerFactor = interpolator.getInterpolation(currentValue)
    return (values[segmentIndex]
            + innerFactor * (values[segmentIndex + 1] - values[segmentIndex])).also {
      currentValue = it
    }
  }

  fun start() {
    startTime = SystemClock.elapsedRealtime()
    running = true
    // Must run before computeCurrentValue(); reset() keeps this value. Needs at least two values.
    segmentDuration = duration.toFloat() / (values.size - 1)
  }

  fun reset() {
    startTime = SystemClock.elapsedRealtime()
    running = true
  }
}
