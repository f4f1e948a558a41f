package normeno.words

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import api.ApiClient
import app.dao.LearningPreferences
import app.dictionary.AppPreferences
import app.gameprogress.ImageFileDecoderShadow
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.normeno.account.AuthManager
import home.DictionaryAppStart
import home.HomeFragment
import normeno.learning.core.data.database.AppDataBase
import leaderboard.LearningServerUsers
import normeno.words.dictionary.pro.DictionaryActivity
import normeno.words.ui.AppMainActivity
import normeno.words.ui.MainShellStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubs.server.LearningServer
import ui.binding.FragmentCrystalInfoBinding
import ui.binding.LayoutGameProgressBinding
import java.time.Duration

/**
 * With the remote ads flag on, the program's start switches ads on (the switch every banner,
 * rewarded and app-open ad reads) for a free user, and leaves them off for a premium user; the
 * ads then show where the screens place them.
 */
@RunWith(RobolectricTestRunner::class)
class AdsForFreeUsersTest {

    @Before
    fun server() {
        LearningServer.shared() // before any test's app makes its first call to the learning API
    }

    @After
    fun remoteFlagOff() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("active_ads" to false))
        AuthManager.getInstance().logout()
    }

    @Test
    fun adsAreSwitchedOnAtStartForAFreeUserOnly() {
        assertTrue(adsOnAfterAStartAs(premium = false))
        assertFalse(adsOnAfterAStartAs(premium = true))
    }

    @Test
    fun aFreeUsersHomeShowsItsBannerAndAPremiumUsersNone() {
        DictionaryAppStart.installModules()
        adsOnAfterAStartAs(premium = false)
        val free = DictionaryAppStart.start()
        DictionaryAppStart.waitFor { homeBanners(free).any { it.childCount > 0 } }

        adsOnAfterAStartAs(premium = true)
        val premium = DictionaryAppStart.start()
        assertEquals(emptyList<AdView>(), homeBanners(premium))
    }

    @Test
    fun theAppOpenAdShowsWhenTheAppComesBackToTheForeground() {
        val app = RuntimeEnvironment.getApplication()
        adsOnAfterAStartAs(premium = false)
        // what the startup provider does on a device before the app starts (Robolectric runs no provider)
        AppInitializer.getInstance(app).initializeComponent(ProcessLifecycleInitializer::class.java)
        AppPreferences.setBoolean("onboard_key", true)
        val launcher = Robolectric.buildActivity(DictionaryActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val main = Robolectric.buildActivity(AppMainActivity::class.java, shadowOf(launcher.get()).nextStartedActivity).setup()
        launcher.pause().stop() // covered by the main shell
        // the first entry to the foreground showed one already; the user closes it
        assertTrue(adShownOver(launcher.get()))
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }

        main.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the app is in the background
        main.restart().resume()
        MainShellStart.waitFor { adShownOver(main.get()) }
        assertTrue(adShownOver(main.get()))
    }

    @Test
    @Config(shadows = [ImageFileDecoderShadow::class]) // the course map shows the image file it saved
    fun aRewardedAdWatchedOnTheCrystalSheetEarnsTheVideosCrystals() {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val server = LearningServer.shared()
        ApiClient.setBaseUrls(server.accountsBaseUrl(), server.learningBaseUrl())
        val (userId, token) = LearningServerUsers.signIn(server, "ad-watcher")
        LearningServerUsers.prepareApp(app)
        AuthManager.getInstance().saveAuthenticationToken(token)
        // 3 of the server's 5 crystals spent offline: 2 left
        LearningPreferences.getInstance().userAccountInformation =
            "{\"_id\":\"$userId\",\"freeCrystal\":2,\"pendingFreeCrystal\":3,\"nextCrystalRefill\":${System.currentTimeMillis() + 3_600_000},\"premium\":false}"

        val main = MainShellStart.start()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.course_nav
        val course = { main.supportFragmentManager.findFragmentByTag("GameProgress")?.view?.let { DataBindingUtil.getBinding<LayoutGameProgressBinding>(it) } }
        MainShellStart.waitFor { course()?.crystalButton?.hasOnClickListeners() == true }
        course()!!.crystalButton.performClick()
        val sheet = { main.supportFragmentManager.findFragmentByTag("CrystalInfoFragment")?.view?.let { DataBindingUtil.getBinding<FragmentCrystalInfoBinding>(it) } }
        MainShellStart.waitFor { sheet()?.topDivider?.hasOnClickListeners() == true }
        // a frame passes (the frame clock is paused) and the rewarded ad the sheet asked for loads
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        sheet()!!.topDivider.performClick()
        // the server's 2 crystals a video
        MainShellStart.waitFor { LearningPreferences.getInstance().userAccountData?.freeCrystal == 4 }
        assertEquals(4, LearningPreferences.getInstance().userAccountData!!.freeCrystal)
    }

    @Test
    fun aFreeUsersStudyViewShowsABannerAfterItsSixthWord() {
        val app = DictionaryAppStart.startedOnce()
        DictionaryAppStart.offMain { (1..7).forEach { AppDataBase.getInstance(app).wordDao().saveInDefaultWordList(it, true) } }
        adsOnAfterAStartAs(premium = false)
        val main = DictionaryAppStart.start()
        fun shown(tag: String): View? = main.supportFragmentManager.findFragmentByTag(tag)?.view?.apply { measure(0, 0); layout(0, 0, 1000, 4000) }
        fun rows(list: View) = (list as RecyclerView).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
        // "my word lists", its one list, the list's study view
        main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!.requireView().findViewById<View>(R.id.bookmarks).performClick()
        DictionaryAppStart.waitFor { shown("AllCustomWLs")?.let { rows(it.findViewById(R.id.wordlists_recycler_view)) }?.size == 1 }
        rows(shown("AllCustomWLs")!!.findViewById(R.id.wordlists_recycler_view)).single().performClick()
        DictionaryAppStart.waitFor { shown("SeeAllBookMarkedWords") != null }
        shown("SeeAllBookMarkedWords")!!.findViewById<View>(R.id.practice).performClick()
        DictionaryAppStart.waitFor { shown("PagedWordListFragment")?.let { rows(it.findViewById(R.id.practiceWords)) }?.size == 8 }
        val banner = rows(shown("PagedWordListFragment")!!.findViewById(R.id.practiceWords))[6]
        assertTrue(banner.findViewById<ViewGroup>(R.id.ad_container).getChildAt(0) is AdView)
    }

    private fun adShownOver(activity: Activity) =
        ShadowDialog.getShownDialogs().any { it.isShowing && it.ownerActivity === activity }

    /** The banners in the home tab's list, laid out whole. */
    private fun homeBanners(main: AppMainActivity): List<AdView> {
        val home = { main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!.requireView() }
        DictionaryAppStart.waitFor { home().findViewById<TextView>(R.id.word_tv)?.text?.isNotEmpty() == true }
        val list = home().findViewById<RecyclerView>(R.id.mainList)
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).mapNotNull { (list.getChildAt(it) as? ViewGroup)?.getChildAt(0) as? AdView }
    }

    private fun adsOnAfterAStartAs(premium: Boolean): Boolean {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("active_ads" to true))
        // the stored account counts only for a signed-in user
        AuthManager.getInstance().saveAuthenticationToken("token")
        LearningPreferences.getInstance().userAccountInformation = "{\"userId\":\"ad-viewer\",\"premium\":$premium}"
        // The program starts again with the flag on and this account stored.
        (RuntimeEnvironment.getApplication() as MyApplication).onCreate()
        shadowOf(Looper.getMainLooper()).idle()
        return AppPreferences.isActiveAds()
    }
}
