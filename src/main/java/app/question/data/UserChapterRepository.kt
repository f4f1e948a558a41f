/*
 * Supplies chapter screens with two kinds of data: crystal totals taken from stored user account
 * data, and paged flows of finished or unfinished chapters for an episode. Each flow pages through
 * a local database query, while a SpokenEnglishRemoteMediator built with the matching isFinished
 * flag fills that database from the API using the given auth token.
 */
package app.question.data

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.dao.LearningPreferences
import kotlinx.coroutines.flow.Flow
import network.ApiClientProvider
import pager.SpokenEnglishRemoteMediator
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.question.ChapterListItem
import normeno.learning.presentation.uistates.CrystalInfoUIState

class UserChapterRepository(
    private val localPreferences: LearningPreferences?,
    private val database: LearningDatabase,
    private val authToken: String?
    ) {

    /**
     * Missing preferences or account fields fall back to zero and non-premium. For example, 3 free
     * and 2 pro crystals give crystalCount 5 and freeCrystalCount 3.
     */
    fun getCrystalInfo(): CrystalInfoUIState{
        val userInfo = localPreferences?.userAccountData


        return CrystalInfoUIState(
            crystalCount = (userInfo?.freeCrystal?:0) + (userInfo?.proCrystal?:0),
            refreshTime = userInfo?.nextCrystalRefill?: 0,
            isPremium = userInfo?.premium?: false,
            freeCrystalCount = userInfo?.freeCrystal?: 0
        )
    }

    @OptIn(ExperimentalPagingApi::class)
    fun loadFinishedChapter(episodeID: String): Flow<PagingData<ChapterListItem>> {
        // Pages hold 20 items, the first load is also 20, and a new page is requested when 5 items
        // remain before the loaded edge. Each call builds a new Pager and mediator, so separate
        // calls share no paging state.
        return  Pager(
            config = PagingConfig(pageSize = 20,
                prefetchDistance = 5,
                enablePlaceholders = true,
                initialLoadSize = 20
            ),
            remoteMediator = SpokenEnglishRemoteMediator(
                service = ApiClientProvider.apiClient,
                database = database,
                authToken = authToken,
                isFinished = true),
            pagingSourceFactory = {database.spokenEnglishDao().getAllFinishedChapter(episodeId = episodeID)}
        ).flow
    }

    @OptIn(ExperimentalPagingApi::class)
    fun loadNotFinishedChapter(episodeID: String): Flow<PagingData<ChapterListItem>>{
        // Same paging setup as loadFinishedChapter. It differs only in isFinished=false and the
        // DAO query used for pages.
        return  Pager(
            config = PagingConfig(pageSize = 20,
                prefetchDistance = 5,
                enablePlaceholders = true,
                initialLoadSize = 20
            ),
            remoteMediator = SpokenEnglishRemoteMediator(
                service = ApiClientProvider.apiClient,
                database = database,
                authToken = authToken,
                isFinished = false),
            pagingSourceFactory = {database.spokenEnglishDao().getAllNotFinishedChapter(episodeId = episodeID)}
        ).flow
    }




    companion object {

    }
}
