package learn.alphabet

/**
 * Supplies the current playback speed, read on each letter tap.
 */
internal fun interface PlaybackSpeedProvider {
    fun getSpeed(): Float
}
