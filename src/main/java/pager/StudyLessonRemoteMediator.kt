/*
 * Pages study lessons from the API into the Room database for the Paging library, with every query
 * scoped by the completed flag. Each load turns the loaded items into a page number through the
 * remote-key rows stored beside the lessons. It then fetches that page and writes the key rows and
 * lesson rows in one transaction. The end-of-list result is also kept in a companion field shared
 * by every instance.
 */
package pager

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.billing.apiQueryLanguageCode
import app.lesson.study.StudyType
import network.ApiService
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.study.MoreStudyItem
import normeno.learning.data.remote.dto.study.StudyLessonAndVocRemoteKeys

@OptIn(ExperimentalPagingApi::class)
class StudyLessonRemoteMediator(
    private val service: ApiService,
    val database: LearningDatabase,
    private val authToken: String?,
    private val completed: Boolean,
) : RemoteMediator<Int, MoreStudyItem>() {

    // A page shorter than this marks the end of the list
    private val pageSize = 20
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, MoreStudyItem>
    ): MediatorResult {
        val page = when (loadType) {
            LoadType.REFRESH -> {
                val remoteKeys = getKeyClosestToCurrentPosition(state)
                // The stored next key minus one is the page holding the anchor item, so next 4
                // reloads page 3. With no anchor, no key row or a null next, the refresh starts at
                // page 1.
                remoteKeys?.next?.minus(1) ?: 1
            }
            LoadType.PREPEND -> {
                val remoteKeys = getKeyForFirstItem(state)
                // A missing key row reports success without ending the list, while a row with a
                // null prev ends prepending.
                val prevKey = remoteKeys?.prev
                    ?: return MediatorResult.Success(endOfPaginationReached = remoteKeys != null)

                prevKey
            }
            LoadType.APPEND -> {
                val remoteKeys = getKeyForLastItem(state)
                val nextKey = remoteKeys?.next
                    ?: return MediatorResult.Success(endOfPaginationReached = remoteKeys != null)

                nextKey
            }
        }
        return try {
            // With no token, a request for completed lessons ends the list at once and never calls
            // the service.
            if (authToken == null && completed)
                return MediatorResult.Success(
                    endOfPaginationReached = true
                )
            val response =
                service.fetchLessonStudyItems(authToken ?: "", page, completed)

            // Lessons are tagged with the query language code before they are stored.
            response.lessons?.forEach { it?.langCode = apiQueryLanguageCode() }

            val isEndOfList =
                response.lessons.isNullOrEmpty() or ((response.pageSize ?: 0) < pageSize)

            // The last load of any instance sets this field.
            endOfPagination = isEndOfList

            database.withTransaction {
                // Only a refresh of page 1 clears this flag's rows; a refresh that lands on page 3
                // adds to them.
                if (loadType == LoadType.REFRESH && page == 1) {
                    database.studyLessonDao().clearLesson(completed)
                    database.studyLessonKeysDao().clearLessonRemoteKeys(completed)
                }
                // Every lesson of a page gets the same keys, so page 3 that is not last stores
                // prev 2 and next 4.
                val prevKey = if (page == 1) null else page - 1
                val nextKey = if (isEndOfList) null else page + 1
                response.lessons?.filterNotNull()?.map {
                    StudyLessonAndVocRemoteKeys(
                        id = it.id,
                        prev = prevKey,
                        next = nextKey,
                        studyType = StudyType.Lessons,
                        isFinished = completed
                    )
                }?.let {
                    database.studyLessonKeysDao().addAllLessonRemoteKeys(it)
                }
                // Lessons are stored with the Lessons type to match their key rows.
                response.lessons?.filterNotNull()?.map { it.copy(studyType = StudyType.Lessons) }
                    ?.let {
                        database.studyLessonDao().insertAllLesson(
                            it
                        )
                    }
            }
            MediatorResult.Success(endOfPaginationReached = isEndOfList)
        } catch (exception: Exception) {
            // Any failure, whether from the network or the database, becomes an Error result, and
            // the Room transaction rolls back.
            MediatorResult.Error(exception)
        }
    }

    private suspend fun getKeyClosestToCurrentPosition(
        state: PagingState<Int, MoreStudyItem>
    ): StudyLessonAndVocRemoteKeys? {
        // Looks up the key row of the item nearest the anchor position for this completed flag.
        return state.anchorPosition?.let { position ->
            state.closestItemToPosition(position)?.id?.let { id ->
                database.studyLessonKeysDao().getLessonRemoteKeys(
                    id = id,
                    isCompleted = completed
                )
            }
        }
    }

    private suspend fun getKeyForFirstItem(
        state: PagingState<Int, MoreStudyItem>
    ): StudyLessonAndVocRemoteKeys? {
        // Skips empty pages so that prepending starts from the first item actually loaded.
        return state.pages.firstOrNull { it.data.isNotEmpty() }?.data?.firstOrNull()?.let { item ->
            database.studyLessonKeysDao().getLessonRemoteKeys(
                id = item.id,
                isCompleted = completed
            )
        }
    }

    private suspend fun getKeyForLastItem(
        state: PagingState<Int, MoreStudyItem>
    ): StudyLessonAndVocRemoteKeys? {
        // Skips empty pages so that appending continues from the last item actually loaded.
        return state.pages.lastOrNull { it.data.isNotEmpty() }?.data?.lastOrNull()?.let { item ->
            database.studyLessonKeysDao().getLessonRemoteKeys(
                id = item.id,
                isCompleted = completed
            )
        }
    }

    companion object {
        /**
         * Only load writes this value, and it holds the most recent end-of-list result.
         */
        var endOfPagination: Boolean = false
            private set
    }
}
