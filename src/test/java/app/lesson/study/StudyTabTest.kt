/*
 * Builds StudyViewModel's list of study cards for a given course language against the shared
 * LearningServer and checks which kinds of card appear. studyCards saves the language in
 * preferences, creates the view model, asks it to update, and then idles the main looper until the
 * list is non-empty or ten seconds pass.
 */
package app.lesson.study

import android.os.Looper
import app.dao.LearningPreferences
import app.episode.StudyViewModel
import leaderboard.LearningServerUsers
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LearningServer

/** The study tab's cards as its view model builds them for each course language. */
@RunWith(RobolectricTestRunner::class)
class StudyTabTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        LearningServer.shared()
        LearningServerUsers.prepareApp(app)
    }

    private fun studyCards(language: String): List<StudyUiState> {
        // Saved before the view model is created and asked to update.
        LearningPreferences.getInstance().saveValue("CURRENT_LANGUAGE", language)
        val viewModel = StudyViewModel(app)
        viewModel.updateMainStudyUi()
        // If the list is still empty after ten seconds it is returned as it is, so the assertions
        // fail instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.studyMainUiData.value.isEmpty() && System.currentTimeMillis() < end) {
            // Idling runs posted view model work; the sleep gives other threads time.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.studyMainUiData.value
    }

    /** The alphabet card is for Bangla-Arabic learners only; they get no GRE words and no reading teaser. */
    @Test
    fun alphabetCardOnlyForBanglaArabic() {
        val arabic = studyCards("bn-ar")
        assertTrue(arabic.any { it is StudyUiState.LetsStartState && it.data.type == StudyType.Alphabet })
        assertTrue(arabic.none { it is StudyUiState.GreWordsState || it is StudyUiState.ReadingMaterialArticleState })

        val english = studyCards("bn-en")
        assertTrue(english.none { it is StudyUiState.LetsStartState && it.data.type == StudyType.Alphabet })
        assertTrue(english.any { it is StudyUiState.GreWordsState })
    }
}
