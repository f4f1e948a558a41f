package backup

import android.content.Context
import backup.sync.BackupUtilsV2

/** What the host hands ModuleBridge to hear of word-list backups (ModuleBridge.backUpV2CallBack). */
interface BackupCallback {

    /** After a sign-in that finds word lists on the server: their first sync into this device. */
    fun initialSyncWorkerV2(context: Context) = BackupUtilsV2.initialSyncWorkerV2(context)
}
