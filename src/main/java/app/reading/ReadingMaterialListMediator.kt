/*
 * Acts as a Paging RemoteMediator that fills the local database with pages of reading-material
 * articles from the remote API. It stores one remote key row per article, holding the previous and
 * next page numbers. load takes the page number from the key of the anchor item, the first loaded
 * item or the last loaded item. It then fetches that page with the auth token and writes keys and
 * articles in one transaction, clearing both tables first on refresh.
 */
package app.reading

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.dao.ChapterDao
import com.normeno.account.AuthManager
import java.io.IOException
import learning.readingmaterial.RmaRemoteKey
import network.ApiClientProvider
import retrofit2.HttpException
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.reading_materials.ReadingMaterialArticle

@OptIn(ExperimentalPagingApi::class)
class ReadingMaterialListMediator(
    private val learningDb: LearningDatabase
) : RemoteMediator<Int, ReadingMaterialArticle>() {

    fun getDao(): ChapterDao = learningDb.dao()

    /**
     * Get the remote key of the item closest to the anchor position.
     */
    private suspend fun findRemoteKeyForAnchor(state: PagingState<Int, ReadingMaterialArticle>): RmaRemoteKey? {
        return state.anchorPosition?.let { position ->
            state.closestItemToPosition(position)?.id?.let { id ->
                getDao().selectRmaRemoteKeysWhereRmaId(rmaId = id)
            }
        }
    }

    /**
     * Get the first remote key inserted which had the data.
     */
    private suspend fun findRemoteKeyForFirstItem(state: PagingState<Int, ReadingMaterialArticle>): RmaRemoteKey? {
        return state.pages.firstOrNull { it.data.isNotEmpty() }?.data?.firstOrNull()
            ?.let { rma -> getDao().selectRmaRemoteKeysWhereRmaId(rmaId = rma.id) }
    }

    /**
     * Get the last remote key inserted which had the data.
     */
    private suspend fun findRemoteKeyForLastItem(state: PagingState<Int, ReadingMaterialArticle>): RmaRemoteKey? {
        return state.pages.findLast { it.data.isNotEmpty() }?.data?.lastOrNull()
            ?.let { rma -> getDao().selectRmaRemoteKeysWhereRmaId(rmaId = rma.id) }
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ReadingMaterialArticle>
    ): MediatorResult {
        val page = when (loadType) {
            LoadType.REFRESH -> {
                val remoteKey = findRemoteKeyForAnchor(state)
                // On refresh, an anchor item with nextKey 4 reloads page 3. No anchor key, or a
                // null nextKey, falls back to page 1.
                remoteKey?.nextKey?.minus(1) ?: 1
            }

            LoadType.PREPEND -> {
                val remoteKey = findRemoteKeyForFirstItem(state)
                // With no key at all, the result is success with endOfPaginationReached false. A
                // key with a null prevKey means page 1 is loaded, so pagination ends.
                remoteKey?.prevKey ?: return MediatorResult.Success(
                    endOfPaginationReached = remoteKey != null
                )
            }

            LoadType.APPEND -> {
                val remoteKey = findRemoteKeyForLastItem(state)
                // Likewise, a key with a null nextKey ends pagination at the tail.
                remoteKey?.nextKey ?: return MediatorResult.Success(
                    endOfPaginationReached = remoteKey != null
                )
            }
        }

        val token = AuthManager.getInstance().authenticationToken
        try {
            val apiResponse = ApiClientProvider.getApiClient().readingMaterialArticles(
                authorization = token, page = page
            )

            // A missing response body becomes an empty list, which counts as the end of the list.
            val fetchedItems = apiResponse.body()?.articles ?: emptyList()
            val processedItems = fetchedItems.preprocess()
            // A page of fewer than 20 items is taken as the last. A full page 3 of 20 items gives
            // nextKey 4.
            val isEndOfList =
                processedItems.isEmpty() || processedItems.size < 20
            // Clearing and inserting run in one Room transaction, so no reader sees the emptied
            // tables without the new page.
            learningDb.withTransaction {
                // clear all tables in the database
                if (loadType == LoadType.REFRESH) {
                    getDao().clearRmaRemoteKeys()
                    getDao().clearReadingMaterialArticles()
                }
                // All articles of a page share the same keys.
                val prevKey = if (page == 1) null else page - 1
                val nextKey = if (isEndOfList) null else page + 1

                val keys = processedItems.map { rma ->
                    RmaRemoteKey(rmaId = rma.id, prevKey = prevKey, nextKey = nextKey)
                }
                getDao().apply {
                    insertAllRmaKeys(keys)
                    insertAllReadingMaterialArticlesListOnConflictIgnore(processedItems)
                }
            }

            return MediatorResult.Success(endOfPaginationReached = isEndOfList)
        } catch (e: IOException) {
            return MediatorResult.Error(e)
        } catch (e: HttpException) {
            return MediatorResult.Error(e)
        }
    }

    private fun List<ReadingMaterialArticle>.preprocess(): List<ReadingMaterialArticle> {
        return map(PreprocessArticleFunction::invoke)
    }

    private object PreprocessArticleFunction : (ReadingMaterialArticle) -> ReadingMaterialArticle {
        /**
         * preprocessTime is called on the article, and the same instance is returned. The list
         * therefore holds the original objects after they have been changed.
         */
        override fun invoke(rma: ReadingMaterialArticle): ReadingMaterialArticle {
            rma.preprocessTime()
            return rma
        }
    }

    companion object
}
