/*
 * Runs as a WorkManager coroutine job that pushes local word-list changes to the online account.
 * doWork reads the local backup-sync lists and the remote lists, which come from the server or
 * from the stored remote copy when the request fails. It then asks the DAO for new additions and
 * pending deletion ids, and sends one create request per addition and one delete request per
 * remote id, each with the current authentication token. An exception escaping any of these steps
 * makes the whole run return a failure result, which WorkManager does not retry.
 */
package normeno.words.worker.backup

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.normeno.account.AuthManager
import network.ApiClientProvider
import normeno.learning.core.data.database.AppDataBase
import normeno.learning.core.data.database.backup_online.PagedUserWordList
import normeno.learning.core.data.database.backup_online.RequestCreateWordList
import normeno.learning.core.data.database.backup_online.table.RemoteWordList
import app.db.model.CustomWordList
import app.db.model.WordDao

/*
Test backup worker that syncs the local word lists with the online account.
 */
class TestBackUpWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    /**
     * Built on first use from the application context, so the database instance is not fetched
     * until doWork runs.
     */
    private val db: AppDataBase by lazy { AppDataBase.getInstance(applicationContext) }
    private val wordDao: WordDao
        get() = db.wordDao()

    /**
     * Copies the DAO's backup-sync selection into a new mutable list; an empty table gives an
     * empty list.
     */
    private suspend fun localWordListsFromDb(): ArrayList<CustomWordList> {
        val backUpSyncWordList = ArrayList<CustomWordList>()
        backUpSyncWordList.addAll(wordDao.selectAllWordListForBackupSync())
        return backUpSyncWordList
    }

    private suspend fun remoteWordListsFromServer(): ArrayList<RemoteWordList> {
        val backUpSyncWordList = ArrayList<RemoteWordList>()
        // Read before the network call, so the same stored copy serves both an unsuccessful
        // response and a thrown exception.
        val wordListDb =
            wordDao.selectAllRemoteWordList() // fallback when unable to fetch data from server
        val token = AuthManager.getInstance().authenticationToken
        try {
            val response = ApiClientProvider.getApiClient().userWordLists(token)
            val pagedUserWordList = response.body()
            // A successful status with a null body also counts as a failure and falls back to the
            // stored copy.
            if (response.isSuccessful && pagedUserWordList != null) {
                backUpSyncWordList.addAll(pagedUserWordList.remoteWordLists)
            } else {
                backUpSyncWordList.addAll(wordListDb)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            backUpSyncWordList.addAll(wordListDb)
        }
        return backUpSyncWordList
    }


    override suspend fun doWork(): Result {
        return try {
            val localWordLists = localWordListsFromDb().toSet()
            val remoteWordLists = remoteWordListsFromServer().toSet()
            val newAdditions = wordDao.backupSyncFindNewAdditions()
            val newDeletions = wordDao.backupSyncFindNewDeletionRemoteIds()
            val token = AuthManager.getInstance().authenticationToken
            val client = ApiClientProvider.getApiClient()
            // Each new addition is sent, with its local id as a string.
            for (addition in newAdditions) {
                val requestCreateWordList =
                    RequestCreateWordList(addition.name, "", addition.id.toString())
                // The response is not inspected, so a rejected request neither stops the loop nor
                // fails the run; only a thrown exception does.
                client.createNewWordList(token, requestCreateWordList)
            }
            // Each pending deletion is sent.
            for (remoteId in newDeletions) {
                ApiClientProvider.getApiClient().deleteWordList(token, remoteId)
            }
            Result.success()
        } catch (throwable: Exception) {
            throwable.printStackTrace()
            Result.failure()
        }
    }

    companion object
}
