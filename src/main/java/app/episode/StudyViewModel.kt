/*
 * Holds the state behind the study screens. A lazily built repository combines the remote API,
 * preferences and local database sources, and several MutableStateFlow<UiData> holders carry
 * lesson details, vocabulary details, the lesson tab and the main study list to observers. Two
 * observers registered in init refresh accountData or rebuild the main study list when their
 * observables fire, and onCleared removes them again. Vocabulary paging beyond what the repository
 * loads is advanced by hand in loadNextPageIfNecessaryV2, which fetches the next API page and
 * writes its items and remote keys into the local database. Controllers for vocabulary, practice
 * and reading material are created on first access and share either one single-thread executor or
 * viewModelScope.
 */
package app.episode

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.api.result.Resource
import app.answer.domain.ErrorType
import app.answer.domain.UiData
import app.billing.apiQueryLanguageCode
import app.dao.LearningPreferences
import app.datasource.LocalEpisodeDataSource
import app.datasource.LocalStudyDataSource
import app.learn.model.WordMeaningModel
import app.learning.mcq.LearningPracticeController
import app.lesson.study.LessonDetailsTabUiState
import app.lesson.study.StudyType
import app.lesson.study.StudyUiState
import app.question.data.AbstractAccountObserver
import app.question.data.AccountObservableHolder
import app.question.data.DatabaseManager
import app.question.data.DatabaseObserver
import app.question.data.StudyRepositoryImpl
import app.reading.ReadingMaterialListController
import app.remote.RemoteStudyDataSource
import app.tts.SpeechManager
import com.normeno.account.AuthManager
import dictionary.host.WordMeaningHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiClientProvider
import pager.StudyLessonRemoteMediator
import learning.readingmaterial.ReadingMaterialDetailsController
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.account.UserAccountDataItem
import normeno.learning.data.remote.dto.study.MoreStudyItem
import normeno.learning.data.remote.dto.study.StudyLessonAndVocRemoteKeys
import normeno.learning.data.remote.dto.study.StudyMore
import normeno.learning.data.remote.dto.study.WordStudyProgress
import learning.cards.VocabularyController
import java.util.Observable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StudyViewModel(application: Application) : AndroidViewModel(application) {
    private val TAG = "StudyViewModel"

    /**
     * Built on first access; the totalCrystalCount and userData initializers read it directly, so
     * it is in fact created while the view model is constructed.
     */
    private val repository by lazy {
        StudyRepositoryImpl(
            studyDataSource = RemoteStudyDataSource(
                remoteApi = ApiClientProvider.getApiClient(),
                authManager = AuthManager.getInstance(),
            ), localPreferenceDataSource = LearningPreferences.getInstance(),
            localDataSource = LocalEpisodeDataSource(LearningDatabase.create(application)),
            database = LearningDatabase.create(application),
            localStudyDataSource = LocalStudyDataSource(LearningDatabase.create(application))
        )
    }

    /**
     * These two holders are only changed in removeCompletedLessonFromList, and only when they
     * already hold LoadedUiData.
     */
    private val moreLessonsState = MutableStateFlow<UiData>(UiData.Loading)
    private val lessonDetailsListState = MutableStateFlow<UiData>(UiData.Loading)
    val lessonDetailsUiState = MutableStateFlow<UiData>(UiData.Loading)
    val vocabularyDetailsUiState = MutableStateFlow<UiData>(UiData.Loading)
    /**
     * Receives the mapped outcome of the latest postLessonComplete request.
     */
    private val postLessonState = MutableStateFlow<UiData>(UiData.Loading)
    /**
     * Exposed read-only through studyMainUiData; filled by updateMainStudyUi and
     * clearAndUpdateMainStudyUi.
     */
    private val studyMainUiItems = MutableStateFlow<List<StudyUiState>>(listOf())
    /**
     * Seeded from repository.getUserData() in init and then replaced whenever accountObserver
     * receives a UserAccountDataItem.
     */
    val accountData = MutableStateFlow<UserAccountDataItem?>(null)
    private val stringListState = MutableStateFlow<List<String>?>(null)

    /**
     * Arguments that are not UserAccountDataItem are ignored; a matching value is written from a
     * coroutine in viewModelScope rather than on the notifying thread.
     */
    private val accountObserver = object : AbstractAccountObserver() {
        override fun update(o: Observable?, arg: Any?) {
            if (arg is UserAccountDataItem) viewModelScope.launch { accountData.update { arg } }
        }
    }

    /**
     * Only a true Boolean rebuilds the main study list; false and non-Boolean arguments are
     * ignored.
     */
    private val databaseObserver = object : DatabaseObserver() {
        override fun update(o: Observable?, arg: Any?) {
            if (arg is Boolean) viewModelScope.launch {
                if (arg) clearAndUpdateMainStudyUi()
            }
        }
    }

    /**
     * Registers with process-wide observables; onCleared must delete both observers, otherwise
     * those holders keep a reference to this view model after it is cleared.
     */
    init {
        viewModelScope.launch {
            accountData.update { repository.getUserData() }
        }

        AccountObservableHolder.getInstance().accountObservable.addObserver(accountObserver)
        DatabaseManager.getInstance().databaseObservable.addObserver(databaseObserver)
    }

    /**
     * Holds LoadedUiData wrapping a LessonDetailsTabUiState, Loading, or an error;
     * fetchMoreLessonData and updateLessonDetailsCurrentPage read the current position back out of
     * it.
     */
    val lessonStudyTabItems = MutableStateFlow<UiData>(UiData.Loading)

    /**
     * A rendezvous channel: send in postLessonComplete suspends until a collector of
     * errorEventFlow takes the message, and each message reaches only one collector.
     */
    private val errorChannel = Channel<String>()
    val errorEventFlow = errorChannel.receiveAsFlow()

    /**
     * Evaluated once during construction, which forces the lazy repository to be built at that
     * point.
     */
    private val totalCrystalCount = repository.getTotalCrystalCount()
    private val userData = repository.getUserData()

    //region🔵📦 Study Lazy Properties
    private val singleThreadExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    /**
     * Passes this view model so the practice controller reads word meanings from
     * vocabularyController; that controller is only built when a meaning list is first requested.
     */
    private val wordMeaningSource: WordMeaningHost by lazy { WordMeaningSource(this) }
    /**
     * Shares singleThreadExecutor with learningPracticeController, so work either one submits to
     * it runs one task at a time in submission order.
     */
    val vocabularyController: VocabularyController by lazy {
        VocabularyController(
            singleThreadExecutor = singleThreadExecutor
        )
    }

    val learningPracticeController: LearningPracticeController by lazy {
        LearningPracticeController(
            wordMeaningHost = wordMeaningSource,
            writeExecutor = singleThreadExecutor,
        )
    }

    /**
     * learningDatabase is declared further down, but this lazy is only evaluated on first access,
     * after construction; it throws IllegalStateException if the database is null at that moment.
     */
    internal val readingMaterialController: ReadingMaterialDetailsController by lazy {
        ReadingMaterialDetailsController(
            viewModelScope,
            learningDatabase
                ?: throw IllegalStateException("Context dependent variables, eg, learningDatabase, etc are not initialized! Please execute initContextDependentVariables(application: Application) before calling readingMaterialController")
        )
    }

    /**
     * Uses the same null check as readingMaterialController, with the database passed first and
     * the scope second.
     */
    val rmaListController: ReadingMaterialListController by lazy {
        ReadingMaterialListController(
            learningDatabase
                ?: throw IllegalStateException("Context dependent variables, eg, learningDatabase, etc are not initialized! Please execute initContextDependentVariables(application: Application) before calling readingMaterialController"),
            viewModelScope,
        )
    }

    /**
     * Created during construction and never set to null in this class; the null checks elsewhere
     * recreate it from the application.
     */
    private var learningDatabase: LearningDatabase? = LearningDatabase.create(application)

    /**
     * Cleared before each lookup in getVocabularyDetailsForNextItemAsync, so while the query runs
     * readers see null rather than the previous item.
     */
    var nextMoreStudyItem: MoreStudyItem? = null
    /**
     * Set only after getVocabularyDetails receives non-null data for that id.
     */
    private var tempVocabularyId: String? = null

    /**
     * Released in onCleared through destructor().
     */
    val learnAlphabetController = SpeechManager(application)

    /**
     * Loads the details of the vocabulary item that follows [currentVocabularyId] in the background,
     * and loads the next page of vocabulary items if needed.
     */
    fun getVocabularyDetailsForNextItemAsync(currentVocabularyId: String, isCompleted: Boolean) {
        // Two independent IO coroutines start here: one preloads details of the following item,
        // the other may fetch a further remote page. Nothing orders one against the other.
        viewModelScope.launch(Dispatchers.IO) {
            if (learningDatabase == null) learningDatabase =
                LearningDatabase.create(getApplication())

            nextMoreStudyItem = null

            nextMoreStudyItem = learningDatabase!!.studyLessonDao()
                .nextMoreStudyItem(currentVocabularyId, apiQueryLanguageCode())

            // No following item stored locally for this language, so there is nothing to preload.
            if (nextMoreStudyItem == null) return@launch

            // Completion is derived from progress: progressPercentage() of 100 loads the item as
            // completed, while 99 loads it as not completed.
            getVocabularyDetails(
                nextMoreStudyItem!!.id, nextMoreStudyItem!!.progressPercentage() == 100
            )
        }

        viewModelScope.launch(Dispatchers.IO) {
            loadNextPageIfNecessaryV2(currentVocabularyId, isCompleted)
        }
    }

    /**
     * Fetches more lesson data and updates the lesson tab state with the position of [prevId].
     */
    fun fetchMoreLessonData(prevId: String, currentPosition: Int, isCompleted: Boolean) {
        // currentPosition is used only if findLessonIndex throws; a lesson that is not found
        // yields -1, which is handled when the state is built.
        viewModelScope.launch {
            val tempList =
                repository.moreLessonData(isCompleted = isCompleted)

            val pos = try {
                findLessonIndex(tempList, prevId)
            } catch (e: Exception) {
                currentPosition
            }

            Log.e(
                TAG, "endOFPage ${StudyLessonRemoteMediator.endOfPagination} pos $pos size ${tempList.size} lessons: $tempList"
            )

            // A found index is used as is; -1 keeps the tab's current position, or 0 if the tab is
            // not loaded. For example, prevId at index 4 gives 4, and a miss while the tab shows 7
            // keeps 7. An empty list becomes an EmptyDaTa error whatever the position.
            lessonStudyTabItems.update {
                if (tempList.isNotEmpty()) UiData.LoadedUiData(
                    LessonDetailsTabUiState(
                        uiData = tempList,
                        currentPos = if (pos == -1) currentPositionOf(it) else (pos)
                    )
                )
                else UiData.ErrorUiData(
                    "Something went wrong!", ErrorType.EmptyDaTa
                )
            }
        }
    }

    /**
     * The token default is read when the call is made. getPageData returns null until this has run
     * once.
     */
    fun loadedStudyItemsDataWithPagination(
        isCompleted: Boolean = false, type: String,
        token: String? = AuthManager.getInstance().getAuthenticationToken()
    ) {
        Log.e(TAG, "isCompleted $isCompleted type $type")

        // Only the exact string "Lessons" selects lesson sources; any other type selects
        // vocabulary. cachedIn shares the PagingData between collectors and keeps it until
        // viewModelScope is cancelled.
        pageData = if (type.equals("Lessons")) {
            if (isCompleted) {
                repository.loadCompletedLesson(authToken = token).cachedIn(viewModelScope)
            } else {
                repository.loadNotCompletedLesson(authToken = token).cachedIn(viewModelScope)
            }
        } else {
            if (isCompleted) {
                repository.loadCompletedVocabulary(authToken = token).cachedIn(viewModelScope)
            } else {
                repository.loadNotCompletedVocabulary(authToken = token).cachedIn(viewModelScope)
            }
        }
    }

    //update the flow to show the fetched data
    private var pageData: Flow<PagingData<MoreStudyItem>>? = null

    /**
     * The list is emptied before the repository is queried, so observers can see an empty list
     * while getStudyMainUiItems runs; updateMainStudyUi skips this step.
     */
    private fun clearAndUpdateMainStudyUi() {
        viewModelScope.launch {
            studyMainUiItems.update { emptyList() }
            studyMainUiItems.update { repository.getStudyMainUiItems() }
        }
    }

    /**
     * Call this before the first access of readingMaterialController or rmaListController if
     * learningDatabase may be null. doNextThing runs on Main after the database field has been
     * assigned.
     */
    fun initContextDependentVariablesAndDoNextThingAsync(
        application: Application, doNextThing: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (learningDatabase == null) learningDatabase =
                LearningDatabase.create(application)

            viewModelScope.launch(Dispatchers.Main) {
                doNextThing.invoke()
            }
        }
    }

    //stop observing when the view model is cleared.
    override fun onCleared() {
        // Both observers are removed here to match their registration in init.
        super.onCleared()

        AccountObservableHolder.getInstance().accountObservable.deleteObserver(accountObserver)
        DatabaseManager.getInstance().databaseObservable.deleteObserver(databaseObserver)

        learnAlphabetController.destructor()
        // Tasks already queued still run, and later submissions are rejected; reading the lazy
        // property here creates the executor if it was never used.
        singleThreadExecutor.shutdown()
    }

    //region ❇️ Public Functions

    private var currentPage = 2
    /**
     * Set once a page comes back null or empty and never reset in this class, so every later call
     * returns immediately.
     */
    private var noMoreWordBundles = false

    /**
     * Advances only when the stored remote keys of vocabId point past currentPage. For example,
     * with currentPage 2 and keys.next 3, page 3 is fetched and its items are stored with prevKey
     * 2 and nextKey 4, or null if the page was empty. If keys.next is 2 or null, the method
     * returns without fetching.
     */
    suspend fun loadNextPageIfNecessaryV2(vocabId: String, isCompleted: Boolean) {
        if (noMoreWordBundles) {
            //to reduce unnecessary api call overhead, check if more data is left to load or not
            return
        }

        val tempList = learningDatabase!!.studyLessonDao()
            .nextMoreStudyItems(vocabId, apiQueryLanguageCode())

        Log.e(TAG, "tempList = $tempList")
        tempList?.forEach {
            Log.e("VOKAINHO", "tempList id=${it.id}")
        }

        // Keys are looked up by id, vocabulary study type and completion flag; with no keys there
        // is no next page to follow.
        val remoteKeys = learningDatabase!!.studyLessonKeysDao()
            .getLessonRemoteKeys(id = vocabId, studyType = StudyType.Vocabulary, isCompleted = isCompleted)
            .also {
                Log.i(
                    TAG,
                    "_learningDb!!.studyLessonKeysDao().getLessonRemoteKeys( $vocabId, isCompleted = $isCompleted ) = $it"
                )
            } ?: return

        val nextPage = remoteKeys.next ?: return
        // Skips a page already fetched when several items of one page trigger this. currentPage is
        // advanced before the network call, so a call that reads it after this point does not
        // request the same page again.
        if (currentPage >= nextPage) return
        val previousPage = currentPage
        currentPage = nextPage

        // Get token from AuthManager
        val token = AuthManager.getInstance().getAuthenticationToken()

        val result: StudyMore

        try {
            result = ApiClientProvider.getApiClient()
                .fetchWVocabularyStudyItems(token, currentPage, isCompleted)
        } catch (e: Exception) {
            e.printStackTrace()
            // Restoring the previous page lets a later call retry the page that failed.
            currentPage = previousPage
            return
        }
        noMoreWordBundles = result.wordBundles.isNullOrEmpty()

        // Null entries are dropped, and each copy is stamped with the requested completion flag
        // and the vocabulary study type.
        val mappedList = result.wordBundles?.filterNotNull()?.map {
            it.copy(
                finished = isCompleted,
                studyType = StudyType.Vocabulary,
            )
        }

        // langCode is assigned after the copy, so it is mutable on MoreStudyItem.
        mappedList?.forEach {
            it.langCode = apiQueryLanguageCode()
        }

        if (mappedList != null) {
            learningDatabase!!.studyVocabularyDao().insertAllVocabulary(mappedList)
        }

        // Every item of the page gets the same prev and next keys, so any of them can later be
        // used to find the following page.
        val prevKey = currentPage - 1
        val nextKey = if (noMoreWordBundles) null else currentPage + 1 // could be null

        mappedList?.let { listOfStudyItems ->
            learningDatabase!!.studyVocabularyKeysDao().addAllVocabularyRemoteKeys(
                listOfStudyItems.map {
                    StudyLessonAndVocRemoteKeys(it.id, prevKey, nextKey, StudyType.Vocabulary, isFinished = isCompleted)
                })
        }
    }

    /**
     * Reads the lists from vocabularyController on every call, so callers always see that
     * controller's current lists.
     */
    private class WordMeaningSource(private val studyViewModel: StudyViewModel) :
        WordMeaningHost {
        override fun getAllWordMeaningModels(): List<WordMeaningModel> {
            return studyViewModel.vocabularyController.wordMeaningModels
        }

        override fun getPagedWordMeaningModels(): List<WordMeaningModel> {
            return studyViewModel.vocabularyController.pagedWordMeaningModels
        }
    }

    //endregion🔴📦 Study Lazy Properties
    // Getters
    val studyMainUiData get() = studyMainUiItems.asStateFlow()

    /**
     * Delegates to the repository, so the value is held there rather than in this view model.
     */
    var currentStudyingVocabularyItem: MoreStudyItem?
        get() = repository.currentStudyingVocabularyItem
        set(value) { repository.currentStudyingVocabularyItem = value }

    fun getCurrentStudyingLessonItem() = repository.currentStudyingLessonItem

    // Setters
    fun setCurrentStudyingLessonItem(value: MoreStudyItem?) {
        repository.currentStudyingLessonItem = value
    }

    fun setTempVocabularyId(value: String?) {
        tempVocabularyId = value
    }

    /**
     * Loading is published first so observers can show progress. update is inline and reruns its
     * lambda if the value changed in between, so a concurrent write during the fetch makes the
     * fetch run again.
     */
    fun getLessonDetails(lessonId: String) {
        viewModelScope.launch {
            lessonDetailsUiState.update { UiData.Loading }

            lessonDetailsUiState.update {
                val result = repository.fetchLessonDetails(lessonId)
                // A success with null data is reported as NetworkError; any other resource becomes
                // Other.
                when (result) {
                    is Resource.ResourceSuccess -> {
                        if (result.data != null) {
                            Log.e(
                                "TAG",
                                "data ${result.data}"
                            )
                            UiData.LoadedUiData(result.data)
                        } else UiData.ErrorUiData(
                            "Something went wrong!", ErrorType.NetworkError
                        )
                    }

                    else -> {
                        UiData.ErrorUiData(
                            "Something went wrong!", ErrorType.Other
                        )
                    }
                }
            }
        }
    }

    /**
     * The vocabulary controller is told to start loading before the fetch begins; on success it
     * selects word meaning models for the returned data using the given completion flag.
     */
    fun getVocabularyDetails(vocabularyId: String, isCompleted: Boolean) {
        viewModelScope.launch {
            vocabularyDetailsUiState.update { UiData.Loading }
            vocabularyController.startLoadingFetchDetails()

            vocabularyDetailsUiState.update {
                val result = repository.fetchVocabularyDetails(vocabularyId)
                when (result) {
                    is Resource.ResourceSuccess -> {

                        if (result.data != null) {
                            vocabularyController.selectWordMeaningModelsWhereWordsIn(
                                result.data,
                                isCompleted
                            )
                            setTempVocabularyId(vocabularyId)
                            UiData.LoadedUiData(result.data)
                        } else {
                            UiData.ErrorUiData(
                                "Something went wrong!", ErrorType.EmptyDaTa
                            )
                        }
                    }

                    else -> {
                        UiData.ErrorUiData(
                            "Something went wrong!", ErrorType.Other
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends the progress for id to the repository; on failure the resource message is logged.
     */
    fun updateVocabulary(
        id: String, progress: WordStudyProgress
    ) {
        viewModelScope.launch {
            val result = repository.updateVocabularyDetails(
                vocabularyId = id, progress = progress
            )
            when (result) {
                is Resource.ResourceSuccess -> {

                    if (result.data != null) {
                        Log.e("TAG", "result ${result.data}")
                        UiData.LoadedUiData(result.data)
                    } else {
                        UiData.ErrorUiData(
                            "Something went wrong!", ErrorType.EmptyDaTa
                        )
                    }
                }

                else -> {
                    Log.e(TAG, "result error ${result.message}")
                    UiData.ErrorUiData(
                        "Something went wrong!", ErrorType.Other
                    )
                }
            }
        }
    }

    /**
     * The lesson is taken out of moreLessonsState before the request is made and is not put back
     * if the request fails.
     */
    fun postLessonComplete(lessonId: String) {
        removeCompletedLessonFromList(lessonId)
        viewModelScope.launch {
            postLessonState.update {
                val result = repository.postLessonComplete(lessonId)
                when (result) {
                    is Resource.ResourceSuccess -> {
                        // On success the current studying lesson is marked finished, and lesson
                        // data is fetched again for the not-completed list with position -1.
                        if (result.data != null) {
                            markCurrentLessonCompleted()
                            fetchMoreLessonData(lessonId, -1, false)
                            UiData.LoadedUiData(result.data)
                        } else {
                            UiData.ErrorUiData(
                                "Something went wrong!", ErrorType.EmptyDaTa
                            )
                        }
                    }

                    else -> {
                        // This suspends inside the update lambda until some collector of
                        // errorEventFlow receives the message.
                        errorChannel.send("Something went wrong!")

                        UiData.ErrorUiData(
                            "Something went wrong!", ErrorType.Other
                        )
                    }
                }
            }
        }
    }

    /**
     * Resetting to Loading makes currentPositionOf return 0, so a prevId that is missing from the
     * fetched list starts the tab at 0; position is used only if the lookup throws.
     */
    fun initLessonFetchFromDb(prevId: String, position: Int, isCompleted: Boolean) {
        lessonStudyTabItems.update { UiData.Loading }
        fetchMoreLessonData(prevId, position, isCompleted)
    }

    fun updateMainStudyUi() {
        viewModelScope.launch {
            studyMainUiItems.update { repository.getStudyMainUiItems() }
        }
    }

    /**
     * Moves the tab forward by one, so pos 3 becomes 4, and -2 maps to 0. A non-loaded state
     * becomes an EmptyDaTa error, and loaded data of any other type throws ClassCastException.
     */
    fun updateLessonDetailsCurrentPage() {
        viewModelScope.launch {
            lessonStudyTabItems.update {
                if (it is UiData.LoadedUiData<*>) {
                    val pos = (it.data as LessonDetailsTabUiState).currentPos
                    UiData.LoadedUiData((it.data).copy(currentPos = if ((pos + 1) == -1) 0 else pos + 1))
                } else {
                    UiData.ErrorUiData(
                        "Something went wrong!", ErrorType.EmptyDaTa
                    )
                }
            }
        }
    }

    fun getPageData(): Flow<PagingData<MoreStudyItem>>? {
        return pageData
    }
    //endregion❇️ Public Functions

    //region❇️ Private Functions
    private fun findLessonIndex(list: List<MoreStudyItem?>, lessonId: String): Int {
        // The walk goes from the end, so the last match wins: in [a, b, a], looking up a returns
        // 2. After previous(), nextIndex() is the index of the element just returned, and null
        // entries never match.
        list.listIterator(list.size).let {
            while (it.hasPrevious()) {
                if (it.previous()?.id == lessonId) {
                    return it.nextIndex()
                }
            }
        }

        return -1
    }

    /**
     * Any state other than LoadedUiData, such as Loading or an error, counts as position 0.
     */
    private fun currentPositionOf(it: UiData): Int {
        return if (it is UiData.LoadedUiData<*>) (it.data as LessonDetailsTabUiState).currentPos else 0
    }

    /**
     * A null current lesson stays null because the copy is skipped.
     */
    private fun markCurrentLessonCompleted() {
        try {
            val temp = getCurrentStudyingLessonItem()?.copy(finished = true)
            setCurrentStudyingLessonItem(temp)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Acts only while moreLessonsState holds StudyMore; a matching lesson is appended to
     * lessonDetailsListState if that holds a loaded list. moreLessonsState is then replaced by the
     * remaining lessons as a plain list, or by a completion message when none are left.
     */
    private fun removeCompletedLessonFromList(lessonId: String) {
        //remove the entry when the lesson is completed
        viewModelScope.launch {
            moreLessonsState.update {
                if (it is UiData.LoadedUiData<*> && it.data is StudyMore) {
                    (it.data.lessons as List<*>).toMutableList().let { items ->
                        items.forEach { item ->
                            if ((item as MoreStudyItem).id == lessonId) {
                                lessonDetailsListState.update { newVal ->
                                    if (newVal is UiData.LoadedUiData<*>) {
                                        val lessons = (newVal.data as List<*>).toMutableList()
                                        lessons.add(item)
                                        UiData.LoadedUiData(lessons)
                                    } else newVal
                                }
                            }
                        }
                        items.removeIf { (it as MoreStudyItem).id == lessonId }

                        if (items.isNotEmpty()) UiData.LoadedUiData(items)
                        else {
                            UiData.LoadedUiData(items)
                            UiData.ErrorUiData(
                                "Awesome! You have completed all the lessons. Stay tuned for new lessons.",
                                ErrorType.EmptyDaTa
                            )
                        }
                    }
                } else it
            }
        }
    }
    //endregion❇️ Private Functions
}
