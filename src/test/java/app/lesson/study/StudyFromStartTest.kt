package app.lesson.study

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.RecyclerView
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.dao.LearningPreferences
import app.mode.LessonsFragment
import com.normeno.account.AuthManager
import kotlinx.coroutines.runBlocking
import leaderboard.LearningServerUsers
import normeno.learning.data.local.LearningDatabase
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.resources.StringResources
import app.webbridge.WebAppBridge
import androidx.databinding.DataBindingUtil
import app.home.cards.ViewAllViewHolder
import app.chapters.SpokenEnglishFinishedFragment
import app.home.cards.SpokenEnglishHolder
import com.google.gson.JsonParser
import home.DictionaryAppStart
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowSystemClock
import ui.binding.ReadingMaterialTitleBinding
import java.time.Duration
import normeno.words.R
import normeno.words.ui.AppMainActivity
import normeno.words.ui.MainShellStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.server.LearningServer
import java.util.Locale

/** The study tab as the program opens it: launcher, main shell, the study tab of the bottom navigation, and what its cards open. */
@RunWith(RobolectricTestRunner::class)
class StudyFromStartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Locale.setDefault(Locale.ENGLISH)
        RuntimeEnvironment.setQualifiers("en")
        LearningServer.shared()
        DictionaryAppStart.freshProcess()
    }

    /** A signed-in user opens the study tab (the reading teaser is fetched with the account's token). */
    private fun openStudyTab(language: String, token: String = LearningServerUsers.signIn(LearningServer.shared(), "study-tab").second): AppMainActivity {
        AuthManager.getInstance().saveAuthenticationToken(token)
        LearningPreferences.getInstance().saveValue("CURRENT_LANGUAGE", language)
        // the dictionary module installed: the start copies its dictionary (and marks it created)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).splitNames = arrayOf("dictionary_data")
        val main = MainShellStart.start()
        main.findViewById<View>(R.id.study_nav).performClick()
        waitFor { textShown(main, "The river") != null || textShown(main, "Start with the Arabic letters") != null }
        return main
    }

    private fun waitFor(condition: () -> Boolean) = MainShellStart.waitFor(condition)

    @After
    fun signOut() = AuthManager.getInstance().logout()

    private fun layOut(main: AppMainActivity): View {
        val root = main.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 20000)
        return root
    }

    private fun textShown(main: AppMainActivity, text: String): View? = textIn(layOut(main), text)

    private fun textIn(root: View, text: String): View? {
        fun find(view: View): View? {
            if (view is TextView && view.text.toString() == text && view.isShown) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        return find(root)
    }

    private fun fragment(main: AppMainActivity, tag: String): Fragment? = main.supportFragmentManager.findFragmentByTag(tag)

    @Test
    fun studyTabShowsTheServersCards() {
        val main = openStudyTab("bn-en")
        assertTrue(fragment(main, "LearningStudyFragment") is LearningStudyFragment)
        assertNotNull(textShown(main, "The river"))
        assertNotNull(textShown(main, "A day at the market"))
        // the GRE card: each set's size and the user's progress in it
        waitFor { textShown(main, "333 words") != null }
        assertNotNull(textShown(main, "0/333"))
    }

    @Test
    @Config(shadows = [WebViewApkShadow::class], instrumentedPackages = ["androidx.webkit"])
    fun articleOpensInTheWebViewAndATappedWordShowsItsMeaning() {
        // A device with the dictionary module installed: its words are looked up when tapped.
        val main = openStudyTab("bn-en")
        var row: View? = textShown(main, "A day at the market")
        while (row != null && row.parent !is RecyclerView) row = row.parent as? View
        row!!.performClick()
        waitFor { fragment(main, "ReadingMaterialDetails")?.view?.findViewById<TextView>(R.id.title)?.text?.isNotEmpty() == true }

        val article = fragment(main, "ReadingMaterialDetails")!!.requireView()
        assertEquals("A day at the market", article.findViewById<TextView>(R.id.title).text.toString())
        // the article covers the reading list: an opaque background over the whole height
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, article.layoutParams.height)
        assertEquals(255, (article.background as ColorDrawable).alpha)
        val webView = article.findViewById<WebView>(R.id.web_view)
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("Every Friday Rina goes to the market."))

        // The page's script hands a tapped word to the app's bridge; the word's sheet opens.
        (shadowOf(webView).getJavascriptInterface("Android") as WebAppBridge).showWordMeaning("day")
        waitFor { fragment(main, "TranslationWindowDialog")?.view != null }
        assertNotNull(fragment(main, "TranslationWindowDialog")?.view)

        // an article's HTML may ask the bridge for an explanation: it opens in its own dialog
        (shadowOf(webView).getJavascriptInterface("Android") as WebAppBridge).showExplanation("<b>market</b>: a place to buy food")
        waitFor { (fragment(main, "RmaDetailsDialog") as DialogFragment?)?.dialog?.findViewById<TextView>(R.id.html_text)?.text?.toString() == "market: a place to buy food" }
    }

    @Test
    @Config(shadows = [TtsEngineShadow::class])
    fun alphabetCardOpensTheAlphabet() {
        val main = openStudyTab("bn-ar")
        val title = textShown(main, "Start with the Arabic letters")!!
        var card: View = title
        while (card.parent !is RecyclerView) card = card.parent as View
        card.findViewById<View>(R.id.click_to_continue_or_start).performClick()
        // Its list shows the letters with their names, under its title and above the speed choice.
        waitFor { fragment(main, "LearningAlphabet")?.view != null && textShown(main, "alif") != null }
        assertNotNull(textShown(main, "Arabic letters"))
        assertNotNull(textShown(main, "alif"))
        assertNotNull(textShown(main, "Speed"))
    }

    /** The Arabic voice is looked for on an engine with no default voice too; the letters still load. */
    @Test
    @Config(shadows = [TtsEngineShadow.NoDefaultVoice::class])
    fun alphabetLoadsOnAnEngineWithNoDefaultVoice() {
        val main = openStudyTab("bn-ar")
        var card: View = textShown(main, "Start with the Arabic letters")!!
        while (card.parent !is RecyclerView) card = card.parent as View
        card.findViewById<View>(R.id.click_to_continue_or_start).performClick()
        waitFor { fragment(main, "LearningAlphabet")?.view != null && textShown(main, "alif") != null }
        assertNotNull(textShown(main, "alif"))
    }

    @Test
    fun lessonStartedFromTheLessonsCardAndCompletedIsStoredAsCompleted() {
        // The device is on Wi-Fi: a lesson starts only with a connection.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        val main = openStudyTab("bn-en")

        var card: View = textShown(main, "Start your first lesson")!!
        while (card.parent !is RecyclerView) card = card.parent as View
        card.findViewById<View>(R.id.click_to_continue_or_start).performClick()
        waitFor { textShown(main, "Present simple") != null }
        var row: View = textShown(main, "Present simple")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()

        val page = {
            (fragment(main, "LessonStudyParentFragment") as? LessonStudyFragment)?.childFragmentManager?.fragments
                ?.filterIsInstance<LessonsFragment>()?.firstOrNull { it.view != null }
        }
        waitFor { layOut(main); page() != null }
        page()!!.requireView().findViewById<View>(R.id.understandBtn).performClick()

        val completed = { runBlocking { LearningDatabase.create(app).studyLessonDao().fetchMoreLessonData(completed = true) }.map { it.id } }
        waitFor { "ls1" in completed() }
        assertEquals(listOf("ls1"), completed())

        // back on the study tab, the lessons card is the lesson being studied
        main.onBackPressedDispatcher.onBackPressed()
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { fragment(main, "StudyMoreFragment") == null && textShown(main, "Present simple") != null }
        assertNotNull(textShown(main, "Present simple"))
    }

    /** Signs [user] in and records [item] (a lesson or spoken chapter path) as finished on the server; returns the token. */
    private fun signInHavingFinished(user: String, item: String): String {
        val server = LearningServer.shared()
        val token = LearningServerUsers.signIn(server, user).second
        OkHttpClient().newCall(Request.Builder().url(server.learningBaseUrl() + "$item/complete").header("Authorization", "JWT $token")
            .post(FormBody.Builder().build()).build()).execute().close()
        return token
    }

    @Test
    fun lessonsViewAllPagesUpcomingAndCompletedLessonsFromTheServer() {
        // the account finished the first lesson on the server
        val token = signInHavingFinished("study-more", "lessons/ls1")
        val main = openStudyTab("bn-en", token)
        var card: View = textShown(main, "Start your first lesson")!!
        while (card.parent !is RecyclerView) card = card.parent as View
        card.findViewById<View>(R.id.click_to_view_all).performClick()

        waitFor { textShown(main, "Plurals") != null }
        val more = fragment(main, "StudyMoreFragment") as StudyMoreFragment
        assertNull(textIn(more.requireView(), "Present simple"))
        more.requireView().findViewById<TabLayout>(R.id.tab_tablayout).getTabAt(1)!!.select()
        waitFor { textShown(main, "Present simple") != null }
        assertNull(textShown(main, "Plurals"))
    }

    /** The study tab's spoken-English card opens the spoken topics. */
    private fun openSpokenTopics(main: AppMainActivity): Fragment {
        val list = fragment(main, "LearningStudyFragment")!!.requireView().findViewById<RecyclerView>(R.id.mainList)
        layOut(main)
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<SpokenEnglishHolder>().single().itemView.performClick()
        waitFor { fragment(main, "SpokenEnglishParentFragment")?.view != null }
        return fragment(main, "SpokenEnglishParentFragment")!!
    }

    @Test
    fun aSpokenChapterFinishedIsListedUnderCompleted() {
        // the account finished the first spoken chapter on the server
        val token = signInHavingFinished("study-spoken", "spoken/chapters/sp1")
        val spoken = openSpokenTopics(openStudyTab("bn-en", token))
        spoken.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val completed = { spoken.childFragmentManager.fragments.filterIsInstance<SpokenEnglishFinishedFragment>().single().requireView() }
        // chapter titles show in the app's language, Bangla by default
        waitFor { layOut(spoken.requireActivity() as AppMainActivity); textIn(completed(), "শুভেচ্ছা") != null }
        assertNotNull(textIn(completed(), "শুভেচ্ছা"))
    }

    @Test
    fun onceTheSpokenTopicsWereListedTheStudyTabOffersTheFirstOneToPlay() {
        val spoken = openSpokenTopics(openStudyTab("bn-en"))
        waitFor { layOut(spoken.requireActivity() as AppMainActivity); textIn(spoken.requireView(), "শুভেচ্ছা") != null }

        // The next time the app opens, the study tab's spoken card offers the first chapter.
        val later = openStudyTab("bn-en")
        waitFor { textShown(later, "শুভেচ্ছা") != null }
        assertNotNull(textShown(later, "শুভেচ্ছা"))
    }

    /** The study tab's "view all" of the reading teaser opens the reading list, showing [expected]. */
    private fun openReadingList(main: AppMainActivity, expected: String): View {
        val list = fragment(main, "LearningStudyFragment")!!.requireView().findViewById<RecyclerView>(R.id.mainList)
        layOut(main)
        val viewAll = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<ViewAllViewHolder>().single()
        DataBindingUtil.getBinding<ReadingMaterialTitleBinding>(viewAll.itemView)!!.subtitle.performClick()
        waitFor { fragment(main, "RmaListFragment")?.view?.let { layOut(main); textIn(it, expected) } != null }
        return fragment(main, "RmaListFragment")!!.requireView().also { assertNotNull(textIn(it, expected)) }
    }

    private fun closeReadingList(main: AppMainActivity) {
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { fragment(main, "RmaListFragment") == null }
    }

    @Test
    @Config(instrumentedPackages = ["app.reading"]) // its clock reads follow the test's clock
    fun theReadingListIsFetchedAgainOnlyOnceItIsFiveMinutesOld() {
        val main = openStudyTab("bn-en")
        openReadingList(main, "The river")
        closeReadingList(main)
        // the stored copy is changed here: a fetch from the server would put the server's title back
        val database = LearningDatabase.create(app)
        DictionaryAppStart.offMain { database.runInTransaction { database.openHelper.writableDatabase.execSQL("UPDATE reading_material_articles SET title = 'Stored copy' WHERE id = 'ar2'") } }

        val again = openReadingList(main, "Stored copy")
        assertNull(textIn(again, "The river"))
        closeReadingList(main)

        ShadowSystemClock.advanceBy(Duration.ofMinutes(6))
        val later = openReadingList(main, "The river")
        assertNull(textIn(later, "Stored copy"))
    }

    @Test
    fun aPremiumAccountSeesUnlimitedCrystals() {
        val server = LearningServer.shared()
        val token = LearningServerUsers.signIn(server, "study-premium").second
        // the account bought a month of premium, and the payment gateway reported it paid
        val order = OkHttpClient().newCall(Request.Builder().url(server.learningBaseUrl() + "store/orders").header("Authorization", "JWT $token")
            .post(FormBody.Builder().add("product_id", "premium_1m").build()).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject["order"].asJsonObject["order_id"].asString }
        server.markOrderPaid(order)

        val main = openStudyTab("bn-en", token)
        val crystals = fragment(main, "LearningStudyFragment")!!.requireView().findViewById<TextView>(R.id.crystal_count)
        waitFor { crystals.text.toString() == app.getString(StringResources.infinity) }
        assertEquals(app.getString(StringResources.infinity), crystals.text.toString())
    }
}
