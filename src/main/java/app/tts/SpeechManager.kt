package app.tts

import android.app.Application
import android.content.Context
import android.media.MediaMetadataRetriever
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.speech.tts.Voice
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dao.LearningPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import learn.alphabet.AlphabetUiModel
import learn.alphabet.AlphabetUiModel.UiAlphabet
import normeno.learning.presentation.ui.components.game_progress.GameProgressState
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.function.Function
import java.util.stream.Collectors

/**
 * Manages Text-to-Speech (TTS) functionality, including initialization, language
 * configuration, and handling audio file generation for speech prompts.
 *
 * This class is responsible for:
 * - Initializing and shutting down the TextToSpeech engine.
 * - Setting the speech language based on user preferences.
 * - Generating and saving .mp3 audio files from text for later playback.
 * - Tracking which audio files have been downloaded to avoid redundant work.
 * - Providing a [LiveData] object to observe the state of the speech engine (loading, success, error).
 *
 * It uses a single-threaded executor to perform file operations on a background
 * thread to prevent blocking the main UI thread.
 *
 * @param application The application context, required for the TTS engine and file storage.
 */
class SpeechManager(
    private val application: Application,
) {
    // Private, thread-safe store for the game/learning state.
    private val gameState = MutableLiveData(GameProgressState.NORMAL)
    // Publicly accessible, read-only LiveData for the UI to observe.
    val liveState: LiveData<GameProgressState>
        get() = gameState

    // Predefined locales for supported languages.
    private val arabicLocale: Locale = Locale.forLanguageTag("ar")
    private val usLocale: Locale = Locale.US
    // TextToSpeech engine instance.
    private var mTts: TextToSpeech? = null
    // Lazily initialized executor for background file operations.
    private val executor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    // Holds the list of alphabet/phrase items to be speech-processed.
    private var uiItems = arrayListOf<AlphabetUiModel>()
    // A getter to safely access the current list of UI items.
    internal val uiItemsList: ArrayList<AlphabetUiModel>
        get() = uiItems

    // Maps item IDs to their UI models for quick lookups (e.g., to update duration).
    private val alphabetMap by lazy {
        hashMapOf<String, UiAlphabet>()
    }
    // Stores the download status of audio files, keyed by item ID. Synchronized, because the
    // executor thread, the TTS callbacks and destructor all reach it.
    private val downloadedMap = Collections.synchronizedMap(TreeMap<String, Boolean>())

    /**
     * Loads the map of downloaded audio files from preferences.
     * This prevents re-downloading files that already exist.
     */
    private fun loadDownloadedMap() {
        // Same key as saveDownloadedMap. The value is a JSON object mapping item id to a
        // downloaded flag. When absent, the map is left unchanged.
        val map = LearningPreferences.getInstance()?.getValue("MAP_ID_TO_IS_DOWNLOADED", null)
        if (map != null) {
            val token = object : TypeToken<TreeMap<String, Boolean>>() {}.type
            val hashMapFromGson = Gson().fromJson<TreeMap<String, Boolean>>(map, token)
            downloadedMap.putAll(hashMapFromGson)
        }
    }

    /** Saves the updated map of downloaded files to preferences. */
    private fun saveDownloadedMap() = synchronized(downloadedMap) {
        val jsonMap = Gson().toJson(downloadedMap)
        LearningPreferences.getInstance()?.saveValue("MAP_ID_TO_IS_DOWNLOADED", jsonMap)
        // Clearing means a later run must reload from preferences, which initMTtsAndGetDataFromApi
        // does first.
        downloadedMap.clear()
    }

    /** Initializes TTS and starts processing the list of alphabet items. */
    fun initMTtsAndGetDataFromApi() {
        // Loaded before TTS starts, so speakPendingItems can skip ids stored as downloaded.
        loadDownloadedMap() // First, load the list of already downloaded files.

        // postValue, because later state changes come from TTS callbacks and the executor thread,
        // not the main thread.
        gameState.postValue(GameProgressState.LOADING)
        // Loading continues only from ttsInitListener, once the engine reports SUCCESS.
        getTts() // Kick-off the TTS initialization process.
    }

    /**
     * A [UtteranceProgressListener] that is called by the TTS engine at various
     * stages of speech synthesis. This is crucial for knowing when a file has
     * been successfully saved to disk.
     */
    private val progressListener by lazy {
        return@lazy object : UtteranceProgressListener() {
            override fun onDone(utteranceId: String?) {
                "onDone utteranceId $utteranceId"
                // The utterance id is the item id passed to synthesizeToFile in speakPendingItems.
                utteranceId?: return
                try {
                    val audioFile = getAudioFile(utteranceId)
                    // Once the file is saved, get its duration.
                    val duration = getAudioDurationMillis(audioFile)
                    // Only ids marked true here are skipped on a later run. Items that never reach
                    // onDone are synthesized again.
                    alphabetMap.get(utteranceId)?.durationMillis = duration
                    // Mark this file as successfully downloaded.
                    downloadedMap.set(utteranceId, true)
                }catch (ex: Exception){
                    ex.printStackTrace()
                }
            }

            /**
             * Nothing is marked, so a failed item is synthesized again next time.
             */
            override fun onError(utteranceId: String?) {
                "onError utteranceId $utteranceId"
            }

            override fun onStart(utteranceId: String?) {
                "onStart utteranceId $utteranceId"
            }
        }
    }

    /** Stops the TTS engine and releases its resources. */
    private fun releaseTts() {
        // stop() drops queued synthesis requests, so their ids never reach onDone and stay
        // unmarked.
        mTts?.stop()
        mTts?.shutdown()
        mTts = null
    }

    /**
     * Loads the alphabet items and associates the progress listener.
     * After being called, it triggers the process of generating audio files.
     */
    private fun loadAlphabetItems() {
        try {
            // If loading fails, ERROR is posted and no synthesis is queued.
            uiItems = AlphabetUiModel.localActualDataV2
        } catch (ex: Exception) {

            ex.printStackTrace()
            gameState.postValue(GameProgressState.ERROR)
            return
        }
        // Append a speed item to the list.
        uiItems.add(
            AlphabetUiModel.UiSpeed()
        )
        // Create a map for easy access to items by their ID.
        alphabetMap.putAll(
            uiItems.stream()
                .filter { it is UiAlphabet }
                .map { it as UiAlphabet }
                .collect(Collectors.toMap(UiAlphabet::id, Function.identity<UiAlphabet>()))
        )

        // Register the listener to track when files are saved.
        getTts().setOnUtteranceProgressListener(progressListener)

        // Start generating the audio files in the background.
        executor.submit {
            // Duration reads and synthesis requests run on the single executor thread, never on
            // the TTS init callback.
            speakPendingItems()
        }
    }

    /**
     * Iterates through the list of items and synthesizes audio for any that
     * haven't been downloaded yet. For existing files, it just reads their duration.
     */
    private fun speakPendingItems() {
        // Only UiAlphabet items get audio, so the appended UiSpeed item is skipped. SUCCESS is
        // posted once requests are queued, not when files finish.
        for (alphabet in uiItems) {
            if (alphabet !is UiAlphabet) {
                continue // Skip non-alphabet items.
            }

            try {
                // Get the destination file path from the app's internal storage.
                val audioFile = getAudioFile(alphabet.id)
                "Audio audio file path = ${audioFile.absolutePath}"

                try {
                    // Check if this file has already been downloaded.
                    val wasDownloadedEarlier = downloadedMap.getOrDefault(alphabet.id, false)
                    // A true flag skips synthesis entirely; the existing file is only measured.
                    if (wasDownloadedEarlier) {
                        "No need to rewrite the audio file for id = ${alphabet.id}, it is safe to read duration, and continue to the next one"
                        // If it exists, we just need to read its duration.
                        val duration = getAudioDurationMillis(audioFile)
                        alphabet.durationMillis = duration
                        continue
                    }
                } catch (ex: Exception) {
                    // If there's an error reading, assume it's not downloaded correctly and try again.
                    ex.printStackTrace()
                    // Marking false forces the file to be synthesized again below.
                    downloadedMap.set(alphabet.id, false)
                }

                // If the file doesn't exist or an error occurred, create it.
                val text = alphabet.letter
                // This only queues the request. Its return value reports queueing.
                // progressListener.onDone later records duration and flag under alphabet.id.
                val ret = getTts().synthesizeToFile(text, null, audioFile, alphabet.id)
                "mTts synthesizeToFile output = $ret"
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Signal that the speech generation process is complete.
        gameState.postValue(GameProgressState.SUCCESS)
    }

    /**
     * Retrieves the duration of an audio file in milliseconds.
     * @param audioFile The MP3 file.
     * @return The duration in milliseconds, or 1000ms as a safe default.
     */
    private fun getAudioDurationMillis(audioFile: File): Long {
        val path = audioFile.absolutePath
        val duration = try {
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(path)
            val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            mmr.release()
            durationStr
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
        val safeDuration = try {
            // A missing value becomes an exception here. Missing, unparsable, zero or negative
            // durations all become 1000, while "250" gives 250.
            val result = duration!!.toLong()
            result.takeIf { it > 0 } ?: 1000L
        } catch (ex: Exception) {
            ex.printStackTrace()
            1000L
        }
        "getDuration = $safeDuration"
        return safeDuration
    }

    /**
     * Lazily initializes and returns the TextToSpeech engine instance.
     * The initialization is thread-safe.
     */
    private fun getTts(): TextToSpeech {
        // The second check inside the lock stops a caller that waited on it from building another
        // engine.
        return mTts ?: synchronized(this) {
            // The engine calls ttsInitListener when initialization completes, and that starts
            // loadAlphabetItems.
            mTts ?: TextToSpeech(application, ttsInitListener).also {
                mTts = it
            }
        }
    }

    /**
     * The callback for TTS engine initialization. When ready, it sets the language,
     * selects a voice, and kicks off the item loading process.
     */
    private val ttsInitListener by lazy {
        return@lazy TextToSpeech.OnInitListener { status ->
            when (status) {
                TextToSpeech.ERROR -> {
                    gameState.postValue(GameProgressState.ERROR)
                }

                TextToSpeech.SUCCESS -> {
                    // Only "bn-en" selects US English; every other stored value selects Arabic. If
                    // preferences are unavailable, "bn-en" is used.
                    val lang = LearningPreferences.getInstance()?.getValue("CURRENT_LANGUAGE", "bn-en") ?: "bn-en"
                    val locale = when(lang) {
                        "bn-en" -> usLocale
                        else   -> arabicLocale
                    }
                    val langResult = mTts?.setLanguage(locale)
                    // If the language is Arabic, find a dedicated male voice.
                    if (locale == arabicLocale) {
                        // The voice is chosen after setLanguage, so the language call does not
                        // replace it.
                        selectMaleVoice()
                    }
                    // The language support result is checked but does not stop loading.
                    when (langResult) {
                        TextToSpeech.LANG_MISSING_DATA, TextToSpeech.LANG_NOT_SUPPORTED -> Unit
                        else -> Unit
                    }
                    // Load the list of items after TTS is initialized.
                    loadAlphabetItems()
                }

                else -> {
                    "Unknown error, status = $status"
                    // Statuses other than SUCCESS and ERROR are treated as errors.
                    gameState.postValue(GameProgressState.ERROR)
                }
            }
        }
    }

    /** Releases all resources and saves the final state of downloaded files. */
    fun destructor() {
        releaseTts()
        // This also clears the in-memory map, so it must come after the last update to
        // downloadedMap.
        saveDownloadedMap()
    }

    /** Selects a specific male voice for the Arabic locale, if one is available. */
    private fun selectMaleVoice() {
        // Keeps the default voice when no name matches, and the engine's own when it gives no
        // voices or no default. The first match in the engine's voice order wins.
        var mVoice: Voice? = getTts().defaultVoice
        val defaultVoices = getTts().voices.orEmpty().toList()
        for (v in defaultVoices) {
            if (v.name in TtsVoiceConfig.arabicMaleVoices) {
                mVoice = v
                break
            }
        }
        mVoice?.let { getTts().voice = it }
    }

    /**
     * Gets a file object in the app's private storage directory for a given ID.
     * Creates the file if it does not already exist.
     */
    @Throws(IOException::class)
    fun getAudioFile(id: String): File {
        val foldername = "audio_folder" // Subdirectory to keep files organized.
        // getDir returns an app-private directory, creating it when missing.
        val mFolder = application.getDir(foldername, Context.MODE_PRIVATE)
        if (!mFolder.exists()) {
            mFolder.mkdirs() // Create the subdirectory if it's missing.
        }

        // The name depends only on id, so files persist across runs. An empty file exists before
        // synthesis, which is why downloadedMap, not existence, decides reuse.
        val filename = "audio_$id.mp3"
        val audioFile = File(mFolder, filename).also {
            // Ensure the file exists before use.
            if (!it.exists() && it.createNewFile()) {
                "file creation succeeded, path = ${it.absolutePath}"
            }
        }
        return audioFile
    }

    companion object
}
