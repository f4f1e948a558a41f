/*
 * A base class for translating between Bangla and English, either offline through the dynamically
 * delivered offline_translation module or online through a Retrofit call. doTranslate validates
 * the input, sends an analytics event and picks a path. The offline path initialises the module or
 * requests its install, and a Play Core listener turns install progress into states on
 * translateModel. Online results are parsed from a nested-list response into source and translated
 * strings on onlineTranslateData. Subclasses supply initializeTranslationFeature, and onCleared
 * must be called by hand to unregister the listener added in init.
 */
package app.translate2

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import mvvm.ApiClient
import app.analytics.RemoteEventLogger
import app.helpers.UiState
import app.notify.WordListHelper
import normeno.words.home.LanguagePreference
import dictionary.download.TranslateResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import normeno.words.ui.translate.data_model.TranslationFeature
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import translation.FeatureInstallState
import translation.TranslationState

abstract class TranslateViewModel(private val context: Context) {


    private val splitManager: SplitInstallManager = SplitInstallManagerFactory.create(context)
    protected val translateModel = MutableLiveData<TranslationState>()
    /**
     * It starts as translateModel, but a subclass may point it at the module's own LiveData after
     * initialising the feature.
     */
    var translatedModel: LiveData<TranslationState>? = translateModel
    /**
     * Stays 0 until startInstall succeeds; install updates from any other session id are ignored
     * by onInstallStateUpdate.
     */
    private var sessionId: Int = 0
    protected val splitInstallManager
        get() = splitManager

    var translateModule: TranslationFeature? = null
    internal var sourceString: String? = null
        private set

    private val onlineTranslateData = MutableLiveData<UiState>()
    private val mutableOnlineTranslate: LiveData<UiState> get() = onlineTranslateData

    /**
     * Kept as a field so the same listener instance can be unregistered in onCleared.
     */
    private val installListener: SplitInstallStateUpdatedListener =
        SplitInstallStateUpdatedListener { state ->
            onInstallStateUpdate(state)
        }

    init {
        //  Register listener of split install manager
        splitInstallManager.registerListener(installListener)
    }

    /**
     * Only the first top-level element is read, as a list of segments, and the segments are
     * concatenated. For a first element of [["A","a"],["B","b"]], trans becomes "AB" and source
     * becomes "ab". A null response posts Loaded with two empty strings.
     */
    private fun postTranslation(translateResponse: TranslateResponse?) {
        val source = StringBuilder()
        val trans = StringBuilder()
        translateResponse?.forEachIndexed { index, item ->
            if (index == 0) {
                (item as List<*>).forEachIndexed { index2, item2 ->
                    (item2 as List<*>).forEachIndexed { index3, translated ->
                        "trans 2 $translated".toTag()
                        // Within a segment, index 0 holds translated text and index 1 holds source
                        // text; any further entries are ignored.
                        if (index3 == 0) {
                            val t = translated?.toString() ?: ""
                            trans.append(t)
                        }
                        if (index3 == 1) {
                            val s = translated?.toString() ?: ""
                            source.append(s)
                        }
                    }
                }
            }
        }
        onlineTranslateData.postValue(UiState.Loaded(translateResponse, source.toString(), trans.toString()))


    }

    private fun translateLocally(text: String, isEnTOBn: Boolean) {
        // When the module still has to be installed, translateModule stays null, so this call
        // performs no translation.
        if (translateModule == null) {
            if (isTranslationFeatureInstalled())
                initializeTranslationFeature()
            else {
                requestTranslationFeatureInstall()
            }
        }
        // This is null-guarded because initializeTranslationFeature may fail and leave
        // translateModule unset.
        translateModule?.let {
            translateModule?.doTranslation(text, isEnTOBn)     // translate now
        }
    }

    private fun onInstallStateUpdate(state: SplitInstallSessionState) {
        if (state.sessionId() == sessionId) {
            // Statuses not matched below, such as pending or installing, are ignored.
            when (state.status()) {
                // downloading
                2 -> {
                    "Status: ${state.status()}".toTag()
                    "Module install start downloading progress ${state.bytesDownloaded()} total ${state.totalBytesToDownload()}".toTag()
                    translateModel.value = (
                            FeatureInstallState.Downloading(
                                state.bytesDownloaded(), state.totalBytesToDownload()
                            )
                            )
                }

                // downloaded
                3 -> {
                    "Module install is installed ${isTranslationFeatureInstalled()}".toTag()

                }

                // installed
                5 -> {
                    "Status: ${state.status()}".toTag()
                    "Module install start downloading progress ${state.bytesDownloaded()} total ${state.totalBytesToDownload()}".toTag()
                    // The feature is initialised before downloadTranslateModels so translateModule
                    // exists. Observers see Installed first, then Ready only after the model
                    // download callback runs.
                    initializeTranslationFeature()
                    translateModel.value = (FeatureInstallState.Installed)
                    translateModule?.downloadTranslateModels {
                        translateModel.value = (TranslationState.Ready)
                    }

                }

                // failed
                6 -> {
                    "Module install failed with ${state.errorCode()}".toTag()
                    translateModel.value = (
                            FeatureInstallState.Failed(
                                state.errorCode().toString()
                            )
                            )

                }
            }
        }
    }


    /**
     * Posts Loading first, then exactly one of Loaded on success or Empty on an HTTP error or a
     * network failure.
     */
    internal fun doOnlineTranslation(targetedLang: String, query: String) {
        onlineTranslateData.postValue(UiState.Loading)
        ApiClient.apiService.getTranslate(targetLang = targetedLang, query = query)
            .enqueue(object : Callback<TranslateResponse> {
                override fun onResponse(
                    call: Call<TranslateResponse>,
                    response: Response<TranslateResponse>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        "success : $body".toTag()
                        // The online and total translation counters are incremented only on a
                        // successful response, including one with a null body.
                        postTranslation(body)
                        RemoteEventLogger.getInstance()
                            .sendIncrementalPeopleProperty("- Online Translate", 1.0)
                        RemoteEventLogger.getInstance()
                            .sendIncrementalPeopleProperty("- Total Translation ", 1.0)

                    } else {
                        onlineTranslateData.postValue(UiState.Empty)
                    }

                }

                override fun onFailure(call: Call<TranslateResponse>, t: Throwable) {
                    onlineTranslateData.postValue(UiState.Empty)
                    "error :${t.message} ".toTag()
                }
            })

    }

    fun doTranslate(inputText: String?, forceOnline: Boolean) {

        // Null or empty input is rejected before sourceString changes, so the previous text stays
        // available to the offline fallback.
        if (inputText.isNullOrEmpty()) {
            Toast.makeText(context, "You can't keep empty input field", Toast.LENGTH_SHORT)
                .show()
            return
        }
        // This is assigned before the length check, so even an over-long input becomes the text
        // the fallback would retranslate.
        sourceString = inputText
        if (inputText.length > 10000) {
            Toast.makeText(
                context,
                "You can't translate more than 10000 characters",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Bengali input is translated to English and anything else to Bangla, so the offline flag
        // isEnTOBn is passed as the inverse of isBn.
        val isBn = WordListHelper.isBengali(inputText)
        "isBangla $isBn".toTag()
        val targetedLangCode = getTargetedLangCode(inputText)
        val eventTitle: String
        if (isBn) {
            eventTitle = "action_translate_bangla_to_english"
        } else {
            eventTitle = "action_translate_english_to_bangla"
        }
        val eventMap =
            mapOf("source" to "TranslateFragment", "is_offline" to isTranslationFeatureInstalled())
        RemoteEventLogger.getInstance(context).sendEvent(eventTitle, eventMap)
        // The online path is taken when it is forced or the module is missing; otherwise the
        // offline path runs.
        if (forceOnline || !isTranslationFeatureInstalled()) {
            doOnlineTranslation(targetedLangCode, inputText)
        } else {
            translateLocally(inputText, !isBn)
        }


    }


    val mutableLiveOnlineTranslate: LiveData<UiState>
        get() = mutableOnlineTranslate

    /**
     * For Bengali text, this returns the code for "English"; for any other text, the code for
     * "Bangla".
     */
    fun getTargetedLangCode(sourceString: String): String {
        return if (WordListHelper.isBengali(sourceString)) {
            LanguagePreference.run { "English".toLangCode() }
        } else {
            LanguagePreference.run { "Bangla".toLangCode() }
        }

    }

    fun isTranslationFeatureInstalled(): Boolean {
        // The module name must match the one requested in requestTranslationFeatureInstall, or the
        // install will never be detected.
        val value = splitInstallManager.installedModules.contains("offline_translation")
        "isTranslationFeatureInstalled $value".toTag()
        return value
    }

    /**
     * The class does not extend an androidx ViewModel, so this is not called automatically and
     * owners must invoke it themselves.
     */
    fun onCleared() {
        splitManager.unregisterListener(installListener)
    }


    fun requestTranslationFeatureInstall() {

        // Installing is posted before the request is sent. sessionId is set only when the request
        // is accepted, and a rejected request posts Failed through onInstallFailure.
        translateModel.value = (FeatureInstallState.Installing)
        val request = SplitInstallRequest
            .newBuilder()
            .addModule("offline_translation")
            .build()
        val response = splitInstallManager.startInstall(request)
        response.addOnSuccessListener { localSessionId ->
            sessionId = localSessionId
        }.addOnFailureListener { exception ->
            onInstallFailure(exception)
        }
    }

    /**
     * Uses the exception's toString when it has no message, so Failed always carries some text.
     */
    private fun onInstallFailure(exception: Exception) {
        "Module install request failed with ${exception.message}".toTag()
        translateModel.value = (
                FeatureInstallState.Failed(
                    exception.message ?: exception.toString()
                )
                )
    }

    abstract fun initializeTranslationFeature()

    companion object {

    }


}
