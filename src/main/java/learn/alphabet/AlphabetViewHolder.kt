/*
 * Shows one letter row. A tap requests that letter's audio and runs the row's progress bar from 0
 * to 100 over the letter's duration scaled by the current speed. The running animator is kept in a
 * field, so a second tap cancels the old run before starting a new one. When a run ends, the bar
 * goes back to 0.
 */
package learn.alphabet

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import ui.binding.LearningAlphabetVhItemsBinding
import kotlin.math.roundToLong

internal class AlphabetViewHolder(private val binding: LearningAlphabetVhItemsBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the current run so a repeat tap can cancel it. It is null before the first tap.
     */
    private var progressAnimator: ObjectAnimator? = null
    private fun startProgressAnimation(alphabetUiModel: AlphabetUiModel.UiAlphabet, speed: Float) {
        progressAnimator?.cancel()
        val animator = ObjectAnimator.ofInt(binding.progressBar, "progress", 0, 100)
        progressAnimator = animator
        // A faster speed gives a shorter run: 1000 ms at 0.25 becomes 4000 ms, and at 1 it stays
        // 1000.
        animator.duration = (alphabetUiModel.durationMillis / speed).roundToLong()
        animator.interpolator = LinearInterpolator() // Linear interpolator for smooth, constant-speed progress
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // You can configure actions when the animation starts (optional)
            }

            // Android also calls this after cancel, so a repeat tap clears the bar before the new
            // run starts from 0.
            override fun onAnimationEnd(animator: Animator) {
                try {
                    binding.progressBar.progress = 0
                } catch (e: java.lang.Exception){
                    e.printStackTrace()
                }
            }

            override fun onAnimationCancel(animator: Animator) {
                // You can configure actions when the animation is canceled (optional)
            }

            override fun onAnimationRepeat(animator: Animator) {
                // You can configure actions when the animation repeats (optional)
            }
        })

        // Start the animation
        animator.start()
    }

    fun bind(alphabetUiModel: AlphabetUiModel.UiAlphabet, callbackPlayAudio: PlayAudioCallback, callBackPlaybackSpeed: PlaybackSpeedProvider) {
        binding.titleText.text = (alphabetUiModel.letter)
        binding.messageText.text = (alphabetUiModel.phoneticSign)
        // The listener is replaced on each bind so it captures the current model.
        binding.root.setOnClickListener { view: View? ->
            onPlayClicked(callbackPlayAudio, alphabetUiModel, this, callBackPlaybackSpeed, view)
        }
    }

    private fun onPlayClicked(callbackPlayAudio: PlayAudioCallback, alphabetUiModel: AlphabetUiModel.UiAlphabet, viewHolder: AlphabetViewHolder, playbackSpeedProvider: PlaybackSpeedProvider, view: View?) {
        // Audio is requested first. The speed is read at tap time, so a change made in the
        // selector applies to the next tap.
        callbackPlayAudio.onPlayAudio(alphabetUiModel.id)
        viewHolder.startProgressAnimation(alphabetUiModel, playbackSpeedProvider.getSpeed())
    }
}
