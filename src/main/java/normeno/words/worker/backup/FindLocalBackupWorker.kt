/*
 * Looks for the local backup file that LocalBackupWorker writes and reports it to whoever observes
 * this work. doWork first asks for a low-importance, ongoing foreground notification, which
 * happens only on API 30 and below. findBackupFile then checks the fixed path. If a regular file
 * is there, its path, size and modification time go out as JSON in the output Data under
 * KEY_LOCAL_BACKUP_FILE; otherwise the work fails with no output.
 */
package normeno.words.worker.backup

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.helpers.BackupPaths
import com.google.gson.Gson
import normeno.words.R
import java.io.File

class FindLocalBackupWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    /**
     * Registers the "backup_notification" channel. The other two backup workers register the same
     * id, so all three post under one channel.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel() {
        val importance = NotificationManager.IMPORTANCE_LOW
        val channelId = "backup_notification"
        val notificationChannel = NotificationChannel(
            channelId,
            applicationContext.getString(R.string.backup_channel_name),
            importance
        )
        notificationChannel.setShowBadge(false)
        val notificationManager =
            applicationContext.getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(notificationChannel)
    }

    private fun createForegroundInfo(progress: String): ForegroundInfo {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
        }

        // Each backup worker uses its own notification id (1900, 1902 and 1905), so one worker's
        // notification does not replace another's.
        val NOTIFICATION_ID = 1902
        val channelId = "backup_notification"
        val title = "Local backup finder"

        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(title)
            .setTicker(title)
            .setContentText(progress)
            .setSmallIcon(R.drawable.ic_notification_dictionary)
            .setOngoing(true)
            .build()

        return ForegroundInfo(
            NOTIFICATION_ID,
            notification
        )
    }


    private fun findBackupFile(): BackupFile? {
        // The file name is added by plain string concatenation, so the directory string must
        // already end with a separator for the path to point inside it.
        val path = BackupPaths.getBackupDirectory(applicationContext) + "normeno.words.backup"

        // check the file exist or not
        val file = File(path)

        if (file.exists() && file.isFile) {
            return BackupFile(
                path = file.absolutePath,
                size = file.length(),
                lastModified = file.lastModified()
            )
        }

        return null
    }

    private suspend fun updateForeground(text: String) {
        // Foreground promotion is requested only up to API 30. On newer versions this worker posts
        // no notification of its own.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.R) {
            setForeground(createForegroundInfo(text))
        }
    }

    override suspend fun doWork(): Result {
        updateForeground("Finding local backup...")

        val data = Data.Builder()
        val backupFile = findBackupFile()

        if (backupFile != null) {
            // The JSON holds the path, size and lastModified values set in findBackupFile, so
            // readers must decode it with the same BackupFile type.
            data.putString(KEY_LOCAL_BACKUP_FILE, Gson().toJson(backupFile))

            return Result.success(data.build())
        } else
            return Result.failure()
    }

    companion object {
        const val KEY_LOCAL_BACKUP_FILE = "key_local_backup_file"
    }
}
