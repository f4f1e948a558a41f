/*
 * Settings screen for backing up data locally and uploading the backup to Google Drive, either on
 * demand or on a repeating schedule. onCreatePreferences binds preferences from an XML resource,
 * attaches listeners and keeps the Drive options hidden until a stored "google_login_success_once"
 * flag is true. That flag is set by handleSignInIntent after a sign-in that grants Drive access,
 * or the section is shown for the session after a successful restore. A manual backup runs through
 * startBackup as a unique WorkManager chain. A chosen period reaches WorkManager through
 * scheduleBackupPeriod and schedulePeriodicBackup. The progress row is driven by WorkManager
 * LiveData observed against the view lifecycle.
 */
package app.settings

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Calendar
import java.util.concurrent.TimeUnit
import app.helpers.DriveHelper
import app.analytics.RemoteEventLogger
import normeno.words.R
import normeno.words.ui.RestoreBackupActivity
import normeno.words.ui.settings.BackupInfoPreference
import normeno.words.ui.settings.ConnectNowPreference
import normeno.words.ui.settings_pref.SettingsActivity
import normeno.words.worker.backup.LocalBackupWorker
import normeno.words.worker.backup.UploadToDriveWorker

/**
 * Results for the storage permission, sign-in and restore screens come back through the three
 * launchers, so each flow finishes in its own on...Result callback.
 */
class BackupSettingsFragment : PreferenceFragmentCompat() {

    /**
     * Each preference reference is filled only in onCreatePreferences and may stay null if the key
     * is missing from the XML, so every use goes through a safe call.
     */
    private var backupOptionPreference: ListPreference? = null
    private var accountPreference: Preference? = null
    private var wifiOnlyPreference: SwitchPreference? = null
    private var backupInfoPreference: BackupInfoPreference? = null
    private var restorePreference: Preference? = null
    private var connectNowPreference: ConnectNowPreference? = null

    /**
     * These listener objects are built once with the fragment and handed to the preferences in
     * onCreatePreferences.
     */
    private val backupPeriodChangeListener =
        Preference.OnPreferenceChangeListener { preference, newValue ->
            onBackupPeriodChanged(preference, newValue)
        }
    private val selectAccountClickListener =
        Preference.OnPreferenceClickListener { preference -> onConnectNowSelected(preference) }

    /**
     * Handles the manual backup button in the info row. Runtime storage permissions are requested
     * only on API 23 to 28, and only when both write and read are not granted. Below API 23 and
     * from API 29 on, the backup starts at once.
     */
    private val backupButtonListener = object : BackupInfoPreference.BackupButtonListener {
        override fun onBackupButtonClick() {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) {
                if (activity?.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && activity?.checkSelfPermission(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // The result arrives in onStoragePermissionResult, which starts the backup
                    // only if every requested permission was granted.
                    permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    )
                } else {
                    startBackup()
                }
            } else {
                startBackup()
            }
        }
    }

    /**
     * Used by both the info row and the connect-now row. Sign-in is launched through
     * signInLauncher, so the outcome is handled by onSignInResult.
     */
    private val connectNowListener = object : ConnectNowPreference.ConnectNowListener {
        override fun onConnectNowClicked() {
            DriveHelper.requestSignIn(activity, signInLauncher)
            RemoteEventLogger.getInstance(this@BackupSettingsFragment.context)
                .sendEvent("click_action_connect_now", emptyMap())
        }
    }

    /**
     * The launchers are registered as property initializers, which runs while the fragment is
     * constructed. The Activity Result API requires this to happen before the fragment is created.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map -> onStoragePermissionResult(map) }

    private val restoreLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onRestoreResult(result) }

    private val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onSignInResult(result) }

    /**
     * The toolbar title is set only when the host casts to SettingsActivity. Any other host
     * throws, and that error is only printed.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_backup, rootKey)
        try {
            (requireActivity() as SettingsActivity).setUpToolbar(getString(R.string.settings_backup_and_restore_title))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The preferences are looked up before setDriveSectionVisible runs at the end. Calling it
        // earlier would find every field null and change nothing.
        backupOptionPreference =
            findPreference<ListPreference>("drive_backup_option")
        backupOptionPreference?.onPreferenceChangeListener = backupPeriodChangeListener
        // Shows the stored period at once. A null or unknown value leaves the XML summary as it
        // is.
        updateBackupSummary(backupOptionPreference?.value)

        accountPreference =
            findPreference<Preference>("select_google_account")
        accountPreference?.onPreferenceClickListener = selectAccountClickListener
        try {
            // With no last signed-in account the summary reads the "none" string.
            updateAccountSummary(GoogleSignIn.getLastSignedInAccount(requireContext()))
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        wifiOnlyPreference = findPreference<SwitchPreference>("backup_over_wifi_only")

        backupInfoPreference =
            findPreference<BackupInfoPreference>("backup_info")
        // The same connect-now listener is shared by this row and the connect-now preference
        // below.
        backupInfoPreference?.setListeners(backupButtonListener, connectNowListener)

        restorePreference =
            findPreference<Preference>("restore_backup")
        restorePreference?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { onRestoreClick(it) }

        connectNowPreference =
            findPreference<ConnectNowPreference>("drive_connect_now")
        connectNowPreference?.setListeners(connectNowListener)

        // The flag defaults to false, so on first use only the connect-now row is shown.
        setDriveSectionVisible(
            PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getBoolean("google_login_success_once", false)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The work-status observers are attached here, before super builds the list view, and they
        // live as long as viewLifecycleOwner.
        observeWorkStatus()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Puts back the general settings title when this screen is destroyed. The cast can fail the
     * same way as in onCreatePreferences.
     */
    override fun onDestroy() {
        try {
            (requireActivity() as SettingsActivity).setUpToolbar(getString(R.string.action_settings))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /*
    * Listener Callbacks
    *
    * */
    private fun onStoragePermissionResult(map: Map<String, Boolean>) {
        // An empty result map is ignored without starting a backup or showing a toast.
        if (map.isEmpty()) {
            return
        }
        // One denial is enough to block the backup. For example, {WRITE: true, READ: false} leaves
        // allSatisfied false and shows the toast.
        var allSatisfied = true
        map.onEach { (_, result) ->
            if (result.not()) {
                allSatisfied = false
            }
        }
        if (allSatisfied) {
            startBackup()
        } else {
            if (activity != null) {
                Toast.makeText(
                    activity,
                    getString(R.string.need_storage_permission_for_creating_backup),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * After a successful restore the Drive section is shown and the info row is refreshed. The
     * stored flag is not written here, so the next visit still depends on it.
     */
    private fun onRestoreResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            setDriveSectionVisible(true)
            backupInfoPreference?.updateBackupInfo()
        }
    }

    /**
     * On success the account is read asynchronously in handleSignInIntent. Any other result code
     * clears the account summary.
     */
    private fun onSignInResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            handleSignInIntent(result.data)
            RemoteEventLogger.getInstance(context).sendEvent("successfully_connected_with_account", emptyMap())
        } else {
            updateAccountSummary(null)
            RemoteEventLogger.getInstance(context).sendEvent("failed_to_connect_with_account", emptyMap())
        }
    }

    /**
     * Always returns true so the ListPreference saves newValue. A String value updates the
     * summary, reschedules the periodic upload and logs an event named from the value, for example
     * "Daily_backup_period".
     */
    private fun onBackupPeriodChanged(preference: Preference, newValue: Any?): Boolean {
        if (newValue is String) {
            updateBackupSummary(newValue)
            scheduleBackupPeriod(newValue)
            RemoteEventLogger.getInstance(context)
                .sendEvent(newValue + "_backup_period", emptyMap())
        }
        return true
    }

    private fun onConnectNowSelected(preference: Preference?): Boolean {
        DriveHelper.requestSignIn(activity, signInLauncher)
        return true
    }

    /**
     * Returning false tells the preference framework the click was not consumed, so any default
     * click handling still runs. Launch errors are only printed.
     */
    private fun onRestoreClick(preference: Preference): Boolean {
        try {
            val intent = Intent(requireContext(), RestoreBackupActivity::class.java)
            restoreLauncher.launch(intent)
            RemoteEventLogger.getInstance(context).sendEvent("open_restore_backup", emptyMap())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
    /*
    * Listener callbacks end
    *
    * */

    /*
    * Update UI
    *
    * */
    private fun updateAccountSummary(account: GoogleSignInAccount?) {
        if (account == null) {
            accountPreference?.summary = getString(R.string.none)
        } else {
            accountPreference?.summary = account.email
        }
    }

    /**
     * The branch strings must match the ListPreference entry values exactly. Those same strings
     * are compared case-insensitively in scheduleBackupPeriod and against "Never" in startBackup.
     */
    private fun updateBackupSummary(backupOption: String?) {
        when (backupOption) {
            "Tap" -> backupOptionPreference?.summary =
                getString(R.string.only_when_i_back_up)
            "Daily" -> backupOptionPreference?.summary = getString(R.string.daily)
            "Weekly" -> backupOptionPreference?.summary = getString(R.string.weekly)
            "Monthly" -> backupOptionPreference?.summary = getString(R.string.monthly)
            "Never" -> backupOptionPreference?.summary = getString(R.string.never)
        }
    }

    /**
     * The screen is in one of two states: only the connect-now row, or the period, account and
     * Wi-Fi rows without it.
     */
    private fun setDriveSectionVisible(visible: Boolean) {
        if (!visible) {
            connectNowPreference?.isVisible = true
            backupOptionPreference?.isVisible = false
            accountPreference?.isVisible = false
            wifiOnlyPreference?.isVisible = false
        } else {
            connectNowPreference?.isVisible = false
            backupOptionPreference?.isVisible = true
            accountPreference?.isVisible = true
            wifiOnlyPreference?.isVisible = true
        }
    }

    /**
     * Watches every work item carrying each tag, not only work started from this screen, and reads
     * only the first WorkInfo in the list. RUNNING shows progress with a matching title. Any
     * finished state (succeeded, failed or cancelled) hides progress and refreshes the info.
     * ENQUEUED and BLOCKED leave the row as it is.
     */
    private fun observeWorkStatus() {
        try {
            val workManager = WorkManager.getInstance(requireContext())
            workManager.getWorkInfosByTagLiveData("LocalBackupWorker").observe(viewLifecycleOwner)
            {
                    workInfos ->
                if (workInfos == null) {
                    return@observe
                }
                if (workInfos.isNotEmpty()) {
                    if (workInfos.first().state == WorkInfo.State.RUNNING) {
                        backupInfoPreference?.setTitle(getString(R.string.creating_backup))
                        backupInfoPreference?.showProgress()
                    } else if (workInfos.first().state.isFinished) {
                        backupInfoPreference?.hideProgress()
                        backupInfoPreference?.updateBackupInfo()
                    }
                }
            }
            // The upload observer works the same way. It also hides progress after an upload
            // fails, which the per-request observer in startBackup does not do.
            workManager.getWorkInfosByTagLiveData("UploadToDriveWorker").observe(viewLifecycleOwner)
            {
                    workInfos ->
                if (workInfos == null) {
                    return@observe
                }
                if (workInfos.isNotEmpty()) {
                    if (workInfos.first().state == WorkInfo.State.RUNNING) {
                        backupInfoPreference?.setTitle(getString(R.string.uploading_to_google_drive))
                        backupInfoPreference?.showProgress()
                    } else if (workInfos.first().state.isFinished) {
                        backupInfoPreference?.hideProgress()
                        backupInfoPreference?.updateBackupInfo()
                    }
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
    /*
    * UI Update End.
    *
    * */

    /*
    * Actions
    *
    * */
    private fun handleSignInIntent(intent: Intent?) {
        // The sign-in task completes asynchronously, so the callbacks may run after the fragment
        // detaches. That is why the preference write is wrapped against IllegalStateException.
        GoogleSignIn.getSignedInAccountFromIntent(intent)
            .addOnSuccessListener { googleAccount: GoogleSignInAccount ->
                if (DriveHelper.isDrivePermissionAvailable(googleAccount)) {
                    try {
                        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                            .putBoolean("google_login_success_once", true).apply()
                        setDriveSectionVisible(true)
                        // The current period is rescheduled so that a period chosen before Drive
                        // access existed starts uploading now. A null value schedules nothing.
                        backupOptionPreference?.value?.let { scheduleBackupPeriod(it) }
                    } catch (e: java.lang.IllegalStateException) {
                        e.printStackTrace()
                    }
                    updateAccountSummary(googleAccount)
                } else {
                    // The account has not been granted the scopes.
                    MaterialAlertDialogBuilder(requireContext())
                        .setCancelable(false)
                        .setTitle(getString(R.string.permission_required))
                        .setMessage(getString(R.string.google_drive_permission_detail))
                        .setNegativeButton(getString(R.string.cancel)) { dialog: DialogInterface, which: Int ->
                            updateAccountSummary(null)
                            dialog.dismiss()
                        }
                        .setPositiveButton(getString(R.string.allow)) { dialog: DialogInterface, which: Int ->
                            DriveHelper.requestSignIn(
                                activity,
                                signInLauncher
                            )
                            dialog.dismiss()
                        }
                        .show()
                }
            }
            .addOnFailureListener { exception: Exception ->
                onSignInFailure(
                    exception
                )
            }
    }

    /**
     * The exception is not inspected, so every failure shows the same fixed text.
     */
    private fun onSignInFailure(e: Exception) {
        Toast.makeText(requireContext(), "Unable to sign in.", Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds a local backup and, when allowed, chains a Drive upload after it. Upload is added
     * only when there is a signed-in account with Drive permission and the period is not "Never".
     * For example, a permitted account with period "Tap" gets both steps.
     */
    private fun startBackup() {
        try {
            val onlyOnWifi = wifiOnlyPreference != null && wifiOnlyPreference?.isChecked == true
            val option = backupOptionPreference?.value
            val signedInAccount = GoogleSignIn.getLastSignedInAccount(requireContext())
            val uploadToGDrive = !(signedInAccount == null
                    || !DriveHelper.isDrivePermissionAvailable(signedInAccount)
                    || option == "Never")
            // The Wi-Fi-only constraint is attached only to the upload request. The local backup
            // always runs without network constraints.
            val constraints = if (onlyOnWifi) {
                Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build()
            } else {
                Constraints.NONE
            }

            val workManager = WorkManager.getInstance(requireContext())
            val localVocabBackupWork = OneTimeWorkRequest.Builder(LocalBackupWorker::class.java)
                .addTag("LocalBackupWorker").build()
            // The chain is unique under "LocalBackupWorker" with KEEP, so while an earlier chain
            // with that name is pending or running, a new request is not added.
            val continuation = workManager
                .beginUniqueWork(
                    "LocalBackupWorker",
                    ExistingWorkPolicy.KEEP,
                    localVocabBackupWork
                )
            val driveUploadWorker = OneTimeWorkRequestBuilder<UploadToDriveWorker>()
                .addTag("UploadToDriveWorker")
                .setConstraints(constraints)
                .build()
            if (!uploadToGDrive) {
                continuation.enqueue()
            } else {
                // then() makes the upload depend on the local backup, so the upload runs only
                // after that work succeeds.
                val uploadWork = continuation.then(driveUploadWorker)
                uploadWork.enqueue()
                // This observer hides progress only on SUCCEEDED. A failed upload is cleared by
                // the tag observer in observeWorkStatus.
                uploadWork.workInfosLiveData.observe(viewLifecycleOwner) { workInfos ->
                    if (workInfos != null && workInfos.isNotEmpty()) {
                        if (workInfos.first().state == WorkInfo.State.RUNNING) {
                            backupInfoPreference?.showProgress()
                            backupInfoPreference?.setTitle(getString(R.string.uploading_to_google_drive))
                        } else if (workInfos.first().state.isFinished) {
                            if (workInfos.first().state == WorkInfo.State.SUCCEEDED) {
                                backupInfoPreference?.hideProgress()
                                backupInfoPreference?.updateBackupInfo()
                            }
                        }
                    }
                }
            }

            // Progress is shown as soon as the local work is ENQUEUED, before it starts running.
            // On success, the row is refreshed here only when no upload follows, because otherwise
            // the upload observer does it.
            continuation.workInfosLiveData.observe(viewLifecycleOwner)
            { workInfos ->
                if (workInfos != null && workInfos.isNotEmpty()) {
                    if (workInfos.first().state == WorkInfo.State.ENQUEUED) {
                        backupInfoPreference?.showProgress()
                        backupInfoPreference?.setTitle(getString(R.string.creating_backup))
                    } else if (workInfos.first().state.isFinished) {
                        if (workInfos.first().state == WorkInfo.State.SUCCEEDED && !uploadToGDrive) {
                            backupInfoPreference?.hideProgress()
                            backupInfoPreference?.updateBackupInfo()
                            RemoteEventLogger.getInstance(context)
                                .sendEvent("back_up_successful", emptyMap())
                        } else if (workInfos.first().state == WorkInfo.State.FAILED) {
                            RemoteEventLogger.getInstance(context).sendEvent("back_up_failed", emptyMap())
                        }
                    }
                }
            }
            RemoteEventLogger.getInstance(context).sendEvent("action_click_back_up_now", emptyMap())
        } catch (e: java.lang.IllegalStateException) {
            // Thrown by requireContext() when the fragment is not attached.
        }
    }

    /**
     * initialDelay is in milliseconds and period is in hours. Existing periodic work is cancelled
     * by both tag and unique name before anything is enqueued, so a delay of -1 means cancel only.
     */
    private fun schedulePeriodicBackup(initialDelay: Long, period: Long) {
        try {
            val workManager = WorkManager.getInstance(requireContext())
            workManager.cancelAllWorkByTag("UploadToDriveWorker_PERIODIC")
            workManager.cancelUniqueWork("UploadToDriveWorker_PERIODIC")
            if (initialDelay == -1L) {
                return
            }
            val constraints = if (wifiOnlyPreference != null && wifiOnlyPreference?.isChecked == true) {
                Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build()
            } else {
                Constraints.NONE
            }
            // A failed run is retried with exponential backoff starting at 15 minutes. REPLACE on
            // the unique name swaps out any request that is still scheduled.
            val periodicWorkRequest = PeriodicWorkRequest.Builder(
                UploadToDriveWorker::class.java, period, TimeUnit.HOURS
            )
                .addTag("UploadToDriveWorker_PERIODIC")
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    15,
                    TimeUnit.MINUTES
                )
                .setInitialDelay(
                    initialDelay,
                    TimeUnit.MILLISECONDS
                )
                .setConstraints(
                    constraints
                )
                .build()

            workManager
                .enqueueUniquePeriodicWork(
                    "UploadToDriveWorker_PERIODIC",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    periodicWorkRequest
                )
        } catch (e: java.lang.IllegalStateException) {
            // Thrown by requireContext() when the fragment is not attached.
        }
    }

    /**
     * Maps the selected period to a first run at 04:00 local time plus a repeat interval in hours.
     * The option is matched case-insensitively against the literal keys used by
     * updateBackupSummary. Any other value, including "Tap" and "Never", cancels the
     * periodic upload.
     */
    private fun scheduleBackupPeriod(backupPeriod: String) {
        // Each branch sets a 04:00 target, moves it forward one interval if that time has passed,
        // and passes the remaining milliseconds as the initial delay.
        try {
            when {
                backupPeriod.equals("Daily", ignoreCase = true) -> {
                    val calendar = Calendar.getInstance()
                    calendar[Calendar.HOUR_OF_DAY] = 4
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    var dueDate: Long = calendar.timeInMillis
                    // For example, at 10:30 today's 04:00 has passed, so one day is added and the
                    // first run falls about 17.5 hours from now.
                    if (dueDate < System.currentTimeMillis()) {
                        dueDate += TimeUnit.DAYS.toMillis(1)
                    }
                    // The daily period is 24 hours.
                    schedulePeriodicBackup(dueDate - System.currentTimeMillis(), 24)
                }
                backupPeriod.equals("Weekly", ignoreCase = true) -> {
                    val calendar = Calendar.getInstance()
                    val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
                    if (dayOfWeek != Calendar.SUNDAY) {
                        // SATURDAY is 7, so this adds 8 - dayOfWeek days and lands on the coming
                        // Sunday. For example, Wednesday (4) plus 4 days is Sunday. On a Sunday no
                        // days are added, so today's 04:00 is used, or next Sunday's if it has passed.
                        calendar.add(Calendar.DATE, Calendar.SATURDAY - dayOfWeek + 1)
                    }
                    calendar[Calendar.HOUR_OF_DAY] = 4
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    var dueDate: Long = calendar.timeInMillis
                    if (dueDate < System.currentTimeMillis()) {
                        dueDate += TimeUnit.DAYS.toMillis(7)
                    }
                    // The weekly period is 7 × 24 = 168 hours.
                    schedulePeriodicBackup(dueDate - System.currentTimeMillis(), 7 * 24)
                }
                backupPeriod.equals("Monthly", ignoreCase = true) -> {
                    val calendar = Calendar.getInstance()
                    calendar[Calendar.HOUR_OF_DAY] = 4
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    // This targets the 28th of the current month, or of the next month if that has
                    // passed. After that it repeats every 720 hours (30 days).
                    calendar[Calendar.DAY_OF_MONTH] = 28
                    // For example, on the 30th the 28th at 04:00 has already passed, so the target
                    // becomes the 28th of next month.
                    if (calendar.timeInMillis < System.currentTimeMillis()) calendar.add(Calendar.MONTH, 1)
                    val dueDate: Long = calendar.timeInMillis
                    schedulePeriodicBackup(dueDate - System.currentTimeMillis(), 24 * 30)
                }
                else -> {
                    // -1 for both arguments makes schedulePeriodicBackup return right after
                    // cancelling.
                    schedulePeriodicBackup(-1, -1)
                }
            }
        } catch (e: java.lang.IllegalStateException) {
            // Thrown by getString() when the fragment is not attached.
        }
    }

    companion object
}
