/*
 * Fetches chapter pages from the network into a Room database for Paging, and stores for each
 * chapter a key row holding the previous and next page numbers. load picks the stored key of the
 * anchor, first or last item and turns it into a page number. It fetches that page with or without
 * the token, then in one transaction clears old rows on a page-1 refresh and writes the keys and
 * chapters. The isFinished flag goes into every key lookup, clear and insert, so finished and
 * unfinished lists stay apart.
 */
package pager

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import network.ApiService
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.question.ChapterListItem
import normeno.learning.data.remote.dto.question.SpokenEnglishPageData
import normeno.learning.data.remote.dto.study.SpokenEnglishServerResponse

@OptIn(ExperimentalPagingApi::class)
class SpokenEnglishRemoteMediator(
    private val service: ApiService,
    val database: LearningDatabase,
    private val authToken: String?, val isFinished: Boolean
) : RemoteMediator<Int, ChapterListItem>() {


    /**
     * Always asks for a remote REFRESH when paging starts, so the first page is fetched even when
     * rows are already stored.
     */
    override suspend fun initialize(): InitializeAction {
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    /**
     * Looks up the key of the first item of the first non-empty loaded page, and returns null when
     * nothing is loaded yet.
     */
    private suspend fun getRemoteKeyForFirstItem(state: PagingState<Int, ChapterListItem>): SpokenEnglishPageData? {
        return state.pages.firstOrNull { it.data.isNotEmpty() }?.data?.firstOrNull()
            ?.let { question ->

                database.spokenEnglishDao().remoteKeysChapterId(question.id,isFinished)
            }
    }

    private suspend fun getRemoteKeyForLastItem(
        state: PagingState<Int, ChapterListItem>
    ): SpokenEnglishPageData? {
        return state.pages.lastOrNull { it.data.isNotEmpty() }?.data?.lastOrNull()
            ?.let { question ->
                database.spokenEnglishDao().remoteKeysChapterId(question.id,isFinished)
            }
    }

    /**
     * Uses the item closest to the last anchor position, so a refresh reloads the page the user
     * was viewing.
     */
    private suspend fun getRemoteKeyForAnchor(
        state: PagingState<Int, ChapterListItem>
    ): SpokenEnglishPageData? {
        return state.anchorPosition?.let { position ->
            state.closestItemToPosition(position)?.id?.let { id ->
                database.spokenEnglishDao().remoteKeysChapterId(id,isFinished)
            }
        }
    }

    override suspend fun load(
        loadType: LoadType, state: PagingState<Int, ChapterListItem>
    ): MediatorResult {
        val pageKeyData = when (loadType) {
            LoadType.REFRESH -> {
                getRemoteKeyForAnchor(state)
            }

            LoadType.PREPEND -> {
                getRemoteKeyForFirstItem(state)
            }

            LoadType.APPEND -> {
                getRemoteKeyForLastItem(state)
            }
        }

        val page = when (loadType) {
            LoadType.REFRESH -> {
                // The next key minus one is the anchor's own page, so next = 4 gives page 3; no
                // key, or a null next on the last page, gives page 1.
                pageKeyData?.next?.minus(1) ?: 1
            }

            LoadType.PREPEND -> {
                // A key whose prev is null means the first page is already loaded; with no key at
                // all it returns success without ending, so a later load can try again.
                pageKeyData?.prev
                    ?: return MediatorResult.Success(
                        endOfPaginationReached = pageKeyData != null
                    )
            }

            LoadType.APPEND -> {
                pageKeyData?.next
                    ?: return MediatorResult.Success(
                        endOfPaginationReached = pageKeyData != null
                    )
            }
        }

        return try {
            // Without a token the finished list is never fetched and is reported as ended.
            if (authToken == null && isFinished) {
                return MediatorResult.Success(endOfPaginationReached = true)
            }
            val response : SpokenEnglishServerResponse
             if (authToken==null){
                 response = service.getAllSpokenChapterWithOutToken(page)
             }
            else{
                 response = service.getSpokenChapter(authToken, page, isFinished)
             }

            // An empty page ends pagination and leaves nextKey null.
            val endOfPaginationReached = response.chapters.isEmpty()
            database.withTransaction {
                val episodeId = database.spokenEnglishDao().getSpokenEpisodeId()
                // Only a refresh of page 1 clears stored keys and chapters for this isFinished
                // value, so refreshing mid-list keeps the earlier rows.
                if (loadType == LoadType.REFRESH && page==1) {
                    database.spokenEnglishDao().clearSpokenEnglishRemoteKeys(isFinished)
                    database.spokenEnglishDao().clearChapters(episodeId,isFinished)
                }
                // For a non-empty page 3 this gives prev 2 and next 4, and every chapter of the
                // page shares these keys.
                val prevKey = if (page == 1) null else page.minus(1)
                val nextKey = if (endOfPaginationReached) null else page.plus(1)
                val keys = response.chapters.map {
                    SpokenEnglishPageData(
                        id=it.id,
                        prev = prevKey,
                        next = nextKey,
                        isFinished = isFinished
                    )
                }
                database.spokenEnglishDao().insertAllKeys(keys)
                // A null isPremium becomes false and a null isAvailable becomes true, and each
                // chapter gets the stored episode id.
                val ids = response.chapters.map { chapterListItem ->
                    chapterListItem.copy(
                        episodeId = episodeId,
                        isPremium = chapterListItem.isPremium ?: false,
                        isAvailable = chapterListItem.isAvailable ?: true,
                        isFinished = isFinished
                    )
                }
                for (i in ids){
                    // Chapters of the finished list are stored with levelCompleted set to 2.
                    if(isFinished){

                        i.levelCompleted=2
                    }
                }
                database.spokenEnglishDao().insertAllChapter(ids)
            }
            MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
        } catch (e: Exception) {
            // Any failure in the fetch or the transaction is logged and returned as Error, so
            // Paging can show it and retry.
            e.printStackTrace()
            MediatorResult.Error(e)
        }
    }

    companion object {

    }

}
