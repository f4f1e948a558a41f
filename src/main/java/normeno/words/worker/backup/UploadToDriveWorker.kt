/*
 * Uploads the app's local backup file to the signed-in user's Google Drive as a background job,
 * and on Android 11 and below shows a low-importance ongoing notification while it runs. doWork
 * gets the last signed-in Google account, builds the Drive service into driveService, uploads the
 * first file in the backup directory and stores the new id in keepFileId. Only after that does it
 * delete other Drive files with the same backup name, so deleteOldBackupFiles needs both fields
 * set first. A successful upload also records the current time in the default shared preferences,
 * while a missing account or a missing file ends the run with failure.
 */
package normeno.words.worker.backup

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.FileList
import app.helpers.BackupPaths
import app.helpers.DriveHelper
import java.io.IOException
import normeno.words.R

class UploadToDriveWorker(appContext: Context, params: WorkerParameters  ) : CoroutineWorker(appContext, params) {
    /**
     * Assigned in doWork before any upload or delete; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var driveService: Drive

    /** Id of the file just uploaded. deleteOldBackupFiles keeps it. */
    private var keepFileId: String? = null

    private fun uploadBackupFile(): String? {

        val backupDirectory = BackupPaths.getBackupDirectory(applicationContext)
        val folder = java.io.File(backupDirectory)
        // listFiles returns null when the path is not a readable directory, so both that and an
        // empty folder make this method return null.
        val files = folder.listFiles()
        if (!files.isNullOrEmpty()) {
            // Only one entry is uploaded, and listFiles gives no guaranteed order, so with several
            // files which one is sent is not fixed.
            val file = files[0]
            val fileMetadata = com.google.api.services.drive.model.File()
            // Every upload uses this same name, which is what deleteOldBackupFiles matches on.
            fileMetadata.name = "normeno.words.backup"

            val mediaContent = FileContent(
                "application/octet-stream",
                file
            )
            // Each call creates a new Drive file rather than replacing one, so copies accumulate
            // until the old ones are deleted.
            val uploadedFile = driveService.files()?.create(fileMetadata, mediaContent)
                ?.execute()
            return uploadedFile?.id
        }
        return null
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createBackupNotificationChannel() {
        val name = applicationContext.getString(R.string.backup_channel_name)
        val importance = NotificationManager.IMPORTANCE_LOW
        // Registering an existing channel id again does not add a second channel, so this can run
        // on every progress update.
        val channel = NotificationChannel("backup_notification", name, importance)
        channel.setShowBadge(false)
        val notificationManager = applicationContext.getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(channel)
    }

    private fun createProgressNotification(text: String) : ForegroundInfo  {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createBackupNotificationChannel()
        }
        val foregroundNotification = NotificationCompat.Builder(applicationContext, "backup_notification")
            .setContentTitle("Google Drive sync")
            .setTicker("Google Drive sync")
            .setContentText(text)
            .setSmallIcon(R.drawable.ic_notification_dictionary)
            .setOngoing(true).build()
        // The fixed id makes each later call replace the same notification instead of posting a
        // new one.
        return ForegroundInfo(1901, foregroundNotification)
    }

    private fun deleteOldBackupFiles(): List<String>? {
        val fileList = ArrayList<String>()
        try {
            // The query filters only by MIME type; the name check below narrows it to backup
            // copies, and keepFileId spares the copy just uploaded.
            val result: FileList? = driveService.files()?.list()?.setQ("mimeType='application/octet-stream'")
                ?.setSpaces("drive")
                ?.execute()

            result?.files?.forEach  {
                if (it.name == "normeno.words.backup" && it.id != keepFileId) {
                    fileList.add(it.id)
                    driveService.files()?.delete(it.id)?.execute()
                }
            }
            return fileList
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        // Null means listing or deleting failed. An empty list means nothing matched. Either way
        // the new copy is already uploaded.
        return null
    }
    private suspend fun showProgress(text: String) {
        // On API levels above 30 setForeground is skipped, so the work runs without a foreground
        // notification there.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            this.setForeground(createProgressNotification(text))
        }
    }

    override suspend fun doWork(): Result {
        val text = "Uploading your backup in Google Drive"
        showProgress(text)
        val account = GoogleSignIn.getLastSignedInAccount(applicationContext)
            ?: return Result.failure()
        driveService = DriveHelper.buildDriverService(account, applicationContext)
        // Old copies are removed only after the upload succeeds, so a failed upload keeps them.
        val new = uploadBackupFile()
        return if (new != null) {
            keepFileId = new
            // The returned list or null is not used, so a failed cleanup still leaves the result
            // as success.
            deleteOldBackupFiles()
            val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            val currentMilli = System.currentTimeMillis()
            val editorPrefs = prefs.edit()
            editorPrefs.putLong("last_google_drive_backup_time", currentMilli).apply()
            showProgress("Uploading finished")
            Result.success()
        } else {
            showProgress("Uploading failed")
            Result.failure()
        }
    }

    companion object {
        /** Tag and unique name of the periodic Drive upload (BackupSettingsFragment uses the same string). */
        const val PERIODIC_TAG = "UploadToDriveWorker_PERIODIC"
    }
}
