/*
 * Loads the offline translation module by reflection through its Provider, then drives
 * translations while recording every TranslationState its LiveData emits. Each translate call
 * clears the recorded states, starts a translation, and waits until a success or a download
 * failure arrives. The single test translates once before the dictionary database is copied in,
 * expecting a failed download. It then translates in both directions after the copy.
 */
package normeno.words.offline_translation

import android.app.Application
import app.dictionary.AppPreferences
import app.dictionary.DatabaseFileHelper
import normeno.words.R
import normeno.words.ui.translate.data_model.TranslationFeature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import translation.TranslationState

@RunWith(RobolectricTestRunner::class)
class OfflineTranslationTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        home.DictionaryAppStart.freshProcess()
        AppPreferences.initPreference(app)
    }

    /** Loads the module the way the translation view models do: by name, through its Provider. */
    private fun loadFeature(): TranslationFeature {
        // The nested Provider object is found by its binary name. objectInstance is null if the
        // class is not a Kotlin object, and the cast then throws.
        val provider = Class.forName("normeno.words.offline_translation.TranslationFeatureImpl\$Provider")
            .kotlin.objectInstance as TranslationFeature.Provider
        return provider.get(object : TranslationFeature.Dependencies {
            // The module gets the application as its context.
            override val context: Application get() = app
        })
    }

    private fun translate(feature: TranslationFeature, text: String, isEnglish: Boolean): TranslationState? {
        val states = mutableListOf<TranslationState>()
        // observeForever needs no lifecycle owner and delivers the current value at once, if one
        // is set.
        feature.translatedModel.observeForever { states.add(it) }
        states.clear() // the state the last translation left
        feature.doTranslation(text, isEnglish)
        // the model's Tasks answer later, on the main thread
        home.DictionaryAppStart.waitFor { states.lastOrNull().let { it is TranslationState.TranslationSuccess || it is TranslationState.DownloadFailed } }
        // The last state recorded is the one that ended the wait.
        return states.lastOrNull()
    }

    /** The stand-in's data is the dictionary file: the model download fails until it is installed. */
    @Test
    fun translatesASentenceBothWaysOnceTheDictionaryIsInstalled() {
        val feature = loadFeature()
        // Before the database is copied in, the translation ends in DownloadFailed.
        assertTrue(translate(feature, "good morning", true) is TranslationState.DownloadFailed)

        // Copying the dictionary database in is what lets the next request succeed.
        app.resources.openRawResource(R.raw.dictionary).use { DatabaseFileHelper(app, it).createDataBase() }
        val english = translate(feature, "Good morning, friend!", true) as TranslationState.TranslationSuccess
        assertEquals("ভালো সকাল, বন্ধু!", english.translatedModel!!.translatedString)
        // isDownloadedLanguage is checked only after a successful translation.
        assertTrue(feature.isDownloadedLanguage())

        // false selects the other direction: the input is not English, and English comes back.
        val bangla = translate(feature, "আমার বই", false) as TranslationState.TranslationSuccess
        assertEquals("my book", bangla.translatedModel!!.translatedString)
    }
}
