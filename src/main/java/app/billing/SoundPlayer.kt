/*
 * Plays short audio files from the activity's musics asset folder by being a MediaPlayer itself:
 * each play request stops and resets any current sound, loads the new file and prepares
 * asynchronously, and playback starts from the prepared listener. Only one sound plays at a time.
 */
package app.billing

import android.app.Activity
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log
import java.lang.ref.WeakReference

class SoundPlayer(private val activity: WeakReference<Activity>) : MediaPlayer() {

    init {
        // Playback starts here because prepareAsync returns before the player is ready.
        setOnPreparedListener { onPrepared(it) }
    }

    private fun onPrepared(mediaPlayer: MediaPlayer?) = mediaPlayer?.start()
    private fun playSound(sound: String) {
        try {
            Log.d("SoundPlayer", "isPlaying: $isPlaying, activity: ${activity.get()}")
            if (isPlaying) {
                stop()
                reset()
            }
            // If the activity has been collected, nothing is loaded; inside apply only assets
            // comes from the activity, while reset, setDataSource and the other calls act on this
            // player.
            activity.get()?.apply {
                reset()

                val afd = assets.openFd("musics/$sound")
                setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)

                setAudioAttributes(AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build())

                afd.close()
                prepareAsync()

                setVolume(1f, 1f)
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun playAnswerMusic(soundName: String?) {
        if (soundName != null) playSound("$soundName")
        else return
    }

    fun playFailureMusic() {
        playSound("failure.mp3")
    }

    fun playAchievementMusic() {
        playSound("achievement.mp3")
    }

    /**
     * After this the weak reference is cleared, so later play calls find no activity and load
     * nothing.
     */
    override fun release() {
        try {
            if (isPlaying) stop()
            reset()
            super.release()
            activity.clear()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
