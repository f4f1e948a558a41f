/*
 * Stores leaderboard rows and their paging keys in Room, mapping cursors and ContentValues by
 * hand. Writes and pattern deletes run inside withTransaction, so each call commits or rolls back
 * as a whole, while reads run on Dispatchers.IO. The paging source reads the same table ordered by
 * rank with LIMIT and OFFSET. It listens to Room's invalidation tracker, so a write reported on
 * leader_board_items invalidates it and the pager must ask for a new one. The user column holds
 * text made by JsonConverter and parsed back in readItems.
 */
package app.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import leaderboard.LeaderBoardItem
import leaderboard.LeaderBoardPeriod
import leaderboard.LeaderBoardRemoteKey

/**
 * Room implementation of LeaderBoardDao over leader_board_items and leader_board_remote_keys. The
 * range an item was fetched for is the prefix of its id, so the range patterns match ids with LIKE.
 */
class LeaderBoardDaoImpl(private val db: RoomDatabase) : LeaderBoardDao {
    companion object {
        /** No type converters: the user column is written through [JsonConverter] here. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }

    private val converter = JsonConverter()

    /**
     * A new source per call, because an invalidated PagingSource cannot load again and the pager
     * calls this factory on each refresh.
     */
    override fun selectAllLeaderBoardItemsAsPagingSource(rangePattern: String): PagingSource<Int, LeaderBoardItem> =
        ItemsPagingSource(rangePattern)

    override suspend fun selectOwnWherePattern(pattern: String): LeaderBoardItem? = withContext(Dispatchers.IO) {
        // The pattern is both the LIKE argument and the rangePattern stamped on the result. With
        // no ORDER BY, SQLite decides which of several matching rows comes back, and null means
        // nothing matched.
        readItems("SELECT * FROM leader_board_items WHERE id LIKE ? LIMIT 1", arrayOf(pattern), pattern).firstOrNull()
    }

    /**
     * All items go in one transaction, so an exception on any row rolls back the whole list; an
     * empty list writes nothing.
     */
    override suspend fun insertAll(leaderBoardItems: List<LeaderBoardItem>) = db.withTransaction {
        leaderBoardItems.forEach { item ->
            val values = ContentValues()
            values.put("id", item.id)
            values.put("total_points", item.totalPoints)
            values.put("rank", item.rank)
            values.put("user", converter.saveLeaderBoardUser(item.user))
            // CONFLICT_REPLACE removes a row that clashes on a unique constraint before inserting,
            // so refetched items overwrite stored ones.
            db.openHelper.writableDatabase.insert("leader_board_items", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }

    /**
     * LIKE treats % and _ as wildcards, so a pattern ending in % deletes every item whose id
     * starts with the text before it.
     */
    override suspend fun clearReposV2(pattern: String) = db.withTransaction {
        db.openHelper.writableDatabase.execSQL("DELETE FROM leader_board_items WHERE id LIKE ?", arrayOf(pattern))
    }

    override suspend fun remoteKeysByItemId(leaderBoardItemId: String): LeaderBoardRemoteKey? = withContext(Dispatchers.IO) {
        db.query(SimpleSQLiteQuery("SELECT * FROM leader_board_remote_keys WHERE leader_board_item_id = ?", arrayOf(leaderBoardItemId))).use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            // prev_key and next_key go through intOrNull so a stored NULL stays null instead of
            // being read as a number.
            LeaderBoardRemoteKey(
                cursor.getString(cursor.getColumnIndexOrThrow("leader_board_item_id")),
                cursor.intOrNull("prev_key"),
                cursor.intOrNull("next_key")
            )
        }
    }

    override suspend fun insertAllRemoteKeys(remoteKeys: List<LeaderBoardRemoteKey>) = db.withTransaction {
        remoteKeys.forEach { key ->
            val values = ContentValues()
            values.put("leader_board_item_id", key.id)
            values.put("prev_key", key.prevKey)
            values.put("next_key", key.nextKey)
            db.openHelper.writableDatabase.insert("leader_board_remote_keys", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }

    override suspend fun clearRemoteKeysV2(pattern: String) = db.withTransaction {
        db.openHelper.writableDatabase.execSQL("DELETE FROM leader_board_remote_keys WHERE leader_board_item_id LIKE ?", arrayOf(pattern))
    }

    /**
     * Runs on the caller's thread and closes the cursor through use even if mapping throws. Every
     * row gets the given pattern as rangePattern, and isOwn is true when that pattern contains
     * LeaderBoardPeriod.OWN.range, so both describe the query rather than the row.
     */
    private fun readItems(sql: String, args: Array<Any>, pattern: String): List<LeaderBoardItem> =
        db.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            val items = ArrayList<LeaderBoardItem>(cursor.count)
            while (cursor.moveToNext()) {
                items.add(
                    LeaderBoardItem(
                        id = cursor.getString(cursor.getColumnIndexOrThrow("id")),
                        rank = cursor.getInt(cursor.getColumnIndexOrThrow("rank")),
                        totalPoints = cursor.getInt(cursor.getColumnIndexOrThrow("total_points")),
                        user = converter.getLeaderBoardUser(cursor.stringOrNull("user")),
                        rangePattern = pattern,
                        isOwn = pattern.contains(LeaderBoardPeriod.OWN.range)
                    )
                )
            }
            items
        }

    /**
     * A missing column throws from getColumnIndexOrThrow; only a present NULL becomes null.
     */
    private fun Cursor.intOrNull(column: String): Int? =
        getColumnIndexOrThrow(column).let { if (isNull(it)) null else getInt(it) }

    private fun Cursor.stringOrNull(column: String): String? =
        getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

    /** Pages the rows of one range by offset; a write to the table invalidates it, as Room's own sources do. */
    private inner class ItemsPagingSource(private val pattern: String) : PagingSource<Int, LeaderBoardItem>() {
        /**
         * Any change Room reports on this table invalidates the whole source, whatever range it
         * pages.
         */
        private val observer = object : InvalidationTracker.Observer("leader_board_items") {
            override fun onInvalidated(tables: Set<String>) {
                invalidate()
            }
        }

        init {
            db.invalidationTracker.addObserver(observer)
            // Unregisters on invalidation so the tracker stops notifying a source that can no
            // longer load.
            registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LeaderBoardItem> = withContext(Dispatchers.IO) {
            // A prepend key marks the first row already loaded, so the page ends just before it:
            // key 40 with loadSize 20 reads offset 20 and limit 20, while key 10 reads offset 0
            // and limit 10. Refresh and append start at the key, or at 0 when refresh has none.
            val offset = if (params is LoadParams.Prepend) maxOf(0, params.key - params.loadSize) else params.key ?: 0
            val limit = if (params is LoadParams.Prepend) params.key - offset else params.loadSize
            val rows = readItems(
                "SELECT * FROM leader_board_items WHERE id LIKE ? ORDER BY rank LIMIT ? OFFSET ?",
                arrayOf(pattern, limit, offset),
                pattern
            )
            // prevKey is this page's first offset and null at 0. A page shorter than its limit
            // ends appending, such as 7 rows for limit 20, while a full last page costs one more
            // empty load.
            LoadResult.Page(
                data = rows,
                prevKey = if (offset == 0) null else offset,
                nextKey = if (rows.size < limit) null else offset + rows.size
            )
        }

        /**
         * Centers the refresh on the anchor: anchor 50 with initialLoadSize 60 gives key 20, and
         * anchors near the top clamp to 0.
         */
        override fun getRefreshKey(state: PagingState<Int, LeaderBoardItem>): Int? =
            state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
    }
}
