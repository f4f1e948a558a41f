/*
 * Translates a text query between Bengali and English, either offline through a dynamically
 * installed feature module or online through a remote API. doTranslate validates the query and
 * picks the direction from whether the query is Bengali. It takes the offline path only when the
 * module is installed and online use isn't forced. Install progress and offline results flow
 * through translateModel, while online results flow separately through onlineTranslateState. The
 * install listener is registered in init and removed in onCleared, and it only reacts to the
 * session id stored when startInstall succeeds. Subclasses supply initializeTranslationFeature,
 * which the install and offline paths call before using translateModule.
 */
package translation

import app.analytics.RemoteEventLogger
import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import normeno.words.home.LanguagePreference
import mvvm.ApiClient
import dictionary.download.TranslateResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import normeno.words.ui.translate.data_model.TranslationFeature
import app.helpers.UiState
import app.notify.WordListHelper

abstract class TranslateViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Null until initializeTranslationFeature runs; every use goes through a null check or safe
     * call, so calls made while it is null do nothing.
     */
    var translateModule: TranslationFeature? = null
    protected val splitInstallManager = SplitInstallManagerFactory.create(app)
    /**
     * Session id of the install started by requestTranslationFeatureInstall; it stays 0 until
     * startInstall succeeds, and the listener ignores updates whose session id differs.
     */
    private var installSessionId = 0
    /**
     * Last non-empty query passed to doTranslate, set even when the query is then rejected for
     * length; only this class can change it.
     */
    internal var sourceString: String? = null
        private set
    protected val translateModel = MutableLiveData<TranslationState>()
    /**
     * Read side of translateModel, which carries both install progress (FeatureInstallState) and
     * translation states.
     */
    var translatedModel: LiveData<TranslationState>? = translateModel
    private var onlineTranslateState = MutableLiveData<UiState>()

    /**
     * Maps install session updates to translateModel states; statuses other than the four handled
     * here are ignored.
     */
    private val installStateListener = SplitInstallStateUpdatedListener { state ->
        if (state.sessionId() == installSessionId) {
            when (state.status()) {
                SplitInstallSessionStatus.DOWNLOADING -> {
                    Log.d("app:", "Status: ${state.status()}")
                    Log.d("app:", "Module install start downloading progress ${state.bytesDownloaded()} total ${state.totalBytesToDownload()}")
                    // Progress is in bytes, e.g. Downloading(2000000, 8000000) means a quarter of
                    // the module has arrived.
                    translateModel.value =
                        FeatureInstallState.Downloading(state.bytesDownloaded(), state.totalBytesToDownload())
                }
                // Only logged; the Installed state waits for the INSTALLED status.
                SplitInstallSessionStatus.DOWNLOADED -> {
                    Log.d("app: ", "Module install is installed ${isTranslationFeatureInstalled()}")
                }
                SplitInstallSessionStatus.FAILED -> {
                    Log.d("app:", "Module install failed with ${state.errorCode()}")
                    // The numeric error code is carried as the message string.
                    translateModel.value = FeatureInstallState.Failed(state.errorCode().toString())
                }
                SplitInstallSessionStatus.INSTALLED -> {
                    Log.d("app:", "Status: ${state.status()}")
                    Log.d("app:", "Module install start downloading progress ${state.bytesDownloaded()} total ${state.totalBytesToDownload()}")
                    // Installed is posted first, then the module is set up and its translation
                    // models are fetched; Ready is posted only when that download calls onDone,
                    // and not at all if translateModule is still null.
                    translateModel.value = FeatureInstallState.Installed
                    initializeTranslationFeature()
                    translateModule?.downloadTranslateModels(onDone = {
                        translateModel.value = TranslationState.Ready
                    })

                }
            }
        }
    }

    val mutableLiveOnlineTranslate: LiveData<UiState> = onlineTranslateState

    /**
     * Registered once per view model and unregistered in onCleared.
     */
    init {
        splitInstallManager.registerListener(installStateListener)
    }

    /**
     * Flattens the online response into source and translated text and posts both, with the raw
     * response, as Loaded; a null response still posts Loaded with two empty strings.
     */
    private fun postOnlineTranslation(it: TranslateResponse?) {
        val sourceString = StringBuilder()
        val targetedString = StringBuilder()
        it?.let {
            // Only the first element of the response holds the translated segments
            it.forEachIndexed { index, a ->
                if (index == 0) {
                    (a as List<*>).forEachIndexed { index, b ->
                        (b as List<*>).forEachIndexed { index, s ->
                            Log.d("app:", "trans 2 $s")
                            // Each segment is a list whose element 0 is translated text and
                            // element 1 the source, e.g. [["Hola ","Hello "],["mundo","world"]]
                            // yields target "Hola mundo" and source "Hello world"; the casts
                            // assume this nesting, and null elements append nothing.
                            if (index == 0) {
                                targetedString.append(s?.toString() ?: "")
                            }
                            if (index == 1) sourceString.append(s?.toString() ?: "")

                        }
                    }
                }
            }
        }
        onlineTranslateState.postValue(UiState.Loaded(it, sourceString.toString(), targetedString.toString()))
    }

    /**
     * If the module object doesn't exist yet, it is created when the module is installed;
     * otherwise an install is requested, translateModule stays null, and this query is not
     * translated.
     */
    private fun translateOffline(query: String, toBangla: Boolean) {
        if (translateModule == null) {
            if (isTranslationFeatureInstalled()) {
                initializeTranslationFeature()
            } else {
                requestTranslationFeatureInstall()
            }
        }
        translateModule?.doTranslation(query, toBangla)

    }

    abstract fun initializeTranslationFeature()

    /**
     * Posts Loading, then sends an asynchronous request; a successful response goes to
     * postOnlineTranslation and bumps two usage counters, while an HTTP error or a network failure
     * posts Empty.
     */
    internal fun doOnlineTranslation(targetedLang: String, query: String) {
        onlineTranslateState.postValue(UiState.Loading)
        ApiClient.apiService.getTranslate(
            targetLang = targetedLang,
            query = query
        ).enqueue(object : Callback<TranslateResponse?> {
            override fun onResponse(call: Call<TranslateResponse?>, response: Response<TranslateResponse?>) {
                if (response.isSuccessful) {
                    val responseRoot = response.body()
                    Log.d("app:", "success : $responseRoot")
                    postOnlineTranslation(responseRoot)
                    RemoteEventLogger.getInstance().sendIncrementalPeopleProperty("- Online Translate", 1.0)
                    RemoteEventLogger.getInstance().sendIncrementalPeopleProperty("- Total Translation ", 1.0)
                } else {
                    onlineTranslateState.postValue(UiState.Empty)
                }
            }

            override fun onFailure(call: Call<TranslateResponse?>, t: Throwable) {
                onlineTranslateState.postValue(UiState.Empty)
                Log.d("app:", "error :${t.message} ")
            }
        })
    }

    /**
     * Null or empty input only shows a toast. Bengali text targets English and anything else
     * targets Bangla, and translateOffline gets toBangla as the inverse of isBangla.
     */
    fun doTranslate(query: String?, forceOnline: Boolean) {
        if (query?.isNotEmpty() == true) {
            sourceString = query
            // More than 10000 characters is rejected with a toast before any event or request;
            // exactly 10000 passes.
            if (query.length > 10000) {
                Toast.makeText(getApplication(), "You can't translate more than 10000 characters", Toast.LENGTH_SHORT).show()
                return
            }
            val isBangla = WordListHelper.isBengali(query)
            Log.d("app:", "isBangla $isBangla")
            var targetedLang = getTargetedLangCode(query)
            val eventName = if (isBangla) "action_translate_bangla_to_english" else "action_translate_english_to_bangla"
            // The event is sent before routing and records whether the module is installed, not
            // which path is taken, so a forced online call still reports is_offline true.
            RemoteEventLogger.getInstance(getApplication<Application>()).sendEvent(
                eventName,
                mapOf("source" to "TranslateFragment", "is_offline" to isTranslationFeatureInstalled())
            )
            if (!forceOnline && isTranslationFeatureInstalled()) {
                translateOffline(query, !isBangla)
            } else {
                doOnlineTranslation(targetedLang, query)
            }
        } else {
            Toast.makeText(getApplication(), "You can't keep empty input field", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns the code of the opposite language to the input, resolved through
     * LanguagePreference's toLangCode.
     */
    fun getTargetedLangCode(sourceString: String): String = if (WordListHelper.isBengali(sourceString)) {
        LanguagePreference.run { "English".toLangCode() }
    } else {
        LanguagePreference.run { "Bangla".toLangCode() }
    }

    /**
     * Reads the installed module set on every call and looks for offline_translation.
     */
    fun isTranslationFeatureInstalled(): Boolean {
        Log.d("app:", "isTranslationFeatureInstalled ${splitInstallManager.installedModules.contains("offline_translation")}")
        return splitInstallManager.installedModules.contains("offline_translation")
    }

    /**
     * Unregisters the listener added in init so the install manager stops calling into a cleared
     * view model.
     */
    override fun onCleared() {
        splitInstallManager.unregisterListener(installStateListener)
        super.onCleared()
    }

    /**
     * Posts Installing at once, then starts the install; on success the returned session id is
     * kept so the listener follows this session, and if starting fails, Failed carries the
     * exception message.
     */
    fun requestTranslationFeatureInstall() {
        translateModel.value = FeatureInstallState.Installing
        val request = SplitInstallRequest
            .newBuilder()
            .addModule("offline_translation")
            .build()
        splitInstallManager.startInstall(request)
            .addOnSuccessListener { installSessionId = it }
            .addOnFailureListener {
                Log.d("app:", "Module install failed to start ${it.message}")
                translateModel.value = FeatureInstallState.Failed(it.message.toString())
            }
    }

    companion object
}
