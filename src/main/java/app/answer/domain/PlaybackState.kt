/*
 * Tracks playback as idle, playing or paused, carrying no other data.
 */
package app.answer.domain

sealed class PlaybackState {
    object Idle : PlaybackState()
    object Playing : PlaybackState()
    object Paused : PlaybackState()
}
