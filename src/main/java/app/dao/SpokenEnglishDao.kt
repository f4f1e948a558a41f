/*
 * Room access for spoken English chapters grouped by episode, plus their paging remote keys.
 * Finished and unfinished chapters are paged as separate position-ordered lists, each list's keys
 * picked by the finished flag, and inserts replace rows with a matching key.
 */
package app.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import normeno.learning.data.remote.dto.question.ChapterListItem
import normeno.learning.data.remote.dto.question.SpokenEnglishPageData

@Dao
interface SpokenEnglishDao {

    /**
     * Room invalidates a returned paging source when the table changes, so reloads follow inserts
     * and deletes.
     */
    @Query("SELECT * FROM spoken_english_chapters WHERE episode_id = :episodeId AND is_finished = 1 ORDER BY position ASC")
    fun getAllFinishedChapter(episodeId: String): PagingSource<Int, ChapterListItem>

    @Query("SELECT * FROM spoken_english_chapters WHERE episode_id = :episodeId AND is_finished = 0 ORDER BY position ASC")
    fun getAllNotFinishedChapter(episodeId: String): PagingSource<Int, ChapterListItem>

    /**
     * Returns the finished chapter with the highest position, or null; it is not suspend, so Room
     * requires calling it off the main thread.
     */
    @Query("SELECT * FROM spoken_english_chapters WHERE episode_id = :episodeId AND is_finished = 1 ORDER BY position DESC LIMIT 1")
    fun lastReadingChapterIncludingPremium(episodeId: String): ChapterListItem?

    @Query("SELECT * FROM spoken_english_chapters WHERE episode_id = :episodeId AND is_finished = 0 ORDER BY position DESC LIMIT 1")
    fun lastReadingChapter(episodeId: String): ChapterListItem?

    @Query("SELECT episode_id FROM spoken_english_chapters LIMIT 1")
    fun getSpokenEpisodeId(): String

    /**
     * Key row for one chapter in one list, or null if absent.
     */
    @Query("SELECT * FROM spoken_english_chapter_remote_keys WHERE chapter_id = :chapterId AND is_finished = :isFinished")
    suspend fun remoteKeysChapterId(chapterId: String, isFinished: Boolean): SpokenEnglishPageData?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllKeys(remoteKey: List<SpokenEnglishPageData>)

    /**
     * REPLACE overwrites chapters whose keys already exist.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllChapter(chapters: List<ChapterListItem>)

    /**
     * Clears keys of one finished state across all chapters and episodes.
     */
    @Query("DELETE FROM spoken_english_chapter_remote_keys WHERE is_finished = :isFinished")
    suspend fun clearSpokenEnglishRemoteKeys(isFinished: Boolean)

    /**
     * Clears one episode's chapters of one finished state, leaving the others.
     */
    @Query("DELETE FROM spoken_english_chapters WHERE episode_id = :episodeId AND is_finished = :isFinished")
    suspend fun clearChapters(episodeId: String, isFinished: Boolean)

    /**
     * Removes chapters of every episode; this touches only the chapters table.
     */
    @Query("DELETE FROM spoken_english_chapters")
    suspend fun clearAllPagedData()
}
