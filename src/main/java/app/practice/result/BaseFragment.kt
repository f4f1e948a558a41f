package app.practice.result

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaPlayer
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.SurfaceView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.billing.apiQueryLanguageCode
import app.episode.QuestionsViewModel
import app.visualizer.VisualizerManager
import java.io.File
import java.util.Locale
import normeno.learning.data.remote.dto.question.Hint
import normeno.learning.data.remote.dto.question.QuestionBody

/**
 * Base of the question pages that QuestionPagerAdapter creates: the chapter's [viewModel] (owned
 * by the QuestionsParentFragment that hosts the pages), text to speech, the question's sound with
 * its wave ([mVisualizerManager], [paint]) and speech recognition.
 */
abstract class BaseFragment : base.BaseFragment() {

    val viewModel: QuestionsViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    }, factoryProducer = {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    })

    private var tts: TextToSpeech? = null
    private var ttsReady = false
    private val pendingSpeech = mutableListOf<() -> Unit>()

    private var speakText: String? = null
    private var preparedText: String? = null
    private var mediaPlayer: MediaPlayer? = null
    protected var mVisualizerManager: VisualizerManager? = null

    /** Pen of the sound wave. */
    protected val paint = Paint().apply {
        isAntiAlias = true
        strokeWidth = 4f
        color = Color.rgb(0x3d, 0x8b, 0xfd)
    }

    private var speechRecognizer: SpeechRecognizer? = null
    private var recognitionListener: RecognitionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tts = TextToSpeech(requireContext().applicationContext) { status ->
            ttsReady = status == TextToSpeech.SUCCESS
            if (ttsReady) {
                pendingSpeech.forEach { it() }
                pendingSpeech.clear()
            }
        }
    }

    /** The language being learnt: the part after the dash of the course code ("bn-en" -> "en"). */
    private fun learningLanguage(): String = apiQueryLanguageCode().substringAfterLast('-')

    private fun whenTtsReady(action: () -> Unit) {
        if (ttsReady) action() else pendingSpeech.add(action)
    }

    /** Speaks [text] in [language] (default: the language being learnt); [slowly] at a lower rate. */
    fun startToSpeak(text: String, language: String? = null, slowly: Boolean = false) {
        whenTtsReady {
            val tts = tts ?: return@whenTtsReady
            tts.language = Locale.forLanguageTag(language ?: learningLanguage())
            tts.setSpeechRate(if (slowly) 0.7f else 1f)
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text.hashCode().toString())
        }
    }

    /** A hint is spoken in its own language when it has one (its original text then). */
    fun startSpeakFromHint(hint: Hint) {
        val text = (if (hint.langCode != null) hint.originalHintText else null) ?: hint.hint ?: return
        startToSpeak(text, hint.langCode)
    }

    fun startSpeakFromQBody(body: QuestionBody) {
        val text = (if (body.langCode != null) body.originalWord else null) ?: body.word ?: return
        startToSpeak(text, body.langCode)
    }

    /** The sentence that the page's sound plays. */
    fun setSpeakText(text: String?) {
        speakText = text
    }

    /**
     * Makes the sound of [text] (a file from text to speech) unless it is already made; then
     * [onPreparedSpeakData] runs with a player and its wave manager ready.
     */
    fun reDownload(text: String?) {
        if (text.isNullOrBlank() || text == preparedText) return
        preparedText = text
        whenTtsReady {
            val tts = tts ?: return@whenTtsReady
            val file = File(requireContext().cacheDir, "question_sound_${text.hashCode()}.wav")
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {}
                override fun onError(utteranceId: String?) {}
                override fun onDone(utteranceId: String?) {
                    if (utteranceId != file.name) return
                    activity?.runOnUiThread { if (isAdded && text == preparedText) preparePlayer(file) }
                }
            })
            tts.language = Locale.forLanguageTag(learningLanguage())
            tts.synthesizeToFile(text, Bundle(), file, file.name)
        }
    }

    private fun preparePlayer(file: File) {
        releasePlayer()
        val player = try {
            MediaPlayer().apply {
                setDataSource(file.absolutePath)
                prepare()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        mediaPlayer = player
        mVisualizerManager = VisualizerManager(player.audioSessionId)
        onPreparedSpeakData()
    }

    /** Called when the sound is ready; pages start their wave renderer here. */
    open fun onPreparedSpeakData() {}

    /** Plays the sound with its wave on [surfaceView]; says the text when no sound is made yet. */
    fun onStartSpeakingWithEqualizer(surfaceView: SurfaceView) {
        val player = mediaPlayer
        if (player == null) {
            speakText?.let { startToSpeak(it) }
            return
        }
        player.seekTo(0)
        player.start()
    }

    private fun releasePlayer() {
        mVisualizerManager?.release()
        mVisualizerManager = null
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun setSpeechRecognitionListener(listener: RecognitionListener) {
        recognitionListener = listener
    }

    /** Listens once for speech in the language being learnt; results go to the listener set. */
    fun startToListing() {
        val context = context ?: return
        if (!SpeechRecognizer.isRecognitionAvailable(context)) return
        val recognizer = speechRecognizer ?: SpeechRecognizer.createSpeechRecognizer(context).also {
            speechRecognizer = it
        }
        recognitionListener?.let(recognizer::setRecognitionListener)
        recognizer.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, learningLanguage())
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        })
    }

    fun stopToListen() {
        speechRecognizer?.stopListening()
    }

    override fun onPause() {
        super.onPause()
        tts?.stop()
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
        preparedText = null
        speechRecognizer?.destroy()
        speechRecognizer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        tts?.shutdown()
        tts = null
    }
}
