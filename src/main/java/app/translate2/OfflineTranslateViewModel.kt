/*
 * A concrete translation view model that loads the offline translation module's provider by
 * reflection and passes it the application as its dependency. The provider's feature then becomes
 * translateModule, and its LiveData replaces translatedModel. Any exception on that path is
 * reported as a remote event and posted as TranslationFailed. It then falls back to an online
 * translation of the last stored source text.
 */
package app.translate2

import android.app.Application
import app.analytics.RemoteEventLogger
import normeno.words.ui.translate.data_model.TranslationFeature
import translation.TranslationState

class OfflineTranslateViewModel(private val app: Application) :
    TranslateViewModel(app) {

    override fun initializeTranslationFeature() {
        val dependencies = object : TranslationFeature.Dependencies {
            override val context: Application = app
        }

        val installedLanguages = splitInstallManager.installedLanguages
        "translated data installedLanguages size <> << ${installedLanguages.size}".toTag()
        "translated data installedLanguages <> << $installedLanguages".toTag()
        try {
            // Load the provider of the translation module implementation at runtime
            val moduleImplClass =

                Class.forName("normeno.words.offline_translation.TranslationFeatureImpl\$Provider")
            // objectInstance is null when the loaded class is not a Kotlin object, and the cast
            // then throws into the catch below.
            val provider =
                moduleImplClass.kotlin.objectInstance as TranslationFeature.Provider
            translateModule = provider.get(dependencies)
            // From here, observers that read translatedModel get the module's state stream instead
            // of translateModel.
            translatedModel =translateModule?.translatedModel
            val translatedValue = translatedModel?.value
            "translated data <> << $translatedValue".toTag()
        } catch (exception: Exception) {
            RemoteEventLogger.getInstance(app).sendEvent("failed_to_off_trans_res_not_found",mapOf())
            translateModel.value = (TranslationState.TranslationFailed(exception.message))
            // Nothing is retried online when doTranslate has not yet stored any text.
            sourceString?.let { doOnlineTranslation(getTargetedLangCode(it), it) } // do online translate

        }
    }

    companion object{
        fun newInstance(app: Application):OfflineTranslateViewModel{
            return OfflineTranslateViewModel(app)
        }
    }
}
