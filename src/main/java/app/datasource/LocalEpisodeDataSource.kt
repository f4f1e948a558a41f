/*
 * Caches episode lists, episode details and chapters in the local database and rebuilds detail
 * responses from that cache. saveEpisodeDetail first sets each chapter's levelCompleted from the
 * response's stats and the user's saved progress. It then switches to ioDispatcher and writes the
 * episode with cached copies of map data, stats, unlock flags, chapter count and unlocker id,
 * followed by every chapter tagged with the episode id and current language.
 * getEpisodeDetailResponse reads those cached columns back into a new response. Reads and writes
 * are scoped by apiQueryLanguageCode(), and the spoken-English lookup inserts a placeholder
 * episode when none exists.
 */
package app.datasource

import android.util.Log
import app.billing.TrajectoryGsonFactory
import app.billing.apiQueryLanguageCode
import app.billing.getUserProgressByLang
import app.dao.LearningPreferences
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.account.EpisodeNameAndTotalChapterCount
import normeno.learning.data.remote.dto.question.ChapterDetailItem
import normeno.learning.data.remote.dto.question.ChapterListItem
import normeno.learning.data.remote.dto.question.EpisodeDetailItem
import normeno.learning.data.remote.dto.question.EpisodeListItem
import normeno.learning.data.remote.dto.question.EpisodesDetailResponse
import normeno.learning.data.remote.dto.question.MapData
import normeno.learning.presentation.ui.components.game_progress.Trajectory
import java.util.TreeSet
import java.util.UUID
import kotlin.streams.toList

/**
 * Only the methods wrapped in withContext use ioDispatcher; the rest run dao calls on the caller's
 * thread.
 */
class LocalEpisodeDataSource(
    private val database: LearningDatabase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    companion object {}

    suspend fun getEpisodeList(): List<EpisodeListItem> {
        return database.dao().selectAllEpisodesWhereLanguage(apiQueryLanguageCode())
    }

    suspend fun saveEpisodeList(episodeList: List<EpisodeListItem>) {
        database.dao().bulkInsertEpisodes(episodeList)
    }

    /**
     * Duplicate chapter ids in stats collapse into one entry, and empty stats give an empty set,
     * so no chapter is marked completed.
     */
    private fun extractCompletedChapterIds(episodesDetailResponse: EpisodesDetailResponse): TreeSet<String> {
        return episodesDetailResponse.stats.map { it.chapter }.toCollection(TreeSet<String>())
    }

    /**
     * Sets levelCompleted in three passes whose order matters: a default (3 if both unlock flags
     * are true, else 0), then 2 for completed chapters, then 1 for the current chapter.
     */
    private fun applyLevelCompletion(
        response: EpisodesDetailResponse,
        completedChapterIds: java.util.TreeSet<String>
    ) {
        val allChaptersUnlocked = response.unlocked && response.chaptersUnlocked
        "unlocked = ${response.unlocked}, chaptersUnlocked = ${response.chaptersUnlocked}".logD("levelCompletedDebug")
        "allChaptersUnlocked = $allChaptersUnlocked".logD("levelCompletedDebug")

        // Find the chapter the user is currently at in this episode
        val userProgress = LearningPreferences.instance
            ?.userAccountData
            ?.languageProgress
            .getUserProgressByLang()
        // Example: progress on this episode pointing at the third chapter gives index 2; a chapter
        // id not in the list, or progress on another episode, gives 0.
        val nextNotCompletedChapterIndex = if (userProgress?.episode == response.episode.id) {
            val idx = response.chapters.indexOfFirst {
                it.id == userProgress.chapter
            }
            if (idx < 0) 0 else idx
        } else {
            0
        }

        // When everything is unlocked, chapters start at 3 and completed ones later drop to 2; no
        // chapter gets 1.
        val defaultLevelCompleted = if (allChaptersUnlocked) 3 else 0
        for (chapter in response.chapters) {
            chapter.levelCompleted = defaultLevelCompleted
        }

        // Mark completed chapters
        for (item in response.chapters) {
            val isCompleted = completedChapterIds.contains(item.id)
            if (isCompleted) {
                item.levelCompleted = 2
            }
        }

        // mark next unlocked chapter based on current level
        if (!allChaptersUnlocked && nextNotCompletedChapterIndex < response.chapters.size) {
            // Applied last, so it overwrites a 2. Example: chapters a, b, c with stats {a} and
            // progress at b give a=2, b=1, c=0. The size check skips this on an empty chapter
            // list.
            response.chapters[nextNotCompletedChapterIndex].levelCompleted = 1
        }

        for (item in response.chapters) {
            "levelCompletedDebug2 ${item.episodeId} ${item.levelCompleted}".logD("levelCompletedDebug")
        }
    }

    /**
     * Mutates the passed response in place (levelCompleted, episodeId, titleAlt, langCode and the
     * episode's cache fields); completion is computed on the caller's thread before the dispatcher
     * switch.
     */
    suspend fun saveEpisodeDetail(
        episodeDetailResponse: EpisodesDetailResponse,
        episodeDetailsJson: JsonObject?
    ) {
        applyLevelCompletion(
            episodeDetailResponse,
            extractCompletedChapterIds(episodeDetailResponse)
        )

        withContext(ioDispatcher) {
            // Map data is taken from the raw JSON rather than the parsed response and stored as a
            // JSON string; it is null when the JSON or either key is absent.
            val someMapData =
                episodeDetailsJson?.asJsonObject?.get("episode")?.asJsonObject?.get("mapData")
            "someMapData = $someMapData".logD(this.javaClass.simpleName)
            "someMapDataStr = $someMapData".logD(this.javaClass.simpleName)

            val episode = episodeDetailResponse.episode
            // Counts only regular chapters; the unlocker is not included.
            episode.chapterCount = episodeDetailResponse.chapters.size
            episode.unlockerChapterId = episodeDetailResponse.unlocker?.id

            episode.cacheMapData = someMapData?.toString()
            episode.cachedStats = episodeDetailResponse.stats
            episode.cachedUnlocked = episodeDetailResponse.unlocked
            episode.cachedChaptersUnlocked = episodeDetailResponse.chaptersUnlocked

            // A null titleAlt is stored as an empty string.
            if (episode.titleAlt.isNullOrEmpty()) {
                episode.titleAlt = ""
            }
            database.dao().insertEpisodeDetail(episode)
            // Links each chapter to the episode row written just above.
            for (item in episodeDetailResponse.chapters) {
                item.episodeId = episode.id
            }

            // Copies the list so adding the unlocker leaves response.chapters unchanged; the
            // unlocker is saved as an ordinary chapter of this episode, and its id is kept in
            // unlockerChapterId.
            val allChaptersToSave = ArrayList(episodeDetailResponse.chapters).apply {
                val unlocker = episodeDetailResponse.unlocker
                if (unlocker != null) {
                    unlocker.episodeId = episode.id
                    add(unlocker)
                }
            }

            // The map mutates each item in place and returns it; langCode lets later
            // language-filtered reads find these rows.
            allChaptersToSave.stream().map {
                if (it.titleAlt.isNullOrEmpty()) {
                    it.titleAlt = ""
                }
                it.langCode = apiQueryLanguageCode()
                it
            }.toList().let {
                bulkInsertChaptersInTransaction(it)
            }
        }
    }

    /**
     * Returns null when the episode is not cached or when any step throws.
     */
    suspend fun getEpisodeDetailResponse(episodeId: String): EpisodesDetailResponse? {
        return try {
            val episode = database.dao().selectEpisodeDetailItem(episodeId)
            if (episode != null) {
                val chaptersFromDb = database.dao()
                    .selectAllChapterListItemWhere(episodeId, episode.unlockerChapterId ?: "", apiQueryLanguageCode())

                // The unlocker is read back as a separate chapter only when an unlocker id was
                // cached.
                val unlockerFromDb = episode.unlockerChapterId?.let { database.dao().selectChapterListItem(it, apiQueryLanguageCode()) }
                // The Gson instance has custom handling for Trajectory, used while parsing
                // MapData; a parse failure only leaves mapData unset and the response is still
                // built.
                val gson = TrajectoryGsonFactory().getCustomGsonFromFactory(Trajectory::class.java)
                val someMapDataStr = episode.cacheMapData
                "someMapDataStr = $someMapDataStr".logD("someMapDataStr")
                try {
                    val someMapData: MapData = gson.fromJson(someMapDataStr, MapData::class.java)
                    "someMapData = $someMapData ".logD("someMapData")
                    "someStatData = ${episode.cachedStats} ".logD("someStatData")
                    episode.mapData = someMapData
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Missing cached values become empty stats and false flags.
                EpisodesDetailResponse(
                    episode,
                    chaptersFromDb,
                    episode.cachedStats ?: emptyList(),
                    episode.cachedUnlocked ?: false,
                    episode.cachedChaptersUnlocked ?: false,
                    unlockerFromDb
                )
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun selectAllChapterDetailItemsWhereIdIn(ids: List<String>): Flow<List<ChapterDetailItem>> =
        database.dao().selectAllChapterDetailItemsWhereIdIn(ids)

    /**
     * Each chapter is inserted by its own call; a failing one is logged and skipped while the rest
     * are still written.
     */
    fun bulkInsertChaptersInTransaction(chapters: List<ChapterListItem>) {
        val dao = database.dao()
        for (chapter in chapters) {
            try {
                dao.insertChapterListItem(chapter)
            } catch (e: Exception) {
                e.printStackTrace()
                "failed chapter = $chapter".logD(this.javaClass.simpleName)
            }
        }
    }

    /**
     * Only upgrades a chapter found in the stats to 2 and persists it; otherwise the chapter is
     * left as is and nothing is written.
     */
    suspend fun recheckChapterCompletedStatus(
        chapter: ChapterListItem,
        episodesDetailResponse: EpisodesDetailResponse
    ) {
        val completedChapter = extractCompletedChapterIds(episodesDetailResponse)
        val isChapterCompleted = completedChapter.contains(chapter.id)
        "recheckChapterCompletedStatus id ${chapter.id} completedChapter $completedChapter".logD(
            this.javaClass.simpleName
        )
        "recheckChapterCompletedStatus = $isChapterCompleted".logD(this.javaClass.simpleName)
        if (isChapterCompleted) {
            chapter.levelCompleted = 2

            withContext(ioDispatcher) {
                try {
                    database.dao().insertChapterListItem(chapter)
                } catch (e: Exception) {
                    e.printStackTrace()

                    Log.d("dbException", "failed chapter = $chapter")
                }
            }
        }
    }


    /**
     * No dispatcher switch, so this runs on the caller's thread.
     */
    fun asyncSelectLevelCompleteWhere(chapterId: String): Int =
        database.dao().selectLevelCompleteWhere(chapterId)

    /**
     * Goes through the insert call, so it writes a full row for the chapter; it runs on the
     * caller's thread.
     */
    fun updateChapterListItemAsync(correspondingChapter: ChapterListItem) {
        database.dao().insertChapterListItem(correspondingChapter)
    }

    suspend fun getEpisodeNameAndChapterCountByEpisodeId(id: String): EpisodeNameAndTotalChapterCount? =
        withContext(ioDispatcher) {
            database.dao().getEpisodeNameAndChapterCountByEpisodeId(id)
        }

    /**
     * The premium flag only selects which query looks up the last chapter; the spoken episode id
     * is passed on even when it is null.
     */
    suspend fun getChapterToBePlayedInSpokenEnglish(isPremium: Boolean): ChapterListItem? =
        withContext(ioDispatcher) {
            val spokenEpisodeId = database.spokenEnglishDao().getSpokenEpisodeId()
            if (isPremium) {
                database.spokenEnglishDao().lastReadingChapterIncludingPremium(spokenEpisodeId)
            } else {
                database.spokenEnglishDao().lastReadingChapter(spokenEpisodeId)
            }
        }

    /**
     * When no spoken episode exists, inserts a placeholder with a random id, the title
     * SPOKEN_ENGLISH and -1 counts, then queries again.
     */
    suspend fun getSpokenEpisodeId(): String? = withContext(ioDispatcher) {
        var spokenEpisodeId = database.spokenEnglishDao().getSpokenEpisodeId()

        if (spokenEpisodeId == null) {
            database.dao().insertEpisodeDetail(
                EpisodeDetailItem(
                    id = UUID.randomUUID().toString(),
                    title = "SPOKEN_ENGLISH",
                    titleAlt = "",
                    description = "",
                    serial = -1,
                    levelsCount = -1,
                    lessonsCount = -1,
                    premium = false,
                    available = true,
                    mapImageUrl = null,
                    chapterCount = -1,
                    unlockerChapterId = null,
                    mapData = null
                )
            )

            // Returns the id found by the new lookup, not the generated UUID.
            spokenEpisodeId = database.spokenEnglishDao().getSpokenEpisodeId()
        }
        spokenEpisodeId
    }
}
