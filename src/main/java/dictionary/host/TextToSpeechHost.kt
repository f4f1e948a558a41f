package dictionary.host

import android.speech.tts.TextToSpeech

/**
 * Host that exposes a [TextToSpeech] instance.
 */
interface TextToSpeechHost {
    /** The [TextToSpeech] engine, null until the host has created it. */
    val textToSpeech: TextToSpeech?
}
