package normeno.words.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.Gson
import normeno.words.R
import normeno.words.databinding.BackupRestoreBinding
import normeno.words.ui.components.BackupListItem
import normeno.words.worker.backup.BackupFile
import normeno.words.worker.backup.FindLocalBackupWorker
import normeno.words.worker.backup.RestoreBackupWorker

/**
 * Restores the phone backup (opened by BackupSettingsFragment and HomeFragment for a result).
 * FindLocalBackupWorker looks for the backup file and the row shows it; the restore button runs
 * RestoreBackupWorker on it. RESULT_OK tells the caller that the words came back, and the
 * INITIAL_RESTORE_KEY_VIA_GOOGLE extra tells HomeFragment that the old backup has been restored.
 */
class RestoreBackupActivity : AppCompatActivity() {

    private lateinit var binding: BackupRestoreBinding
    private var localBackupFound = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_restore_backup)
        binding.restoreButton.isEnabled = false
        binding.localBackup.setClickListener(object : BackupListItem.ClickListener {
            override fun onCheckBoxClick(isChecked: Boolean) {
                binding.restoreButton.isEnabled = isChecked && localBackupFound
            }

            override fun onChangeEmailClick() {
            }
        })
        binding.restoreButton.setOnClickListener { restoreLocalBackup() }
        findLocalBackup()
    }

    private fun findLocalBackup() {
        val workManager = WorkManager.getInstance(this)
        val request = OneTimeWorkRequestBuilder<FindLocalBackupWorker>().build()
        workManager.enqueue(request)
        workManager.getWorkInfoByIdLiveData(request.id).observe(this) { workInfo ->
            if (workInfo == null || !workInfo.state.isFinished) {
                return@observe
            }
            // The worker fails when there is no backup file, and then hands on no JSON.
            val backupFile = workInfo.outputData.getString(FindLocalBackupWorker.KEY_LOCAL_BACKUP_FILE)
                ?.let { Gson().fromJson(it, BackupFile::class.java) }
            localBackupFound = backupFile != null
            binding.localBackup.setViewsForLocal(backupFile)
            binding.localBackup.isChecked = localBackupFound
            binding.restoreButton.isEnabled = localBackupFound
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
