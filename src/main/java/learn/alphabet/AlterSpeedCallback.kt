package learn.alphabet

/**
 * Called with the chosen playback speed when a selector button is tapped.
 */
fun interface AlterSpeedCallback {
    fun onAlterSpeed(speed: Float)
}
