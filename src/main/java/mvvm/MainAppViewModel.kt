/*
 * Backs the dictionary screens with LiveData: word detail pages, paged word and topic lists with
 * search, a home page with a word of the day, and a daily goal prompt. Most loaders first publish
 * a Loading state, query WordRepository (repository2) inside a Coroutines.io block, then publish a
 * UiState that views read through the read-only getters. Paging keeps its state in this ViewModel:
 * an accumulated list, a cursor (last rowId, last topic id or current topic count) and an
 * exhausted flag, so each call continues where the previous page stopped. Saved-word checks go
 * through WordDao, and app usage events go through lazily built data sources. The speech engine
 * and repository2 are released in onCleared.
 */
package mvvm

import android.app.Application
import android.speech.tts.TextToSpeech
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.helpers.Coroutines
import app.helpers.TopicUiState
import app.helpers.WordDetailsUiState
import app.helpers.WordUiState
import app.helpers.getMainWordId
import app.helpers.getTimeExpiredForWordOfTheDayAndId
import app.dictionary.ui.WordListItem2 as WordListItem
import backup.sync.BackupUtilsV2
import home.HomePageState
import app.question.data.AppUsageRepository
import java.util.Locale
import java.util.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.db.model.WordDao
import app.dictionary.AppPreferences
import app.dao.LearningPreferences
import app.dictionary.DictionaryDatabase
import normeno.learning.core.data.database.AppDataBase
import normeno.learning.data.local.LearningDatabase
import normeno.words.R
import app.analytics.RemoteEventLogger
import app.learn.model.LearnWordTodayModel
import app.learn.model.TopicModel
import app.learn.model.WordDetailsRow
import app.learn.model.WordRow
import adapters.SearchRepository
import app.datasource.AppUsageDataSource
import app.datasource.EventDataSource
import app.wordlist.ui2.AllWordListsRepository
import saved.words.SavedWordsRepository
import app.study2.StudyRepository

/**
 * Word list paging and word search share liveWordDataWordFetchState, and topic paging and topic
 * search share liveTopicState, so whichever call publishes last decides what the observer shows.
 */
class MainAppViewModel(application: Application) : AndroidViewModel(application) {
    val dbHelper = DictionaryDatabase.getInstance(getApplication<Application>())
    private val database = AppDataBase.getInstance(getApplication<Application>())
    /**
     * Assigned in the init block, after every property initializer above that block has run; the
     * lazy repositories that read it do so only on first access, after construction has finished.
     */
    val wordDao: WordDao
    /**
     * Accumulated unfiltered pages from getWordList; a blank word search republishes this list.
     */
    private var wordList: MutableList<WordRow> = ArrayList()
    /**
     * Results of the current word search; cleared when searchWordList runs with initLoad true.
     */
    private var searchWordList: MutableList<WordRow> = ArrayList()
    /**
     * Pages from getTopicList; its size is passed as the first argument of the next loadTopic
     * call, so after two pages of 10 the value passed is 20.
     */
    private var topicList: MutableList<TopicModel> = ArrayList()
    private var searchTopicList: MutableList<TopicModel> = ArrayList()
    /**
     * Cursor for getWordList: the rowId of the last row received, passed on for the next page; it
     * stays 0 until the first non-empty page.
     */
    private var lastWordId: Int = 0
    /**
     * The two search cursors work the same way, using the last row's rowId or the last topic's id,
     * and both go back to 0 on an initial load.
     */
    private var lastSearchWordId: Int = 0
    private var lastSearchTopicId: Int = 0
    /**
     * The exhausted flags make later paging calls return at once; getWordList and getTopicList
     * never reset theirs, while the two search flags reset on initLoad.
     */
    private var searchWordListExhausted: Boolean = false
    private var wordListExhausted = false
    private var searchTopicExhausted = false
    private var topicListExhausted = false

    /**
     * Set on the first updateAppOpenEvent call, so later calls on this instance add no further
     * event.
     */
    private var appOpenRecorded = false

    private val liveWordDataWordFetchState: MutableLiveData<WordUiState> =
        MutableLiveData()
    private val liveWordDetailState: MutableLiveData<WordDetailsUiState> =
        MutableLiveData()
    private val _liveLearnTodayWords =
        MutableLiveData<ArrayList<LearnWordTodayModel>>()

    private val _liveHomePageData: MutableLiveData<HomePageState> =
        MutableLiveData()
    private val liveTopicState: MutableLiveData<TopicUiState> =
        MutableLiveData()

    /**
     * A read-only view over liveTopicState, handed out as mutableLiveTopicState.
     */
    private var _liveTopicState: LiveData<TopicUiState> = liveTopicState

    /**
     * Posted once from the init block; observers read it through the read-only
     * shouldShowDailyGoalBottomSheet property.
     */
    private val _liveShouldShowDailyGoalBottomSheet = MutableLiveData<Boolean>()
    private var _liveShouldShowDailyGoalBottomSheet2: LiveData<Boolean> = _liveShouldShowDailyGoalBottomSheet

    /**
     * Built on the first eventDataSource() call, which the coroutine started in the init block
     * makes.
     */
    private val studyGoalLazy = lazy {
        EventDataSource(LearningDatabase.create(application))
    }

    private fun learningRepository() = learningRepositoryLazy.value

    /**
     * Gives the repositories the Application through this ViewModel; it must be initialized before
     * repository2, studyStartRepository and searchRepository, which holds because Kotlin runs
     * property initializers in declaration order.
     */
    private val applicationProvider: ApplicationProvider = object : ApplicationProvider {
        override fun getApplication(): Application = this@MainAppViewModel.getApplication()
    }

    /**
     * Called when the engine finishes starting; only a SUCCESS status sets US English, so a failed
     * start leaves the language untouched.
     */
    private val ttsInitListener: TextToSpeech.OnInitListener = TextToSpeech.OnInitListener { status ->
        if (status == TextToSpeech.SUCCESS) {
            tts?.setLanguage(Locale.US)
        }
    }
    /**
     * The engine is created on the first read of tts, not when the ViewModel is built.
     */
    private val ttsLazy = lazy {
        TextToSpeech(application, ttsInitListener)
    }

    /**
     * Read through learningRepository(), which is declared above it; that works because the
     * function only reads the property when it is called.
     */
    private val learningRepositoryLazy = lazy {
        AppUsageRepository(
            AppUsageDataSource(
                LearningDatabase.create(application)
            )
        )
    }

    val tts: TextToSpeech? get() = ttsLazy.value
    private val repository2 = WordRepository(applicationProvider)
    val studyStartRepository: StudyRepository = StudyRepository.getInstance(applicationProvider)
    private val allWordListsRepositoryLazy = lazy {
        AllWordListsRepository.getInstance(
            wordDao
        )
    }
    private val seeAllWordListsRepositoryLazy = lazy {
        SavedWordsRepository(
            applicationProvider,
            wordDao,
            dbHelper
        )
    }

    /**
     * Last detail list built by getWordDetails, replaced on each successful load.
     */
    private var wordDetails: List<WordListItem> = ArrayList()
    /**
     * Section titles indexed like the repository's outer list, so it needs an entry for every
     * regular index that list can have, plus 14 and 15.
     */
    private val headers: Array<String> = application.resources.getStringArray(R.array.detail_headers)

    val searchRepository: SearchRepository = SearchRepository(applicationProvider)

    init {
        wordDao = database.wordDao()

        // Retry restoring the initial backup
        retryInitialRestore()

        val bookMarkObserver = object : BookMarkObserver() {
            override fun update(o: Observable?, arg: Any?) {
                // The payload is only checked to be a bookmark model
                arg as BookMarkModel
            }
        }
        BookMarkManager.getSingletonInstance().submitObserver(bookMarkObserver)

        // Asks once per ViewModel instance whether to show the daily goal sheet and posts the
        // answer.
        viewModelScope.launch {
            val shouldShowStudyGoal = eventDataSource().shouldShowDailyGoalBottomSheet()

            _liveShouldShowDailyGoalBottomSheet.postValue(shouldShowStudyGoal)
        }

    }

    private var activityTag = ""

    /**
     * A non-null search takes precedence: the word text is looked up, and wordId and isBangla are
     * then not used for the query. The built list holds definitions, then sentences, then every
     * other non-empty section under its header, with EmptyUiModel rows as ad slots.
     */
    fun getWordDetails(wordId: Int = 0, isBangla: Boolean, search: String? = null) {
        val details = ArrayList<WordListItem>()
        // Posted before the background work starts; results are posted too, since they come from
        // inside the Coroutines.io block.
        liveWordDetailState.postValue(WordDetailsUiState.Loading)

        Coroutines.io {
            // Whether an ad row was already placed and at which position
            var adInserted = false
            var adPosition = -1

            val wordDetails: List<List<WordDetailsRow>> = if (search != null) {
                repository2.getWordDetailsUsingWord(search)
            } else {
                repository2.getWordDetails(wordId, isBangla)
            }

            // Example: wordId 0, the default and the usual value with a search, takes the id from
            // getMainWordId of the loaded details; any id of 1 or more is kept as given.
            val id = wordId.takeIf { it >= 1 } ?: wordDetails.getMainWordId()

            // The flag goes on as WordDao's isEnglish (1 or 0), as the repository above takes it.
            // The same encoding is used for deletion and for the home page.
            val isSavedWord = wordDao.checkExistingWordId(id, if (isBangla) 1 else 0)

            // filteredList only decides whether anything is shown and how many sections are
            // non-empty; sections are built from the unfiltered list so their indices keep
            // matching headers.
            val filteredList = wordDetails.filterNot { it.isNullOrEmpty() }

            if (filteredList.isNotEmpty()) {
                // Both helpers index 14 and 15 directly, so the outer list needs at least 16
                // entries whenever any section is non-empty; the loop below skips those indices
                // and 12 through isRegularSection.
                addDefinitionSection(wordDetails, details)

                addSentenceSection(wordDetails, details)

                wordDetails.forEachIndexed { index, list ->
                    if (list.isNotEmpty()) {
                        if (isRegularSection(index)) {
                            details.add(WordListItem.HeaderUiModel(this.headers[index]))
                        }
                        list.forEach {
                            if (isRegularSection(index)) {
                                details.add(WordListItem.WordDetailsUiModel(it))
                            }
                        }
                        // With more than 2 non-empty sections, the first non-empty regular section
                        // takes the slot: at position 4 of details if it has more than 4 rows,
                        // otherwise at the current end. With 2 or fewer, only a regular section
                        // with more than 4 rows places it, always at position 4. Position 4 counts
                        // from the start of details, which may already hold definition and
                        // sentence rows.
                        if (filteredList.size > 2 && !adInserted && AppPreferences.isActiveAds() && isRegularSection(index)) {
                            adInserted = true
                            if (list.size > 4) {
                                adPosition = 4
                                details.add(4, WordListItem.EmptyUiModel)
                            } else {
                                adPosition = details.size
                                details.add(WordListItem.EmptyUiModel)
                            }
                        } else if (list.size > 4 && !adInserted && AppPreferences.isActiveAds() && isRegularSection(index)) {
                            adInserted = true
                            details.add(4, WordListItem.EmptyUiModel)
                            adPosition = 4
                        }
                    }
                }

                // Trailing slot: added when ads are active and either no slot was placed yet, or
                // the earlier one sits at least 4 rows before the end. Example: a slot at 4 with 8
                // rows gives 8 <= 8 and a slot is appended; with 7 rows it is not.
                if (AppPreferences.isActiveAds() && (adPosition + 4 <= details.size || !adInserted)) {
                    details.add(WordListItem.EmptyUiModel)
                }

                // The state carries the raw sections, this built list and whether the word is
                // already saved.
                this.wordDetails = details

                liveWordDetailState.postValue(
                    WordDetailsUiState.LoadedWordDetails(
                        wordDetails,
                        this.wordDetails,
                        isSavedWord
                    )
                )
            } else {
                // An empty result, or one whose sections are all null or empty, resets the screen
                // to Initial.
                liveWordDetailState.postValue(WordDetailsUiState.Initial)
            }
        }
    }

    /**
     * withTopicId selects loadTopicWiseWord for fromTopicId, otherwise loadListOfWord; both
     * continue from lastWordId and pass limit and useBanglaColumn through.
     */
    fun getWordList(
        withTopicId: Boolean,
        fromTopicId: Int,
        limit: Int,
        useBanglaColumn: String?
    ) {
        if (wordListExhausted) {
            return
        }
        // Set with value, which LiveData allows only on the main thread, so callers must be on it;
        // results are applied inside Coroutines.main.
        liveWordDataWordFetchState.value = WordUiState.Loading

        Coroutines.io {
            val list = if (withTopicId) {
                repository2.loadTopicWiseWord(
                    fromTopicId,
                    lastWordId,
                    limit,
                    useBanglaColumn
                )
            } else {
                repository2.loadListOfWord(lastWordId, limit, useBanglaColumn)
            }
            Coroutines.main {
                // Nothing loaded yet and an empty page gives Failed; a non-empty page advances the
                // cursor and appends; an empty page after earlier results marks the list exhausted
                // and republishes it. Example: pages of 20, 20, then 0 leave 40 words and block
                // later calls.
                if (wordList.isEmpty() && list.isEmpty()) {
                    liveWordDataWordFetchState.value = WordUiState.Failed
                } else if (list.isNotEmpty()) {
                    lastWordId = list[list.size - 1].rowId
                    wordList.addAll(list)

                    liveWordDataWordFetchState.value =
                        (WordUiState.LoadedWord(wordList))
                } else {
                    wordListExhausted = true
                    liveWordDataWordFetchState.value =
                        (WordUiState.LoadedWord(wordList))
                }
            }
        }
    }

    /**
     * Runs the repository update in the background and publishes no state.
     */
    fun bookMarkWord(id: Int, isBooked: Boolean) {
        Coroutines.io {
            repository2.bookMarkWord(id, isBooked)
        }
    }

    /**
     * Deletes locally with the same 1/0 flag encoding as the saved-word checks, then, if
     * selectWordFromLanguageTable returns a value, passes it to syncWithRemoteWordList with the
     * "Saved Words" list name.
     */
    fun deleteWordFromAllWordList(wordId: Int, isExistState: Boolean) {
        Coroutines.io {
            wordDao.deleteWordFromAllWordLists(wordId, if (isExistState) 1 else 0)

            BackupUtilsV2.selectWordFromLanguageTable(
                getApplication(),
                wordId,
                isExistState
            )?.let {
                BackupUtilsV2.syncWithRemoteWordList(wordDao, it, listOf("Saved Words"), true)
            }
        }
    }

    val allWordListsRepository: AllWordListsRepository get() = allWordListsRepositoryLazy.value


    /**
     * Topics, today's words and the word of the day load one after another inside one block, and a
     * single LoadedStateHomePage is posted once all three are done.
     */
    fun getDataForHome(isBangla: Boolean, isBookmarked: Int) {
        Coroutines.io {
            _liveHomePageData.postValue(HomePageState.LoadingState)

            val topics = repository2.loadTopic()

            val todayLearnWords = repository2.getLearTodayWords(isBookmarked)

            // the pair <isFirst,wordId> is in this case true if it is for the first time of a new day
            // new random id has to be inserted.
            val isNewDayWithNewWordId: Pair<Boolean, Int> =
                getTimeExpiredForWordOfTheDayAndId()

            // A failure here is printed and replaced by an empty list, so topics and today's words
            // are still posted.
            val wordOfTheDayWords: List<List<WordDetailsRow>> = try {
                if (isNewDayWithNewWordId.first) {
                    repository2.getRandomWordDetails(isBangla)
                } else {
                    repository2.getWordDetails(isNewDayWithNewWordId.second, isBangla)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }

            val wordId = wordOfTheDayWords.getMainWordId()

            // Only a new day stores the random word's id under "word_of_day_id"; on other days the
            // stored id from getTimeExpiredForWordOfTheDayAndId is used as is.
            if (isNewDayWithNewWordId.first) {
                AppPreferences.setInt("word_of_day_id", wordId)
            }

            val isWordOfTheDaySaved =
                wordDao.checkExistingWordId(wordId, if (isBangla) 1 else 0)

            _liveHomePageData.postValue(
                HomePageState.LoadedStateHomePage(
                    wordOfTheDayWords,
                    todayLearnWords,
                    topics,
                    isWordOfTheDaySaved
                )
            )
        }
    }

    /**
     * Posts only a non-empty result; an empty one leaves the previous value in place for
     * observers.
     */
    fun getLearWordToday(isBookmarked: Int) {
        Coroutines.io {
            val todayLearnWords = repository2.getLearTodayWords(isBookmarked)
            if (todayLearnWords.isNotEmpty()) _liveLearnTodayWords.postValue(todayLearnWords)
        }
    }

    /**
     * The getters below hand out read-only LiveData; only this ViewModel changes the values.
     */
    val mutableLiveHomePageData: LiveData<HomePageState>
        get() = _liveHomePageData

    val mutableLiveTopicState: LiveData<TopicUiState>
        get() = _liveTopicState

    fun getMutableLiveWordDataWordFetchState(): LiveData<WordUiState> {
        return liveWordDataWordFetchState
    }

    fun getMutableLiveWordDetailState(): LiveData<WordDetailsUiState> {
        return liveWordDetailState
    }

    val seeAllWordListsRepository: SavedWordsRepository
        get() = seeAllWordListsRepositoryLazy.value

    val shouldShowDailyGoalBottomSheet: LiveData<Boolean>
        get() = _liveShouldShowDailyGoalBottomSheet2


    fun getTopicList(isBookmarked: Int) {
        if (topicListExhausted) {
            return
        }
        liveTopicState.value = TopicUiState.Loading

        Coroutines.io {
            val list = repository2.loadTopic(
                topicList.size,
                isBookmarked
            )

            Coroutines.main {
                // Same three outcomes as getWordList: Failed when nothing was ever loaded, append
                // on a non-empty page, exhausted on an empty page after earlier results.
                if (topicList.isEmpty() && list.isEmpty()) {
                    liveTopicState.value = TopicUiState.Failed
                } else if (list.isNotEmpty()) {
                    topicList.addAll(list)

                    liveTopicState.value =
                        (TopicUiState.LoadedTopics(topicList))
                } else {
                    topicListExhausted = true
                    liveTopicState.value = (TopicUiState.LoadedTopics(topicList))
                }
            }
        }
    }


    /**
     * Stops and shuts down the speech engine, calls destructor on repository2 and flushes
     * RemoteEventLogger before the base class clears.
     */
    override fun onCleared() {
        tts?.stop()
        tts?.shutdown()
        repository2.destructor()
        RemoteEventLogger.getInstance().flush()
        super.onCleared()
    }

    fun searchTopic(
        initLoad: Boolean,
        fromTopicId: Int,
        search: String?
    ) {
        // A follow-up page after the search is exhausted does nothing; an initial load always runs
        // and first clears the previous results and cursor.
        if (!initLoad && searchTopicExhausted) {
            return
        }
        var initializeLoad = initLoad
        if (initializeLoad) {
            searchTopicExhausted = false
            lastSearchTopicId = 0
            searchTopicList.clear()
        }

        // A blank search republishes the full topicList and queries nothing; a null search fails
        // this check and goes to the repository.
        if (search?.trim()?.isEmpty() == true) {
            liveTopicState.value = (TopicUiState.LoadedTopics(topicList))
            return
        }

        liveTopicState.value = (TopicUiState.Loading)
        Coroutines.cancel()
        Coroutines.io {
            val list: List<TopicModel> = repository2.loadTopic(
                lastSearchTopicId,
                fromTopicId,
                search
            )
            Coroutines.main {
                // Only a non-initial empty page marks the search exhausted; an initial empty page
                // reports NotFound, and any other empty page republishes the current results.
                if (!initializeLoad && list.isEmpty()) {
                    searchTopicExhausted = true
                }
                if (initializeLoad && searchTopicList.isEmpty() && list.isEmpty()) {
                    liveTopicState.value = TopicUiState.NotFound
                } else if (list.isNotEmpty()) {
                    lastSearchTopicId = list[list.size - 1].id
                    searchTopicList.addAll(list)

                    liveTopicState.value =
                        (TopicUiState.LoadedTopics(searchTopicList))
                } else {
                    liveTopicState.value =
                        (TopicUiState.LoadedTopics(searchTopicList))
                }
            }
        }
    }

    /**
     * isFirstTime selects loadTopicWiseWord with useWordRelatedWordsTable, the cursor, topicId and
     * the text; otherwise loadListOfWord gets the cursor, topicId and text. Reset, blank-input,
     * exhaustion and NotFound rules match searchTopic.
     */
    fun searchWordList(
        initLoad: Boolean,
        isFirstTime: Boolean,
        useWordRelatedWordsTable: Int,
        topicId: Int,
        searchStr: String
    ) {
        if (!initLoad && searchWordListExhausted) {
            return
        }
        var initSearchLoad = initLoad
        if (initSearchLoad) {
            searchWordListExhausted = false
            lastSearchWordId = 0
            searchWordList.clear()
        }
        // Blank text republishes the unfiltered wordList through the shared word state and queries
        // nothing.
        if (searchStr.trim().isEmpty()) {
            liveWordDataWordFetchState.value =
                WordUiState.LoadedWord(wordList)
            return
        }

        liveWordDataWordFetchState.value =
            WordUiState.Loading
        Coroutines.cancel()
        Coroutines.io {
            val list: List<WordRow> = if (isFirstTime) {
                repository2.loadTopicWiseWord(
                    useWordRelatedWordsTable,
                    lastSearchWordId,
                    topicId,
                    searchStr
                )
            } else {
                repository2.loadListOfWord(lastSearchWordId, topicId, searchStr)
            }
            Coroutines.main {
                if (!initSearchLoad && list.isEmpty()) {
                    searchWordListExhausted = true
                }
                if (initSearchLoad && searchWordList.isEmpty() && list.isEmpty()) {
                    liveWordDataWordFetchState.value = WordUiState.NotFound
                } else if (list.isNotEmpty()) {
                    lastSearchWordId = list[list.size - 1].rowId
                    searchWordList.addAll(list)

                    liveWordDataWordFetchState.value =
                        WordUiState.LoadedWord(searchWordList)
                } else {
                    liveWordDataWordFetchState.value =
                        WordUiState.LoadedWord(searchWordList)
                }
            }
        }
    }

    fun setActivityTag(s: String) {
        activityTag = s
    }

    /**
     * Runs doOnPause on the IO dispatcher.
     */
    fun updateAppCloseTime() {
        viewModelScope.launch(Dispatchers.IO) {
            learningRepository().doOnPause()
        }
    }

    /**
     * The flag is checked and set inside the IO coroutine, before the event is written.
     */
    fun updateAppOpenEvent() {
        viewModelScope.launch(Dispatchers.IO) {
            if (!appOpenRecorded) {
                appOpenRecorded = true
                eventDataSource().addAppOpenEvent()
            }
        }
    }

    /**
     * Runs doOnResume on viewModelScope's main dispatcher, whereas updateAppCloseTime switches to
     * IO.
     */
    fun updateAppOpenTime() {
        viewModelScope.launch {
            learningRepository().doOnResume()
        }
    }

    /**
     * Called from init: when the stored retry flag is true, starts the initial sync worker again;
     * null preferences or a missing key count as false.
     */
    private fun retryInitialRestore() {
        val sp = LearningPreferences.sharedPreferences
        if (sp?.getBoolean("RETRY_INITIAL_RESTORE_KEY_VIA_NORMENO_V2", false) == true) {
            BackupUtilsV2.initialSyncWorkerV2(getApplication())
        }
    }

    /**
     * Indices 14 and 15 are rendered earlier by addSentenceSection and addDefinitionSection; the
     * generic loop skips them and 12 for headers, rows and ad placement.
     */
    private fun isRegularSection(index: Int): Boolean {
        return index != 12 && index != 15 && index != 14
    }

    /**
     * Despite the name, this counts definitions for index 15 and sentences otherwise. Example: two
     * rows holding 2 and 1 definitions give 3. A null or empty outer list gives 0.
     */
    private fun countWords(wordDetails: List<List<WordDetailsRow>>?, index: Int): Int {
        if (wordDetails.isNullOrEmpty()) {
            return 0
        }
        var count = 0
        if (wordDetails[index].isNotEmpty()) {
            wordDetails[index].forEach {
                count += if (index == 15) it.definitions.size else it.sentences.size
            }
        }
        return count
    }

    /**
     * Adds a header with the count from countWords, then one row per entry at index 15; adds
     * nothing when that section is empty.
     */
    private fun addDefinitionSection(
        wordDetails: List<List<WordDetailsRow>>,
        details: MutableList<WordListItem>
    ) {
        if (wordDetails[15].isNotEmpty()) {
            details.add(
                WordListItem.HeaderUiModel(
                    headers[15],
                    countWords(wordDetails, 15)
                )
            )
            wordDetails[15].forEach {
                details.add(WordListItem.WordDetailsUiModel(it))
            }
        }
    }

    /**
     * Same as addDefinitionSection for index 14, so the header count is the total number of
     * sentences across its rows.
     */
    private fun addSentenceSection(
        wordDetails: List<List<WordDetailsRow>>,
        details: MutableList<WordListItem>
    ) {
        if (wordDetails[14].isNotEmpty()) {
            details.add(
                WordListItem.HeaderUiModel(
                    headers[14],
                    countWords(wordDetails, 14)
                )
            )
            wordDetails[14].forEach {
                details.add(WordListItem.WordDetailsUiModel(it))
            }
        }
    }


    /**
     * The first call builds the EventDataSource, which serves the daily goal check and app-open
     * events.
     */
    private fun eventDataSource() = studyGoalLazy.value

    companion object

}
