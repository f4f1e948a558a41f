/*
 * Checks that the chapter player shows the crystal info screen instead of questions when the user
 * has no crystals and no premium. setUp signs a user in against the stub server and starts
 * AppMainActivity. The test then overwrites the account with zero crystals, saves a one-question
 * chapter to the local database, and opens QuestionsParentFragment for that chapter. The crystal
 * info fragment must appear while the view model still holds the loaded question and the pager
 * holds none.
 */
package app.quiz.adapters

import androidx.appcompat.app.AppCompatActivity
import app.dao.LearningPreferences
import app.datasource.LocalQuestionDataSource
import kotlinx.coroutines.runBlocking
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.question.Answer
import normeno.learning.data.remote.dto.question.ChapterDetailItem
import normeno.learning.data.remote.dto.question.ChapterDetailResponse
import normeno.learning.data.remote.dto.question.Question
import app.quiz.adapters.QuestionPages.waitFor
import com.normeno.account.AuthManager
import leaderboard.LearningServerUsers
import normeno.learning.data.remote.dto.question.ChapterType
import normeno.words.ui.AppMainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.LearningServer

/** The crystals gate of the chapter player: with no crystals and no premium, no questions. */
@RunWith(RobolectricTestRunner::class)
class CrystalGateTest {
    /**
     * The Robolectric application, used to build the database and the activity.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // English locale and resources for the activity's strings.
        java.util.Locale.setDefault(java.util.Locale.ENGLISH)
        RuntimeEnvironment.setQualifiers("en")
        val server = LearningServer.shared()
        val (_, token) = LearningServerUsers.signIn(server, "crystal-gate")
        LearningServerUsers.prepareApp(app)
        AuthManager.getInstance().saveAuthenticationToken(token)
        // setup() carries the activity through create, start and resume, so its fragment manager
        // accepts the player's transaction.
        activity = Robolectric.buildActivity(AppMainActivity::class.java).setup().get()
    }

    @Test
    fun noCrystalsOpenTheCrystalInfoInsteadOfTheQuestions() {
        // Free and pro crystals are 0 and premium is false; the next refill is one hour (3,600,000
        // ms) ahead.
        LearningPreferences.getInstance().userAccountInformation =
            """{"_id":"u1","freeCrystal":0,"proCrystal":0,"premium":false,"nextCrystalRefill":${System.currentTimeMillis() + 3_600_000}}"""
        runBlocking {
            // Saved before the player opens, so the player finds chapter "gate" with its single
            // question "g1" locally.
            LocalQuestionDataSource(LearningDatabase.create(app)).saveChapterDetail(ChapterDetailResponse(
                ChapterDetailItem("gate", "Gate", 1, 1, null, 1, 0, 10, false, 0, 0, 0),
                listOf(Question(id = "g1", type = "WRITE_FROM_OPPOSITE_LANGUAGE", title = "g1", body = null,
                    answer = Answer(listOf("yes"), null), hints = null, serial = 1, difficulty = 1, topics = null,
                    chapterId = "gate", answerState = null, servingCount = 1, explanation = null, totalPoints = 10, topicsPoint = null))
            ))
        }
        // The player is added under the tag "QuestionsParentFragment".
        val player = QuestionsParentFragment.newInstance("gate", ChapterType.NORMAL_CHAPTER)
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, player, "QuestionsParentFragment").addToBackStack("QuestionsParentFragment").commit()
        // Returns once the crystal info fragment has been added under its tag.
        waitFor("crystal info") { activity.supportFragmentManager.findFragmentByTag("CrystalInfoFragment") }
        QuestionPages.idle(500)
        // the questions were loaded, but none is put on the page while there are no crystals
        assertEquals(listOf("g1"), QuestionPages.viewModel(player).uiState.value.questionsList!!.map { it.id })
        // The pager adapter has no pages, even though the view model holds the question.
        assertEquals(0, QuestionPages.binding(player).pager.adapter!!.itemCount)
    }
}
