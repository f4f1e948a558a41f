/*
 * Declares a translation feature that a Provider builds from Dependencies holding the Application.
 * Callers download language models, run translations in either direction, observe results through
 * translatedModel and close it when done.
 */
package normeno.words.ui.translate.data_model

import android.app.Application
import androidx.lifecycle.LiveData
import translation.TranslationState

interface TranslationFeature {

    interface Provider {
        fun get(dependencies: Dependencies): TranslationFeature
    }

    interface Dependencies {
        val context: Application
    }

    val translatedModel: LiveData<TranslationState>

    fun downloadTranslateModels(showProgress: Boolean = true, onDone: (() -> Unit)? = null)
    fun closeTranslation()
    fun doTranslation(inputTranslation: String, isBangToEng: Boolean)
    fun isDownloadedLanguage(): Boolean
}
