/*
 * Drives AppMainActivity under Robolectric with the intents a launcher or a notification would
 * send, then checks which fragment is left visible or which activity is started next. Most tests
 * set the onboard_key preference first, so the shell skips onboarding and the intent's action
 * picks a tab or screen. The helpers idle the main looper after setup and after each tab change,
 * so fragment transactions have committed before the fragment manager is read. The @After sign-out
 * stops a token saved in one test from making later tests see a signed-in user.
 */
package normeno.words.ui

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import app.dictionary.AppPreferences
import app.dictionary.DictionaryDatabase
import app.dictionary.worddetails.WordDetailsFragment
import app.gameprogress.GameProgressFragmentV2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.normeno.account.AuthManager
import home.DictionaryAppStart
import home.HomeFragment
import java.time.Duration
import normeno.learning.presentation.ui.LoginActivity
import normeno.words.R
import normeno.words.ui.external_app_ui.external_dialog.ExternalDialogMaintainActivity
import onboarding.OnboardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main shell as the launcher opens it: onboarding on the first run, then the tabs and the notification actions. */
@RunWith(RobolectricTestRunner::class)
class AppMainShellTest {
    /**
     * The Robolectric application, used as the context for every intent built here.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test; practicePreviousLessons saves a token, and a later tab test would
     * otherwise meet a signed-in user instead of being sent to LoginActivity.
     */
    @After
    fun signOut() = AuthManager.getInstance().logout()

    /**
     * setup() moves the activity through create, start, resume and visible, then the looper is
     * drained so posted work such as fragment commits has run before the caller looks.
     */
    private fun open(intent: Intent = Intent(app, AppMainActivity::class.java)): AppMainActivity {
        val activity = Robolectric.buildActivity(AppMainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The flag is written before the activity is built because the shell checks it on start; a
     * null action is a plain launch, any other action routes to its tab or screen.
     */
    private fun openAfterOnboarding(action: String? = null): AppMainActivity {
        AppPreferences.setBoolean("onboard_key", true)
        return open(Intent(app, AppMainActivity::class.java).setAction(action))
    }

    /**
     * A tag can stay registered while its tab is inactive, so the fragment counts as shown only if
     * it is both added and not hidden; otherwise this gives null.
     */
    private fun AppMainActivity.shown(tag: String): Fragment? =
        supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isAdded && !it.isHidden }

    /**
     * Setting selectedItemId acts like a tap and fires the navigation listener; idling afterwards
     * makes the resulting transaction or activity start observable.
     */
    private fun AppMainActivity.select(itemId: Int) {
        findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = itemId
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Pops one intent from the shadow's queue of started activities, so each call consumes it;
     * null when nothing more was started.
     */
    private fun AppMainActivity.nextActivity(): String? =
        shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun firstRunShowsOnboardingWhoseSkipOpensTheTabs() {
        // With onboard_key not set by this test, the shell opens OnboardFragment and no home tab.
        val first = open()
        val onboarding = first.supportFragmentManager.findFragmentByTag("OnBoardingFragment")
        assertTrue(onboarding is OnboardFragment)
        assertNull(first.shown(HomeFragment.TAG))

        // Skip stores the flag and starts AppMainActivity again; opening that started intent shows
        // the second launch lands on HomeFragment.
        onboarding!!.requireView().findViewById<android.view.View>(R.id.skip).performClick()
        val next = shadowOf(first).nextStartedActivity
        assertEquals(AppMainActivity::class.java.name, next.component!!.className)
        assertTrue(AppPreferences.getBoolean("onboard_key", false))
        assertTrue(open(next).shown(HomeFragment.TAG) is HomeFragment)
    }

    @Test
    fun eachTabShowsItsScreenAndAGuestIsSentToSignIn() {
        val main = openAfterOnboarding()
        assertTrue(main.shown(HomeFragment.TAG) is HomeFragment)

        // Each tab swaps in its own fragment and the previous one stops being shown, which is why
        // the old tag gives null.
        main.select(R.id.course_nav)
        assertTrue(main.shown("GameProgress") is GameProgressFragmentV2)
        assertNull(main.shown(HomeFragment.TAG))

        main.select(R.id.study_nav)
        assertTrue(main.shown("LearningStudyFragment") != null)
        assertNull(main.shown("GameProgress"))

        // No token has been saved in this test, so both the leader board and the profile tab start
        // LoginActivity instead of a screen.
        main.select(R.id.leader_board_nav)
        assertEquals(LoginActivity::class.java.name, main.nextActivity())
        main.select(R.id.profile_nav)
        assertEquals(LoginActivity::class.java.name, main.nextActivity())
    }

    @Test
    fun notificationActionsOpenTheirTabs() {
        // Each action picks a tab at start: daily_strike the course tab, practice_vocabulary the
        // study tab.
        assertTrue(openAfterOnboarding("daily_strike").shown("GameProgress") != null)
        assertTrue(openAfterOnboarding("practice_vocabulary").shown("LearningStudyFragment") != null)

        // Set again here because open is called directly rather than through openAfterOnboarding.
        AppPreferences.setBoolean("onboard_key", true)
        val finish = open(
            Intent(app, AppMainActivity::class.java).setAction("finish_chapter")
                .putExtra("unfinished_chapter_episode_id", "e1").putExtra("unfinished_chapter_id", "c1")
        ).shown("GameProgress")!!
        // the course tab is the notification's instance (a plain tab has no arguments; these are read and emptied)
        assertTrue(finish.arguments != null)
    }

    @Test
    fun translationAndMagicTranslateActionsOpenTheirScreens() {
        assertTrue(openAfterOnboarding("open_translation").shown("TranslateFragment") != null)
        val main = openAfterOnboarding("open_magic_translate_permission_action")
        val sheet = main.shown("MagicTranslatePermissionBottomSheet")!!
        // the overlay row opens the system setting and, over it, the hint dialog of what to switch on there
        sheet.requireView().findViewById<View>(R.id.separator).performClick()
        // generateSequence pulls from the queue until it returns null, so every activity the click
        // started is collected and their order is not asserted.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertTrue(started.any { it.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION })
        val hint = started.single { it.component?.className == ExternalDialogMaintainActivity::class.java.name }
        // The hint intent is replayed in its own activity, whose setup shows a dialog that
        // ShadowDialog reports as the latest.
        val hintScreen = Robolectric.buildActivity(ExternalDialogMaintainActivity::class.java, hint).setup()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // handed the accessibility hint's code while open, it shows that hint, not the overlay one again
        hintScreen.newIntent(Intent(hint).putExtra("ui_code_param", 2))
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.dismiss_button) != null)
    }

    @Test
    fun practicePreviousLessonsListsTheEpisodesOrSendsAGuestToSignIn() {
        val guest = openAfterOnboarding("practice_previous_lessons")
        assertTrue(guest.shown("GameProgress") != null)
        // Moves the main looper clock one second so a delayed step posted by the course tab comes
        // due; for a guest it starts LoginActivity and AllEpisodes is never added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(LoginActivity::class.java.name, guest.nextActivity())
        assertNull(guest.supportFragmentManager.findFragmentByTag("AllEpisodes"))

        // With a token saved, the same action lists the episodes; signOut removes the token after
        // the test.
        AuthManager.getInstance().saveAuthenticationToken("token")
        val signedIn = openAfterOnboarding("practice_previous_lessons")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertTrue(signedIn.shown("AllEpisodes") != null)
    }

    @Test
    fun aFailedDictionaryCopyShowsTheErrorViewAndTryAgainOpensTheTabs() {
        AppPreferences.setBoolean("onboard_key", true)
        // Registers dictionary_data as a split name in the package info, so the start treats that
        // module as installed and tries to copy its file.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).splitNames = arrayOf("dictionary_data")
        // the dictionary's place is taken, so the first start can't copy the module's file there
        val place = app.getDatabasePath("dictionary.db").apply { mkdirs() }
        val main = open()
        val tryButton = main.findViewById<View>(R.id.tryButton)
        val tabs = main.findViewById<View>(R.id.bottomNavigation)
        // The copy's outcome arrives asynchronously, so the test polls until the error view's
        // button appears; the tabs stay hidden meanwhile.
        DictionaryAppStart.waitFor { tryButton.visibility == View.VISIBLE }
        assertEquals(View.GONE, tabs.visibility)

        // freed, the next try copies it
        assertTrue(place.delete())
        // Try again repeats the copy, which now succeeds, so the tabs show and the button is
        // hidden.
        tryButton.performClick()
        DictionaryAppStart.waitFor { tabs.visibility == View.VISIBLE }
        assertEquals(View.GONE, tryButton.visibility)
    }

    @Test
    fun moreDetailsFromANotificationShowsTheWordsDetails() {
        val app = DictionaryAppStart.startedOnce()
        // The word's real id is looked up so the moreDetails intent carries an id that exists in
        // the database.
        val apple = DictionaryAppStart.offMain { DictionaryDatabase.getInstance(app).getWordID("apple") }
        val main = DictionaryAppStart.start(
            Intent(app, AppMainActivity::class.java).setAction("moreDetails")
                .putExtra("wordId", apple).putExtra(HomeFragment.wordEnFromIntentKey, "apple")
        )
        // The details fragment is added asynchronously after the shell reads the intent, hence the
        // wait before the type check.
        DictionaryAppStart.waitFor { main.supportFragmentManager.findFragmentByTag(WordDetailsFragment.TAG) != null }
        assertTrue(main.supportFragmentManager.findFragmentByTag(WordDetailsFragment.TAG) is WordDetailsFragment)
    }
}
