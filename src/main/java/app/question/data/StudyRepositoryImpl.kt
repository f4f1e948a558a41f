/*
 * Builds the study home screen and fronts the remote, local and paged sources for lessons,
 * vocabulary, speaking chapters and reading articles. getStudyMainUiItems assembles an ordered
 * card list from the stored "currently studying" items, the preferences and the local episode
 * source, then refreshes a five-minute in-memory reading-material cache and splices those articles
 * in before the last card. The language code from apiQueryLanguageCode decides which cards appear:
 * "bn-ar" gets the Arabic and lesson cards only. The load methods return Paging flows whose
 * RemoteMediator fills the Room database while the DAO pages from it, and the network calls map a
 * null result or an exception to a generic error Resource.
 */
package app.question.data

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api.response.ActionResponse
import app.api.result.Resource
import app.api.result.Resource.ResourceError
import app.api.result.Resource.ResourceSuccess
import app.billing.apiQueryLanguageCode
import app.dao.LearningPreferences
import app.datasource.LocalEpisodeDataSource
import app.datasource.LocalStudyDataSource
import app.lesson.study.ChapterUiState
import app.lesson.study.GreStudyUiData
import app.lesson.study.GreWordsUiItems
import app.lesson.study.StudyItemData
import app.lesson.study.StudyType
import app.lesson.study.StudyUiState
import app.remote.RemoteStudyDataSource
import app.resources.R
import kotlinx.coroutines.flow.Flow
import learning.readingmaterial.ReadingMaterialStudyResponse
import network.ApiClientProvider
import pager.StudyLessonRemoteMediator
import pager.StudyVocabularyRemoteMediator
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.account.UserAccountDataItem
import normeno.learning.data.remote.dto.question.ChapterListItem
import normeno.learning.data.remote.dto.question.Question
import normeno.learning.data.remote.dto.reading_materials.ReadingMaterialArticle
import normeno.learning.data.remote.dto.study.MoreStudyItem
import normeno.learning.data.remote.dto.study.StudyDetails
import normeno.learning.data.remote.dto.study.WordStudyProgress

/**
 * Repository over the study data sources; the Paging remote mediators it builds need the
 * experimental-API opt-in.
 */
@OptIn(ExperimentalPagingApi::class)
class StudyRepositoryImpl(
    private val studyDataSource: RemoteStudyDataSource,
    private val localPreferenceDataSource: LearningPreferences?,
    private val localDataSource: LocalEpisodeDataSource,
    private val database: LearningDatabase,
    private val localStudyDataSource: LocalStudyDataSource
) {
    /**
     * Read once when the repository is created, so a later change to the stored account is not
     * seen by insertSpeaking until a new instance exists; null preferences or a null premium flag
     * count as not premium.
     */
    private val isPremium: Boolean = localPreferenceDataSource?.userAccountData?.premium == true

    /**
     * Wraps one article as a UI state; a failure inside preprocessTime is only printed, and the
     * article is still returned unchanged.
     */
    private fun getArticleUIStateFromDto(article: ReadingMaterialArticle): StudyUiState.ReadingMaterialArticleState {
        try {
            article.preprocessTime()
        }catch (e: Exception){e.printStackTrace()}
        return StudyUiState.ReadingMaterialArticleState(article)
    }

    /**
     * Last reading-material response, kept together with its fetch time; filled only by
     * updateMainStudyUiWithRemoteDataAsync and read by getReadingMaterialUiItems.
     */
    private var cachedReadingMaterial: Resource<ReadingMaterialStudyResponse>? = null
    private var lastReadingFetchTime: Long = 0
    /**
     * Milliseconds: 5 * 60 * 1000 = 300000.
     */
    private val CACHE_DURATION = 5 * 60 * 1000 // 5 minutes

    /**
     * Shared by all four paged loaders: pages of 20 items, with the next load starting when 5
     * items from the end.
     */
    private fun getDefaultPageConfig(): PagingConfig {
        return PagingConfig(pageSize = 20, prefetchDistance = 5, enablePlaceholders = true, initialLoadSize = 20)
    }

    /**
     * Turns the cached response into article cards; returns nothing for the "bn-ar" language or
     * before the first fetch, and null articles or a missing data payload also give an empty list.
     */
    private fun getReadingMaterialUiItems(): List<StudyUiState.ReadingMaterialArticleState> {
        if (isBnArLanguage()) {
            return emptyList()
        }
        if (cachedReadingMaterial == null){
             return emptyList()
        }
        val articles =
            cachedReadingMaterial!!.data?.articles?.filterNotNull() ?: emptyList()

        val articleDtoList: MutableList<ReadingMaterialArticle> =
            articles.toMutableList()

        return articleDtoList.map(::getArticleUIStateFromDto).toList()
    }


    /**
     * Adds the Arabic alphabet starter card, only when the language code is "bn-ar".
     */
    private fun addArabicLearningCard(list: MutableList<StudyUiState>) {
        if(!isBnArLanguage())
            return
        val arabicLearningCard = StudyUiState.LetsStartState(
            StudyItemData(
                title = "Arabic Learning",
                subTitle = "Amet minim mollit non deserunt ullamco est sit aliqua dolor do amet sint.",
                type = StudyType.Alphabet,
                backgroundGradient = R.drawable.study_item_gradient_bg5
            )
        )
        list += arabicLearningCard
    }

    /**
     * Adds one card holding the three word-list progress entries; each entry reads its progress
     * under a string key equal to its greType, defaulting to 0 when preferences are missing.
     */
    private fun addProgressCards(list: MutableList<StudyUiState>) {
        if(isBnArLanguage())
            return
        val progressGre333 = localPreferenceDataSource?.getIntValue("8001") ?: 0
        val progressGre800 = localPreferenceDataSource?.getIntValue("8002") ?: 0
        val progressGre3500 = localPreferenceDataSource?.getIntValue("8003") ?: 0
        listOf(
            StudyUiState.GreWordsState(
                GreWordsUiItems(
                    greWord333 = GreStudyUiData(
                        totalWords = 333,
                        currentProgress = progressGre333,
                        currentStatus = if (progressGre333 > 0) 1 else -1,
                        greType = 8001,
                    ),
                    greWord800 = GreStudyUiData(
                        totalWords = 800,
                        currentProgress = progressGre800,
                        currentStatus = if (progressGre800 > 0) 1 else -1,
                        greType = 8002,
                    ),
                    greWord3500 = GreStudyUiData(
                        totalWords = 3500,
                        currentProgress = progressGre3500,
                        currentStatus = if (progressGre3500 <= 0) -1 else 1,
                        greType = 8003,
                    )
                )
            )
        ).let(list::addAll)
    }


    /**
     * Appends the spoken-English card; it asks the local source for the next chapter, passing the
     * premium flag, and the saved episode id is attached in both cases.
     */
    private suspend fun insertSpeaking(studyGreUiData: MutableList<StudyUiState>) {
        if(isBnArLanguage())
            return
        val spokenEpisodeId: String? = localDataSource.getSpokenEpisodeId()
        val item: ChapterListItem? = localDataSource.getChapterToBePlayedInSpokenEnglish(
            isPremium
        )
        // No chapter to play gives a start card with empty chapter fields; otherwise the chapter's
        // localized title, instruction and premium flag fill a normal card.
        val spokenEnglishItem: StudyUiState = if (item == null) {
            StudyUiState.SpokenEnglishStartState(
                ChapterUiState(
                    id = null,
                    isStart = true,
                    title = null,
                    subTitle = null,
                    isPremiumChapter = false,
                    episodeId = spokenEpisodeId,
                    chapterListItem = null,
                )
            )
        } else {
            StudyUiState.SpokenEnglishNormalState(
                ChapterUiState(
                    id = item.id,
                    isStart = false,
                    title = item.getLocalizedTitle(),
                    subTitle = item.instruction,
                    isPremiumChapter = item.isPremium == true,
                    episodeId = spokenEpisodeId,
                    chapterListItem = item,
                )
            )
        }
        studyGreUiData += spokenEnglishItem
    }

    /**
     * Appends the vocabulary card: a start card when nothing is stored as being studied, otherwise
     * a progress card built from the stored item.
     */
    private fun addVocabularyCard(list: MutableList<StudyUiState>) {
        val currentStudyingVocabularyItem = currentStudyingVocabularyItem
        if(isBnArLanguage())
            return
        val vocabularyCard = if (currentStudyingVocabularyItem == null) {
            StudyUiState.LetsStartState( // card when no vocabulary is being learned
                StudyItemData(
                    title = "Build Your Vocabulary",
                    subTitle = "Learn words everyday from categorized words, organized by most uses and difficulty level.",
                    type = StudyType.Vocabulary,
                    backgroundGradient = R.drawable.lets_start_study_gradient_bg1
                )
            )
        } else {
            // A finished item counts as fully learned whatever its stored progress; a null
            // progress counts as 0.
            val progressLevelInt = if (currentStudyingVocabularyItem.finished) {
                currentStudyingVocabularyItem.count
            } else {
                currentStudyingVocabularyItem.progress ?: 0
            }
            val totalCount = currentStudyingVocabularyItem.count
            // Progress as a whole percentage: 7 learned of 30 gives 23.33, truncated to 23 and
            // stored as 23.0.
            val formattedProgressLevel: Double = (progressLevelInt.toDouble() / totalCount) * 100
            val progressLevel = formattedProgressLevel.toInt().toDouble()
            StudyUiState.CurrentlyStudyingState(
                StudyItemData( //card when vocabulary is being learned
                    id = currentStudyingVocabularyItem.id,
                    title = currentStudyingVocabularyItem.title ?: "",
                    subTitle = "${progressLevelInt}/${currentStudyingVocabularyItem.count} words to learn",
                    type = StudyType.Vocabulary,
                    backgroundGradient = null,
                    progressLevel = progressLevel,
                    totalWords = totalCount,
                    currentProgressCount = progressLevelInt,
                    finished = currentStudyingVocabularyItem.finished,
                )
            )
        }
        list += vocabularyCard
    }


    /**
     * Every branch on language in this class goes through this one comparison with the query
     * language code.
     */
    private fun isBnArLanguage(): Boolean = apiQueryLanguageCode() == "bn-ar"
    /**
     * Returns the lesson from the response; a null response or any exception becomes
     * ResourceError("ERROR", null), with the stack trace printed.
     */
    suspend fun fetchLessonDetails(lessonId: String): Resource<Question> {
        return try {
            val result = studyDataSource.fetchLessonDetails(lessonId)
            if (result != null) {
                ResourceSuccess(result.lesson)
            } else {
                ResourceError("ERROR", null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ResourceError("ERROR", null)
        }
    }

    /**
     * Passes the data source result straight through, with no exception handling of its own.
     */
    suspend fun fetchReadingMaterialStudy()
            : Resource<ReadingMaterialStudyResponse> {
        return studyDataSource.fetchReadingMaterialStudy()
    }

    /**
     * Same null and exception mapping as fetchLessonDetails, returning the vocabulary details from
     * the response.
     */
    suspend fun fetchVocabularyDetails(vocabularyId: String): Resource<StudyDetails?> {
        return try {
            val result = studyDataSource.fetchVocabularyDetails(vocabularyId)
            if (result != null) {
                ResourceSuccess(result.vocabularyDetails)
            } else {
                ResourceError("ERROR", null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ResourceError("ERROR", null)
        }
    }

    /**
     * Stored in the preferences: reads give null and writes are dropped when there are no
     * preferences.
     */
    var currentStudyingLessonItem: MoreStudyItem?
        get() = localPreferenceDataSource?.currentStudyingLessonItem
        set(value) {
            localPreferenceDataSource?.currentStudyingLessonItem = value
        }

    var currentStudyingVocabularyItem: MoreStudyItem?
        get() = localPreferenceDataSource?.currentStudyingVocabularyItem
        set(value) {
            localPreferenceDataSource?.currentStudyingVocabularyItem = value
        }


    /**
     * Card order before reading material is: Arabic card (bn-ar only), lesson card (always),
     * vocabulary, speaking and progress cards (all non-bn-ar), so bn-ar gives two cards and other
     * languages four.
     */
    suspend fun getStudyMainUiItems(): List<StudyUiState> {
        val currentStudyingLessonItem = currentStudyingLessonItem
        val studyGreUiData = mutableListOf<StudyUiState>()
        addArabicLearningCard(studyGreUiData)

        // The lesson card is added in every case, so the list always has at least one entry when
        // the insert index is computed below.
        val lessonItem: StudyUiState = if (currentStudyingLessonItem == null) {
            StudyUiState.LetsStartState( //card when no lesson is being learned
                StudyItemData(
                    title = "Strengthen Your Grammar",
                    subTitle = "Grammar explained in the simplest way.",
                    type = StudyType.Lessons,
                    backgroundGradient = R.drawable.study_item_gradient_bg3
                )
            )
        } else {

            val itemLesson = StudyItemData( //card when lesson is being learned
                id = currentStudyingLessonItem.id,
                title = currentStudyingLessonItem.title ?: "",
                subTitle = "",
                type = StudyType.Lessons,
                backgroundGradient = null,
                finished = currentStudyingLessonItem.finished,
            )
            StudyUiState.CurrentlyStudyingState(itemLesson)

        }
        studyGreUiData += lessonItem

        addVocabularyCard(studyGreUiData)
        insertSpeaking(
            studyGreUiData
        )
        addProgressCards(studyGreUiData)
        // Awaited here, so the reading cache is filled or refreshed before
        // getReadingMaterialUiItems reads it.
        updateMainStudyUiWithRemoteDataAsync()
        // reading material goes just before the last card
        val readingMaterialItems = getReadingMaterialUiItems()
        val myList = studyGreUiData.toMutableList()
        // Both inserts use the same index, so the title lands ahead of the articles: with [Lesson,
        // Vocabulary, Speaking, Progress] and two articles A1 and A2, index 3 gives [Lesson,
        // Vocabulary, Speaking, Title, A1, A2, Progress].
        val insetIndex = myList.size - 1
        if(readingMaterialItems.isNotEmpty()) {
            myList.addAll(insetIndex, readingMaterialItems)
            myList.add(
                insetIndex,
                StudyUiState.ReadingMaterialTitleState()
            )
        }
        return myList

    }

    /**
     * Paged completed lessons: the mediator stores network pages in the database and the DAO
     * serves rows filtered by completed = true and the current language code, which is read each
     * time a new paging source is created.
     */
    fun loadCompletedLesson(authToken: String?): Flow<PagingData<MoreStudyItem>> {
        return Pager(
            config = getDefaultPageConfig(),
            remoteMediator = StudyLessonRemoteMediator(
                service = ApiClientProvider.apiClient,
                database = database,
                authToken = authToken,
                completed = true
            ),
            pagingSourceFactory = { database.studyLessonDao().getPagedLessons(true, lang = apiQueryLanguageCode()) }
        ).flow
    }


    /**
     * Same pattern for completed vocabulary, using the vocabulary mediator and DAO.
     */
    fun loadCompletedVocabulary(authToken: String?): Flow<PagingData<MoreStudyItem>> {
        return Pager(
            config = getDefaultPageConfig(),
            remoteMediator = StudyVocabularyRemoteMediator(
                service = ApiClientProvider.apiClient,
                database = database,
                authToken = authToken,
                isCompleted = true
            ),
            pagingSourceFactory = { database.studyVocabularyDao().getPagedVocabularyItems(true, lang = apiQueryLanguageCode()) }
        ).flow
    }

    /**
     * Lessons not yet completed; differs from loadCompletedLesson only in the completed flag given
     * to both mediator and DAO.
     */
    fun loadNotCompletedLesson(authToken: String?): Flow<PagingData<MoreStudyItem>> {
        return Pager(
            config = getDefaultPageConfig(),
            remoteMediator = StudyLessonRemoteMediator(
                service = ApiClientProvider.apiClient,
                database = database,
                authToken = authToken,
                completed = false
            ),
            pagingSourceFactory = { database.studyLessonDao().getPagedLessons(false, lang = apiQueryLanguageCode()) }
        ).flow
    }

    /**
     * Vocabulary not yet completed; only the completed flag differs from loadCompletedVocabulary.
     */
    fun loadNotCompletedVocabulary(authToken: String?): Flow<PagingData<MoreStudyItem>> {
        return Pager(
            config = getDefaultPageConfig(),
            remoteMediator = StudyVocabularyRemoteMediator(
                service = ApiClientProvider.apiClient,
                database = database,
                authToken = authToken,
                isCompleted = false
            ),
            pagingSourceFactory = { database.studyVocabularyDao().getPagedVocabularyItems(false, lang = apiQueryLanguageCode()) }
        ).flow
    }

    /**
     * Reads straight from the local lesson table, with no network call and no language filter
     * passed.
     */
    suspend fun moreLessonData(isCompleted: Boolean): List<MoreStudyItem> {
        return database.studyLessonDao().fetchMoreLessonData(completed = isCompleted)
    }


    /**
     * The local lesson is marked complete only after the server returns a non-null result; an
     * exception from that local update is also reported as an error.
     */
    suspend fun postLessonComplete(lessonId: String): Resource<ActionResponse> {
        return try {
            val result = studyDataSource.postLessonComplete(lessonId)
            if (result != null) {
                localStudyDataSource.completeLesson(lessonId)
                ResourceSuccess(result)
            } else {
                ResourceError("ERROR", null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ResourceError("ERROR", null)
        }
    }

    /**
     * Fetches again when nothing is cached or more than 300000 ms have passed since the last
     * fetch; whatever Resource is returned, success or error, is stored and kept for the full
     * window.
     */
    suspend fun updateMainStudyUiWithRemoteDataAsync() {
        val now = System.currentTimeMillis()
        if (cachedReadingMaterial == null || now - lastReadingFetchTime > CACHE_DURATION) {
            cachedReadingMaterial = fetchReadingMaterialStudy()
            lastReadingFetchTime = System.currentTimeMillis()
        }
    }

    /**
     * After a non-null server response, the local vocabulary row is updated, with a null progress
     * written as 0 and a null finished flag as false; success carries no data.
     */
    suspend fun updateVocabularyDetails(
        vocabularyId: String,
        progress: WordStudyProgress
    ): Resource<WordStudyProgress?> {
        try {
            val result = studyDataSource.updateVocabularyDetails(vocabularyId, progress)
            if (result != null) {
                localStudyDataSource.updateStudyVocabulary(
                    vocabularyId,
                    progress.progress ?: 0,
                    progress.finished ?: false
                )
                return ResourceSuccess(null)
            } else {
                return ResourceError("ERROR", null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ResourceError("ERROR", null)
        }
    }

    /**
     * Falls back to 0 when there are no preferences or no stored count.
     */
    fun getTotalCrystalCount(): Int {
        return localPreferenceDataSource?.userTotalCrystalCount ?: 0
    }

    fun getUserData(): UserAccountDataItem? {
        return localPreferenceDataSource?.userAccountData
    }
}
