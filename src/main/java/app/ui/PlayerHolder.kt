package app.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/**
 * A holder class that manages the lifecycle of an ExoPlayer instance.
 * It handles creation, release, and state saving of the player.
 */
class PlayerHolder(
    private val appCompatActivity: AppCompatActivity,
    private val playerView: PlayerView?,
) {
    private var player: ExoPlayer? = null
    /**
     * With the defaults, the first player starts at item 0, position 0, and plays as soon as it is
     * ready.
     */
    private var savedPosition: Long = 0
    private var savedMediaItemIndex: Int = 0
    private var playWhenReady: Boolean = true

    /** Initializes a new ExoPlayer instance and attaches it to the PlayerView. */
    fun initializePlayer() {
        val newPlayer = ExoPlayer.Builder(appCompatActivity).build()
        playerView?.player = newPlayer
        // Restore the player to its last known state.
        newPlayer.playWhenReady = playWhenReady
        // Restores what releasePlayer captured, before prepare(), so playback resumes there rather
        // than starting from 0.
        newPlayer.seekTo(savedMediaItemIndex, savedPosition)
        newPlayer.prepare()
        player = newPlayer
    }

    /** Releases the player and saves its current state (position and play state). */
    fun releasePlayer() {
        // State is read before release(). With no active player, the previously saved values stay
        // untouched.
        player?.let {
            savedPosition = it.currentPosition
            savedMediaItemIndex = it.currentMediaItemIndex
            playWhenReady = it.playWhenReady
            it.release()
        }
        player = null
    }

    fun getExoPlayer(): Player? = player

    /** Sets the playback speed of the player. */
    fun alterMTtsSpeed(speed: Float) {
        // Does nothing without a player. The speed is not saved, so a player built later starts at
        // its default speed.
        player?.setPlaybackSpeed(speed)
    }

    companion object
}
