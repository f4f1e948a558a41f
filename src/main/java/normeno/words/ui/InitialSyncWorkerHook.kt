/*
 * Implements InitialSyncWorkerHost by passing the context straight to BackupUtilsV2's initial sync
 * worker.
 */
package normeno.words.ui

import android.content.Context
import backup.sync.BackupUtilsV2
import sync.InitialSyncWorkerHost

class InitialSyncWorkerHook : InitialSyncWorkerHost {
    override fun initialSyncWorkerV2(context: Context) {
        BackupUtilsV2.initialSyncWorkerV2(context)
    }
}
