/*
 * Fetches the episode list and a single episode's detail from ApiService on an injected
 * dispatcher, which defaults to IO. Both methods turn a non-success status, an empty body or any
 * thrown exception into null after printing the stack trace, so callers cannot tell these cases
 * apart.
 */
package app.remote

import com.google.gson.JsonElement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiService
import normeno.learning.data.remote.dto.question.EpisodeListItem
import normeno.learning.data.remote.dto.question.EpisodesResponse

class RemoteEpisodeDataSource(
    private val remoteApi: ApiService,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
){
    suspend fun fetchEpisodeList(): List<EpisodeListItem>? {
        return try {
            // Only the episodes field of the body is returned, and a missing body gives null
            // rather than an empty list.
            val response: EpisodesResponse? = withContext(ioDispatcher) { remoteApi.getEpisodes().let { response ->
                if (response.isSuccessful)
                    response.body()
                else
                    null
            } }
            response?.episodes
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    suspend fun fetchEpisodeDetail(token: String, EpisodeID: String): JsonElement? {
        return try {
            // The body is returned as an unparsed JsonElement, so the caller must read its
            // structure.
            withContext(ioDispatcher) { remoteApi.getEpisodeDetailV2(token, EpisodeID).let { response ->
                if (response.isSuccessful)
                    response.body()
                else
                    null
            } }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
