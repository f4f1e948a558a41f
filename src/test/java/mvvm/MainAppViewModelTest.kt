/*
 * Loads a word's details through a fresh MainAppViewModel and checks the rows it lists. setUp must
 * run first: it sets up the remote logger and preferences, copies the dictionary from a raw
 * resource into its database file, builds indexes, reads the ids of "apple" and "come", and
 * initializes the app database on a worker thread. openWord then asks a new view model for a word
 * and polls its LiveData until a loaded state arrives. rowsOf reduces that state to short strings,
 * so each assertion compares the order of headers, rows and ads.
 */
package mvvm

import android.os.Looper
import app.analytics.RemoteEventLogger
import app.dictionary.AppPreferences
import app.dictionary.DatabaseFileHelper
import app.dictionary.DictionaryDatabase
import app.dictionary.ui.WordListItem2
import app.helpers.WordDetailsUiState
import normeno.learning.core.data.database.AppDataBase
import normeno.words.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** A word's details as the word screens show them, through the view model they share. */
@RunWith(RobolectricTestRunner::class)
class MainAppViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One background thread for database work; each submit(...).get() blocks the test until the
     * task ends and rethrows anything it threw.
     */
    private val worker = Executors.newSingleThreadExecutor()
    /**
     * Zero until setUp reads the real ids from the dictionary, so openWord's default is only
     * meaningful after setUp.
     */
    private var appleId = 0
    private var comeId = 0

    @Before
    fun setUp() {
        // as MyApplication.onCreate and the dictionary install do
        RemoteEventLogger.getInstance().initRemoteEventLogger(app, false)
        AppPreferences.initPreference(app)
        // Copies the bundled dictionary into place before getInstance opens it; use closes the raw
        // stream even if the copy throws.
        app.resources.openRawResource(R.raw.dictionary).use { DatabaseFileHelper(app, it).createDataBase() }
        val dictionary = DictionaryDatabase.getInstance(app, true)!!
        dictionary.createIndexes()
        appleId = dictionary.getWordID("apple")
        comeId = dictionary.getWordID("come")
        // Blocks until the app database is initialized, so no view model in a test reads it
        // half-built.
        worker.submit { AppDataBase.getInstance(app).initialize() }.get()
    }

    /**
     * Headers become "title (count)", detail rows "row" and empty models "ad"; any other item
     * falls back to toString so an unexpected type shows up in a failed assertion.
     */
    private fun rowsOf(state: WordDetailsUiState.LoadedWordDetails) = state.wordUiDetails.map {
        when (it) {
            is WordListItem2.HeaderUiModel -> "${it.title} (${it.count})"
            is WordListItem2.WordDetailsUiModel -> "row"
            is WordListItem2.EmptyUiModel -> "ad"
            else -> it.toString()
        }
    }

    /**
     * A new view model per call, so each load reads the database as it is now. The loop runs at
     * most 500 rounds, each draining the main looper and then sleeping 10 ms: about 5 s of sleep
     * before it gives up.
     */
    private fun openWord(wordId: Int = appleId): WordDetailsUiState.LoadedWordDetails {
        val viewModel = MainAppViewModel(app)
        viewModel.getWordDetails(wordId, true)
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.getMutableLiveWordDetailState().value
            if (state is WordDetailsUiState.LoadedWordDetails) return state
            Thread.sleep(10)
        }
        throw AssertionError("the details never loaded")
    }

    @Test
    fun aWordShowsDefinitionsAndSentencesFirstThenItsSectionsWithAnAdAndItsSavedMark() {
        val unsaved = openWord()
        assertEquals(listOf("Definitions (1)", "row", "Sentences (1)", "row", "Noun (0)", "row"), rowsOf(unsaved))
        assertEquals(0, unsaved.isSavedAtLeastOnce)

        AppPreferences.setBoolean("active_ads", true)
        // Ads turned on and the word saved before the second load, so that load sees both changes.
        worker.submit { AppDataBase.getInstance(app).wordDao().saveInDefaultWordList(appleId, true) }.get()
        val saved = openWord()
        // four sections: the ad follows the first regular one, and too few rows follow it for a closing ad
        assertEquals(listOf("Definitions (1)", "row", "Sentences (1)", "row", "Noun (0)", "row", "ad"), rowsOf(saved))
        // any value but 0 marks the word saved
        assertNotEquals(0, saved.isSavedAtLeastOnce)

        // each meaning is listed under its part of speech: "come" is a verb
        assertEquals("Verb (0)", rowsOf(openWord(comeId))[4])
    }
}
