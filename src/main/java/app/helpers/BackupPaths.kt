/*
 * Builds the absolute path of the folder where backups are stored, always ending in "/Backup/".
 * The folder sits under app media storage on Android Q and newer, and under shared external
 * storage before Q.
 */
package app.helpers

import android.content.Context
import android.os.Build
import android.os.Environment
import java.io.File
import normeno.words.R

object BackupPaths {
fun getBackupDirectory(context: Context): String {
    val backup_folder: String

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val backupDir = context.externalMediaDirs
        // Uses the first media directory. If there is none, it falls back to the app's external
        // files directory plus a folder named after the app.
        backup_folder = if (backupDir != null)
            backupDir[0].absolutePath + "/Backup/"
        else
            context.getExternalFilesDir(null)!!.absolutePath+File.separator+"/"+context.getString(R.string.app_name)+"/Backup/"

    } else {
        backup_folder = Environment.getExternalStorageDirectory()
            .absolutePath + "/" + context.getString(R.string.app_name) + "/Backup/"
    }

    return backup_folder
}
}
