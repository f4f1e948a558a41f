/*
 * Loads vocabulary study items page by page from ApiService into the Room LearningDatabase for a
 * Paging 3 pager, with rows and remote keys kept apart by the isCompleted flag. load works out a
 * page number from the remote keys stored for the anchor, first or last loaded item. It then
 * fetches that page and stamps each item with the current query language code. In one transaction
 * it stores the items along with per-item prev/next keys, which later prepend and append calls
 * read to find neighbouring pages.
 */
package pager

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import app.billing.apiQueryLanguageCode
import app.lesson.study.StudyType
import network.ApiService
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.study.MoreStudyItem
import normeno.learning.data.remote.dto.study.StudyLessonAndVocRemoteKeys

@OptIn(ExperimentalPagingApi::class)
class StudyVocabularyRemoteMediator (
    private val service: ApiService,
    val database: LearningDatabase,
    private val authToken:String?,
    val isCompleted: Boolean
) : RemoteMediator<Int, MoreStudyItem>() {

    companion object {
        /**
         * Page 1 gets no prev key, and a refresh of page 1 clears the cached rows.
         */
        const val STARTING_PAGE_INDEX = 1
    }

    /**
     * Finds the item closest to the scroll anchor and returns its stored keys, or null when there
     * is no anchor, no such item or no id.
     */
    private suspend fun loadAnchorKeys(state: PagingState<Int, MoreStudyItem>):  StudyLessonAndVocRemoteKeys? {

        return state.anchorPosition?.let { position ->
            state.closestItemToPosition(position)?.id?.let { id ->

                database.studyVocabularyKeysDao().getVocabularyRemoteKeys(id, isCompleted)
            }
        }
    }
    private suspend fun loadFirstPageKeys(state: PagingState<Int, MoreStudyItem>):  StudyLessonAndVocRemoteKeys? {
        return state.pages.find{it.data.isNotEmpty()}?.data?.firstOrNull()?.let{ lesson->
            database.studyVocabularyKeysDao().getVocabularyRemoteKeys(lesson.id, isCompleted)
        }

    }

    private suspend fun loadLastPageKeys(state: PagingState<Int, MoreStudyItem>):  StudyLessonAndVocRemoteKeys? {
        return state.pages.findLast{it.data.isNotEmpty()}?.data?.lastOrNull()?.let{ lesson->
            database.studyVocabularyKeysDao().getVocabularyRemoteKeys(lesson.id, isCompleted)
        }

    }
    /**
     * Forces a network refresh on every start, even when Room already holds cached rows.
     */
    override suspend fun initialize(): InitializeAction {
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(loadType: LoadType, state: PagingState<Int, MoreStudyItem>): MediatorResult {

        // Without stored keys, prepend/append end here; pagination is only finished when keys exist.
        val page:Int = when (loadType) {
            LoadType.REFRESH -> {
                val keys= loadAnchorKeys(state)

                // Reloads the page that holds the anchor, so keys with next=4 give page 3. Keys
                // with a null next, or no keys at all, fall back to page 1.
                keys?.next?.minus(1) ?: 1
            }
            LoadType.PREPEND -> {
                val keys=loadFirstPageKeys(state)

                // With keys whose prev is 2, page 2 is loaded; a null prev with keys present ends
                // prepending.
                keys?.prev ?: return MediatorResult.Success(keys != null)
            }
            LoadType.APPEND -> {
                val keys=loadLastPageKeys(state)

                keys?.next ?: return MediatorResult.Success(keys != null)
            }
        }
        try {
            // Completed items are not requested without a token, so the pager is told it has
            // reached the end.
            if (authToken == null && isCompleted ) {
                return MediatorResult.Success(endOfPaginationReached = true)

            } else {
                val response = service.fetchWVocabularyStudyItems(
                    auth = authToken ?: "",
                    page = page,
                    finished = isCompleted
                )
                // A null or empty list ends paging, and that page's keys then get next=null.
                val endOfPaginationReached = response.wordBundles.isNullOrEmpty()

                response.wordBundles?.forEach { vocApi ->
                    vocApi?.langCode = apiQueryLanguageCode()
                }

                // Clearing and inserting share one transaction, so items and their keys are
                // written together or not at all.
                database.withTransaction {

                    // Only a refresh of page 1 wipes the rows for this flag; a refresh from a
                    // later page adds on top of the existing rows.
                    if (loadType == LoadType.REFRESH && page == STARTING_PAGE_INDEX) {
                        database.studyVocabularyDao().clearVocabularyItems(isCompleted)
                        database.studyVocabularyKeysDao().clearVocabularyRemoteKeys(isCompleted)
                    }
                    // For page 3, prev is 2 and next is 4, unless this page ended paging.
                    val prevKey = if (page == STARTING_PAGE_INDEX) null else page - 1
                    val nextKey = if (endOfPaginationReached) null else page + 1

                    val remoteKeys = response.wordBundles?.filterNotNull()?.map {
                        StudyLessonAndVocRemoteKeys(
                            id = it.id,
                            prev = prevKey,
                            next = nextKey,
                            studyType = StudyType.Vocabulary ,
                            isFinished = isCompleted
                        )
                    }

                    if (remoteKeys != null) {
                        database.studyVocabularyKeysDao().addAllVocabularyRemoteKeys(remoteKeys)
                    }

                    val vocabs = response.wordBundles?.filterNotNull()?.map {
                        it.copy(
                            finished = isCompleted,
                            studyType = StudyType.Vocabulary
                        )
                    }
                    if (vocabs != null) {
                        database.studyVocabularyDao().insertAllVocabulary(vocabs)
                    }


                }


                return MediatorResult.Success(
                    endOfPaginationReached = endOfPaginationReached
                )
            }
        } catch (exception: Exception) {
            // Any network or database exception is reported to the pager as an error result
            // instead of being thrown.
            return MediatorResult.Error(exception)
        }
    }
}
