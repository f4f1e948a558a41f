package app.settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import app.settings.SettingsFromHome.idle
import app.settings.SettingsFromHome.waitFor
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import normeno.words.R
import normeno.words.ui.settings_pref.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The settings screen as the home tab opens it, its reminder times and its Drive backup periods. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun systemTheme() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    private fun SettingsActivity.shown() = supportFragmentManager.findFragmentById(R.id.settingContainer)

    private fun SettingsActivity.openRow(key: String) {
        (shown() as SettingsFragment).findPreference<Preference>(key)!!.performClick()
        idle()
    }

    private fun workSpecs(name: String): List<WorkSpec> {
        val workManager = WorkManager.getInstance(app)
        val ids = workManager.getWorkInfosForUniqueWork(name).get().map { it.id.toString() }
        val dao = WorkManagerImpl.getInstance(app)!!.workDatabase.workSpecDao()
        return Executors.newSingleThreadExecutor().submit<List<WorkSpec>> { ids.map { dao.getWorkSpec(it)!! } }.get()
    }

    /** The local time at which a periodic work just enqueued first runs, to the minute. */
    private fun firstRun(spec: WorkSpec): Calendar = Calendar.getInstance().apply {
        timeInMillis = Math.round((System.currentTimeMillis() + spec.initialDelay) / 60_000.0) * 60_000
    }

    @Test
    fun settingsOpenFromHomeAndTheChosenThemeApplies() {
        val settings = SettingsFromHome.open()
        val fragment = settings.shown() as SettingsFragment
        assertEquals(settings.getString(R.string.action_settings), settings.supportActionBar!!.title)
        for (row in listOf("notification", "my_word_list", "backup", "daily_goal", "invite_friends", "feedback")) {
            assertTrue(row, fragment.findPreference<Preference>(row)!!.isVisible)
        }

        val theme = fragment.findPreference<ListPreference>(settings.getString(R.string.preference_key_dictionary_theme))!!
        val dark = settings.getString(R.string.dark_theme_preference_value)
        assertTrue(theme.callChangeListener(dark))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun aReminderSwitchedOnInSettingsIsScheduledAtItsHour() {
        val settings = SettingsFromHome.open()
        settings.openRow("notification")
        val noon = (settings.shown() as NotificationsSettingsFragment).findPreference<SwitchPreference>("noon_key")!!
        assertTrue(noon.isChecked)

        noon.performClick()
        noon.performClick()
        val states = waitFor({ WorkManager.getInstance(app).getWorkInfosForUniqueWork("noon_id").get().map { it.state } }) { it.isNotEmpty() }
        assertEquals(listOf(WorkInfo.State.ENQUEUED), states)
        val spec = workSpecs("noon_id").single()
        assertEquals(TimeUnit.DAYS.toMillis(1), spec.intervalDuration)
        assertEquals(12 to 0, firstRun(spec)[Calendar.HOUR_OF_DAY] to firstRun(spec)[Calendar.MINUTE])

        noon.performClick()
        assertEquals(listOf(WorkInfo.State.CANCELLED),
            waitFor({ WorkManager.getInstance(app).getWorkInfosForUniqueWork("noon_id").get().map { it.state } }) { it.all { state -> state.isFinished } })
    }

    @Test
    fun theBackupPeriodChosenSchedulesTheDriveUploadAndNeverCancelsIt() {
        val settings = SettingsFromHome.open()
        settings.openRow("backup")
        val option = (settings.shown() as BackupSettingsFragment).findPreference<ListPreference>("drive_backup_option")!!

        assertTrue(option.callChangeListener("Weekly"))
        val weekly = workSpecs("UploadToDriveWorker_PERIODIC").single()
        assertEquals(TimeUnit.DAYS.toMillis(7), weekly.intervalDuration)
        val sunday = firstRun(weekly)
        assertEquals(listOf(Calendar.SUNDAY, 4, 0), listOf(sunday[Calendar.DAY_OF_WEEK], sunday[Calendar.HOUR_OF_DAY], sunday[Calendar.MINUTE]))

        assertTrue(option.callChangeListener("Monthly"))
        val monthly = workSpecs("UploadToDriveWorker_PERIODIC").filter { it.state == WorkInfo.State.ENQUEUED }.single()
        assertEquals(TimeUnit.DAYS.toMillis(30), monthly.intervalDuration)

        assertTrue(option.callChangeListener("Never"))
        assertTrue(workSpecs("UploadToDriveWorker_PERIODIC").all { it.state == WorkInfo.State.CANCELLED })
    }
}
