/*
 * Room DAO for a paged leaderboard, whose items and remote keys are grouped by rangePattern. The
 * paging source lists one pattern's items in ranking order. Inserts replace rows with the same
 * key, and deletes match patterns with LIKE, so whole groups of items and keys can be cleared
 * together.
 */
package app.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import leaderboard.LeaderBoardItem
import leaderboard.LeaderBoardRemoteKey

@Dao
interface LeaderBoardDao {
    /**
     * Sorted by ranking ascending. Room invalidates the returned PagingSource when leaderboarditem
     * changes, so new inserts or clears trigger a reload.
     */
    @Query("SELECT * FROM leaderboarditem WHERE rangePattern = :rangePattern ORDER BY ranking")
    fun selectAllLeaderBoardItemsAsPagingSource(rangePattern: String): PagingSource<Int, LeaderBoardItem>

    /**
     * isOwn = 1 picks the current user's row within the range. The result is null when that row is
     * not stored.
     */
    @Query("SELECT * FROM leaderboarditem WHERE rangePattern = :pattern AND isOwn = 1")
    suspend fun selectOwnWherePattern(pattern: String): LeaderBoardItem?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(leaderBoardItems: List<LeaderBoardItem>)

    /**
     * LIKE lets % and _ in the argument act as wildcards, so one call can clear several ranges at
     * once. An argument without wildcards deletes only rows whose rangePattern matches it.
     */
    @Query("DELETE FROM leaderboarditem WHERE rangePattern LIKE :pattern")
    suspend fun clearReposV2(pattern: String)


    @Query("SELECT * FROM LeaderBoardRemoteKey WHERE id = :leaderBoardItemId")
    suspend fun remoteKeysByItemId(leaderBoardItemId: String): LeaderBoardRemoteKey?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllRemoteKeys(remoteKeys: List<LeaderBoardRemoteKey>)

    /**
     * Uses the same LIKE matching as the item clear, so passing the same pattern to both removes
     * an item group together with its keys.
     */
    @Query("DELETE FROM LeaderBoardRemoteKey WHERE rangePattern LIKE :pattern")
    suspend fun clearRemoteKeysV2(pattern: String)
}
