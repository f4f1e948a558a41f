package normeno.learning.presentation.ui

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.chapters.ChapterViewHolder
import app.chapters.SpokenEnglishNotFinishedFragment
import app.dao.LearningPreferences
import app.home.cards.SpokenEnglishHolder
import com.facebook.login.LoginManager
import com.normeno.account.AuthManager
import normeno.words.R
import normeno.words.ui.AppMainActivity
import normeno.words.ui.MainShellStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LearningServer
import ui.binding.SpokenEnglishItemBinding2
import java.util.Locale

/** The study tab's sign-in gates: a guest tapping the crystals or a spoken chapter is sent to the login screen, and goes on once signed in. */
@RunWith(RobolectricTestRunner::class)
class SignInGatesTest {

    @After
    fun tearDown() {
        LoginManager.setStandInIdentity(null, null)
        AuthManager.getInstance().logout()
    }

    private fun waitFor(condition: () -> Boolean) = MainShellStart.waitFor(condition)

    private fun loginRequested(main: AppMainActivity) = generateSequence { shadowOf(main).nextStartedActivityForResult }
        .first { it.intent.component?.className == LoginActivity::class.java.name }.intent

    private fun rows(list: RecyclerView): List<RecyclerView.ViewHolder> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }

    @Test
    fun aGuestIsSentToSignInByTheCrystalsAndASpokenChapterThatOpensOnceSignedIn() {
        Locale.setDefault(Locale.ENGLISH)
        RuntimeEnvironment.setQualifiers("en")
        val server = LearningServer.shared()
        ApiClient.setBaseUrls(server.accountsBaseUrl(), server.learningBaseUrl())
        AuthManager.getInstance().logout()
        LearningPreferences.getInstance().saveValue("CURRENT_LANGUAGE", "bn-en")
        // the dictionary module installed: the start copies its dictionary (and marks it created)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).splitNames = arrayOf("dictionary_data")
        val main = MainShellStart.start()
        main.findViewById<View>(R.id.study_nav).performClick()
        val study = { main.supportFragmentManager.findFragmentByTag("LearningStudyFragment")?.view }
        val cards = { study()?.findViewById<RecyclerView>(R.id.mainList)?.let(::rows).orEmpty() }
        waitFor { cards().any { it is SpokenEnglishHolder } }

        // The crystals ask a guest to sign in.
        study()!!.findViewById<View>(R.id.open_crystal_info).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(loginRequested(main))

        // So does a chapter of the spoken topics; signed in, the chapter's starter opens.
        cards().first { it is SpokenEnglishHolder }.itemView.performClick()
        val chapters = {
            main.supportFragmentManager.findFragmentByTag("SpokenEnglishParentFragment")?.childFragmentManager?.fragments
                ?.filterIsInstance<SpokenEnglishNotFinishedFragment>()?.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.list)?.let(::rows).orEmpty()
        }
        // A chapter's row once it shows its title, as a user taps it: the list's load-state footer (its row while a page loads) and a placeholder not yet bound open nothing.
        val chapterRow = { chapters().firstOrNull { it is ChapterViewHolder && DataBindingUtil.getBinding<SpokenEnglishItemBinding2>(it.itemView)!!.fifthText.text.isNotEmpty() } }
        waitFor { chapterRow() != null }
        chapterRow()!!.itemView.performClick()
        val request = loginRequested(main)
        LoginManager.setStandInIdentity("fb-sign-in-gates", "facebook-token-sign-in-gates")
        MainShellStart.signInWithFacebook(main, request)
        waitFor { main.supportFragmentManager.findFragmentByTag("ChapterStarterFragment")?.view != null }
        assertEquals(true, AuthManager.getInstance().isLoggedIn)
        assertNotNull(main.supportFragmentManager.findFragmentByTag("ChapterStarterFragment")?.view)

        // Signed in, the crystals open their details.
        study()!!.findViewById<View>(R.id.open_crystal_info).performClick()
        waitFor { main.supportFragmentManager.findFragmentByTag("CrystalInfoFragment") != null }
        assertNotNull(main.supportFragmentManager.findFragmentByTag("CrystalInfoFragment"))
    }
}
