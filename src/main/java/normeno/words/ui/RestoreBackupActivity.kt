/*
 * When created, the activity runs two searches at once: a WorkManager job for the phone's backup
 * and a Drive listing on the IO dispatcher. Their results are kept in localBackupFound and
 * driveBackup. Every change to those fields or to a row's checkbox ends in updateRestoreButton,
 * which enables the button only for a checked row whose backup exists. A Drive restore downloads
 * first and then takes the same worker path as a phone restore; the worker's outcome either
 * finishes the activity with a result or re-enables the button.
 */
package normeno.words.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.helpers.BackupPaths
import app.helpers.DriveHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import normeno.words.R
import normeno.words.databinding.BackupRestoreBinding
import normeno.words.ui.components.BackupListItem
import normeno.words.worker.backup.BackupFile
import normeno.words.worker.backup.DriveBackUpFile
import normeno.words.worker.backup.FindLocalBackupWorker
import normeno.words.worker.backup.RestoreBackupWorker

/**
 * Restores the phone backup or the signed-in account's Drive backup (opened by BackupSettingsFragment
 * and HomeFragment for a result). FindLocalBackupWorker looks for the backup file and the Drive is
 * listed for its backup; the rows show them. The restore button runs RestoreBackupWorker on the phone's
 * file, or on the Drive backup once it is downloaded to the phone's backup path. RESULT_OK tells the
 * caller that the words came back, and the INITIAL_RESTORE_KEY_VIA_GOOGLE extra tells HomeFragment
 * that the old backup has been restored.
 */
class RestoreBackupActivity : AppCompatActivity() {

    private lateinit var binding: BackupRestoreBinding
    private var localBackupFound = false
    private var driveBackup: DriveBackUpFile? = null
    /**
     * Registered as a property, so the launcher exists before the activity starts. Whatever the
     * sign-in outcome, the Drive search runs again and reads the last signed-in account itself.
     */
    private val signIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        GoogleSignIn.getSignedInAccountFromIntent(it.data).addOnCompleteListener { findDriveBackup() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_restore_backup)
        // Stays off until a search reports a backup and that backup's row is checked.
        binding.restoreButton.isEnabled = false
        binding.localBackup.setClickListener(object : BackupListItem.ClickListener {
            override fun onCheckBoxClick(isChecked: Boolean) {
                // Checking this row unchecks the Drive row, keeping the two choices apart.
                if (isChecked) binding.driveBackup.isChecked = false
                updateRestoreButton()
            }

            override fun onChangeEmailClick() {
            }
        })
        binding.driveBackup.setClickListener(object : BackupListItem.ClickListener {
            override fun onCheckBoxClick(isChecked: Boolean) {
                if (isChecked) binding.localBackup.isChecked = false
                updateRestoreButton()
            }

            // Starts sign-in through the launcher above, whose result re-runs the Drive search for
            // the new account.
            override fun onChangeEmailClick() = DriveHelper.requestSignIn(this@RestoreBackupActivity, signIn)
        })
        binding.restoreButton.setOnClickListener {
            // The Drive path needs both a checked Drive row and a found file; any other press
            // restores the phone's file.
            if (binding.driveBackup.isChecked && driveBackup != null) restoreDriveBackup() else restoreLocalBackup()
        }
        // Both searches may finish in either order, and each one updates its own row and the
        // button.
        findLocalBackup()
        findDriveBackup()
    }

    private fun updateRestoreButton() {
        // && binds tighter than ||. For example, a checked phone row with localBackupFound true
        // enables the button, while a checked Drive row with driveBackup null leaves it off.
        binding.restoreButton.isEnabled =
            binding.localBackup.isChecked && localBackupFound || binding.driveBackup.isChecked && driveBackup != null
    }

    /**
     * The account's file of the Drive upload's name, shown in the Drive row (checked when the phone
     * has none).
     */
    private fun findDriveBackup() {
        // With no signed-in account, the block below is skipped and driveBackup becomes null
        // without a network call.
        val account = GoogleSignIn.getLastSignedInAccount(this)
        lifecycleScope.launch {
            driveBackup = account?.let {
                withContext(Dispatchers.IO) {
                    try {
                        // Lists octet-stream files in the Drive space, asking only for the fields
                        // the row needs, and takes the first whose name matches the upload's.
                        // createdTime.value gives epoch milliseconds.
                        DriveHelper.buildDriverService(it, applicationContext).files().list()
                            .setQ("mimeType='application/octet-stream'").setSpaces("drive")
                            .setFields("files(id,name,size,createdTime)").execute().files
                            .firstOrNull { file -> file.name == "normeno.words.backup" }
                            ?.let { file -> DriveBackUpFile(file.id, it.email, file.size, file.createdTime.value) }
                    } catch (e: IOException) {
                        // A failed listing counts as no Drive backup rather than as an error.
                        null
                    }
                }
            }
            binding.driveBackup.setViewsForDrive(driveBackup)
            // The Drive row is pre-checked only when no phone backup has been found so far.
            binding.driveBackup.isChecked = driveBackup != null && !localBackupFound
            updateRestoreButton()
        }
    }

    /** Downloads the Drive backup to the phone's backup path, then restores it as the phone's file. */
    private fun restoreDriveBackup() {
        // Both guards return silently, leaving the button and the progress bar as they were.
        val backup = driveBackup ?: return
        val account = GoogleSignIn.getLastSignedInAccount(this) ?: return
        // Disabled during the download so a second press cannot start another one.
        binding.restoreButton.isEnabled = false
        binding.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch {
            val downloaded = withContext(Dispatchers.IO) {
                try {
                    val file = File(BackupPaths.getBackupDirectory(applicationContext), "normeno.words.backup")
                    file.parentFile?.mkdirs()
                    // Downloaded beside it first, so a failed download leaves the phone's backup as it was.
                    val partial = File(file.parentFile, file.name + ".part")
                    try {
                        partial.outputStream().use {
                            DriveHelper.buildDriverService(account, applicationContext).files().get(backup.id).executeMediaAndDownloadTo(it)
                        }
                        // The rename's result becomes downloaded, so a failed rename is reported
                        // like a failed download.
                        partial.renameTo(file)
                    } finally {
                        // After a good rename the part file no longer exists; after a failure,
                        // this removes whatever was half written.
                        partial.delete()
                    }
                } catch (e: IOException) {
                    false
                }
            }
            if (downloaded) {
                // The progress bar stays visible and the button stays off while the worker
                // restores the downloaded file.
                restoreLocalBackup()
            } else {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this@RestoreBackupActivity, R.string.settings_restore_failed, Toast.LENGTH_SHORT).show()
                updateRestoreButton()
            }
        }
    }

    private fun findLocalBackup() {
        val workManager = WorkManager.getInstance(this)
        val request = OneTimeWorkRequestBuilder<FindLocalBackupWorker>().build()
        workManager.enqueue(request)
        // Observed with this activity as owner, so updates stop when it is destroyed. States
        // before the job finishes are ignored.
        workManager.getWorkInfoByIdLiveData(request.id).observe(this) { workInfo ->
            if (workInfo == null || !workInfo.state.isFinished) {
                return@observe
            }
            // The worker fails when there is no backup file, and then hands on no JSON.
            val backupFile = workInfo.outputData.getString(FindLocalBackupWorker.KEY_LOCAL_BACKUP_FILE)
                ?.let { Gson().fromJson(it, BackupFile::class.java) }
            // A failed search or missing output leaves the phone row unchecked, and it cannot
            // enable the button.
            localBackupFound = backupFile != null
            binding.localBackup.setViewsForLocal(backupFile)
            binding.localBackup.isChecked = localBackupFound
            updateRestoreButton()
        }
    }

    private fun restoreLocalBackup() {
        binding.restoreButton.isEnabled = false
        binding.progressBar.visibility = View.VISIBLE
        val workManager = WorkManager.getInstance(this)
        val request = OneTimeWorkRequestBuilder<RestoreBackupWorker>().build()
        workManager.enqueue(request)
        workManager.getWorkInfoByIdLiveData(request.id).observe(this) { workInfo ->
            if (workInfo == null || !workInfo.state.isFinished) {
                return@observe
            }
            binding.progressBar.visibility = View.GONE
            // Only success sets RESULT_OK and closes the activity. A failed or cancelled job
            // re-enables the button so the restore can be tried again.
            if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                Toast.makeText(this, R.string.settings_restore_done, Toast.LENGTH_SHORT).show()
                setResult(RESULT_OK, Intent().putExtra("INITIAL_RESTORE_KEY_VIA_GOOGLE", true))
                finish()
            } else {
                Toast.makeText(this, R.string.settings_restore_failed, Toast.LENGTH_SHORT).show()
                binding.restoreButton.isEnabled = true
            }
        }
    }
}
