package app.quiz.adapters

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.answer.domain.AnswerState
import app.billing.apiQueryLanguageCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import normeno.learning.data.local.LearningDatabase
import app.dictionary.AppPreferences
import app.gameprogress.GameProgressFragmentV2
import app.gameprogress.ImageFileDecoderShadow
import app.chapterview.ChapterView
import app.dao.LearningPreferences
import app.dao.PracticedLessonSessionData
import app.quiz.adapters.QuestionPages.check
import app.quiz.adapters.QuestionPages.current
import app.quiz.adapters.QuestionPages.findAll
import app.quiz.adapters.QuestionPages.page
import app.quiz.adapters.QuestionPages.pressButton
import app.quiz.adapters.QuestionPages.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.normeno.account.AuthManager
import leaderboard.LearningServerUsers
import normeno.words.DeviceTimeZone
import normeno.words.R
import normeno.words.ui.AppMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import stubs.server.LearningServer
import ui.binding.ChapterStarterFragmentBinding
import ui.binding.RewardBadgesFragmentBinding
import ui.binding.ResultFragmentBinding
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import app.resources.StringResources

/** A chapter opened from the course tab, played with a wrong and right answers, ends on its result screens. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ImageFileDecoderShadow::class]) // the course map shows the image file it saved
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the fresh user's chapter first: a finished one leaves it finished for the next test
class ChapterPlayTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun AppCompatActivity.shown(tag: String): Fragment? =
        supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isResumed && it.view != null }

    private fun texts(view: View) = view.findAll<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** Signs [identity] in, opens the course tab and starts the chapter its map offers first ([before] runs on the fresh install's settings); returns the player. */
    private fun openFirstChapter(identity: String, finishedBefore: Boolean, before: () -> Unit = {}): Pair<AppCompatActivity, Fragment> {
        java.util.Locale.setDefault(java.util.Locale.ENGLISH)
        RuntimeEnvironment.setQualifiers("en")
        QuestionPages.diffOnCallingThread()
        // each test starts as a fresh install: the account, settings and database an earlier test left are let go
        listOf(LearningDatabase::class.java to "instance", AuthManager::class.java to "instance",
            LearningPreferences::class.java to "instance", LearningPreferences::class.java to "sharedPreferences")
            .forEach { (type, field) -> type.getDeclaredField(field).apply { isAccessible = true }.set(null, null) }
        val server = LearningServer.shared()
        val (_, token) = LearningServerUsers.signIn(server, identity)
        if (finishedBefore) {
            val request = Request.Builder().url(server.learningBaseUrl() + "chapters/ch1/complete")
                .header("Authorization", "JWT $token").post(FormBody.Builder().add("points", "40").build()).build()
            OkHttpClient().newCall(request).execute().close()
        }
        LearningServerUsers.prepareApp(app)
        AuthManager.getInstance().saveAuthenticationToken(token)
        // a returning user: the introductions were seen before
        AppPreferences.initPreference(app)
        AppPreferences.setBoolean("onboard_key", true)
        LearningPreferences.getInstance().spokenEnglishOnBoardingShowTime = System.currentTimeMillis() + 86_400_000
        before()

        // frames come as the clock moves: the map's pulse restarts itself on each end, which an unpaused frame clock runs endlessly
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(AppMainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.course_nav
        // The course tab loads the episode and its chapters from the server, stores them and draws
        // its map; the chapter's checkpoint opens its pop-up, whose button opens its starter.
        waitFor("course tab") { activity.supportFragmentManager.findFragmentByTag("GameProgress")?.takeIf { it.view != null } }
        val chapter = waitFor("the course's first chapter", 20) {
            runBlocking { withContext(Dispatchers.IO) {
                try { LearningDatabase.create(app).dao().selectChapterListItem("ch1", apiQueryLanguageCode()) } catch (e: Exception) { null }
            } }
        }
        // (the pop-up marks the chapter played, for the map's update after the result)
        val map = activity.supportFragmentManager.findFragmentByTag("GameProgress") as GameProgressFragmentV2
        val model = waitFor("the map's model") { map.gameProgressViewModel.takeUnless { it.isGameProgressControllerOrModelNull() }?.gameProgressController?.model }
        waitFor("the first checkpoint") { map.view?.findViewById<View>(model.episodesDetailResponse.chapters.first { it.id == chapter.id }.viewId) }.performClick()
        val starts = listOf(StringResources.learning_start_now, StringResources.continue_str).map { activity.getString(it) }
        waitFor("its pop-up") { map.requireView().findAll<ChapterView>().lastOrNull()?.findAll<TextView>()?.firstOrNull { it.text.toString() in starts } }.performClick()
        val starter = waitFor("starter") { activity.shown("ChapterStarterFragment") }
        val start = DataBindingUtil.getBinding<ChapterStarterFragmentBinding>(starter.requireView())!!.title
        waitFor("its button") { start.takeIf { it.text.toString() == "Continue" } }.performClick()
        return activity to waitFor("player") { activity.shown("QuestionsParentFragment") }
    }

    private fun play(player: Fragment, move: (Fragment) -> Unit): String {
        val question = current(player)!!
        move(page(player))
        val state = check(player)
        pressButton(player)

        return "${question.id} ${if (state is AnswerState.Correct) "right" else "wrong"}"
    }

    @Test
    fun aChapterFromTheCourseTabPlaysToItsResult() {
        val (activity, player) = openFirstChapter("chapter-player", finishedBefore = false)
        waitFor("questions") { QuestionPages.viewModel(player).uiState.value.questionsList }
        val verdicts = listOf(
            play(player) { QuestionPages.tapHints(it, listOf("apple")) },
            play(player) { QuestionPages.tapHints(it, listOf("book")) },
            play(player) { QuestionPages.write(it, "I eat one apple") },
            play(player) { QuestionPages.tapHints(it, listOf("apple")) } // the wrong one, served again
        )
        assertEquals(listOf("q1 right", "q2 wrong", "q3 right", "q2 right"), verdicts)

        // the first finished chapter earns the first badge; next come the points of the questions answered right
        val badges = waitFor("badges", 20) { activity.shown("RewardBadgesFragment") }
        val carousel = badges.requireView().findAll<RecyclerView>().single()
        carousel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        carousel.layout(0, 0, 1080, 600)
        assertEquals(1, carousel.childCount)
        // its row shows the badge's image from the server once loaded
        waitFor("badge image") { carousel.getChildAt(0).findViewById<ImageView>(R.id.image_view).drawable as? BitmapDrawable }
        DataBindingUtil.getBinding<RewardBadgesFragmentBinding>(badges.requireView())!!.titleText.performClick()
        val result = DataBindingUtil.getBinding<ResultFragmentBinding>(waitFor("result") { activity.shown("ResultFragment") }.requireView())!!
        waitFor("points") { result.grammar.takeIf { it.isShown } }
        // vocabulary: the word (10) and the sentence (10); nothing was listened to or spoken
        assertEquals(listOf("20", "+20"), texts(result.vocabulary).takeLast(2))
        assertEquals("0", texts(result.listening).last())
        // chapter 1 of the episode's 3 reaches a new level; the episode isn't completed
        assertEquals(activity.getString(StringResources.reached_a_new_level), result.welcomeText.text.toString())

        // back on the map, the next chapter is unlocked: its pop-up offers to start it
        result.button.performClick()
        val map = activity.supportFragmentManager.findFragmentByTag("GameProgress") as GameProgressFragmentV2
        val second = { map.gameProgressViewModel.gameProgressController.model.episodesDetailResponse.chapters[1] }
        val popUp = waitFor("the second chapter's pop-up, unlocked") {
            map.requireView().findViewById<View>(second().viewId)?.performClick() // a tap shows the pop-up, the next hides it
            map.requireView().findAll<ChapterView>().lastOrNull()?.let(::texts)?.takeIf { "2/3" in it }
        }
        assertTrue(popUp.toString(), activity.getString(StringResources.locked) !in popUp)
    }

    @Test
    fun finishedChapterPlayedAgainEndsWithThePracticeResult() {
        val (activity, player) = openFirstChapter("practice-player", finishedBefore = true)
        waitFor("questions") { QuestionPages.viewModel(player).uiState.value.questionsList }
        val verdicts = listOf(
            play(player) { QuestionPages.tapHints(it, listOf("book")) },
            play(player) { QuestionPages.tapHints(it, listOf("apple")) },
            play(player) { QuestionPages.write(it, "I eat an apple") }
        )
        // practice serves no question twice
        assertEquals(listOf("q1 wrong", "q2 right", "q3 right"), verdicts)
        val result = texts(waitFor("practice result") { activity.shown("PracticeResultFragment") }.requireView())
        assertEquals(activity.getString(StringResources.a_number, 2), result[result.indexOf(activity.getString(StringResources.correct_answer)) + 1])
        assertEquals(activity.getString(StringResources.a_number, 1), result[result.indexOf(activity.getString(StringResources.wrong_answer)) + 1])
    }

    @Test
    fun practiceTheDayAfterThePreviousOneExtendsTheStreak() {
        DeviceTimeZone.atLocalHour(12) // today stays today through the test
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        openFirstChapter("streak-player", finishedBefore = false) {
            LearningPreferences.getInstance().practicedLessonSessionData = PracticedLessonSessionData(today - 1, 400)
        }
        assertEquals(PracticedLessonSessionData(today, 401), LearningPreferences.getInstance().practicedLessonSessionData)
    }
}
