package network

import app.dao.LearningPreferences
import app.remote.RemoteEpisodeDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.LearningServer

/** The episode list as the program fetches it: ApiClientProvider's client against the learning server on this machine. */
@RunWith(RobolectricTestRunner::class)
class LearningApiTest {
    @Before
    fun startServer() {
        // Sets the base URL property to the loopback server before the client is first built.
        LearningServer.shared()
        LearningPreferences.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun episodeListComesFromTheLearningServer() = runBlocking {
        val episodes = RemoteEpisodeDataSource(ApiClientProvider.getApiClient()).fetchEpisodeList()!!
        assertEquals(listOf("First words", "At home"), episodes.map { it.title })
        assertEquals(listOf(false, true), episodes.map { it.premium })
    }
}
