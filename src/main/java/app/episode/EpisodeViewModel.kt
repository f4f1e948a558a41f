/*
 * Loads episode lists and episode details through EpisodeRepository, exposes them as StateFlows,
 * and keeps one current GameProgressController, with controllers kept in an LruCache keyed by
 * episode id. loadEpisodeAndChapter picks the episode: an explicitly selected id, the logged-in
 * user's saved episode, or the first episode of the list. initGameController then either reuses a
 * cached controller or creates a new one and calls getEpisodeDetail, which fills that controller
 * and caches it. Observers registered in init clear the cache and reload on language, game cache
 * and unlock events, and onCleared removes them again. Init also reads remote config, which may
 * shrink the cache and supplies the language list, with the database as fallback.
 */
package app.episode

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.answer.domain.EpisodeDetailUIState
import app.answer.domain.EpisodeListUIState
import app.api.result.Resource
import app.billing.getUserProgressByLang
import app.cache.LruCache
import app.dao.LearningPreferences
import app.datasource.LocalEpisodeDataSource
import app.gameprogress.GameProgressController
import app.gameprogress.GameProgressObservables
import app.learn.model.LearnLanguageList
import app.question.data.AbstractAccountObserver
import app.question.data.AbstractGameCacheObserver
import app.question.data.AbstractMultiLanguageObserver
import app.question.data.AccountObservableHolder
import app.question.data.EpisodeRepository
import app.question.data.GameCacheManager
import app.question.data.LanguageMessage
import app.question.data.MultiLanguageManager
import app.remote.RemoteEpisodeDataSource
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.normeno.account.AuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiClientProvider
import observer.CourseObserveModel
import observer.EpisodeUnlockModel
import observer.NamedObserver
import java.util.Observable
import java.util.concurrent.Executors
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.account.UserAccountDataItem
import normeno.learning.data.remote.dto.multi_language.Language
import normeno.learning.data.remote.dto.question.ChapterListItem
import normeno.learning.data.remote.dto.question.EpisodeListItem
import normeno.learning.data.remote.dto.question.EpisodesDetailResponse
import normeno.learning.presentation.ui.components.game_progress.GameProgressState

class EpisodeViewModel(application: Application) : AndroidViewModel(
    application
) {

    /**
     * Built lazily over a LearningDatabase. The same instance backs EpisodeRepository and every
     * GameProgressController created in initGameController.
     */
    private val learningRepository by lazy {
        LocalEpisodeDataSource(LearningDatabase.Companion.create(getApplication()))
    }

    /**
     * Despite the name, this is the EpisodeRepository that combines the remote source with the
     * local one. All episode list and detail requests go through it.
     */
    private val remoteDataSource by lazy {
        EpisodeRepository(
            RemoteEpisodeDataSource(ApiClientProvider.apiClient),
            learningRepository
        )
    }

    /**
     * One cached pool is handed to every new GameProgressController, so controllers replaced in
     * the cache share its threads.
     */
    private val threadExecutor by lazy {
        Executors.newCachedThreadPool()
    }

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * The list starts in a loading state and stays there until updateEpisodeListState receives the
     * first success or error.
     */
    private val mutableEpisodeListState =
        MutableStateFlow(EpisodeListUIState(isLoading = true))
    val uiEpisodeListState = mutableEpisodeListState.asStateFlow()

    private val mutableChapterState =
        MutableStateFlow(EpisodeDetailUIState(isLoading = true))
    private val uiChapterState = mutableChapterState.asStateFlow()

    /**
     * Starts null. init fills it from the stored preferences, and accountObserver replaces it on
     * each account broadcast.
     */
    private val mutableAccountData = MutableStateFlow<UserAccountDataItem?>(null)
    val accountData: StateFlow<UserAccountDataItem?>
        get() = mutableAccountData.asStateFlow()

    private val accountObserver = object : AbstractAccountObserver() {
        override fun update(observable: Observable?, data: Any?) {
            // Broadcasts carrying null or any other type are ignored, so the last account value
            // stays.
            if (data != null && data is UserAccountDataItem) {
                mutableAccountData.update { data }
            }
        }
    }

    private var reloadEpisodeId: String? = null
    /**
     * Plain pass-through to reloadEpisodeId, with no side effect on set.
     */
    var episodeIdSelectedByUserForReloading: String?
        get() = reloadEpisodeId
        set(value) {
            reloadEpisodeId = value
        }

    private val multiLanguageObserver = object : AbstractMultiLanguageObserver() {
        override fun update(observable: Observable?, data: Any?) {
            // A language change invalidates both the list and the current episode, so both are
            // fetched again.
            if (data != null && data is LanguageMessage) {
                getEpisodeList()
                reloadEpisodeAndChapter()
            }
        }
    }

    private val gameCacheObserver = object : AbstractGameCacheObserver() {
        override fun update(observable: Observable?, data: Any?) {
            // Reacts to every notification regardless of its data.
            reloadEpisodeAndChapter()
        }
    }

    /**
     * Created with capacity 5. activateRemoteConfig can resize it to 1, so at most the current
     * episode's controller stays cached.
     */
    val episodeCache = LruCache<String, GameProgressController>(5,"sentinelHead","sentinelTail")

    private val episodeUnlockObserver = object : NamedObserver() {
        override fun update(observable: Observable?, data: Any?) {
            if (data == null) return
            if (data !is EpisodeUnlockModel) return

            // A chapter unlock only refreshes progress on the current controller. That requires
            // _gameProgressController to be set, because the getter's !! throws otherwise.
            if (data.isChapterUnlock) {
                gameProgressController.updateProgressV2(CourseObserveModel())
            } else {
                // For an episode unlock, clearing the controller and the cache first lets the
                // guard in loadEpisodeAndChapter pass. The reload then resolves the episode anew
                // and cannot reuse a stale controller.
                _gameProgressController = null
                episodeCache.destructor()
                loadEpisodeAndChapter(source = 9)
            }
        }
    }

    /**
     * Replaced as a whole by handleLanguageFetchResult, either from remote config or from the
     * languages table.
     */
    var multiLanguages = ArrayList<Language>()

    /**
     * Null means no episode is loaded. loadEpisodeAndChapter treats a non-null value as "already
     * loaded" unless it is forced.
     */
    var _gameProgressController: GameProgressController? = null
    val gameProgressController: GameProgressController
        get() = _gameProgressController!!

    /**
     * forceFullyContinue only gets past the guard in loadEpisodeAndChapter. The paths without an
     * id call initGameController with false, so the cache must be emptied here to force a fresh
     * controller. Example: current episode "e1" is cached, so after destructor the lookup misses
     * and getEpisodeDetail runs again.
     */
    private fun reloadEpisodeAndChapter(){
        episodeCache.destructor()
        loadEpisodeAndChapter(forceFullyContinue = true)
    }

    /**
     * Example: with "e1" cached and forceFullyContinue null or false, the cached controller is
     * reused without a network call. With forceFullyContinue true, a new controller is built and
     * loaded even though "e1" is cached.
     */
    private fun initGameController(episodeId: String,forceFullyContinue:Boolean?){
        val gameController = episodeCache.get(episodeId)
        if (gameController!=null && !(forceFullyContinue == true)){
            //here forceFullyContinue can be null and we have cache
            _gameProgressController = gameController
            // No request runs on this path, so SUCCESS is posted here to release whoever waits on
            // the shared load state.
            GameProgressController.liveLoadDataState.postValue(GameProgressState.SUCCESS)
        }else{
            // The new controller must be in place before getEpisodeDetail, which fills and caches
            // the controller gameProgressController holds when it is called.
            synchronized(this) {
                _gameProgressController = GameProgressController(
                    getApplication(),
                    learningRepository,
                    threadExecutor
                )
            }
            getEpisodeDetail(episodeId)
        }
    }

    /**
     * Reads the stored account JSON, then takes the progress entry for the current language
     * through getUserProgressByLang. A missing preferences instance, bad JSON or a failure in
     * initGameController lands in the catch and posts ERROR.
     */
    private fun loadUserLastEpisode(){
        try {

            val learningPreferences = LearningPreferences.instance
            val userAccountDataItem = Gson().fromJson(
                learningPreferences!!.userAccountInformation,
                UserAccountDataItem::class.java
            )

            val userProgressResponseAnalysis =
                userAccountDataItem?.languageProgress.getUserProgressByLang()

            val episodeId = userProgressResponseAnalysis?.episode


            if (episodeId == null) {
                // no saved progress for this language, start from the first episode
                loadZerothEpisodeZerothChapter()
                return
            }

            initGameController(episodeId,false)
        } catch (e: Exception) {
            e.printStackTrace()
            GameProgressController.liveLoadDataState.postValue(GameProgressState.ERROR)
        }
    }

    /**
     * Also refreshes the episode list state as a side effect. Failure is recognised only by the
     * message "ERROR". Otherwise the first item's id is used, which needs a non-null, non-empty
     * list.
     */
    private fun loadZerothEpisodeZerothChapter(){
        viewModelScope.launch{
            val resourceList = remoteDataSource.getEpisodeList()
            updateEpisodeListState(resourceList)
            if (resourceList.message =="ERROR"){
                GameProgressController.liveLoadDataState.postValue(GameProgressState.ERROR)
            }else{
                val episodeId = resourceList.data!![0].id
                initGameController(episodeId, false)
            }
        }
    }

    /**
     * Resolution order is a selected id first, then the saved episode when logged in, then the
     * first episode. Example: with no id, an existing controller and forceFullyContinue null, the
     * call returns at once and keeps the current episode.
     */
    fun loadEpisodeAndChapter(selectedEpisodeId: String? = null, forceFullyContinue: Boolean? = null, source:Int = -1) {
        if (selectedEpisodeId == null && _gameProgressController!=null && !(forceFullyContinue == true)) {
            return
        }

        val authManager = AuthManager.getInstance(getApplication())
        if (selectedEpisodeId != null) {//user selected an episode
            initGameController(selectedEpisodeId,forceFullyContinue)
        } else if (authManager.isLoggedIn) {
            loadUserLastEpisode()
        } else {
            loadZerothEpisodeZerothChapter()
        }
    }

    /**
     * The account is read from preferences inside a coroutine, so accountData may briefly be null.
     * The observers are attached to process-wide singletons and must stay paired with the
     * deleteObserver calls in onCleared.
     */
    init {
        viewModelScope.launch {
            mutableAccountData.update {
                LearningPreferences.instance?.userAccountData
            }
        }
        AccountObservableHolder.getInstance().accountObservable.addObserver(accountObserver)
        GameCacheManager.getInstance().gameCacheObservable.addObserver(gameCacheObserver)
        MultiLanguageManager.getInstance().multiLanguageObservable.addObserver(multiLanguageObserver)
        GameProgressObservables.getInstance().episodeUnlockObservable.addObserver(
            episodeUnlockObserver
        )
        activateRemoteConfig()
        fetchMultiLanguageConfig()
    }

    /**
     * Only fetches. The result is handled in the completion listener, so multiLanguages stays
     * empty until that listener and its coroutine finish.
     */
    private fun fetchMultiLanguageConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val multiLanguageKey = "languages"
        val database = LearningDatabase.create(getApplication())

        remoteConfig.fetch()
            .addOnCompleteListener { task ->
                handleLanguageFetchResult(remoteConfig, multiLanguageKey, database, task)
            }

    }

    private fun handleLanguageFetchResult(
        remoteConfig: FirebaseRemoteConfig,
        multiLanguageKey: String,
        database: LearningDatabase,
        task: Task<Void>
    ) {
        // On success, the value stored under the key is parsed as a LearnLanguageList. If Gson
        // yields null, for example for empty JSON, multiLanguages and the table are left
        // unchanged.
        if (task.isSuccessful) {
            try {
                // fetch successful. read what was fetched
                val multiLangJson = remoteConfig.getString(multiLanguageKey)
                val languagesResponse =
                    Gson().fromJson(multiLangJson, LearnLanguageList::class.java)

                languagesResponse?.let {
                    multiLanguages = ArrayList(languagesResponse.languages)
                    // The parsed list is assigned at once, and only the insert into the languages
                    // table runs on IO.
                    viewModelScope.launch(Dispatchers.IO) {
                        database.languagesDao().insertAll(multiLanguages)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            //fetch failed. fetch cached values
            viewModelScope.launch(Dispatchers.IO) {
                multiLanguages =
                    ArrayList(database.languagesDao().selectAllLanguages())
            }
        }
    }

    /**
     * Fetches and activates. When the boolean flag is true, the controller cache is limited to one
     * entry. A false value or a failed fetch keeps capacity 5.
     */
    private fun activateRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener { updated ->
                val limitCacheSize = remoteConfig.getBoolean("disable_episode_chapter_cache")
                if (limitCacheSize){
                    episodeCache.resize(1)
                }
            }
    }

    companion object

    /**
     * A chapter whose levelCompleted is 2 is skipped. A null chapter still launches the coroutine,
     * but nothing runs inside it.
     */
    fun recheckCompleteChapter(completedChapter: ChapterListItem?, episodesDetailResponse: EpisodesDetailResponse){
        if (completedChapter?.levelCompleted == 2) return
        viewModelScope.launch(Dispatchers.IO){
            completedChapter?.let {
                learningRepository.recheckChapterCompletedStatus(
                    completedChapter,
                    episodesDetailResponse
                )
            }
        }
    }

    fun getEpisodeList(){
        viewModelScope.launch {
            val resource = remoteDataSource.getEpisodeList()
            updateEpisodeListState(resource)
        }
    }

    fun getEpisodeDetail(id: String) {
        // The controller is captured before launching, so the response fills the controller that
        // was current at call time. initGameController relies on this by setting the new
        // controller first.
        val controller = _gameProgressController
        viewModelScope.launch {
            // the request runs once; only the state change is retried
            val authenticationToken = AuthManager.getInstance(getApplication()).authenticationToken ?: ""
            val episodeDetailResourceResponse = remoteDataSource.getEpisodeDetail(authenticationToken,id)
            when (episodeDetailResourceResponse) {
                is Resource.ResourceSuccess -> {
                    episodeDetailResourceResponse.data?.let {
                        try {
                            // If the controller is null or initialisation throws, the exception is
                            // printed and nothing is cached. The chapter state below is still
                            // updated from the response.
                            controller!!.initGameProgressModelAndDownLoadMap(it)
                            episodeCache.put(id, controller)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    mutableChapterState.update { previousState ->
                        previousState.copy(
                            isLoading = false,
                            episodeDetail = episodeDetailResourceResponse.data?.episode,
                            chapters = episodeDetailResourceResponse.data?.chapters
                        )
                    }
                }
                is Resource.ResourceError -> {
                    // Errors are reported twice: on the shared LiveData that the game screen
                    // observes, and in the chapter state.
                    GameProgressController.liveLoadDataState.postValue(GameProgressState.ERROR)
                    mutableChapterState.update { previousState ->
                        previousState.copy(
                            isLoading = false,
                            errorMessage = "ERROR"
                        )
                    }
                }
            }
        }
    }

    /**
     * copy keeps every field not named, so a success leaves any earlier errorMessage in place and
     * an error keeps the previous episodes.
     */
    private fun updateEpisodeListState(result: Resource<List<EpisodeListItem>>) {
        mutableEpisodeListState.update {
            when (result) {
                is Resource.ResourceSuccess -> {
                    it.copy(
                        isLoading = false,
                        episodes = result.data
                    )
                }
                is Resource.ResourceError -> {
                    it.copy(
                        isLoading = false,
                        errorMessage = "ERROR"
                    )
                }
            }
        }
    }

    /**
     * Mirrors init by emptying the cache and detaching all four observers from their singletons
     * before the scope is cancelled.
     */
    override fun onCleared() {
        episodeCache.destructor()
        GameProgressObservables.getInstance().episodeUnlockObservable.deleteObserver(episodeUnlockObserver)
        AccountObservableHolder.getInstance().accountObservable.deleteObserver(accountObserver)
        GameCacheManager.getInstance().gameCacheObservable.deleteObserver(gameCacheObserver)
        MultiLanguageManager.getInstance().multiLanguageObservable.deleteObserver(multiLanguageObserver)
        super.onCleared()
    }

    /**
     * After this, the gameProgressController getter throws until a load creates a new controller.
     * The next loadEpisodeAndChapter call without an id is no longer stopped by the guard.
     */
    fun clearGameControllerCache() {
        episodeCache.destructor()
        _gameProgressController = null
    }

    /**
     * A null id is ignored. Removing one entry makes the next initGameController for that id build
     * and load a fresh controller.
     */
    fun deleteCachedEpisodeIfExists(episodeId: String?){
        if (episodeId == null) return
        val isCachedEpisodeDeleted = episodeCache.deleteNode(episodeId)
    }

    /**
     * True when no controller exists or its model is not filled yet, for example while
     * getEpisodeDetail is still running or after it failed.
     */
    fun isGameProgressControllerOrModelNull():Boolean{
        val isGameProgressControllerOrModelNull =
            _gameProgressController == null ||
                    _gameProgressController?._gameModel == null
        return isGameProgressControllerOrModelNull
    }
}
