package dictionary.host

import android.speech.tts.TextToSpeech

/**
 * Host that exposes a [TextToSpeech] instance.
 */
interface TextToSpeechHost {
    /** Returns the [TextToSpeech] engine. */
    fun getTextToSpeech(): TextToSpeech
}
