package app.quiz.adapters

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.allepisodes.EpisodeViewHolder
import app.dao.LearningPreferences
import app.quiz.adapters.QuestionPages.allViews
import app.quiz.adapters.QuestionPages.check
import app.quiz.adapters.QuestionPages.findAll
import app.quiz.adapters.QuestionPages.page
import app.quiz.adapters.QuestionPages.pressButton
import app.quiz.adapters.QuestionPages.waitFor
import com.google.gson.JsonParser
import com.normeno.account.AuthManager
import leaderboard.LearningServerUsers
import normeno.learning.presentation.ui.components.game_progress.NextLevelPopUp
import normeno.words.R
import normeno.words.ui.MainShellStart
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import app.gameprogress.ImageFileDecoderShadow
import stubs.server.LearningServer
import ui.binding.EpisodeUnlockerBinding
import ui.binding.EpisodeUnlockResultBinding
import ui.binding.LayoutGameProgressBinding

/** A locked episode's unlocker test, from the course tab's level pop-up to the failed and the unlocked result, and back to the map. */
@RunWith(RobolectricTestRunner::class)
class EpisodeUnlockerFromStartTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun AppCompatActivity.shown(tag: String): Fragment? =
        supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isResumed && it.view != null }

    @Test
    @Config(shadows = [ImageFileDecoderShadow::class]) // the course map shows the image file it saved
    fun anUnlockerFailedThenPassedUnlocksTheEpisodeAndItsResultLeadsBackToTheMap() {
        java.util.Locale.setDefault(java.util.Locale.ENGLISH)
        RuntimeEnvironment.setQualifiers("en")
        val server = LearningServer.shared()
        val (_, token) = LearningServerUsers.signIn(server, "unlocker-player")
        // a premium account (the second episode is a premium one), not yet past the first episode
        val order = OkHttpClient().newCall(Request.Builder().url(server.learningBaseUrl() + "store/orders").header("Authorization", "JWT $token")
            .post(FormBody.Builder().add("product_id", "premium_1m").build()).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject["order"].asJsonObject["order_id"].asString }
        server.markOrderPaid(order)
        LearningServerUsers.prepareApp(app)
        AuthManager.getInstance().saveAuthenticationToken(token)
        LearningPreferences.getInstance().spokenEnglishOnBoardingShowTime = System.currentTimeMillis() + 86_400_000

        // frames come as the clock moves: the map's pulse restarts itself on each end, which an unpaused frame clock runs endlessly
        ShadowChoreographer.setPaused(true)
        val main = MainShellStart.start()
        main.findViewById<View>(R.id.course_nav).performClick()
        val course = waitFor("course tab", 20) { main.shown("GameProgress")?.takeIf { LearningPreferences.getInstance().userAccountData?.premium == true } }
        // a wrong answer fails the unlocker; back, and a right one passes it
        val failed = unlockerResult(main, course, "mouse")
        assertEquals("Not unlocked this time", failed.resultMessage.text.toString())
        main.onBackPressed()
        waitFor("the map again") { main.shown("GameProgress")?.takeIf { main.shown("EpisodeUnlockerResultFragment") == null } }
        val unlocked = unlockerResult(main, course, "house")
        assertEquals("Episode unlocked!", unlocked.resultMessage.text.toString())

        // its animations run to their end (frames come as the clock moves on): the message flings down from its place
        repeat(30) { QuestionPages.idle(100) }
        assertEquals(View.VISIBLE, unlocked.resultMessage.visibility)
        assertTrue(unlocked.resultMessage.y > unlocked.resultMessage.top)
        // and its Back leads to the map
        assertEquals("Back", unlocked.progressState.backButton.text.toString())
        unlocked.progressState.backButton.performClick()
        waitFor("the map after the result") { main.shown("GameProgress")?.takeIf { main.shown("EpisodeUnlockerResultFragment") == null } }
        QuestionPages.idle(1_000)
    }

    /** The all-episodes page, the locked episode's row, its pop-up's unlock button, the unlocker, and the result of [answer]. */
    private fun unlockerResult(main: AppCompatActivity, course: Fragment, answer: String): EpisodeUnlockResultBinding {
        // the all-episodes page, then the second episode
        waitFor("the map's buttons") { DataBindingUtil.getBinding<LayoutGameProgressBinding>(course.requireView())?.closeImage?.takeIf { it.hasOnClickListeners() } }.performClick()
        val row = waitFor("the second episode's row") {
            main.window.decorView.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 4000)
            }
            main.shown("AllEpisodes")?.requireView()?.findAll<RecyclerView>()?.firstNotNullOfOrNull { list ->
                list.allViews().filter { it.parent == list }.map { list.getChildViewHolder(it) }.filterIsInstance<EpisodeViewHolder>()
                    .firstOrNull { holder -> holder.itemView.findAll<TextView>().any { it.text.toString() == "Words about the house and family." } }
            }
        }
        row.itemView.performClick()
        // the level pop-up of a locked episode offers its unlocker
        val unlock = waitFor("unlock button", 20) {
            course.requireView().findAll<NextLevelPopUp>().firstOrNull()?._binding?.button
                ?.takeIf { it.visibility == View.VISIBLE && it.text.toString() == app.getString(R.string.unlock_episode) }
        }
        unlock.performClick()
        val unlocker = waitFor("unlocker") { main.shown("EpisodeUnlockerFragment") }
        DataBindingUtil.getBinding<EpisodeUnlockerBinding>(unlocker.requireView())!!.button.performClick()

        val player = waitFor("player", 20) { main.shown("QuestionsParentFragment") }
        waitFor("questions") { QuestionPages.viewModel(player).uiState.value.questionsList }
        QuestionPages.write(page(player), answer)
        check(player)
        pressButton(player)

        val result = waitFor("unlocker result", 20) { main.shown("EpisodeUnlockerResultFragment") }
        val texts = DataBindingUtil.getBinding<EpisodeUnlockResultBinding>(result.requireView())!!
        waitFor("its message") { texts.resultMessage.text.takeIf { it.isNotEmpty() } }
        return texts
    }
}
