/*
 * Schedules word-list sync work with WorkManager and handles the local and remote sides of a
 * user's custom word lists. A stored preference flag gates scheduling: the one-time initial chain
 * is queued only while the flag is false, and the daily periodic sync only once it is true. The
 * other helpers read words from the dictionary database by id, send add, remove and multi-word
 * upload requests to the remote word-list API with the current auth token, and write updated word
 * strings back through WordDao only for lists whose remote call succeeded.
 */
package backup.sync

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.dao.LearningPreferences
import app.db.model.GsonStringListConverter
import app.db.model.WordDao
import app.dictionary.DictionaryDatabase
import com.normeno.account.AuthManager
import network.ApiClientProvider
import normeno.learning.core.data.database.backup_online.RequestUpdateWordList
import normeno.words.worker.backup.normeno_backup_v2.ReDownloadRemoteWordListDetailsWorker
import normeno.words.worker.backup.normeno_backup_v2.UserWordListInitialSyncWorkerV2
import normeno.words.worker.backup.normeno_backup_v2.UserWordListSyncWorker
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

object BackupUtilsV2 {

    fun initialSyncWorkerV2(context: Context) {
        // The flag counts as false when the preference store returns null, so the chain is
        // scheduled in that case too.
        val isInitialRestoreDone: Boolean =
            LearningPreferences.getPreference()?.getBoolean("INITIAL_RESTORE_KEY_VIA_NORMENO_V2", false) == true

        if (isInitialRestoreDone) return

        val constraints = Constraints.Builder()
            .setRequiresBatteryNotLow(true) // Do not run when the device's battery is low
            .build()

        val userWordListInitialSyncRequest =
            OneTimeWorkRequestBuilder<UserWordListInitialSyncWorkerV2>()
                .setConstraints(constraints)
                .addTag("InitialSync_OUTPUT")
                .build()

        // KEEP leaves an unfinished chain already queued under this unique name in place and drops
        // this new one, so repeated calls while the restore is pending do not stack up.
        val operation1 = WorkManager.getInstance(context)
            .beginUniqueWork("INITIAL_BACKUP_SYNC_WORK", ExistingWorkPolicy.KEEP, userWordListInitialSyncRequest)


        val userWordListSyncRequest =
            OneTimeWorkRequestBuilder<UserWordListSyncWorker>()
                .setConstraints(constraints)
                .addTag("UserWordListSync_OUTPUT")
                .build()

        val reDownloadRemoteWordListDetailsWorkRequest =
            OneTimeWorkRequestBuilder<ReDownloadRemoteWordListDetailsWorker>()
                .setConstraints(constraints)
                .addTag("ReDownloadRWLDW_OUTPUT")
                .build()

        // The three workers run in this order, each only after the previous one succeeds, so a
        // failure stops the later steps under WorkManager's chaining rules.
        operation1
            .then(userWordListSyncRequest)
            .then(reDownloadRemoteWordListDetailsWorkRequest)
            .enqueue()
    }

    /**
     * Returns every word in the local list localId, with English words lowercased by the query and
     * Bengali words as stored; the HashSet merges duplicates. Ids are joined into an IN clause, so
     * ids [3, 7, 9] become "3, 7, 9". A language with no ids runs no query, and a list with no ids
     * at all gives an empty set.
     */
    @JvmStatic
    suspend fun getAllWordsInCustomWordListWhereId(
        localId: Int,
        dao: WordDao,
        sqliteDbHelper: DictionaryDatabase
    ): HashSet<String> {
        val alias = "words"

        val english = mutableListOf<String>()
        val bangla = mutableListOf<String>()

        // 1 selects English word ids, 0 selects Bengali word ids
        val englishIds: List<Int> = dao.selectAllWordIdsWhere(localId, 1)
        val bengaliIds: List<Int> = dao.selectAllWordIdsWhere(localId, 0)

        var joinedIds: String
        var query: String

        if (bengaliIds.isNotEmpty()) {
            joinedIds = if (bengaliIds.isNotEmpty()) bengaliIds[0].toString() else ""

            for (i in 1 until bengaliIds.size) {
                joinedIds = joinedIds.plus(", ${bengaliIds[i]}")
            }

// sql query
            query = """
            SELECT bn as $alias FROM bangla WHERE id in ($joinedIds);
        """.trimIndent()

// exec query
            val cursorResult = sqliteDbHelper.dbRawQuery(query, null, null)

            // If the cursor is null, continue jumps to the loop test, which is then false, so the
            // loop ends. A NULL value makes value!! throw, and the catch prints it so that row is
            // skipped.
            cursorResult?.moveToFirst()
            do {
                try {
                    val columnIndex = cursorResult?.getColumnIndex(alias) ?: continue
                    val value =
                        if (cursorResult.isNull(columnIndex)) null
                        else cursorResult.getString(columnIndex)
                    bangla.add(value!!)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } while (cursorResult?.moveToNext() == true)
            cursorResult?.close()
        }

        if (englishIds.isNotEmpty()) {
            joinedIds = ""

            if (englishIds.isNotEmpty()) joinedIds = englishIds[0].toString()

            for (i in 1 until englishIds.size) {
                joinedIds = joinedIds.plus(", ${englishIds[i]}")
            }

// sql query
            query = """
            SELECT LOWER(en) as $alias FROM english  WHERE id in ($joinedIds);
        """.trimIndent()

// exec query
            val cursorResult = sqliteDbHelper.dbRawQuery(query, null, null)
            // Reads rows the same way as the Bengali loop above.
            cursorResult?.moveToFirst()
            do {
                try {
                    val columnIndex = cursorResult?.getColumnIndex(alias) ?: continue
                    val value =
                        if (cursorResult.isNull(columnIndex)) null
                        else cursorResult.getString(columnIndex)
                    english.add(value!!)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } while (cursorResult?.moveToNext() == true)
            cursorResult?.close()
        }

        val wordSet = hashSetOf<String>()
        wordSet.addAll(english)
        wordSet.addAll(bangla)

        return wordSet
    }

    @JvmStatic
    fun subsequentUserWordListSync(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiresBatteryNotLow(true) // Do not run when the device's battery is low
            .build()

        val userWordListSyncWorker =
            OneTimeWorkRequestBuilder<UserWordListSyncWorker>()
                .setConstraints(constraints)
                .addTag("UserWordListSync_OUTPUT")
                .build()

        val reDownloadRemoteWordListDetailsWorkRequest =
            OneTimeWorkRequestBuilder<ReDownloadRemoteWordListDetailsWorker>()
                .setConstraints(constraints)
                .addTag("ReDownloadRWLDW_OUTPUT")
                .build()

        // REPLACE cancels any pending or running work under WORD_LIST_SYNC_WORK_NAME and enqueues
        // a single UserWordListSyncWorker in its place.
        WorkManager.getInstance(context)
            .beginUniqueWork(UserWordListSyncWorker.WORD_LIST_SYNC_WORK_NAME, ExistingWorkPolicy.REPLACE, userWordListSyncWorker)
            .enqueue()
    }

    @JvmStatic
    fun subsequentUserWordListSyncPeriodic(context: Context) {
        // Runs only after the initial restore flag is set, the opposite gate from
        // initialSyncWorkerV2.
        val isInitialRestoreDone: Boolean =
            LearningPreferences.getPreference()?.getBoolean("INITIAL_RESTORE_KEY_VIA_NORMENO_V2", false) == true

        if (!isInitialRestoreDone) return

        // Finds the delay to the next 04:00 local time: at 22:30 today's 04:00 is already past, so
        // one day is added and the delay is 5.5 hours; at 03:00 the delay is one hour.
        val calendar: Calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 4
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0

        var executeTimeInMillis: Long = calendar.timeInMillis

        if (executeTimeInMillis < System.currentTimeMillis()) {
            executeTimeInMillis += 24 * 60 * 60 * 1000
        }

        executeTimeInMillis = executeTimeInMillis - System.currentTimeMillis()

        val constraints = Constraints.Builder()
            .setRequiresBatteryNotLow(true) // Do not run when the device's battery is low
            .build()
        // Repeats every 24 hours after the first delayed run; a retried run first waits 15
        // minutes, and the wait grows exponentially.
        val userWordListSyncWorker =
            PeriodicWorkRequest.Builder(UserWordListSyncWorker::class.java, 24, TimeUnit.HOURS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15, TimeUnit.MINUTES)
                .setInitialDelay(executeTimeInMillis, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .addTag("UserWordListSync_OUTPUT")
                .build()

        val reDownloadRemoteWordListDetailsWorker =
            PeriodicWorkRequest.Builder(ReDownloadRemoteWordListDetailsWorker::class.java, 24, TimeUnit.HOURS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15, TimeUnit.MINUTES)
                .setInitialDelay(executeTimeInMillis, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .addTag("ReDownloadRWLDW_OUTPUT")
                .build()

        // REPLACE swaps out any periodic job already queued under this name, so each call restarts
        // the schedule with a freshly computed delay to 04:00.
        val operation1 = WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                UserWordListSyncWorker.WORD_LIST_SYNC_WORK_NAME,
                ExistingPeriodicWorkPolicy.REPLACE,
                userWordListSyncWorker
            )
    }

    /**
     * Applies one word's add or remove to each remote list that the DAO returns for someWordList.
     * Each list gets its own API call, and a failed response or an exception for one list does not
     * stop the others. The change is applied to every tuple in memory, but only tuples whose call
     * succeeded are written back, so a list whose call failed keeps its stored words. For lists A
     * and B where only A succeeds, only A is updated locally.
     */
    @JvmStatic
    suspend fun syncWithRemoteWordList(
        wordDao: WordDao,
        wordCaseSensitive: String,
        someWordList: List<String>,
        shouldAdd: Boolean
    ) {
        // The lowercased form is what gets sent, added and removed, so a remove matches entries
        // that were stored in lowercase.
        val word = wordCaseSensitive.lowercase(Locale.getDefault())

        val converter = GsonStringListConverter()
        var wordList: MutableList<String>
        var mutableList: MutableSet<String>?
        val remoteWordListTuples = wordDao.selectRemoteWordListTupleWhere(someWordList)

        // Seeds each tuple's set with the words decoded from its stored string, so the later add
        // or remove starts from the stored contents and duplicates collapse.
        for (tuple in remoteWordListTuples) {
            val existingWords = converter.getListOfStrings(tuple.wordsAsString)
            tuple.wordsAsSet.addAll(existingWords)
        }

        val remoteIds = remoteWordListTuples.map { it.remoteWordListId }

        val authorization = AuthManager.getInstance().getAuthenticationToken()
        var request: RequestUpdateWordList

        val operation = if (shouldAdd) "add" else "remove"

        // Collects the ids whose call returned a success status; this set decides which tuples are
        // saved at the end.
        val successfulIds = hashSetOf<String?>()

        for (remoteId in remoteIds) {
            try {
                request = RequestUpdateWordList(operation, word.lowercase(Locale.getDefault()))
                val api = ApiClientProvider.getApiClient()
                val response = api.updateUserWordLists(authorization, remoteId, request)

                if (response.isSuccessful) {
                    successfulIds.add(remoteId)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // The tuples are edited in place here, and the filter below keeps the new string only for
        // lists that the server accepted.
        for (tuple in remoteWordListTuples) {
            if (shouldAdd) tuple.wordsAsSet.add(word.lowercase(Locale.getDefault()))
            else tuple.wordsAsSet.remove(word.lowercase(Locale.getDefault()))

            mutableList = tuple.wordsAsSet
            wordList = mutableList.toMutableList();
            tuple.wordsAsString = converter.saveListOfStrings(wordList)
        }

        val successfulWordLists = remoteWordListTuples.filter {
            successfulIds.contains(it.remoteWordListId)
        }

        wordDao.bulkUpdateRemoteWordListDetails(successfulWordLists)
    }

    /**
     * Sends all words in one "add_multiple" request as a comma-space joined string, so ["a", "b"]
     * becomes "a, b". An empty list sends nothing. Exceptions from the call are not caught here.
     * Returns whether the server took the words (true when there are none).
     */
    @JvmStatic
    suspend fun uploadWordsToRemoteWordList(
        addition: List<String>,
        remoteId: String,
    ): Boolean {
        var s = ""

        if(!addition.isNullOrEmpty()) s = addition[0].toString()

        for (i in 1 until addition.size) {
            s += ", ${addition[i]}"
        }

        if (addition.isNotEmpty()) {
            val api = ApiClientProvider.getApiClient()
            val token: String = AuthManager.getInstance().getAuthenticationToken()
            val updateWordListRequest =
                RequestUpdateWordList("add_multiple", s)
            return api.updateUserWordLists(
                token,
                remoteId,
                updateWordListRequest
            ).isSuccessful
        }
        return true
    }

    /**
     * Looks up one word by id in the english or bangla table and returns it as stored, with no
     * lowercasing. Returns null when the value is NULL or when the query or read throws, as when
     * no row matches and moveToFirst leaves the cursor with no current row; use closes the cursor
     * in every case.
     */
    fun selectWordFromLanguageTable(context: Context, wordId: Int, isEnglish: Boolean): String? {
        val sqliteDbHelper = DictionaryDatabase.getInstance(context)
        val wordRow: String = if (isEnglish) "en" else "bn"
        val tableName = if (isEnglish) "english" else "bangla"
        val sql = "SELECT $wordRow FROM $tableName WHERE id = $wordId;"

        var result: String? = null

        try {
            val res = sqliteDbHelper.dbRawQuery(sql, null, null)

            res?.use {
                res.moveToFirst()
                val columnIndex = res.getColumnIndex(wordRow)
                if (!res.isNull(columnIndex)) {
                    result = res.getString(columnIndex)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }
}
