/*
 * These tests drive the settings screen end to end under Robolectric. Each one reaches the screen
 * through SettingsFromHome.open, acts on preference rows and checks the outcome in the process:
 * the night mode, WorkManager's stored work specs, posted notifications, started intents, added
 * fragments, auth state and the learning database. Tests that need a user point ApiClient at the
 * shared LearningServer and save a token it issued. The two @After methods reset the process-wide
 * night mode and log out, so no test's theme or session carries into the next.
 */
package app.settings

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import api.ApiClient
import app.dao.LearningPreferences
import app.settings.SettingsFromHome.idle
import app.settings.SettingsFromHome.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.normeno.account.AuthManager
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import leaderboard.LearningServerUsers
import normeno.learning.data.local.LearningDatabase
import normeno.words.DeviceTimeZone
import normeno.words.R
import normeno.words.WordOfTheDayWidget
import normeno.words.ui.AppMainActivity
import normeno.words.ui.settings_pref.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.play.PlayCore
import stubs.server.LearningServer
import ui.binding.InviteFriendsBinding

/** The settings screen as the home tab opens it: theme, language, reminder times, Drive backup periods, the rows that hand off, logout. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The Robolectric application, used as the context for WorkManager, system services and the
     * learning database.
     */
    private val app = RuntimeEnvironment.getApplication()
    // The learning API the home tab and the invite page call, on this machine.
    private val server = LearningServer.shared()

    /**
     * The theme test sets MODE_NIGHT_YES through AppCompatDelegate's static default, which
     * outlives the activity, so it is put back to follow-system after every test.
     */
    @After
    fun systemTheme() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /**
     * The AuthManager singleton keeps a saved token across tests, so each test ends logged out
     * whatever it did.
     */
    @After
    fun signOut() = AuthManager.getInstance().logout()

    /** Signs a user in on the server; returns the user's id. */
    private fun signIn(identity: String): String {
        // The base URLs are set before signing in, so the token saved below was issued by the same
        // server the app's later calls reach.
        ApiClient.setBaseUrls(server.accountsBaseUrl(), server.learningBaseUrl())
        val (userId, token) = LearningServerUsers.signIn(server, identity)
        AuthManager.getInstance().saveAuthenticationToken(token)
        return userId
    }

    /**
     * Returns the fragment currently in the settings container. After a row swaps in a sub-screen,
     * this returns that sub-screen, which is why tests cast it to the fragment they expect.
     */
    private fun SettingsActivity.shown() = supportFragmentManager.findFragmentById(R.id.settingContainer)

    /**
     * Clicks the row with this key on the top settings fragment, then drains the main looper so
     * the fragment transaction or started activity it causes has happened before the next
     * assertion. The !! fails the test if no row has the key.
     */
    private fun SettingsActivity.openRow(key: String) {
        (shown() as SettingsFragment).findPreference<Preference>(key)!!.performClick()
        idle()
    }

    /**
     * Reads the full WorkSpec rows for a unique work name, to reach the interval and initial
     * delay. The DAO is called on a separate thread, and get() blocks until the list is built. The
     * !! fails the test if an id has no spec.
     */
    private fun workSpecs(name: String): List<WorkSpec> {
        val workManager = WorkManager.getInstance(app)
        val ids = workManager.getWorkInfosForUniqueWork(name).get().map { it.id.toString() }
        val dao = WorkManagerImpl.getInstance(app)!!.workDatabase.workSpecDao()
        return Executors.newSingleThreadExecutor().submit<List<WorkSpec>> { ids.map { dao.getWorkSpec(it)!! } }.get()
    }

    /** The local time at which a periodic work just enqueued first runs, to the minute. */
    private fun firstRun(spec: WorkSpec): Calendar = Calendar.getInstance().apply {
        // Adds the delay to the current time, not the enqueue time, so it must be called soon
        // after enqueueing. Rounding to the minute absorbs the gap: at 01:00:00.4 with a delay of
        // 11 h minus 0.1 s, the sum is 12:00:00.3, which rounds to 12:00.
        timeInMillis = Math.round((System.currentTimeMillis() + spec.initialDelay) / 60_000.0) * 60_000
    }

    @Test
    fun settingsOpenFromHomeAndTheChosenThemeApplies() {
        val settings = SettingsFromHome.open()
        val fragment = settings.shown() as SettingsFragment
        // The action bar title must be the settings label, showing that the settings activity came
        // up from the home tab's button.
        assertEquals(settings.getString(R.string.action_settings), settings.supportActionBar!!.title)
        // Each listed row must exist, since !! fails otherwise, and must be visible.
        for (row in listOf("notification", "my_word_list", "backup", "daily_goal", "invite_friends", "feedback")) {
            assertTrue(row, fragment.findPreference<Preference>(row)!!.isVisible)
        }

        val theme = fragment.findPreference<ListPreference>(settings.getString(R.string.preference_key_dictionary_theme))!!
        val dark = settings.getString(R.string.dark_theme_preference_value)
        // callChangeListener runs the row's listener without storing the value, and true means the
        // listener accepted it. The night mode check after it therefore proves the listener itself
        // applied the theme.
        assertTrue(theme.callChangeListener(dark))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun aReminderSwitchedOnInSettingsIsScheduledAtItsHour() {
        // the next noon is today's, at a fixed offset from UTC, whatever the machine's zone and hour (the day a
        // daylight-saving time ends is 25 hours long)
        DeviceTimeZone.atLocalHour(1)
        val settings = SettingsFromHome.open()
        settings.openRow("notification")
        // The noon reminder switch is checked by default.
        val noon = (settings.shown() as NotificationsSettingsFragment).findPreference<SwitchPreference>("noon_key")!!
        assertTrue(noon.isChecked)

        // Two clicks: off, then on again, so that the switch's on path runs and enqueues the work.
        noon.performClick()
        noon.performClick()
        // Enqueueing is asynchronous, so this polls until WorkManager reports at least one work
        // under noon_id. Exactly one ENQUEUED entry must then be present.
        val states = waitFor({ WorkManager.getInstance(app).getWorkInfosForUniqueWork("noon_id").get().map { it.state } }) { it.isNotEmpty() }
        assertEquals(listOf(WorkInfo.State.ENQUEUED), states)
        // single() fails if more than one spec sits under the name.
        val spec = workSpecs("noon_id").single()
        assertEquals(TimeUnit.DAYS.toMillis(1), spec.intervalDuration)
        // With the local hour fixed at 01:00, the next noon is 11 hours ahead, and the first run
        // must land on 12:00 exactly.
        assertEquals(12 to 0, firstRun(spec)[Calendar.HOUR_OF_DAY] to firstRun(spec)[Calendar.MINUTE])
        // the next noon, not one some days on
        assertTrue(spec.initialDelay <= TimeUnit.DAYS.toMillis(1))

        // The third click turns the reminder off. Cancelling is asynchronous, so the test waits
        // until every state is finished and expects the one entry to be CANCELLED.
        noon.performClick()
        assertEquals(listOf(WorkInfo.State.CANCELLED),
            waitFor({ WorkManager.getInstance(app).getWorkInfosForUniqueWork("noon_id").get().map { it.state } }) { it.all { state -> state.isFinished } })
    }

    @Test
    fun theBackupPeriodChosenSchedulesTheDriveUploadAndNeverCancelsIt() {
        // before 04:00, so that on a Sunday too the first upload (that day's 04:00) is still ahead and waits for its run
        DeviceTimeZone.atLocalHour(1)
        val settings = SettingsFromHome.open()
        settings.openRow("backup")
        val option = (settings.shown() as BackupSettingsFragment).findPreference<ListPreference>("drive_backup_option")!!

        // Weekly gives a 7-day interval whose first run is Sunday at 04:00. At 01:00 on a Sunday
        // the delay is 3 h; at 01:00 on a Wednesday it is 4 days and 3 h.
        assertTrue(option.callChangeListener("Weekly"))
        val weekly = workSpecs("UploadToDriveWorker_PERIODIC").single()
        assertEquals(TimeUnit.DAYS.toMillis(7), weekly.intervalDuration)
        val sunday = firstRun(weekly)
        assertEquals(listOf(Calendar.SUNDAY, 4, 0), listOf(sunday[Calendar.DAY_OF_WEEK], sunday[Calendar.HOUR_OF_DAY], sunday[Calendar.MINUTE]))

        assertTrue(option.callChangeListener("Monthly"))
        // The filter lets the list still hold the weekly spec in another state; exactly one spec
        // must be enqueued, and it must have a 30-day interval.
        val monthly = workSpecs("UploadToDriveWorker_PERIODIC").filter { it.state == WorkInfo.State.ENQUEUED }.single()
        assertEquals(TimeUnit.DAYS.toMillis(30), monthly.intervalDuration)

        // Choosing Never must leave every spec under the name CANCELLED.
        assertTrue(option.callChangeListener("Never"))
        assertTrue(workSpecs("UploadToDriveWorker_PERIODIC").all { it.state == WorkInfo.State.CANCELLED })
    }

    @Test
    fun magicTranslateSettingsAskForTheMissingPermissionsAndPinTheQuickAccessNotification() {
        val settings = SettingsFromHome.open()
        // This row replaces the container's fragment with the Magic Translate sub-screen.
        settings.openRow("magic_translate")
        val magic = settings.shown() as MagicTranslateSettingsFragment
        assertEquals(settings.getString(R.string.settings_enable_magic_translate), magic.findPreference<Preference>("is_enable_magic_translate")!!.title)

        // no accessibility service nor overlay permission yet: the switch opens the permission sheet and stays off
        magic.findPreference<Preference>("is_enable_magic_translate")!!.performClick()
        idle()
        // The permission sheet is found by its fragment tag and must be attached to the activity.
        assertTrue(settings.supportFragmentManager.findFragmentByTag("MagicTranslatePermissionBottomSheet")!!.isAdded)
        assertFalse(magic.findPreference<SwitchPreference>("is_enable_magic_translate")!!.isChecked)

        // the quick-access switch pins its notification, and takes it away again
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Each click is followed by idle() so the posting or removal on the main looper completes
        // before the shadow is read under id 9001.
        val sticky = magic.findPreference<SwitchPreference>("enable_sticky_notification")!!
        sticky.performClick()
        idle()
        assertTrue(notifications.getNotification(9001) != null)
        sticky.performClick()
        idle()
        assertNull(notifications.getNotification(9001))
    }

    @Test
    fun theLanguageChosenRestartsTheAppInIt() {
        val settings = SettingsFromHome.open()
        // With no language chosen yet the app runs in Bangla, and the row says so.
        assertEquals("সেটিংস", settings.supportActionBar!!.title)
        val language = (settings.shown() as SettingsFragment)
            .findPreference<ListPreference>(settings.getString(R.string.preference_key_dictionary_language))!!
        // With nothing stored, the language row's value is the Bengali option.
        assertEquals(settings.getString(R.string.language_bengali_preference_value), language.value)

        // Clicking a ListPreference opens the list dialog fragment under the tag looked up below,
        // and idle() lets it show.
        language.performClick()
        idle()
        val choices = settings.supportFragmentManager.findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG") as DialogFragment
        (choices.dialog as AlertDialog).listView.performItemClick(null, 0, 0) // English
        idle()

        // Choosing a language finishes the settings screen and starts the main activity. Building
        // that started intent shows its bottom tab titled in English.
        assertTrue(settings.isFinishing)
        val main = Robolectric.buildActivity(AppMainActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertEquals("Home", main.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.findItem(R.id.home_nav).title)
    }

    @Test
    fun theRowsThatHandOffReachTheirTargets() {
        // Signing in first lets the invite row build a referral link that carries this user's id.
        val userId = signIn("settings-inviter")
        // Marks widget pinning as supported in the shadow, so that the widget row's pin request is
        // carried out.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
        val settings = SettingsFromHome.open()
        val started = shadowOf(settings)

        settings.openRow("privacy_policy")
        // nextStartedActivity removes the intent it returns, so each row's check takes exactly the
        // intent that row started.
        val privacy = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://app.example/about/app/privacy.html", privacy.action to privacy.dataString)

        settings.openRow("feedback")
        // The started intent carries the mail intent under EXTRA_INTENT, the way a chooser does.
        val mail = started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf("support@app.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        settings.openRow("my_word_list")
        assertTrue(settings.supportFragmentManager.findFragmentByTag("AllCustomWLs")!!.isAdded)

        settings.openRow("widget_set")
        val widgets = settings.getSystemService(AppWidgetManager::class.java)
        // After the row, exactly one WordOfTheDayWidget instance must exist.
        assertEquals(1, widgets.getAppWidgetIds(ComponentName(app, WordOfTheDayWidget::class.java)).size)

        // "Rate us": the Play Store's review flow runs to its end
        settings.openRow("ratings")
        // Polls until the review task is complete; a null task keeps the loop waiting. The !!
        // fails the test if the task never appeared within the timeout.
        assertTrue(waitFor({ PlayCore.review().launched }) { it?.isComplete == true }!!.isSuccessful)

        settings.openRow("invite_friends")
        // Reads the invite fragment's data binding from its view, and waits until the link text is
        // filled, which happens only after the server answers.
        val invite = waitFor({
            settings.supportFragmentManager.findFragmentByTag("InviteFriends")?.view?.let { DataBindingUtil.getBinding<InviteFriendsBinding>(it) }
        }) { it != null && it.link.text.isNotEmpty() }!!
        invite.inviteNow.performClick()
        val share = started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must end with the signed-in user's referral path, tying the link to the
        // id returned by signIn.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("ref/$userId"))
    }

    @Test
    fun logOutSignsOutWipesTheLearningDataAndRestartsAtTheTabs() {
        signIn("settings-leaver")
        // Seeds stored account info and one page row, so the wipe done by logout can be observed.
        LearningPreferences.getInstance().userAccountInformation = "{\"premium\":false}"
        val learning = LearningDatabase.create(app).openHelper
        learning.writableDatabase.execSQL("INSERT INTO spoken_english_page_data (id) VALUES ('page-1')")
        val settings = SettingsFromHome.open()
        assertTrue((settings.shown() as SettingsFragment).findPreference<Preference>("log_out")!!.isVisible)

        settings.openRow("log_out")
        assertFalse(AuthManager.getInstance().isLoggedIn)
        assertNull(LearningPreferences.getInstance().userAccountInformation)
        // Counts the page rows. The wipe may land after the click returns, so the test waits for
        // zero.
        val rows = { learning.readableDatabase.query("SELECT count(*) FROM spoken_english_page_data").use { it.moveToFirst(); it.getInt(0) } }
        assertEquals(0, waitFor(rows) { it == 0 })
        assertTrue(settings.isFinishing)
        // Logout restarts the app at the main activity.
        assertEquals(AppMainActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }
}
