/*
 * Keeps a lazily created text-to-speech engine and a splash card repository, and logs each speech
 * request as an analytics event. The engine is built on first read of tts. Its init callback marks
 * it ready and speaks the last text requested before then. speakOut and onTtsInit share ttsReady
 * and pendingSpeech under a lock on the view model. onCleared stops and shuts down the engine,
 * then tears down the repository.
 */
package app.splashcard

import android.app.Application
import android.speech.tts.TextToSpeech
import androidx.lifecycle.AndroidViewModel
import app.analytics.RemoteEventLogger
import mvvm.ApplicationProvider
import java.util.Locale

class SplashViewModel(application: Application) : AndroidViewModel(application) {

    private val applicationProvider = object : ApplicationProvider {
        override fun getApplication(): Application {
            return this@SplashViewModel.getApplication<Application>()
        }
    }

    private var ttsReady = false
    private var pendingSpeech: String? = null

    private fun onTtsInit(status: Int) {

        if (status == TextToSpeech.SUCCESS) {
            // set US English as language for tts
            val result = tts?.setLanguage(Locale.US)

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                // An unsupported language is left as it is
            }

            // Setting the flag and taking the pending text in one locked step means a racing
            // speakOut either stores its text before this read or sees the engine as ready, never
            // neither.
            val pending = synchronized(this) {
                ttsReady = true
                pendingSpeech.also { pendingSpeech = null }
            }
            if (pending != null) {
                tts?.speak(
                    pending,
                    TextToSpeech.QUEUE_FLUSH,
                    null
                )
            }
        }
    }

    val onInitListener = TextToSpeech.OnInitListener { status ->
        this@SplashViewModel.onTtsInit(
            status
        )
    }
    val tts: TextToSpeech? by lazy(TtsLazyInitializer(application, this))

    var splashCardRepository: SplashCardRepository = SplashCardRepository(applicationProvider)
        private set

    override fun onCleared() {

        tts?.stop()
        tts?.shutdown()
        splashCardRepository.destructor()

        super.onCleared()
    }

    fun resetRepository(){
        splashCardRepository =  SplashCardRepository(applicationProvider)
    }


    fun speakOut(englishInput: String, viewSource: String) {


        try {
            val firebaseAnalytics = RemoteEventLogger.getInstance(applicationProvider.getApplication())
            val params = HashMap<String, Any?>()
            params["word"] = englishInput
            params["source"] = viewSource
            firebaseAnalytics.sendEvent(
                "action_text_to_speech",
                params
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The first read of tts builds the engine and starts its asynchronous init. Until init
        // succeeds, each call overwrites pendingSpeech, so only the latest text is spoken once the
        // engine is ready.
        val engine = tts
        val ready = synchronized(this) {
            if (!ttsReady) pendingSpeech = englishInput
            ttsReady
        }
        if (ready) {
            engine?.speak(
                englishInput,
                TextToSpeech.QUEUE_FLUSH,
                null
            )
        }
    }

    companion object {

    }

}
