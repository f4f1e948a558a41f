/*
 * Background job that downloads the user's word lists and then each list's details, storing both
 * in the local database. doWork runs downloadRemoteWordListDetails once and turns its Boolean into
 * success or failure, never asking for a retry. The database is opened on first use of wordDao.
 * The auth token is read again on every access of authorization, so each request asks AuthManager
 * anew.
 */
package normeno.words.worker.backup.normeno_backup_v2

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.normeno.account.AuthManager
import app.db.model.WordDao
import retrofit2.Response as HttpResponse
import network.ApiClientProvider
import network.ApiService
import wordlist.WordListDetailResponse
import normeno.learning.core.data.database.AppDataBase
import normeno.learning.core.data.database.backup_online.PagedUserWordList
import normeno.learning.core.data.database.backup_online.table.RemoteWordList
import normeno.learning.core.data.database.backup_online.table.RemoteWordListDetails

class ReDownloadRemoteWordListDetailsWorker(
    appContext: Context, params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    /**
     * Resolved once, on the first wordDao access.
     */
    private val lazyDatabase: Lazy<AppDataBase> = lazy { AppDataBase.getInstance(applicationContext) }
    private suspend fun downloadRemoteWordListDetails(): Boolean {
        val apiService: ApiService = ApiClientProvider.getApiClient()

        val response: HttpResponse<PagedUserWordList> =
            apiService.userWordLists(authorization)
        val responseBody = response.body()
        // A failed call or an empty body ends the job before anything is stored.
        if (response.isSuccessful.not() || responseBody == null) return false

        val remoteWordLists: List<RemoteWordList> = responseBody.remoteWordLists
        // An account with no lists also reports failure.
        if (remoteWordLists.isEmpty()) return false

        // Lists are saved before any details are fetched, so they stay stored even if every detail
        // request fails.
        wordDao.insertAllRemoteWordList(remoteWordLists)

        val remoteWordListDetails = mutableListOf<RemoteWordListDetails>()

        remoteWordLists.forEach { remoteWordList ->
            val remoteId = remoteWordList.id
            val response1: HttpResponse<WordListDetailResponse> =
                ApiClientProvider.getApiClient().getWordListDetails(authorization, remoteId = remoteId)

            // A failed detail request is only logged and the job still succeeds, so with three
            // lists and one failure, two details are saved.
            if (response1.isSuccessful.not() || response1.body() == null) {
                Log.w("ReDownloadWordListDetails", "response1 failed for remoteId = $remoteId, skipping...")
            } else {
                val wordListDetails = response1.body()!!.wordList
                remoteWordListDetails.add(wordListDetails)
            }
        }

        wordDao.insertAllRemoteWordListDetails(remoteWordListDetails)
        return true
    }

    private val database: AppDataBase
        get() = lazyDatabase.value
    private val authorization: String
        get() = AuthManager.getInstance().getAuthenticationToken()
    private val wordDao: WordDao
        get() = database.wordDao()

    override suspend fun doWork(): Result {
        return if (downloadRemoteWordListDetails()) {
            Result.success()
        } else {
            Result.failure()
        }
    }

    companion object
}
