/*
 * Offers offline English-Bengali translation through ML Kit, with the result published as
 * LiveData. The companion sets up the shared MlKitContext once, using the common and translate
 * registrars, and creates instances through Provider.get. doTranslation first rebuilds the
 * translator for the chosen direction and downloads its model if needed. Only when the download
 * succeeds does it translate. Each stage is posted to translatedModel as a TranslationState: Idle,
 * Ready, DownloadFailed, TranslationSuccess, TranslationFailed or Loading.
 */
package normeno.words.offline_translation

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dictionary.AppPreferences
import com.google.firebase.components.ComponentRegistrar
import com.google.mlkit.common.internal.CommonComponentRegistrar
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.nl.translate.NaturalLanguageTranslateRegistrar
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import normeno.words.ui.translate.data_model.TranslationFeature
import translation.TranslatedModel
import translation.TranslationState

@Keep
class TranslationFeatureImpl(private val context: Application) : TranslationFeature {
    /**
     * This init block is declared before the property initializers, so it runs first. That way
     * MlKitContext is set up before Translation.getClient is called below.
     */
    init {
        getInstance(context)
    }
    companion object Provider : TranslationFeature.Provider{
        /**
         * The context is cached in the companion and shared by every instance, so initialize runs
         * only on the first call.
         */
        private var instance : MlKitContext? = null
        override fun get(dependencies: TranslationFeature.Dependencies): TranslationFeature {
            return TranslationFeatureImpl(dependencies.context)
        }
        fun getInstance(application: Application):MlKitContext? {
            "instance : ${instance}"
            if (instance == null) {
                val components: List<ComponentRegistrar> = listOf(
                    CommonComponentRegistrar(),
                    NaturalLanguageTranslateRegistrar()
                )
                MlKitContext.initialize(
                    application.applicationContext,
                    components
                )
                instance = MlKitContext.getInstance()
            }
            "instance <> : ${instance}"
            return instance
        }
    }

    /**
     * The default direction is English to Bengali.
     */
    private val options: TranslatorOptions = getTranslatedOption()
    private var englishToBangla: Translator? =
        Translation.getClient(
           options
        )
    private val _translateModel = MutableLiveData<TranslationState>()
    override val translatedModel: LiveData<TranslationState> = _translateModel

    /**
     * A new client is created only when the field is null.
     */
    private fun checkTranslationClose(){
        if(englishToBangla == null){
            englishToBangla = Translation.getClient(options)
        }
    }

    /**
     * true gives ENGLISH to BENGALI, and false gives BENGALI to ENGLISH.
     */
    private fun getTranslatedOption(isEnglish : Boolean = true): TranslatorOptions {
        return if (isEnglish) {
            TranslatorOptions.Builder()
                .setSourceLanguage(TranslateLanguage.ENGLISH)
                .setTargetLanguage(TranslateLanguage.BENGALI)
                .build()

        } else {
            TranslatorOptions.Builder()
                .setSourceLanguage(TranslateLanguage.BENGALI)
                .setTargetLanguage(TranslateLanguage.ENGLISH)
                .build()
        }.also {
            "model options $it"
        }
    }

    /**
     * Result listeners attached without an executor run on the main thread. That is needed for the
     * LiveData value assignments below.
     */
    private fun toTranslate(sourceText: String) {
        try {
            checkTranslationClose()
            englishToBangla?.translate(sourceText)
                ?.addOnSuccessListener { translatedText: String? ->
                    // Translation successful.
                    val translatedModel =
                        TranslatedModel(sourceString = sourceText, translatedString = translatedText)

                    "success to Translate $translatedModel"
                    _translateModel.value = TranslationState.TranslationSuccess(translatedModel)

                }
                ?.addOnFailureListener { e: Exception ->
                    "failed to Translate $e"
                    _translateModel.value = TranslationState.TranslationFailed(e.message)

                }
        }catch (e: Exception){
            // An exception thrown synchronously posts Loading, not a failure state.
            _translateModel.value =  TranslationState.Loading
            "show exception to Translate $e"
        }
    }

    override fun closeTranslation() {
        englishToBangla?.close()
    }

    /**
     * Translation is sent as the onSuccess callback, so it runs only after a successful model
     * download.
     */
    override fun doTranslation(sourceString: String, isEnglish: Boolean) {
        downloadTranslateModels(isEnglish) {
            toTranslate(sourceString)
        }
    }
    override fun downloadTranslateModels(isEnglish: Boolean,onSuccess: (() -> Unit)?) {
        // The previous client is closed before it is replaced, which lets the direction change
        // between calls.
        englishToBangla?.close()
        englishToBangla =
            Translation.getClient(
                getTranslatedOption(isEnglish)
            )

        val isDownloadedModels = AppPreferences.isDownloadedModels()
        // Idle is posted only while the stored flag says no model is downloaded yet.
        if(!isDownloadedModels){
            _translateModel.value =  TranslationState.Idle
        }

        englishToBangla?.downloadModelIfNeeded()
            ?.addOnSuccessListener {
                // Ready is posted only on the first successful download. Later calls skip it but
                // still run onSuccess.
                if (!AppPreferences.isDownloadedModels()) {
                    AppPreferences.setBoolean("language_model", true)
                    // no need to download again
                    _translateModel.value =  TranslationState.Ready
                }
                onSuccess?.invoke()
            }
            ?.addOnFailureListener { exception ->
                _translateModel.value =  TranslationState.DownloadFailed(exception.message)

                "failed to download $exception"
            }
    }

    /**
     * This reads the stored preference. It does not ask ML Kit which models are present.
     */
    override fun isDownloadedLanguage(): Boolean {
        return AppPreferences.isDownloadedModels()
    }


}
