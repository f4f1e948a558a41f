/*
 * Restores the user's word lists from the server into the local database once, then records the
 * outcome in preference flags. doWork runs initialRestoreViaNormenoV2, which fetches the list
 * index, stores it, and fetches each list's details one request at a time. It then turns each
 * list's words into dictionary ids with queryWordIds and links them to the matching custom list.
 * Existing local custom lists are copied to temp tables before the remote lists are inserted,
 * copied back afterwards, and the temp tables are then cleared.
 */
package normeno.words.worker.backup.normeno_backup_v2

import android.content.Context
import android.database.Cursor
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dao.LearningPreferences
import app.db.model.CustomWordList
import app.db.model.CustomWordListWord
import app.db.model.WordDao
import app.dictionary.DictionaryDatabase
import com.normeno.account.AuthManager
import network.ApiClientProvider
import java.util.Locale
import normeno.learning.core.data.database.AppDataBase
import normeno.learning.core.data.database.backup_online.table.RemoteWordList
import normeno.learning.core.data.database.backup_online.table.RemoteWordListDetails
import normeno.learning.utils.learning_exceptions.BackUpV2Exceptions

class UserWordListInitialSyncWorkerV2(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    companion object

    /**
     * Lazy, so the database instance is looked up once per worker object, on first use.
     */
    private val appDatabaseLazy by lazy { AppDataBase.getInstance(applicationContext) }
    private val getDatabase: AppDataBase
        get() = appDatabaseLazy

    private val rawDatabaseLazy by lazy { DictionaryDatabase.getInstance(applicationContext) }
    private val getRawDatabase: DictionaryDatabase
        get() = rawDatabaseLazy


    /**
     * Evaluated on every access, so each use calls wordDao() again.
     */
    private val getWordDao: WordDao
        get() = getDatabase.wordDao()

    /**
     * Read on every access, so each request uses whatever token AuthManager holds at that moment.
     */
    private val getAuthToken: String
        get() = AuthManager.getInstance().authenticationToken

    override suspend fun doWork(): ListenableWorker.Result {


        // Any exception escaping the restore, whether network, DAO or clone step, is reported
        // wrapped in BackUpV2Exceptions and treated as a plain failure.
        val success = try {
            initialRestoreViaNormenoV2()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(
                BackUpV2Exceptions(
                    "InitialSync_doWork outer most catch block",
                    e
                )
            )
            false
        }


        // On success, the done flag is set and the retry flag is cleared; on failure, only the
        // retry flag is set. Because of the ?. chain, nothing is written if getPreference()
        // returns null.
        return if (success) {
            // mark it as true
            LearningPreferences.getPreference()?.edit()
                ?.putBoolean("INITIAL_RESTORE_KEY_VIA_NORMENO_V2", true)
                ?.putBoolean("RETRY_INITIAL_RESTORE_KEY_VIA_NORMENO_V2", false)
                ?.apply()

            ListenableWorker.Result.success()
        } else {
            LearningPreferences.getPreference()?.edit()
                ?.putBoolean("RETRY_INITIAL_RESTORE_KEY_VIA_NORMENO_V2", true)
                ?.apply()
            // Returns failure, not retry, so WorkManager does not rerun this request by itself.
            ListenableWorker.Result.failure()
        }

    }

    /**
     * Returns false only when the list request fails or has no body; it returns true even when
     * some detail requests fail. Exceptions from DAO calls or the network propagate to doWork.
     */
    private suspend fun initialRestoreViaNormenoV2(): Boolean {

        val response0 = ApiClientProvider.getApiClient().userWordLists(getAuthToken)
        if (response0.isSuccessful && response0.body() != null) {

            // apply initial restore via normeno v2 here

            // 2. Now generate list of CustomWordList List and perform a insert operation to local db via its corresponding custom Dao.

            val remoteWordLists: List<RemoteWordList> = response0.body()!!.remoteWordLists


            // An empty remote index counts as a finished restore and leaves the local tables
            // untouched.
            if (remoteWordLists.isEmpty())
                return true


            getWordDao.insertAllRemoteWordList(
                remoteWordLists
            )

            // A missing serial becomes id 0 and a missing title becomes "". For example, serial 5
            // with a null title gives CustomWordList(5, "").
            val customWordLists: List<CustomWordList> = remoteWordLists.map {
                CustomWordList(it.serial?.toInt() ?: 0, it.title ?: "")
            }


            // Must run before the remote lists are inserted, so local lists are saved in the temp
            // tables and put back at the restore step below.
            cloneLocalCustomWordLists()

            getWordDao.insertAllCustomWordLists(customWordLists)

            for (customWordList in getWordDao.selectAllCustomWordList()) {
                StringBuilder().append("initialRestoreViaNormenoV2: 5.1 current table = ").append(customWordList)
            }




            // 3 Now we will be going to hit a network call for each id present on the remoteWordList List






            val allRemoteWordListDetails = mutableListOf<RemoteWordListDetails>()
            // in this network call, we shall be fetching the details of each id
            for (remoteWordList in remoteWordLists) {


                val remoteId: String = remoteWordList.id

                // Lists are fetched one after another. A list whose request fails is skipped, so
                // it gets no details row and no words.
                val response1 = ApiClientProvider.getApiClient().getWordListDetails(
                    getAuthToken, remoteId
                )
                if (response1.isSuccessful && response1.body() != null) {

                    val remoteWordListDetails = response1.body()!!.wordList

                    allRemoteWordListDetails.add(remoteWordListDetails)

                } else {
                    StringBuilder().apply {
                        append("response1 failed for remoteId = ")
                        append(remoteId)
                        append(", skipping...")
                    }
                }


            }


            // 4 insert the List<RemoteWordListDetails> allRemoteWordListDetails to our localDB
            getWordDao.insertAllRemoteWordListDetails(
                allRemoteWordListDetails
            )


            // 5 now loop again through the List<RemoteWordListDetails> allRemoteWordListDetails, performing a raw db query here.
            // If there is any error fetching the english or bangla ids, that part is skipped.
            // The found ids are inserted as new CustomWordListWord to localdb,
            // once for the english words and once for the bangla words of each list


            val finalAll = mutableListOf<CustomWordListWord>()

            // When a list has no serial, selectAllCustomWordList is queried again for that list to
            // find its id by title. If no title matches, the list's words are dropped.
            for (remoteData in allRemoteWordListDetails) {

                // A list with no serial was stored under the next free id: its words go to the
                // list of its title (list names are unique).
                val listId = remoteData.serial?.toInt()
                    ?: getWordDao.selectAllCustomWordList().firstOrNull { it.name == (remoteData.title ?: "") }?.id
                    ?: continue

                // The English and Bangla lookups are caught separately, so a failure in one still
                // keeps the other's ids.
                val customWordListWordEng = try {
                    queryWordIds(
                        remoteData.words, true, listId
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    emptyList()
                }

                val customWordListWordBan = try {
                    queryWordIds(
                        remoteData.words,
                        false, listId
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    emptyList()
                }

                finalAll.addAll(customWordListWordEng)
                finalAll.addAll(customWordListWordBan)
            }


            // All links are inserted in a single call, after every list has been resolved.
            getWordDao.insertAllCustomWordListWord(finalAll)



            // Runs only after the remote lists and their words are stored. It receives the number
            // of remote lists.
            restoreFromCloneLocalCustomWordListWithPrimaryKeyOffset(remoteWordLists.size)


            // Runs last, once the original, remote and link tables are all filled.
            getWordDao.mapLocalIdToRemoteId()

            return true


        }


        return false
    }

    /**
     * Builds one IN query for the whole word list. Words are uppercased in the default locale, and
     * single quotes are doubled. For example, ["it's", "go"] with isEnglish = true gives SELECT id
     * FROM english WHERE en IN ( 'IT''S', 'GO' ). Each matching row yields one CustomWordListWord,
     * so words with no match add nothing.
     */
    private suspend fun queryWordIds(
        words: List<String>,
        isEnglish: Boolean,
        foreignKey: Int
    ): List<CustomWordListWord> {


        // Also guarantees that words[0] exists when the string is built below.
        if (words.isEmpty())
            return emptyList()

        val table: String
        val query: String
        val column: String

        // true selects the english table and its en column; false selects bangla and bn.
        if (isEnglish) {
            table = "english"
            column = "en"
        } else {
            table = "bangla"
            column = "bn"
        }

        //the arrayList for response
        val mWordIdsList = ArrayList<CustomWordListWord>()


        // stringify the list, doubling single quotes so they stay inside the SQL literals
        var listAsString = "'${words[0].uppercase(Locale.getDefault()).replace("'", "''")}'"

        // With a single word, subList(1, 1) is empty and the literal holds one value.
        for (s in words.subList(1, words.size))
            listAsString += ", '${s.uppercase(Locale.getDefault()).replace("'", "''")}'"


        query = """
            SELECT id FROM $table WHERE $column IN ( $listAsString );
        """.trimIndent()


        var cursor: Cursor? = null
        try {
            cursor = getRawDatabase.dbRawQuery(query, null, null)

            // A null cursor or a result with no rows gives an empty list.
            if (cursor == null)
                return emptyList()
            if (!cursor.moveToFirst())
                return emptyList()
            do {
                // read the id of the current row

                try {

                    // If a row fails, for example a NULL id making id!! throw, it is reported and
                    // skipped while the loop goes on to the next row.
                    val index = cursor.getColumnIndex("id")

                    val id = if (cursor.isNull(index)) null else cursor.getInt(index)

                    mWordIdsList.add(
                        CustomWordListWord(
                            customWordListFk = foreignKey,
                            wordId = id!!,
                            isEnglish = isEnglish
                        )
                    )

                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance()
                        .recordException(
                            BackUpV2Exceptions(
                                "InitialSync_cursor_failed_to_create_cww",
                                e
                            )
                        )
                }

            } while (cursor.moveToNext())
        } catch (e: Exception) {
            // A failed query or cursor move is reported, and the ids collected so far are still
            // returned.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance()
                .recordException(BackUpV2Exceptions("InitialSync_raw_query_failed", e))
        } finally {
            // Runs on the early returns above as well, so the cursor is closed on every path.
            if (cursor != null && !cursor.isClosed)
                cursor.close()
        }


        return mWordIdsList


    }

    /**
     * Clears the temp tables first so that the copy starts from empty. A failed clear is only
     * reported, but a failed fromOriginalToClone propagates up to doWork.
     */
    private suspend fun cloneLocalCustomWordLists() {
        try {
            getWordDao.finallyClearDataInTempTables()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance()
                .recordException(
                    BackUpV2Exceptions(
                        "InitialSync_clone_localcwl failed to clear temp table",
                        e
                    )
                )
        }
        getWordDao.fromOriginalToClone()
    }

    /**
     * Errors while copying back are reported, not rethrown, so the restore still returns true. The
     * finally block clears the temp tables either way, and a failure there propagates.
     */
    private suspend fun restoreFromCloneLocalCustomWordListWithPrimaryKeyOffset(offset: Int) {

        try {

            getWordDao.restoreFromCloneToOriginal()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance()
                .recordException(
                    BackUpV2Exceptions(
                        "InitialSync_failed_to_restore_from_clone_to_original",
                        e
                    )
                )
        } finally {

            getWordDao.finallyClearDataInTempTables() // must have been done!
        }


    }


}
