/*
 * Gives one range's leaderboard as a paged Flow read from the database, with the mediator filling
 * the database from the network. It also reads the caller's own entry, which is kept apart from
 * the list rows by a different key pattern.
 */
package leaderboard

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import normeno.learning.data.local.LearningDatabase

class LeaderBoardRepository(private val learningDb: LearningDatabase, private val range: String) {
    companion object{
        const val NETWORK_PAGE_SIZE = 20
        const val DISK_PAGE_SIZE = NETWORK_PAGE_SIZE
    }

    suspend fun leaderBoardItemOwn() : LeaderBoardItem? {
        val pattern = "$range${LeaderBoardPeriod.OWN.range}"
        val upPattern = "$pattern%"
        return learningDb.leaderBoardDao().selectOwnWherePattern(upPattern)
    }
    fun leaderBoardItemsFlow() : Flow<PagingData<LeaderBoardItem>>{

        // prefetchDistance is 20 / 4 = 5, so a new page is requested five items before the end of
        // what is loaded.
        val pagingConfig = PagingConfig(
            pageSize = DISK_PAGE_SIZE,
            prefetchDistance = DISK_PAGE_SIZE/ 4,
            enablePlaceholders = true,
            initialLoadSize = DISK_PAGE_SIZE
        )

        @OptIn(ExperimentalPagingApi::class)
        val pager = Pager(
            config = pagingConfig,
            remoteMediator = LeaderBoardRemoteMediator(learningDb, range),
            pagingSourceFactory = {
                learningDb.leaderBoardDao().selectAllLeaderBoardItemsAsPagingSource("$range###%")
            }
        )

        return pager.flow
    }
}
