package app.tts

/** Text-to-speech voices picked by name. */
object TtsVoiceConfig {
    /** The Arabic voices of the speech engine that speak with a male voice. */
    val arabicMaleVoices = setOf("ar-xa-x-ard-local", "ar-xa-x-ard-network", "ar-xa-x-are-local", "ar-xa-x-are-network")
}
