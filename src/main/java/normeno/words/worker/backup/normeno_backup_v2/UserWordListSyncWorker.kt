/*
 * Mirrors the user's custom word lists to a remote server as a WorkManager job. doWork rebuilds
 * the local-to-remote id mapping, creates remote lists for new local lists, deletes remote lists
 * the DAO reports as deleted, then rebuilds the mapping so that step's results are included. It
 * then diffs each mapped list's local words against the stored remote copy and sends removals and
 * additions. The local remote-list tables record only what the server accepted, and the steps must
 * run in this order.
 */
package normeno.words.worker.backup.normeno_backup_v2

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import backup.sync.BackupUtilsV2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.normeno.account.AuthManager
import app.db.model.CustomWordList
import app.db.model.GsonStringListConverter
import app.db.model.WordDao
import app.dictionary.DictionaryDatabase
import network.ApiClientProvider
import normeno.learning.core.data.database.AppDataBase
import normeno.learning.core.data.database.backup_online.RequestCreateWordList
import normeno.learning.core.data.database.backup_online.RequestUpdateWordList
import normeno.learning.core.data.database.backup_online.table.LocalIdToRemoteId
import normeno.learning.core.data.database.backup_online.table.RemoteWordList
import normeno.learning.utils.learning_exceptions.BackUpV2Exceptions

class UserWordListSyncWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    /**
     * Lazy, so the database instance is fetched from applicationContext on first use rather than
     * at construction.
     */
    private val database: AppDataBase by lazy { AppDataBase.getInstance(applicationContext) }
    private val cache: DictionaryDatabase by lazy { DictionaryDatabase.getInstance(applicationContext) }
    /**
     * Converts between the single stored string of a remote list's words and a list of strings.
     */
    private val stringListConverter: GsonStringListConverter by lazy { GsonStringListConverter() }

    // read on every access so a refreshed token is always used
    private val authorization get() = AuthManager.getInstance().getAuthenticationToken()
    /**
     * A getter, so database.wordDao() is called again on every access.
     */
    private val wordDao: WordDao get() = database.wordDao()


    /**
     * Clears the mapping table before repopulating it through the DAO, so rows for lists that no
     * longer match are dropped.
     */
    private suspend fun resetLocalIdToRemoteIdMapping() {
        wordDao.deleteAllFromLocalIdToRemoteId()
        wordDao.mapLocalIdToRemoteId()
    }

    /**
     * Each new local list gets one create request with an empty second field and its local id as a
     * string. A list whose request throws is logged and skipped, and nothing is stored for it.
     */
    private suspend fun syncAdditions() {
        val deltaAdditions: List<CustomWordList> = wordDao.backupSyncFindNewAdditions()
        val remoteWordLists: MutableList<RemoteWordList> = mutableListOf()
        val localIdToRemoteIds: ArrayList<LocalIdToRemoteId> = arrayListOf()
        "deltaAdditions = $deltaAdditions"
        for (i in deltaAdditions.indices) {
            try {
                val requestCreateWordList = RequestCreateWordList(
                    deltaAdditions[i].name,
                    "",
                    deltaAdditions[i].id.toString()
                )
                val res = ApiClientProvider.apiClient.createNewWordList(
                    authorization,
                    requestCreateWordList
                )
                // A non-successful response or an empty body is dropped silently, with no log and
                // no local row.
                if (res.isSuccessful && res.body() != null) {
                    val tmpRemoteWL = res.body()!!.toRemoteWordList()
                    remoteWordLists.add(tmpRemoteWL)
                    localIdToRemoteIds.add(LocalIdToRemoteId(deltaAdditions[i].id, tmpRemoteWL.id))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(
                    BackUpV2Exceptions(
                        "UserWordListSync_failed_to_create_new_wordlist " + deltaAdditions[i].name + " in normeno server",
                        e
                    )
                )
            }
        }
        // Both inserts run once, after the loop, with whatever succeeded; they may be empty lists.
        wordDao.insertAllRemoteWordList(remoteWordLists)

        wordDao.insertAllLocalIdToRemoteId(localIdToRemoteIds)
    }

    /**
     * The loop has no try/catch, so an exception from deleteWordList propagates to doWork and
     * fails the whole run before the word sync.
     */
    private suspend fun syncDeletions() {
        val deltaDeletion: List<String> = wordDao.backupSyncFindNewDeletionRemoteIds()
        val bulkDeletionRemoteIds: MutableList<String> = mutableListOf()
        "deltaDeletion = $deltaDeletion"
        for (remoteId in deltaDeletion) {
            val res = ApiClientProvider.apiClient.deleteWordList(authorization, remoteId)
            // Only remote ids the server deleted successfully are removed from the local list and
            // details tables.
            if (res.isSuccessful) {
                bulkDeletionRemoteIds.add(remoteId)
            }
        }
        "bulkDeletionRemoteIds = $deltaDeletion"
        wordDao.deleteRemoteWordListWhereRemoteIdIn(bulkDeletionRemoteIds)
        wordDao.deleteRemoteWordListDetailsWhereRemoteIdIn(bulkDeletionRemoteIds)
    }


    /**
     * Applies accepted changes to the stored word copy. Example: stored [a, b, c], deletions [b],
     * additions [d] gives the set {a, c, d}. Removal runs before addition, so a word present in
     * both lists ends up kept. Using a set drops duplicates and the original order.
     */
    private suspend fun syncWordInRemoteWordListDb(remoteId: String, deletions: List<String>, additions: List<String>) {
        val remoteWordListWords = wordDao.selectRemoteWordListWordsWhere(remoteId)
        "remoteWordListWords = $remoteWordListWords"
        /**
         * deletion should be from set, then add addition
         */
        val setOfRemoteWordListWords: MutableSet<String> = if (remoteWordListWords != null && remoteWordListWords.isNotEmpty()) stringListConverter.getListOfStrings(remoteWordListWords).toHashSet() else hashSetOf()
        // A null or empty stored value starts from an empty set instead of being parsed.
        setOfRemoteWordListWords.removeAll(deletions.toSet())
        setOfRemoteWordListWords.addAll(additions)
        val saveListOfStrings = stringListConverter.saveListOfStrings(setOfRemoteWordListWords.toList())
        wordDao.updateRemoteWordListDetails(remoteId, saveListOfStrings)
    }

    /**
     * Runs after the second mapping reset, so lists created in syncAdditions are included.
     */
    private suspend fun syncWordsInEachWordList() {
        val list: List<LocalIdToRemoteId> = wordDao.selectAllLocalIdToRemoteId()
        for (localIdToRemoteId in list) {
            val localId = localIdToRemoteId.localId
            val remoteId = localIdToRemoteId.remoteId
            "localId = $localId, it should be 15"
            val setOfLocalWords = BackupUtilsV2.getAllWordsInCustomWordListWhereId(
                localId,
                wordDao,
                cache
            )
            val setOfRemoteWords = wordDao.selectAllWordsInRemoteWordListDetails(remoteId)
            "sync words in each wordlist: setOfLocalWords = $setOfLocalWords"
            "sync words in each wordlist: setOfRemoteWords = $setOfRemoteWords"
            /**
             * delta deletion = setOfRemoteWords - setOfLocalWords
             */
            val deletion = (setOfRemoteWords - setOfLocalWords).toList()
            // Example: local {x, y}, remote {y, z} gives deletion [z] and additions [x].
            val additions = (setOfLocalWords - setOfRemoteWords).toList()
            "sync words in each wordlist: deletion = $deletion"
            "sync words in each wordlist: additions = $additions"
            // The local remote-list copy takes only the changes the server accepted, so a rejected
            // or failed call is tried again on the next sync.
            val (removed, added) = syncWordsInWordList(remoteId, deletion, additions)
            syncWordInRemoteWordListDb(remoteId, removed, added)
        }
    }

    /**
     * Returns (removed, added), each either the whole input list or empty. A list is empty when
     * the request was skipped, rejected or threw. Deletion and addition are tried independently,
     * so a deletion failure does not block the upload.
     */
    private suspend fun syncWordsInWordList(remoteId: String, deletion: List<String>, addition: List<String>): Pair<List<String>, List<String>> {
        var removed = emptyList<String>()
        var added = emptyList<String>()
        try {
            // Joins deletions as "a, b, c". With one element, the range 1..0 is empty and the
            // string is just that word.
            var str = ""
            if (deletion.isNotEmpty()) {
                //build comma separated string
                str = deletion[0]
                for (i in 1..deletion.lastIndex) {
                    str = str + ", " + deletion[i]
                }
            }
            if (deletion.isNotEmpty()) {
                val requestUpdateWordList = RequestUpdateWordList(
                    "remove_multiple",
                    str
                )
                val res = ApiClientProvider.apiClient.updateUserWordLists(authorization, remoteId, requestUpdateWordList)
                // An unsuccessful response leaves removed empty, so the remote copy keeps those
                // words.
                if (res.isSuccessful) removed = deletion
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(
                BackUpV2Exceptions(
                    "UserWordListSync_failed_to_delete_some_words_in_wordlist " + remoteId,
                    e
                )
            )
        }
        try {
            // The upload is attempted even when addition is empty; added is set only when it
            // returns true.
            if (BackupUtilsV2.uploadWordsToRemoteWordList(addition, remoteId)) added = addition
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(
                BackUpV2Exceptions(
                    "UserWordListSync_outer_catch_surrounding_uploadWordsToRemoteWordList()",
                    e
                )
            )
        }
        return removed to added
    }

    /**
     * Both mapping resets must surround the list creations and deletions. Otherwise the word sync
     * would use ids missing new lists or still naming deleted ones.
     */
    override suspend fun doWork(): Result {
        return try {
            resetLocalIdToRemoteIdMapping()
            /**
             * step 1: create new wordlists which are not in remote word list DB
             * step 2: delete newly deleted wordList
             * step 3: After step 1 and step 2, re-match LocalIdRemoteId table
             * step 4: sync user word list
             */
            syncAdditions()
            syncDeletions()
            resetLocalIdToRemoteIdMapping()
            syncWordsInEachWordList()
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(
                BackUpV2Exceptions(
                    "UserWordListSync_doWork_outer_most_catch",
                    e
                )
            )
            // Result.failure marks the work as failed rather than asking WorkManager to retry it.
            Result.failure()
        }
    }

    companion object {
        val WORD_LIST_SYNC_WORK_NAME = "WORD_LIST_SYNC_WORK"
    }
}
