/*
 * Replays a backup file of INSERT statements into the app database, and doWork reports success
 * only when restoreDatabase returns true. restoreDatabase reads the fixed backup file line by
 * line. It joins lines whose single quotes leave a string literal open, and runs each complete
 * statement only if it matches the INSERT OR IGNORE shape that LocalBackupWorker writes. A
 * statement that fails is logged and skipped.
 */
package normeno.words.worker.backup

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.helpers.BackupPaths
import java.io.BufferedReader
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import normeno.learning.core.data.database.AppDataBase
import normeno.words.R

class RestoreBackupWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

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
    /**
     * A value is NULL, a run of digits, or a quoted string whose inner quotes are doubled, the
     * same forms that LocalBackupWorker.appendRowValues emits. [^'] also matches newlines, so
     * joined multi-line statements still fit. The possessive quantifiers stop the engine from
     * backtracking over long rows.
     */
    private val sqlValue = "(?:NULL|[0-9]++|'(?:[^']++|'')*+')"
    private val sqlRow = "\\($sqlValue(?:,$sqlValue)*+\\)"
    /**
     * matches() needs the whole text to fit, so table and column names must be word characters and
     * nothing may follow the final semicolon.
     */
    private val backupInsertPattern =
        Regex("INSERT OR IGNORE INTO \\w++\\(\\w++(?:,\\w++)*+\\) VALUES$sqlRow(?:,$sqlRow)*+;")

    // only the INSERT statements written by LocalBackupWorker are run on restore
    private fun isBackupInsert(sql: String): Boolean = backupInsertPattern.matches(sql)

    /**
     * Counts single quotes by default. A doubled quote counts as two, so escaping never changes a
     * line's parity.
     */
    private fun countChar(input: String, target: Char = '\''): Int {
        var count = 0
        for (c in input.toCharArray()) {
            if (c == target) {
                ++count
            }
        }
        return count
    }

    private fun createForegroundInfo(progress: String): ForegroundInfo {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
        }

        val NOTIFICATION_ID = 1905
        val channelId = "backup_notification"
        val title = "Backup restoring"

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


    private fun restoreDatabase(): Boolean {
        var fis: FileInputStream? = null
        try {
            val DATABASE_NAME = "normeno.words.backup"
            val backupDirectory = BackupPaths.getBackupDirectory(applicationContext)
            val file = File(backupDirectory, DATABASE_NAME)

            // Returns false before the database is opened when no backup is present.
            if (!file.isFile && !file.exists()) {
                return false
            }

            val database = AppDataBase.getInstance(applicationContext).openHelper.writableDatabase
            fis = FileInputStream(file)
            val inputStream = DataInputStream(fis)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))

            var line: String?
            var statement: StringBuilder? = null

            // An odd-count line opens a literal that spans lines. The following lines are
            // appended, with the newline that readLine removed put back, until another odd-count
            // line closes the literal. For a value "a\nb", the lines "...VALUES('a" and "b');"
            // each hold one quote, and their join runs as one statement.
            while (bufferedReader.readLine()
                    .also { line = it } != null) {
                val quotesCnt = countChar(line!!)

                if (statement != null) {
                    statement.append('\n')
                    statement.append(line)

                    // an odd number of ' closes the open string literal, so the statement is complete
                    if (quotesCnt % 2 == 1) {
                        // INSERT OR IGNORE skips rows that conflict with existing keys instead of
                        // replacing them.
                        try {
                            val sql = statement.toString()
                            if (isBackupInsert(sql)) {
                                database.execSQL(sql)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            statement = null
                        }
                    }
                } else {
                    // there exist only the even number of ' then it is a proper sql statement
                    if (quotesCnt % 2 == 0) {
                        try {
                            if (isBackupInsert(line!!)) {
                                database.execSQL(line!!)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        statement = StringBuilder(line)
                    }
                }

            }

            // Returns true even when some statements failed or were filtered out, or when the file
            // ended inside an open literal whose pending text is then not run. False means the
            // file was absent or reading it threw.
            return true

        } catch (exception: Exception) {
            return false
        } finally {
            fis?.close()
        }
    }

    private suspend fun updateForeground(text: String) {
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.R) {
            setForeground(createForegroundInfo(text))
        }
    }

    override suspend fun doWork(): Result {
        updateForeground("Restoring backup...")

        return if (restoreDatabase()) {
            Result.success()
        } else {
            Result.failure()
        }
    }

    companion object
}
