/*
 * Fills the local database with leaderboard pages for one range from the network, so that Paging
 * can read them back from disk. Paging calls load with a load type, and the page number comes from
 * the remote key stored next to an item already shown. Each fetched page and the caller's own
 * entry are written in one transaction, and on REFRESH the range's old rows are cleared first. The
 * prevKey/nextKey rows written here are the state that later calls to load read back.
 */
package leaderboard

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.billing.apiQueryLanguageCode
import com.normeno.account.AuthManager
import kotlinx.coroutines.delay
import network.ApiClientProvider
import normeno.learning.data.local.LearningDatabase

@OptIn(ExperimentalPagingApi::class)
class LeaderBoardRemoteMediator(private val learningDb: LearningDatabase, private val range : String ) : RemoteMediator<Int, LeaderBoardItem>() {
    companion object{
        const val PAGE_SIZE = 20
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, LeaderBoardItem>
    ): MediatorResult {
        // The page number is worked out from stored keys. For example, an item fetched with page 3
        // has nextKey 4, so REFRESH reloads page 3. With no anchor, or a null nextKey, REFRESH
        // starts again at page 1.
        val page = when(loadType){
            LoadType.REFRESH -> {
                val remoteKey = getRemoteKeyForAnchor(state)
                remoteKey?.nextKey?.minus(1) ?: 1
            }
            LoadType.PREPEND -> {
                val remoteKey = getRemoteKeyForFirstItem(state)
                // With no key at all, this returns success without ending pagination. A key whose
                // prevKey is null is on page 1, so there is nothing before it.
                if(remoteKey == null || remoteKey.prevKey == null){
                    return MediatorResult.Success(
                        endOfPaginationReached = remoteKey != null
                    )
                }
                remoteKey.prevKey!!
            }
            LoadType.APPEND -> {
                val remoteKey = getRemoteKeyForLastItem(state)
                if(remoteKey == null || remoteKey.nextKey == null){
                    return MediatorResult.Success(
                        endOfPaginationReached = remoteKey != null
                    )
                }
                remoteKey.nextKey!!
            }
        }

        try {
            delay(500)
            val token = AuthManager.getInstance().authenticationToken?:""
            val response = ApiClientProvider.apiClient.miscLeaderBoard(token, range, page,apiQueryLanguageCode())
            // A null body throws here and is turned into MediatorResult.Error below.
            val result = response.body()!!.result
            result.forEach { it.prependId(range) }
            // A short page ends the list. With 13 items it stops. With exactly 20 items, one more
            // request is made, and that one comes back short.
            val endOfPagination = result.size < PAGE_SIZE
            val own = response.body()!!.own
            own?.prependId(range, true)
            // Clearing and inserting in one transaction keeps the paging source from reading a
            // half-cleared range.
            learningDb.withTransaction {
                // The "$range%" patterns select every row whose key starts with this range's text,
                // including the own entry.
                if(loadType == LoadType.REFRESH){
                    // on REFRESH clear the stored keys and items of this range
                    val upPattern = "$range%"
                    learningDb.leaderBoardDao().clearRemoteKeysV2(upPattern)
                    learningDb.leaderBoardDao().clearReposV2(upPattern)
                }
                // Every item on a page gets the same keys. For example, page 3 with 20 items gets
                // prevKey 2 and nextKey 4, and page 1 gets a null prevKey.
                val prevKey = if(page == 1) null else page - 1
                val nextKey = if(endOfPagination) null else page + 1
                learningDb.leaderBoardDao().insertAllRemoteKeys(
                    result.map { LeaderBoardRemoteKey(id = it.id, prevKey = prevKey, nextKey = nextKey) }
                )
                learningDb.leaderBoardDao().insertAll(result)
                // The own entry gets no remote key row.
                if(own != null)
                    learningDb.leaderBoardDao().insertAll(listOf(own))
            }
            return MediatorResult.Success(
                endOfPaginationReached = endOfPagination
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return MediatorResult.Error(e)
        }
    }

    /**
     * Finds the key of the item nearest the position the user last viewed, or null before anything
     * is shown.
     */
    private suspend fun getRemoteKeyForAnchor(state: PagingState<Int, LeaderBoardItem>): LeaderBoardRemoteKey? {
        return state.anchorPosition?.let { position ->
            state.closestItemToPosition(position)?.id?.let {
                learningDb.leaderBoardDao().remoteKeysByItemId(it)
            }
        }
    }
    /**
     * Uses the first item of the first non-empty page, so empty pages at the ends are skipped.
     */
    private suspend fun getRemoteKeyForFirstItem(state: PagingState<Int, LeaderBoardItem>) : LeaderBoardRemoteKey? {
        return state.pages.firstOrNull { it.data.isNotEmpty() }?.data
            ?.firstOrNull()?.let {
                learningDb.leaderBoardDao().remoteKeysByItemId(it.id)
            }
    }
    private suspend fun getRemoteKeyForLastItem(state: PagingState<Int, LeaderBoardItem>) : LeaderBoardRemoteKey? {
        return state.pages.lastOrNull { it.data.isNotEmpty() }?.data
            ?.lastOrNull()?.let {
                learningDb.leaderBoardDao().remoteKeysByItemId(it.id)
            }
    }
}
