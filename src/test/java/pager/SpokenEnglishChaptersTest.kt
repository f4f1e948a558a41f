/*
 * Runs SpokenEnglishRemoteMediator's REFRESH with no auth token against the local learning server,
 * then reads back what it stored through the DAO's PagingSources. refresh builds a new mediator on
 * each call, and its isFinished flag picks which chapter list is fetched. listed loads the first
 * page of up to 20 items.
 */
package pager

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.datasource.LocalEpisodeDataSource
import kotlinx.coroutines.runBlocking
import leaderboard.LearningServerUsers
import network.ApiClientProvider
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.question.ChapterListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.LearningServer

/** The spoken-English chapter lists as a guest gets them: fetched from the learning server on this machine into the spoken episode. */
@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
class SpokenEnglishChaptersTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Starts the shared server before refresh asks ApiClientProvider for its client.
        LearningServer.shared()
        LearningServerUsers.prepareApp(app)
    }

    /**
     * The PagingState has no pages, no anchor position, a page size of 20 and 0 leading
     * placeholders, which is the state of a first refresh with nothing loaded yet.
     */
    private fun refresh(database: LearningDatabase, finished: Boolean) = runBlocking {
        SpokenEnglishRemoteMediator(
            service = ApiClientProvider.apiClient,
            database = database,
            authToken = null,
            isFinished = finished
        ).load(LoadType.REFRESH, PagingState<Int, ChapterListItem>(emptyList(), null, PagingConfig(20), 0))
    }

    /**
     * Refresh takes no key, a load size of 20 and placeholders off. The cast fails the test if an
     * Error or Invalid result comes back instead of a Page.
     */
    private fun listed(source: PagingSource<Int, ChapterListItem>): List<ChapterListItem> = runBlocking {
        (source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page).data
    }

    @Test
    fun guestGetsTheServersChaptersAsNotFinishedAndNoFinishedOnes() {
        val database = LearningDatabase.create(app)
        // The local database must already hold a spoken episode; its id scopes both DAO queries.
        val episodeId = runBlocking { LocalEpisodeDataSource(database).getSpokenEpisodeId() }!!

        // The refresh must return Success before the stored chapters are read.
        assertTrue(refresh(database, finished = false) is RemoteMediator.MediatorResult.Success)
        val notFinished = listed(database.spokenEnglishDao().getAllNotFinishedChapter(episodeId))
        // Chapters come back in the server's order, and the second one is premium.
        assertEquals(listOf("Greetings", "At the shop"), notFinished.map { it.title })
        assertEquals(listOf(false, true), notFinished.map { it.isPremium })
        assertTrue(notFinished.all { it.episodeId == episodeId && it.isFinished == false })

        // Without a sign-in the finished list is not asked for: it ends at once, empty.
        val finished = refresh(database, finished = true)
        // Success with endOfPaginationReached set is what this call returns when no token is
        // given.
        assertTrue((finished as RemoteMediator.MediatorResult.Success).endOfPaginationReached)
        assertEquals(emptyList<ChapterListItem>(), listed(database.spokenEnglishDao().getAllFinishedChapter(episodeId)))
    }
}
