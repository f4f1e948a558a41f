/*
 * Builds the view model's tts engine on first use and wires its init callback to the view model's
 * listener.
 */
package app.splashcard

import android.app.Application
import android.speech.tts.TextToSpeech

internal class TtsLazyInitializer(
    private val application: Application,
    private val viewModel: SplashViewModel
) : () -> TextToSpeech {
    override fun invoke(): TextToSpeech {
        return TextToSpeech(application, viewModel.onInitListener)
    }


}
