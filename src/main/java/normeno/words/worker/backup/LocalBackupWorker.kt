/*
 * Dumps a fixed list of tables from the app database into a plain-text file of SQL INSERT
 * statements, which RestoreBackupWorker replays later. writeBackupFile overwrites or creates the
 * fixed backup file. For each table, dumpTable reads every row through a cursor whose column count
 * is capped to the table's declared columns. buildInsertStatement packs up to 20 consecutive rows
 * into one INSERT OR IGNORE line, using appendRowValues to write each row's literals. After a
 * successful write, doWork stores the backup time and file size in the default shared preferences.
 */
package normeno.words.worker.backup

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.database.Cursor
import android.database.CursorWrapper
import android.database.DatabaseUtils
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.helpers.BackupPaths
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import normeno.learning.core.data.database.AppDataBase
import normeno.words.R

class LocalBackupWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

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

        val NOTIFICATION_ID = 1900
        val channelId = "backup_notification"
        val title = "Local backup"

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


    /**
     * Appends one row as a parenthesised value list and skips columnToIgnore; -1 keeps every
     * column. NULL stays NULL and all-digit text is written bare. Anything else, including
     * decimals and negative numbers, becomes a quoted literal with inner quotes doubled, so (5,
     * "it's", null) becomes (5,'it''s',NULL). A comma is added unless this is column 0 or the list
     * was just opened, which keeps the list valid even when column 0 is the skipped one.
     */
    private fun appendRowValues(cursor: Cursor, sb: StringBuilder, columnToIgnore: Int) {
        sb.append("(")
        val numCols = cursor.columnCount
        for (col in 0 until numCols) {
            if (col == columnToIgnore) continue
            if (col != 0 && sb.toString()[sb.toString().length - 1] != '(') sb.append(',')
            val value = cursor.getString(col)
            if (value == null)
                sb.append("NULL")
            else if (value.matches("[0-9]+".toRegex()))
                sb.append(value)
            else
                DatabaseUtils.appendEscapedSQLString(sb, value)
        }
        sb.append(")")
    }

    private fun buildInsertStatement(tableName: String, cursor: Cursor): String {
        // For these two tables the id column is left out of both the column list and every value
        // list, so the restore supplies no id for their rows.
        val shouldIgnoreLocalId = tableName == "identities" || tableName == "sessions"
        val sb = StringBuilder()
        sb.append("INSERT ")
        sb.append("OR IGNORE ")
        sb.append("INTO ")
        sb.append(tableName)
        sb.append("(")
        var idColumn = -1
        val numCols = cursor.columnCount
        for (col in 0 until numCols) {
            val name = cursor.getColumnName(col)
            if (shouldIgnoreLocalId && name == "id") {
                idColumn = col
            } else {
                if (col != 0 && sb.toString()
                        .length > 0 && sb.toString()[sb.toString().length - 1] != '(') sb.append(',')
                sb.append(name)
            }
        }
        sb.append(") VALUES")
        // at most 20 rows go into one INSERT statement
        for (row in 0 until 20) {
            if (row != 0 && sb.toString()
                    .length > 0 && sb.toString()[sb.toString().length - 1] != '('
            ) sb.append(',')
            appendRowValues(cursor, sb, idColumn)
            // Advancing is skipped after the twentieth row, which leaves the cursor on the last
            // written row so that dumpTable's moveToNext lands on the next unwritten one. An
            // exhausted cursor ends the statement early, so 45 rows give statements of 20, 20 and
            // 5 rows.
            if (row < 19 && !cursor.moveToNext()) {
                break
            }
        }
        // Each statement ends its own line. RestoreBackupWorker relies on this and treats a line
        // with balanced quotes as one complete statement.
        sb.append(';').append('\n')
        return sb.toString()
    }


    @SuppressLint("DeprecatedProvider")
    private fun writeBackupFile(): File {
        val path = BackupPaths.getBackupDirectory(applicationContext) + "normeno.words.backup"

        val file = File(path)


        if (file.parentFile != null && !file.parentFile!!.exists())
            file.parentFile?.mkdirs()

        if(!file.exists())
            file.createNewFile()

        val fos = FileOutputStream(file)
        val pw = PrintWriter(fos)

        val database = AppDataBase.getInstance(applicationContext).openHelper.readableDatabase

        val tableNames = listOf(
            "WordMetaData",
            "LastIdTable",
            "Practice",
            "SearchHistory",
            "custom_wordlist",
            "custom_wordlist_words",
            "word_meaning_correction",
        )

        // A table that throws is logged and skipped, so the file is still written and the work can
        // succeed without that table. Tables appear in the file in list order, which is also the
        // order in which they are restored.
        for (tableName in tableNames)
            try {
                dumpTable(tableName, database, pw)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        pw.flush()
        pw.close()

        return file
    }

    private fun dumpTable(tableName: String, database: SupportSQLiteDatabase, pw: PrintWriter) {
        // tableName is interpolated into the SQL, so it must come from the fixed list above.
        // The names AppDataBase adds as generated columns come last in "select *" and take no
        // INSERT on restore: only the table's own columns (those PRAGMA table_info lists) are dumped.
        val ownColumns = database.query("PRAGMA table_info($tableName)").use { it.count }
        // The wrapper makes getColumnCount return only ownColumns, and buildInsertStatement and
        // appendRowValues use that as their loop bound, so the trailing extra columns are never
        // read.
        val cursor = object : CursorWrapper(database.query(SimpleSQLiteQuery("select * from $tableName"))) {
            override fun getColumnCount() = ownColumns
        }
        // Each buildInsertStatement call consumes up to 20 rows and moves the cursor itself; this
        // loop only steps onto the first row of the next batch.
        while (cursor != null && cursor.moveToNext()) {
            pw.write(buildInsertStatement(tableName, cursor))
        }
        cursor?.close()
    }

    private fun saveBackupStats(file: File) {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // The size is read after the PrintWriter has been closed, so it covers the whole dump.
        // apply() stores both values asynchronously.
        sharedPref.edit().apply {
            putLong("last_backup_time", System.currentTimeMillis())
            putLong("last_backup_size", file.length())
        }.apply()
    }

    private suspend fun updateForeground(text: String) {
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.R) {
            setForeground(createForegroundInfo(text))
        }
    }

    /**
     * Success only requires that the file exists after writing. Per-table errors were already
     * swallowed in writeBackupFile, and any other exception reaches the catch and fails the work.
     */
    override suspend fun doWork(): Result {

        try {
            updateForeground("Starting backup...")
            val backupFile = writeBackupFile()

            return if (backupFile.exists()) {

                saveBackupStats(backupFile)

                updateForeground("Backup has been saved in your phone")

                Result.success()
            } else {
                updateForeground("Backup failed")
                Result.failure()
            }

        } catch (e: Exception) {
            updateForeground("Backup failed")
            e.printStackTrace()
            return Result.failure()
        }
    }

    companion object {
        /** Tag and unique name of the daily local backup that MyApplication schedules. */
        const val PERIODIC_TAG = "LocalBackupWorker_PERIODIC"
    }
}
