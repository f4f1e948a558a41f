/*
 * Drives the map screen for one episode: it builds the game model, loads or downloads the
 * episode's map image, and turns course progress events into state changes.
 * initGameProgressModelAndDownLoadMap must run first, since nearly every other method reads the
 * model through requireGameModel. Map loading, saving and progress updates run as tasks on the
 * injected executor, while chapter details are collected on an IO coroutine. Results reach
 * observers through companion LiveData shared by all instances. A per-episode preference flag plus
 * a PNG in filesDir mark a map as already downloaded.
 */
package app.gameprogress

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.billing.getUserProgressByLang
import app.dao.LearningPreferences
import app.datasource.LocalEpisodeDataSource
import observer.CourseObserveModel
import observer.CourseProgressObserver
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.imagedownload.ImageDownloader
import normeno.learning.data.remote.dto.question.ChapterListItem
import normeno.learning.data.remote.dto.question.EpisodesDetailResponse
import normeno.learning.presentation.ui.components.game_progress.GameProgressModelV2
import normeno.learning.presentation.ui.components.game_progress.GameProgressState
import normeno.learning.utils.learning_exceptions.FailedToCreateNewFile
import normeno.learning.utils.learning_exceptions.FailedToDownloadMapException
import normeno.learning.utils.learning_exceptions.FailedToExtractImageDimensionException
import normeno.learning.utils.learning_exceptions.FailedToSaveImageInAFile
import normeno.learning.utils.simple_lru_cache.LruCacheCallBack
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Observable
import java.util.concurrent.ExecutorService

class GameProgressController(private val application: Application, private val localDataSource: LocalEpisodeDataSource, private val singleThreadExecutor: ExecutorService): LruCacheCallBack {

    /**
     * Companion LiveData is static, so every controller posts to the same objects. Updates use
     * postValue so they can be made from executor and IO threads.
     */
    companion object{

        /**
         * Load state of the first map load: initGameProgressModelAndDownLoadMap sets it to
         * LOADING, then the map load sets SUCCESS or ERROR.
         */
        val liveLoadDataState: MutableLiveData<GameProgressState> = MutableLiveData(GameProgressState.NORMAL)

        fun resetLiveLoadDataState(){
            liveLoadDataState.postValue(GameProgressState.NORMAL)
        }

        /**
         * Carries progress outcomes posted by updateProgress and is exposed read-only through
         * liveGameProgressState.
         */
        private val mutableLiveGameProgressState: MutableLiveData<GameProgressState> = MutableLiveData(GameProgressState.NORMAL)

        val liveGameProgressState: LiveData<GameProgressState> get() = mutableLiveGameProgressState

        /**
         * Receives results of saves triggered by the retry callback, so they stay apart from the
         * first-load state.
         */
        val mutableRetryDownloadImage = MutableLiveData(GameProgressState.NORMAL)

        fun resetLiveGameProgressState(){
            mutableLiveGameProgressState.postValue(GameProgressState.NORMAL)
        }
    }

    /**
     * Scope for the chapter-detail collection. It is cancelled in onDestruction, which also stops
     * that flow collection.
     */
    private val mainScope = MainScope()

    /**
     * Registered in init and removed in onDestruction. Null or non-CourseObserveModel arguments
     * are ignored, and the rest are handed to updateProgressV2, which queues them.
     */
    private val courseProgressObserver: CourseProgressObserver = object : CourseProgressObserver() {
        override fun update(observable: Observable?, arg: Any?) {
            super.update(observable, arg)
            if (arg == null) {
                return
            }
            if (arg !is CourseObserveModel) {
                return
            }
            "3. onCourseUpdate -> $arg".logE
            updateProgressV2(arg)
        }
    }

    /**
     * Created only when a failed download first starts a retry.
     */
    private val mapDownloadCallback by lazy { MapDownloadCallback(this) }

    /**
     * Set only by initGameProgressModelAndDownLoadMap; each call replaces the model.
     */
    var _gameModel: GameProgressModelV2? = null
        private set

    /**
     * Throws IllegalStateException while no model has been set.
     */
    internal val requireGameModel get() = checkNotNull(this._gameModel)

    /**
     * With inJustDecodeBounds set, only the image header is read, so the dimensions come back
     * without allocating pixels. Any failure, including a null stream, yields [0, 0], and the
     * stream is closed either way.
     */
    private fun getImageSize(uri: Uri): IntArray {
        var inputStream: InputStream? = null
        return try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            inputStream = application.contentResolver.openInputStream(uri)!!
            BitmapFactory.decodeStream(inputStream, null, options)
            intArrayOf(options.outWidth, options.outHeight)
        } catch (e: Exception) {
            e.printStackTrace()
            intArrayOf(0, 0)
        } finally {
            inputStream?.close()
        }
    }

    /**
     * Runs on the executor because Glide's submit().get() blocks until the image loads. On failure
     * the error is recorded, a blank 1442x5503 bitmap stands in, and a background retry starts
     * when a URL is present.
     */
    private fun downloadMapImage(){
        val episodeId = requireGameModel.episodesDetailResponse.episode.id
        val mapImageUrl = requireGameModel.episodesDetailResponse.episode.mapImageUrl
        var bitmapToSaveInFile: Bitmap? = null
        var imageDownloadSuccessful = false

        "downloadMapImg1: $mapImageUrl".logE
        try {
            bitmapToSaveInFile = Glide.with(application).asBitmap().load(mapImageUrl).submit().get()
            imageDownloadSuccessful = true
        }catch (e :Exception){
            e.printStackTrace()
            val exception = FailedToDownloadMapException("crashed in downloadMaImageFirstTimeAsync",e)
            FirebaseCrashlytics.getInstance().recordException(exception)
            bitmapToSaveInFile = Bitmap.createBitmap(1442,5503,Bitmap.Config.ARGB_8888)
            imageDownloadSuccessful = false
            if(mapImageUrl != null)
            ImageDownloader.retryImageDownloadAsync(application,mapImageUrl,episodeId,5,singleThreadExecutor,mapDownloadCallback)
        }
        // On SDK Lollipop and below, the blank bitmap always replaces the result, so a file is
        // saved even after a failed download. On newer SDKs a failure posts ERROR and nothing is
        // saved.
        val showProgressBar = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
        if(!showProgressBar) {
            bitmapToSaveInFile = Bitmap.createBitmap(1442,5503,Bitmap.Config.ARGB_8888)
        }

        if(showProgressBar && !imageDownloadSuccessful){
            liveLoadDataState.postValue(GameProgressState.ERROR)
            return
        }

        saveMapImage(bitmapToSaveInFile!!,episodeId,imageDownloadSuccessful,liveLoadDataState)
    }

    /**
     * Called from both the first load and the retry callback. The file and the preference flag are
     * written in every case, but model fields and resultLiveData are touched only when isCurrent.
     */
    internal fun saveMapImage(bitmapToSaveInFile: Bitmap, episodeId: String, imageDownloadSuccessful: Boolean, resultLiveData: MutableLiveData<GameProgressState>) {
        val immutableEpisodeId = requireGameModel.episodesDetailResponse.episode.id
        // only report the result to observers when it belongs to the episode being shown
        val isCurrent = (liveLoadDataState == resultLiveData) || (mutableRetryDownloadImage == resultLiveData && episodeId == immutableEpisodeId)

        if(isCurrent) {
            requireGameModel.imageHeightPx = bitmapToSaveInFile.height
            requireGameModel.imageWidthPx = bitmapToSaveInFile.width
        }
        "imgWidthPx = ${requireGameModel.imageWidthPx}, imgHeightPx = ${requireGameModel.imageHeightPx}".logE

        val gameInternalFilesPath = application.filesDir

        if(!gameInternalFilesPath.exists()) {
            val path = gameInternalFilesPath.mkdirs()
            "create missing parent folders $path".logE
        }

        // Named by episode id, the same path that loadExistingOrDownloadMap checks.
        val file = File(gameInternalFilesPath,"$episodeId.png")
        var isNewFileCreated = true
        // An existing file is overwritten below. Only a createNewFile that returns false reaches
        // the ERROR branch.
        if(!file.exists()) {
            try{
                isNewFileCreated = file.createNewFile()
            }catch (e :Exception){
                e.printStackTrace()
                val exception = FailedToCreateNewFile("onMapImageDownloadedAndUpdateTheUi->faced exception",e)
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }

        if(!isNewFileCreated){
            if(isCurrent) {
                resultLiveData.postValue(GameProgressState.ERROR)
            }
            return
        }

        var mapImgFileOutputStream:FileOutputStream? = null
        var mapSavedInFileSuccessful = false
        try{
            // writes of map images are serialized across controllers
            synchronized(GameProgressController::class.java) {
                val outputStream = FileOutputStream(file)
                mapImgFileOutputStream = outputStream
                bitmapToSaveInFile.compress(Bitmap.CompressFormat.PNG,100,outputStream)
            }
            mapSavedInFileSuccessful = true
        }catch (e: Exception){
            e.printStackTrace()
            val exception = FailedToSaveImageInAFile("Image failed to save in fileOutputStream",e)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }finally {
            // Closing in finally also closes the stream opened inside the lock when compress
            // throws.
            mapImgFileOutputStream?.close()
        }

        val learningPreferences = LearningPreferences
        val editor = learningPreferences.getPreference()?.edit()
        val correspondingEpisodesMapIsDownloadedVariableName = "MAP_DOWNLOADED_" + episodeId
        editor?.putBoolean(correspondingEpisodesMapIsDownloadedVariableName,imageDownloadSuccessful && mapSavedInFileSuccessful)
        editor?.apply()
        if(!mapSavedInFileSuccessful){
            // Removing the partial file keeps loadExistingOrDownloadMap from reusing it.
            val filesDeleted = file.delete()
            "Failed to save map image! abort! delete Corruptted file = $filesDeleted".logE
            if(isCurrent) {
                resultLiveData.postValue(GameProgressState.ERROR)
            }
            return
        }

        val fileUri = Uri.fromFile(file)

        if(isCurrent) {
            requireGameModel.mapImageUri = fileUri
        }
        //data has been updated, now the image can be requested
        if(isCurrent) {
            resultLiveData.postValue(GameProgressState.SUCCESS)
        }
    }

    /**
     * Walks the commands in order and gives each chapter, in turn, the index of the next
     * "checkpoint" command. For example, [move, checkpoint, move, checkpoint] with two chapters
     * gives indices 1 and 3. The walk stops when chapters or commands run out, leaving later
     * chapters as they were. The response is modified in place and returned.
     */
    private fun assignTrajectoryIndices(episodesDetailResponse: EpisodesDetailResponse): EpisodesDetailResponse{
        if(episodesDetailResponse.episode.mapData == null){
            return episodesDetailResponse
        }
        val commands = episodesDetailResponse.episode.mapData!!.trajectory.commands
        val chapters = episodesDetailResponse.chapters
        var commandIdx = 0
        var chapterIdx = 0

        do{
            val command = commands[commandIdx]
            if(command.cmd == "checkpoint"){
                chapters[chapterIdx++].indexInTrajectory = commandIdx
            }
            commandIdx++
        }while(chapterIdx < chapters.size && commandIdx < commands.size)

        return episodesDetailResponse
    }

    /**
     * The stored map is reused only when the preference flag is true and the file exists;
     * otherwise it is downloaded again.
     */
    private fun loadExistingOrDownloadMap(){
        val idOfTheEpisodeToDownload = requireGameModel.episodesDetailResponse.episode.id
        val gameInternalFilesPath = application.filesDir
        val mapAlreadyDownloadedInInternal = File(gameInternalFilesPath, "$idOfTheEpisodeToDownload.png")

        val whetherMapAlreadyDownloadedFromSharedPreference = LearningPreferences.getPreference()?.getBoolean("MAP_DOWNLOADED_" + idOfTheEpisodeToDownload, false) == true

        if (whetherMapAlreadyDownloadedFromSharedPreference && mapAlreadyDownloadedInInternal.exists()) {
            val previousImageUri = Uri.fromFile(mapAlreadyDownloadedInInternal)
            requireGameModel.mapImageUri = previousImageUri
            val imageSize = getImageSize(requireGameModel.mapImageUri)
            "existing image size = ${imageSize[0]}, ${imageSize[1]}".logE
            requireGameModel.imageWidthPx = imageSize[0]
            requireGameModel.imageHeightPx = imageSize[1]
            // An unreadable header gives 0, so fixed fallbacks of 1442 wide and 6034 high are used
            // and the failure is recorded.
            if(requireGameModel.imageWidthPx == 0) {
                requireGameModel.imageWidthPx = 1442
                FirebaseCrashlytics.getInstance().recordException(FailedToExtractImageDimensionException("Originally extracted image width = ${requireGameModel.imageWidthPx}",null))
            }
            if(requireGameModel.imageHeightPx == 0) {
                requireGameModel.imageHeightPx = 6034
                FirebaseCrashlytics.getInstance().recordException(FailedToExtractImageDimensionException("Originally extracted image height = ${requireGameModel.imageHeightPx}",null))
            }

            liveLoadDataState.postValue(GameProgressState.SUCCESS)
            return
        }

        downloadMapImage();
    }

    /**
     * Each emission of the local data source's flow for the episode's chapter ids replaces the
     * model's id-to-item map through ChapterMapCollector, until mainScope is cancelled.
     */
    private fun initMapFromIdToChapterDetailItem(){
        mainScope.launch(Dispatchers.IO) {
            val someListOfIds = requireGameModel.episodesDetailResponse.chapters.map { it.id }.toList()
            "someListOfIds = $someListOfIds".logE
            val someLiveData = localDataSource.selectAllChapterDetailItemsWhereIdIn(someListOfIds)
            someLiveData.collect(ChapterMapCollector(this@GameProgressController))
        }
    }

    /**
     * The index is the position of the stored progress chapter when the stored episode is the one
     * shown, else 0. For example, progress at this episode's third chapter gives 2. An unknown
     * chapter id gives -1 from indexOfFirst, raised to 0. Another episode or no progress gives 0.
     */
    private fun updateCurrentChapterIndex(){
        val userAccountDataItem = LearningPreferences.instance?.userAccountData
        "userAccountDataItem = $userAccountDataItem".logE
        "Status prev progress= ${userAccountDataItem?.progress} \nnew progress ${userAccountDataItem?.languageProgress}".logE

        val selectedLanguageProgress = userAccountDataItem?.languageProgress?.getUserProgressByLang()

        val currentChapter = selectedLanguageProgress?.episode?.let { episodeId ->
            if(episodeId == requireGameModel.episodesDetailResponse.episode.id)
            { return@let requireGameModel.episodesDetailResponse.chapters.indexOfFirst { it.id == selectedLanguageProgress.chapter }.coerceAtLeast(0) }
            return@let 0
        } ?: 0


        "currentChapter = $currentChapter".logE
        requireGameModel.currentChapter = currentChapter
    }

    val model get()= requireGameModel

    /**
     * Order matters here. Trajectory indices are set before the model is built. The model must
     * exist before the chapter map and the chapter index read it. LOADING is posted before map
     * loading is queued.
     */
    fun initGameProgressModelAndDownLoadMap(episodeDetailsResponse: EpisodesDetailResponse){
        val updatedEpisodeDetailResponse = assignTrajectoryIndices(episodeDetailsResponse)
        _gameModel = GameProgressModelV2(updatedEpisodeDetailResponse)

        initMapFromIdToChapterDetailItem()
        updateCurrentChapterIndex()

        liveLoadDataState.postValue(GameProgressState.LOADING)
        singleThreadExecutor.submit { loadExistingOrDownloadMap() }
    }

    /**
     * Exceptions from removing the observer or from requireGameModel in the log line are
     * swallowed, so mainScope is still cancelled.
     */
    override fun onDestruction() {
        try{
            GameProgressObservables.getInstance().courseProgressObservable.deleteObserver(courseProgressObserver)
            "Destroying gameProgressController ${this.hashCode()} episodeId = ${requireGameModel.episodesDetailResponse.episode.id}".logE
        }catch(ex:Exception){
            ex.printStackTrace()
        }
        mainScope.cancel("closing the mainScope...")
    }

    init {
        GameProgressObservables.getInstance().courseProgressObservable.addObserver(courseProgressObserver)
    }

    private fun syncChapterToDb(selectedChIdInMemory: String, inMemoryChListItem: ChapterListItem) {
        "sync with db. ch_id = $selectedChIdInMemory is completed...".logE
        // Persists the chapter item, already changed in memory, through the data source's async
        // update.
        localDataSource.updateChapterListItemAsync(inMemoryChListItem)
    }

    /**
     * Queues the update on the executor instead of running it on the caller's thread.
     */
    fun updateProgressV2(courseObserveModel: CourseObserveModel) {
        singleThreadExecutor.submit { updateProgress(courseObserveModel) }
    }

    /**
     * Skips the update when the cached episode and chapter ids still match the stored progress and
     * the selected chapter's in-memory levelCompleted (0 if the chapter is not found) equals the
     * data source's value. Otherwise the selected chapter is set to 2 and synced, then one state
     * is posted. BLUE_OR_GREEN_TO_GREEN is posted when the episode and all its chapters are
     * unlocked. NEXT_EPISODE is posted when an old chapter was played or progress is on another
     * episode with no chapter. NEXT_CHAPTER is posted in all other cases.
     */
    private fun updateProgress(courseObserveModel: CourseObserveModel) {
        val prevCourseProgressObj = LearningPreferences.instance?.userAccountData?.languageProgress?.getUserProgressByLang()
        val isMatchedWithPrevCachedEpisode = requireGameModel.cacheSharedPrefEpId == prevCourseProgressObj?.episode
        val isMatchedWithPrevCachedChapter = requireGameModel.cacheSharedPrefChId == prevCourseProgressObj?.chapter
        val levelHasJustBeenUpdated = (requireGameModel.episodesDetailResponse.chapters.lastOrNull { it.id == requireGameModel.selectedChIdInMemory }?.levelCompleted ?: 0) == localDataSource.asyncSelectLevelCompleteWhere(requireGameModel.selectedChIdInMemory)
        if(isMatchedWithPrevCachedChapter && isMatchedWithPrevCachedEpisode && levelHasJustBeenUpdated){ return; }

        //populate the temp storage with the chapter's completion status
        val selectedChIdInMemory = requireGameModel.selectedChIdInMemory
        "updateProgressV2: selectedChIdInMemory ${requireGameModel.selectedChIdInMemory}".logE
        val inMemoryChListItem = requireGameModel.episodesDetailResponse.chapters.firstOrNull { it.id == selectedChIdInMemory }

        if(inMemoryChListItem == null){
            "Failed to find corresponding chListItem for chId = $selectedChIdInMemory. returning...".logE
            return
        }

        inMemoryChListItem.levelCompleted = 2
        // The sync runs as a separate executor task instead of being written here.
        singleThreadExecutor.submit { syncChapterToDb(selectedChIdInMemory,inMemoryChListItem) }

        //if the current episode is unlocked and all the chapters are unlocked then it will just celebrate...
        if(requireGameModel.episodesDetailResponse.unlocked && requireGameModel.episodesDetailResponse.chaptersUnlocked){
            mutableLiveGameProgressState.postValue(GameProgressState.BLUE_OR_GREEN_TO_GREEN)
        }else{
            //the current language progress
            val inMemoryEpId = requireGameModel.episodesDetailResponse.episode.id
            val progressObjOfCurrentlySelectedLang = LearningPreferences.instance?.userAccountData?.languageProgress?.getUserProgressByLang()
            val progressEpId = progressObjOfCurrentlySelectedLang?.episode
            val progressChId = progressObjOfCurrentlySelectedLang?.chapter

            val shouldGoToEpList = progressEpId != inMemoryEpId && progressChId == null

            "updateProgressV2: 5.0 progressEpId = $progressEpId, inMemoryEpId = $inMemoryEpId, progressChId = $progressChId".logE
            "updateProgressV2: 5.1 isPlayingOldChapter = ${requireGameModel.isPlayingOldChapter}, shouldGoToNextChapter = $shouldGoToEpList".logE

            if(requireGameModel.isPlayingOldChapter || shouldGoToEpList){
                mutableLiveGameProgressState.postValue(GameProgressState.NEXT_EPISODE)
                return
            }

            // The index is re-read from stored progress rather than taken from the current model
            // value, and that chapter is set to levelCompleted 1.
            updateCurrentChapterIndex()
            requireGameModel.episodesDetailResponse.chapters[requireGameModel.currentChapter].levelCompleted = 1
            mutableLiveGameProgressState.postValue(GameProgressState.NEXT_CHAPTER)
            "updateProgressV2: currentChapter ${requireGameModel.currentChapter} chapter ${requireGameModel.episodesDetailResponse.chapters[requireGameModel.currentChapter]}".logE
        }
    }

}
