/*
 * Loads which custom word lists contain one word, records which rows the user toggled, and on
 * clearing writes those toggles to the local database and then to the server. Work on the tuple
 * list (loading, appending a new list, renaming) runs on one single-thread executor. Creating
 * lists and writing membership run in coroutines on Dispatchers.IO. The shared state is the
 * wordListTuples list and markedIndexes. markedIndexes holds positions into that list, so the
 * list's order must stay the same between marking and updateInDb. Results reach the UI through
 * liveState for the membership list and liveInsertState for creating or renaming a list.
 */
package app.wordlist.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.normeno.account.AuthManager
import app.db.model.CustomWordList
import app.db.model.CustomWordListWord
import app.db.model.WordDao
import app.db.model.WordListMembership
import app.dictionary.DictionaryDatabase
import mvvm.LoadState
import backup.sync.BackupUtilsV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import network.ApiClientProvider
import network.ApiService
import wordlist.CreateWordListResponse
import wordlist.WordListDetailResponse
import retrofit2.Response
import normeno.learning.core.data.database.AppDataBase
import normeno.learning.core.data.database.backup_online.RequestCreateWordList
import normeno.learning.core.data.database.backup_online.table.RemoteWordList
import normeno.learning.core.data.database.backup_online.table.RemoteWordListDetails
import java.util.ArrayList
import java.util.TreeSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.stream.Collectors

/**
 * A wordId of -1 means there is no word, so both the initial load and updateInDb do nothing.
 */
class CustomWordListViewModel(application: Application, private var wordId: Int, private var isEnglish: Boolean) : AndroidViewModel(application) {

    companion object

    private val lazyCache by lazy { DictionaryDatabase.getInstance(getApplication<Application>()) }
    private val wordListDao: WordDao = AppDataBase.getInstance(application).wordDao()

    /**
     * With one thread, the load, the append in addNewlyCreatedWordList and the rename run one at a
     * time, in the order they were submitted.
     */
    private var executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Written on the executor thread and read from other threads, such as the main thread in
     * updateInDb. Writers replace the whole list rather than changing it in place.
     */
    @Volatile
    private var wordListTuples: List<WordListMembership> = ArrayList()
    private var mutableLiveState: MutableLiveData<LoadState> = MutableLiveData<LoadState>(LoadState.NORMAL)
    /**
     * A TreeSet drops repeated positions and iterates them in ascending order. Entries are never
     * removed, so a second updateInDb call reapplies every earlier mark.
     */
    private val markedIndexes = TreeSet<Int>()
    private var mutableLiveInsertState: MutableLiveData<LoadState>

    init {
        scheduleLoad()
        mutableLiveInsertState = MutableLiveData<LoadState>(LoadState.NORMAL)
    }

    val wordListAndIsAddedTuples: List<WordListMembership>
        get() = wordListTuples

    val liveState: LiveData<LoadState>
        get() = mutableLiveState

    val liveInsertState: LiveData<LoadState>
        get() = mutableLiveInsertState

    var newlyCreatedWordList: CustomWordList? = null

    /**
     * The DAO returns -1 on failure, which posts ERROR. Any other return value is stored as the id
     * of newlyCreatedWordList before SUCCESS is posted.
     */
    private fun updateWordListTask(wordListId: Int, newWordListName: String) {
        val output = wordListDao.updateCustomWordList(CustomWordList(wordListId, newWordListName))
        if (output == -1) {
            mutableLiveInsertState.postValue(LoadState.ERROR)
        } else {
            newlyCreatedWordList = CustomWordList(output, newWordListName)
            mutableLiveInsertState.postValue(LoadState.SUCCESS)
        }
    }

    /**
     * Runs in two steps: create the list remotely and store it, then fetch its details by remote
     * id and store them. If the create fails, nothing is stored. If the detail fetch fails, the
     * list row stays without details. Exceptions are not caught here; createWordList catches them.
     */
    private suspend fun createRemoteWordListOnServer(newWordListName: String, wordListId: String) {
        val authManager: AuthManager = AuthManager.getInstance()
        if (!authManager.isLoggedIn) {
            return
        }
        val apiService: ApiService = ApiClientProvider.getApiClient()
        val authHeader: String = authManager.authenticationToken
        val createWordListRequest = RequestCreateWordList(newWordListName, "", wordListId)
        val response: Response<CreateWordListResponse> = apiService.createNewWordList(
                authHeader, createWordListRequest
        )
        if (!response.isSuccessful || response.body() == null) {
            return
        }
        val remoteWordList: RemoteWordList = response.body()!!.toRemoteWordList()
        wordListDao.insertRemoteWordList(remoteWordList)

        val remoteWordListId: String = remoteWordList.id
        val response2: Response<WordListDetailResponse> = ApiClientProvider.getApiClient().getWordListDetails(
                AuthManager.getInstance().authenticationToken, remoteWordListId
        )
        if (!response2.isSuccessful || response2.body() == null) {
            return
        }
        val remoteWordListDetails: RemoteWordListDetails =
                response2.body()!!.wordList
        wordListDao.insertRemoteWordListDetails(remoteWordListDetails)
    }

    /**
     * For wordId -1, liveState stays NORMAL because no load is submitted.
     */
    private fun scheduleLoad() {
        if (wordId == -1) {
            return
        }
        mutableLiveState.postValue(LoadState.LOADING)
        executor.submit { this.loadWordListTuples() }
    }

    private fun loadWordListTuples() {
        // The query takes the language as an integer flag, 1 for English and 0 otherwise.
        wordListTuples = wordListDao.queryWordListAndIsAddedTuples(wordId, if (isEnglish) 1 else 0)
        mutableLiveState.postValue(LoadState.SUCCESS)
    }

    /**
     * Splits the marked positions by their current isAdded flag. For example, with marks {0, 2},
     * where row 0 is added with name "A" and row 2 is not added with name "B", "A" is synced as an
     * addition and "B" as a removal. If the word's text is missing or empty, the remote sync is
     * skipped.
     */
    private suspend fun syncWithRemoteWordList() {
        val wordText = BackupUtilsV2.selectWordFromLanguageTable(getApplication<Application>(), wordId, isEnglish)
        if (wordText.isNullOrEmpty()) {
            return
        }
        val listOfWlNameToDelete: List<String> =
                markedIndexes.stream()
                        .filter { integer: Int? -> !(wordListAndIsAddedTuples[integer as Int]).isAdded }
                        .map { integer: Int? -> (wordListAndIsAddedTuples[integer as Int]).wlName }
                        .collect(
                                Collectors.toList()
                        )

        val listOfWlNameToAdd: List<String> =
                markedIndexes.stream().filter {
                    integer: Int? -> (wordListAndIsAddedTuples[integer as Int]).isAdded
                }.map { integer: Int -> (wordListAndIsAddedTuples[integer]).wlName }
                        .collect(
                                Collectors.toList()
                        )

        BackupUtilsV2.syncWithRemoteWordList(wordListDao, wordText, listOfWlNameToAdd, true)
        BackupUtilsV2.syncWithRemoteWordList(wordListDao, wordText, listOfWlNameToDelete, false)
    }

    fun addNewlyCreatedWordList(wordList: CustomWordList) {
        // The new row starts unadded, with a membership key of -1. It is appended at the end so
        // that positions already in markedIndexes still point to the same rows.
        val wordListAndIsAddedTuple = WordListMembership(wordList.id, wordList.name, -1, false)
        executor.submit {
            // The copy is built first and then swapped in, so a reader sees either the old list or
            // the new one, never a half-built list.
            val newWordListTuples: MutableList<WordListMembership> = ArrayList()
            newWordListTuples.addAll(wordListTuples)
            newWordListTuples.add(wordListAndIsAddedTuple)
            wordListTuples = newWordListTuples
            mutableLiveState.postValue(LoadState.SUCCESS)
        }
    }


    fun createWordList(newWordListName: String) {
        val mainScope = MainScope()
        // Each call starts a fresh MainScope that is never cancelled here, so the work is not tied
        // to this ViewModel's lifetime.
        mainScope.launch(Dispatchers.IO) {
            val output = wordListDao.insertCustomWordListV2(CustomWordList(name = newWordListName))
            if (output == -1L) {
                mutableLiveInsertState.postValue(LoadState.ERROR)
            } else {
                newlyCreatedWordList = CustomWordList(output.toInt(), newWordListName)
                // The server call finishes before SUCCESS is posted. Being logged out, getting a
                // failed response or a network error returns quietly, so the local list is still
                // reported as created.
                try {
                    createRemoteWordListOnServer(newWordListName, output.toString())
                } catch (e: Exception) {
                }
                mutableLiveInsertState.postValue(LoadState.SUCCESS)
            }
        }
    }

    /**
     * Only the position is stored. Whether the row is added or removed is read from its isAdded
     * flag when updateInDb runs.
     */
    fun markForUpdate(position: Int) {
        markedIndexes.add(position)
    }

    override fun onCleared() {
        // Saving happens before the executor shuts down. The save runs in its own scope, so it
        // continues after the ViewModel is cleared.
        updateInDb()
        executor.shutdown()
        super.onCleared()
    }

    /**
     * For example, with marks {1, 3}, where row 1 is added with wlId 7 and row 3 is not added with
     * wlwPk 12, a link from list 7 to this word is written and link 12 is deleted. Both lists are
     * built on the calling thread before the coroutine starts.
     */
    fun updateInDb() {
        if (wordId == -1) {
            return
        }
        if (markedIndexes.isEmpty()) {
            return
        }
        val listToUpdate: List<CustomWordListWord> =
                markedIndexes.stream()
                        .filter(
                                { integer: Int? ->
                                    (wordListAndIsAddedTuples[integer as Int]).isAdded
                                }).map(
                                { integer: Int? ->
                                    CustomWordListWord(
                                            customWordListFk = (wordListAndIsAddedTuples[integer as Int]).wlId,
                                            wordId = wordId,
                                            isEnglish = isEnglish
                                    )
                                }).collect(Collectors.toList())

        val listToDelete: List<Int> =
                markedIndexes.stream()
                        .filter(
                                { integer: Int? ->
                                    !(wordListAndIsAddedTuples[integer as Int]).isAdded
                                }).map(
                                { integer: Int ->
                                    (wordListAndIsAddedTuples[integer]).wlwPk
                                }).collect(Collectors.toList())

        val mainScope = MainScope()
        mainScope.launch(Dispatchers.IO) {
            wordListDao.updateAllCustomWordListWordRunInTransaction(listToUpdate, listToDelete)
            // The remote sync runs only after the local transaction returns, and it reads the
            // marks and tuples again at that point.
            syncWithRemoteWordList()
            // Cancels the scope created for this call once its work is done.
            mainScope.cancel("closing mainScope...")
        }
    }

    fun updateWordList(newWordListName: String, newWordListId: Int) {
        // The arguments are passed in the task's order, id first, then name, which is the reverse
        // of this method's parameters.
        executor.submit { this.updateWordListTask(newWordListId, newWordListName) }
    }
}
