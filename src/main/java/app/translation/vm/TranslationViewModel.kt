/*
 * Supplies the offline translation module to the inherited translate view model. It loads a
 * provider object by class name at runtime and asks it for a module built with the application
 * context. The installed split-install languages are only logged. If loading or casting fails, a
 * remote event is sent and the state becomes TranslationFailed with the exception message. Any
 * pending source string is then translated online instead.
 */
package app.translation.vm

import app.analytics.RemoteEventLogger
import android.app.Application
import android.util.Log
import normeno.words.ui.translate.data_model.TranslationFeature
import translation.TranslateViewModel
import translation.TranslationState

class TranslationViewModel(private val _application: Application) :
    TranslateViewModel(_application) {
    override fun initializeTranslationFeature() {
        val dependencies = object :
            TranslationFeature.Dependencies {
            override val context: Application = _application
        }
        val installedLanguages: MutableSet<String> =
            splitInstallManager.installedLanguages
        Log.d("TranslationViewModel", "translated data installedLanguages size <> << ${installedLanguages.size}")
        Log.d("TranslationViewModel", "translated data installedLanguages <> << $installedLanguages")

        try {
            val translationFeatureCls =
                Class.forName("normeno.words.offline_translation.TranslationFeatureImpl\$Provider")
            // objectInstance is null unless the class is a Kotlin object, and in that case the
            // cast below throws and ends up in the catch.
            val instance = translationFeatureCls.kotlin.objectInstance
            translateModule = (instance as TranslationFeature.Provider).get(dependencies)
            translatedModel = translateModule?.translatedModel
            Log.d("TranslationViewModel", "translated data <> << ${translatedModel?.value}")
        } catch (e: Exception) {

            val remoteLogger = RemoteEventLogger.getInstance(_application)
            remoteLogger.sendEvent("failed_to_off_trans_res_not_found", emptyMap())

            translateModel.value = TranslationState.TranslationFailed(e.message)
            sourceString?.let { source ->
                doOnlineTranslation(getTargetedLangCode(source), source)
            }
        }
    }



}
