package learn.alphabet

/**
 * Called with a letter row's id when that row is tapped.
 */
internal fun interface PlayAudioCallback {
    fun onPlayAudio(id: String)
}
