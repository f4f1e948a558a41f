/*
 * Sets up the app process at start. It initialises analytics, account, preference, locale and
 * notification helpers, then schedules background work through WorkManager and fetches remote
 * settings. onCreate runs these steps in order, and the preference stores are initialised before
 * the scheduling and config steps that read them. Backup scheduling looks at the existing periodic
 * work by tag and enqueues it again only when none exists or some of it is cancelled. It uses a
 * computed delay so the first run falls at a fixed local hour. Remote Config values and Mobile Ads
 * readiness arrive through asynchronous callbacks in the companion object, which write into the
 * preference stores and a LiveData flag.
 */
package normeno.words

import app.analytics.RemoteEventLogger
import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import backup.sync.BackupUtilsV2
import app.billing.getInstallSourceMap
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.facebook.FacebookSdk
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.normeno.account.AuthManager
import com.normeno.account.Interfaces.ApplicationListener
import app.dao.LearningPreferences
import app.helpers.LocaleHelper
import app.helpers.enqueueReminderWorker
import kotlinx.coroutines.Dispatchers
import app.notify.NotificationHelper
import app.dictionary.AppPreferences
import app.resources.NotificationChannels
import normeno.words.worker.NotificationWorker
import normeno.words.worker.WidgetUpdateWorker
import normeno.words.worker.backup.LocalBackupWorker
import normeno.words.worker.backup.UploadToDriveWorker
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.android.play.core.splitcompat.SplitCompatApplication
import theme.ThemeResolver
import java.time.LocalTime
import java.util.Calendar
import java.util.concurrent.TimeUnit

class MyApplication : SplitCompatApplication() {

    /**
     * Stays null until onCreate creates it, right after Mobile Ads initialisation has been
     * started.
     */
    private var appOpenManager: AppOpenManager?=null
    private lateinit var referrerClient: InstallReferrerClient
    /**
     * Starts false and becomes true once the Mobile Ads SDK reports that it has finished
     * initialising; callers read it through liveMobileAdsInitialized.
     */
    private val mobileAdsInitialized = MutableLiveData(false)
    private val application: MyApplication = this

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installs SplitCompat right after the base context is attached, so code and resources
        // from on-demand split modules can be loaded in this process.
        SplitCompat.install(this)
    }

    val liveMobileAdsInitialized: LiveData<Boolean> get() = mobileAdsInitialized

    /**
     * Hands this Application instance to AuthManager through its listener interface; onCreate
     * passes it in.
     */
    private val accountApplicationListener = object : ApplicationListener {
        override fun provideApplicationToAccountKit(): Application {
            return application
        }

    }

    override fun onCreate() {
        super.onCreate()
        RemoteEventLogger.getInstance().initRemoteEventLogger(applicationContext, BuildConfig.IS_LEARNING_APP)

        FacebookSdk.sdkInitialize(applicationContext)

        AuthManager.getInstance().initializeAccountKitInApplication(accountApplicationListener)

        // The preference stores are set up here, before scheduleDailyReminders,
        // fetchInstallReferrer and applyRemoteConfig read or write them.
        AppPreferences.initPreference(applicationContext)

        LearningPreferences.init(this)

        LocaleHelper.initLanguageSettingsInApplicationAndAttachToBaseContextInEveryActivity(this)

        NotificationHelper.init(this)

        Dispatchers.IO

        NotificationChannels.init(applicationContext)

        RemoteEventLogger.getInstance(this).sendEvent("open_main_application", mapOf("source" to "MyApplication"))

        val timeWidget: LocalTime = LocalTime.of(23, 59, 0) // 23:59
        enqueueReminderWorker(timeWidget, WidgetUpdateWorker::class.java, "WidgetUpdateWorker")

        scheduleDailyReminders()

        fetchRemoteConfig()
        //INSTALL SOURCE LOG
        referrerClient = InstallReferrerClient.newBuilder(this).build()
        fetchInstallReferrer()

        // The callback posts true to mobileAdsInitialized when the SDK finishes, so observers of
        // liveMobileAdsInitialized learn of it.
        MobileAds.initialize(this) { onMobileAdsInitialized(this) }
        appOpenManager = AppOpenManager(this)

        // setting the default mode
        val sharedPreferenceUtil = ThemeResolver(this)
        val themeMode = sharedPreferenceUtil.getThemeFromPreferences()
        // Applies the stored theme as the process-wide night mode before any activity is created.
        AppCompatDelegate.setDefaultNightMode(themeMode)

        scheduleLocalBackup()
        rescheduleDriveBackup()
        BackupUtilsV2.subsequentUserWordListSyncPeriodic(this)
        // The sticky notification is shown only when the user has turned it on, and the flag
        // defaults to off.
        if (!AppPreferences.getBoolean("enable_sticky_notification", false))
            return
        NotificationHelper.displayStickyNotification(this)
    }

    /**
     * Replaces the periodic Drive upload. Any work under the tag is cancelled first, and a new
     * request is enqueued unless delay is -1, which only cancels. delay is the number of
     * milliseconds until the first run, and periodDuration is in hours. With the wifi-only
     * preference set, the work waits for an unmetered network. Failed runs back off exponentially,
     * starting at 15 minutes.
     */
    private fun schedulePeriodicUpload(delay: Long, periodDuration: Long) {
        try {
            val workManager = WorkManager.getInstance(this)
            workManager.cancelAllWorkByTag(UploadToDriveWorker.PERIODIC_TAG)
            workManager.cancelUniqueWork(UploadToDriveWorker.PERIODIC_TAG)
            if (delay == -1L) return
            val wifiOnlyConstraints: Constraints
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("backup_over_wifi_only", false)) {
                wifiOnlyConstraints = Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build()
            } else {
                wifiOnlyConstraints = Constraints.NONE
            }
            val uploadToDriveWorker = PeriodicWorkRequestBuilder<UploadToDriveWorker>(periodDuration, TimeUnit.HOURS)
                .addTag(UploadToDriveWorker.PERIODIC_TAG)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15, TimeUnit.MINUTES)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setConstraints(wifiOnlyConstraints)
                .build()
            // REPLACE makes this request take the place of any periodic work still held under the
            // same unique name.
            workManager.enqueueUniquePeriodicWork(UploadToDriveWorker.PERIODIC_TAG, ExistingPeriodicWorkPolicy.REPLACE, uploadToDriveWorker)
        } catch (e: IllegalStateException) {
            // scheduling failures are ignored
        }
    }

    /**
     * Runs only when a Google account is signed in. The stored frequency, which defaults to Daily,
     * is applied again when the tag has no work or any of its work is cancelled. Getting the list
     * blocks until WorkManager answers. Any exception is printed, and the schedule is left as it
     * was.
     */
    private fun rescheduleDriveBackup() {
        if (GoogleSignIn.getLastSignedInAccount(this) == null)
            return

        val workManager = WorkManager.getInstance(this)
        val workInfos = workManager.getWorkInfosByTag(UploadToDriveWorker.PERIODIC_TAG)
        try {
            val workInfoList = workInfos.get()
            if (containsCancelledWork(workInfoList)) {
                val backupFrequency = PreferenceManager.getDefaultSharedPreferences(this).getString("drive_backup_option", "Daily")
                if (backupFrequency != null) {
                    scheduleBackupForFrequency(backupFrequency)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps a daily local backup scheduled for the next 02:00, and enqueues it again only when
     * containsCancelledWork reports missing or cancelled work.
     */
    private fun scheduleLocalBackup() {
        val workManager = WorkManager.getInstance(this)
        val workInfos = workManager.getWorkInfosByTag(LocalBackupWorker.PERIODIC_TAG)
        try {
            val workInfoList = workInfos.get()
            if (containsCancelledWork(workInfoList)) {
                val calendar = Calendar.getInstance()
                calendar[Calendar.HOUR_OF_DAY] = 2
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                // If today's 02:00 has already passed, the target moves one day ahead: at 03:30
                // the delay comes to 22 h 30 min, and at 01:00 it is 1 h.
                val calendarTimeMs = if (calendar.timeInMillis < System.currentTimeMillis()) {
                    calendar.timeInMillis + 24 * 60 * 60 * 1000
                } else calendar.timeInMillis
                val delay = calendarTimeMs - System.currentTimeMillis()
                val localBackupWorker = PeriodicWorkRequestBuilder<LocalBackupWorker>(24, TimeUnit.HOURS)
                    .addTag(LocalBackupWorker.PERIODIC_TAG)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.HOURS)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .build()
                workManager.enqueueUniquePeriodicWork(LocalBackupWorker.PERIODIC_TAG, ExistingPeriodicWorkPolicy.REPLACE, localBackupWorker)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The stored option is compared case-insensitively with the option values the backup settings
     * store. Any other value cancels the upload schedule.
     */
    private fun scheduleBackupForFrequency(backupFrequency: String) {
        try {
            if (backupFrequency.equals("Daily", ignoreCase = true)) {
                val calendar = Calendar.getInstance()
                calendar[Calendar.HOUR_OF_DAY] = 4
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                // Uses the same next-occurrence rule as the local backup, but at 04:00: at 05:00
                // the first upload is 23 h away, and it then repeats every 24 hours.
                val calendarTimeMs = if (calendar.timeInMillis < System.currentTimeMillis()) {
                    calendar.timeInMillis + 24 * 60 * 60 * 1000
                } else calendar.timeInMillis
                val delay = calendarTimeMs - System.currentTimeMillis()
                schedulePeriodicUpload(delay, 24)
            } else if (backupFrequency.equals("Weekly", ignoreCase = true)) {
                val calendar = Calendar.getInstance()
                val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
                if (dayOfWeek != Calendar.SUNDAY) {
                    // Days until Sunday: on Monday (2) this is 7 - 2 + 1 = 6, and on Saturday (7)
                    // it is 1. On Sunday the date stays today unless 04:00 has already passed.
                    val diff = Calendar.SATURDAY - dayOfWeek + 1
                    calendar.add(Calendar.DAY_OF_MONTH, diff)
                }
                calendar[Calendar.HOUR_OF_DAY] = 4
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                // Catches Sunday after 04:00 and pushes the run to the next Sunday; subtracting
                // the current time gives the first delay, and the period is 168 hours.
                if (calendar.timeInMillis < System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_MONTH, 7)
                val delay = calendar.timeInMillis
                schedulePeriodicUpload(delay - System.currentTimeMillis(), 24 * 7)
            } else if (backupFrequency.equals("Monthly", ignoreCase = true)) {
                val calendar = Calendar.getInstance()
                calendar[Calendar.HOUR_OF_DAY] = 4
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                // Targets the 28th at 04:00. If that has passed, the 28th of the following month
                // is used.
                calendar[Calendar.DAY_OF_MONTH] = 28
                // If the 28th at 04:00 is still earlier than now after this month step, the check
                // below adds 28 days to the target.
                if (calendar.timeInMillis < System.currentTimeMillis()) calendar.add(Calendar.MONTH, 1)
                val dateTimeMs = calendar.timeInMillis
                val calendarTimeMs = if (dateTimeMs < System.currentTimeMillis()) {
                    dateTimeMs + 28L * 24 * 60 * 60 * 1000
                } else dateTimeMs
                val delay = calendarTimeMs - System.currentTimeMillis()
                // The period is a fixed 24 * 30 = 720 hours, so only the first run is pinned to
                // the 28th.
                schedulePeriodicUpload(delay, 24 * 30)
            } else
                schedulePeriodicUpload(-1L, -1L)
        } catch (e: IllegalStateException) {
            // scheduling failures are ignored
        }
    }

    /**
     * Returns true for a null or empty list and for any list that holds a CANCELLED entry. A list
     * of only ENQUEUED or RUNNING work returns false, so the existing schedule is kept.
     */
    private fun containsCancelledWork(workInfoList: List<WorkInfo>?): Boolean {
        if (workInfoList.isNullOrEmpty()) {
            return true
        }
        for (workInfo in workInfoList) {
            if (workInfo.state == WorkInfo.State.CANCELLED) {
                return true
            }
        }
        return false
    }

    /**
     * In the learning build, all three reminders are skipped while the dictionary database has not
     * been created. If LearningPreferences has no instance, the reminders are still scheduled.
     */
    private fun scheduleDailyReminders() {
        val learningPreferences = LearningPreferences.getInstance()
        if (learningPreferences != null && !learningPreferences.isDictionaryDatabaseCreated && BuildConfig.IS_LEARNING_APP) {
            return
        }
        val timeMorning = LocalTime.of(8, 0, 0)
        // Each reminder gets its own unique name and an enable flag read from AppPreferences that
        // defaults to true. The afternoon and night reminders are also given initial delays of 2
        // and 3 days.
        enqueueReminderWorker(
            timeMorning, NotificationWorker::class.java,
            "DailyReminder", AppPreferences.getBoolean("morning_key",true),true
        )

        val timeAfternoon = LocalTime.of(15, 0, 0)
        enqueueReminderWorker(
            timeAfternoon, NotificationWorker::class.java,
            "after_noon_id", AppPreferences.getBoolean("after_noon_key",true), initialDelayDays = 2L
        )

        val timeNight = LocalTime.of(20, 0, 0)
        enqueueReminderWorker(
            timeNight, NotificationWorker::class.java,
            "night_id", AppPreferences.getBoolean("night_key",true), initialDelayDays = 3L
        )
    }

    private fun fetchRemoteConfig() {
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // A zero minimum interval lets every app start fetch fresh values instead of reusing
            // cached ones.
            minimumFetchIntervalInSeconds = 0
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // The values are applied in the completion callback, so they are read only after
        // activation succeeds or fails.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task -> applyRemoteConfig(remoteConfig, task) }
    }

    //INSTALL SOURCE LOG
    private fun fetchInstallReferrer() {
        // A stored referrer URL marks that collection is done, so only a learning build with
        // nothing stored connects to the referrer service.
        val installReferrer = AppPreferences.getString("install_source_collection_track_key")
        if (installReferrer.isEmpty() && BuildConfig.IS_LEARNING_APP) {
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // Only the OK response is handled. For other codes nothing is stored, so the
                    // lookup runs again on the next start.
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            val response = referrerClient.installReferrer
                            val referrerUrl = response.installReferrer

                            val installSourceMap = getInstallSourceMap(referrerUrl)

                            RemoteEventLogger.getInstance(this@MyApplication).sendEvent("app_install_source_info" ,installSourceMap)

                            referrerClient.endConnection()
                            // Saving the URL stops later starts from querying and logging the
                            // install source again.
                            AppPreferences.setString("install_source_collection_track_key", referrerUrl)
                        }
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {

                }
            })
        }
    }

    companion object {
        private fun onMobileAdsInitialized(app: MyApplication) {
            // postValue sets the flag from whatever thread the Mobile Ads callback runs on.
            app.mobileAdsInitialized.postValue(true)
        }

        private fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig, task: Task<Boolean>) {
            // A failed fetch leaves every value stored earlier untouched.
            if (task.isSuccessful) {

                val multiLangJson: String = remoteConfig.getString("languages")
                AppPreferences.setString("languages", multiLangJson)

                val user = LearningPreferences.getInstance()?.userAccountData
                // A missing preferences instance or account counts as non-premium.
                val isPremium = user?.premium ?: false

                // Ads stay off for premium users, and the learning build reads a different remote
                // key from the other builds.
                val isActiveAds: Boolean = if (BuildConfig.IS_LEARNING_APP) {
                    remoteConfig.getBoolean("enable_dovashi_ads") && !isPremium
                } else {
                    remoteConfig.getBoolean("active_ads") && !isPremium
                }

                val userProgress = remoteConfig.getLong("user_stat_max_progress")

                LearningPreferences.getInstance()?.userStatMaxProgress = userProgress

                AppPreferences.setBoolean("active_ads", isActiveAds)
                AppPreferences.setBoolean("is_active_translate", remoteConfig.getBoolean(
                    "is_active_translate"))
                AppPreferences.setString("translate_url", remoteConfig.getString("translate_url"))
                AppPreferences.setBoolean("is_prioritize_online_translation", remoteConfig.getBoolean(
                    "is_prioritize_online_translation"))
                AppPreferences.setLong("days_for_flexible_update", remoteConfig.getLong("days_for_flexible_update"))

                // These lesson settings are written only when LearningPreferences has an instance.
                LearningPreferences.getInstance()?.apply {
                    isChapterTestingEnable = remoteConfig.getBoolean("enable_chapter_testing")
                    lessonCSS = remoteConfig.getString("lesson_css")
                    enableLessonCSS = remoteConfig.getBoolean("enable_lesson_css")
                }

            }
        }
    }

}
