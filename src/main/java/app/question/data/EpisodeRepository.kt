/*
 * Loads the episode list and episode details from the remote source, saves each successful result
 * locally, and falls back to the saved copy when the remote result is null. Detail JSON is parsed
 * with a Gson built for Trajectory. When a fresh detail's map image URL differs from the cached
 * one, a per-episode preference flag is cleared so the map counts as not downloaded.
 */
package app.question.data

import app.api.result.Resource
import app.billing.TrajectoryGsonFactory
import app.billing.apiQueryLanguageCode
import app.dao.LearningPreferences
import app.datasource.LocalEpisodeDataSource
import app.remote.RemoteEpisodeDataSource
import kotlin.streams.toList
import normeno.learning.data.remote.dto.question.EpisodeListItem
import normeno.learning.data.remote.dto.question.EpisodesDetailResponse
import normeno.learning.presentation.ui.components.game_progress.Trajectory

class EpisodeRepository(
    private val remoteDataSource: RemoteEpisodeDataSource,
    private val localDataSource: LocalEpisodeDataSource) {

    /**
     * Only a changed URL writes false under MAP_DOWNLOADED_ plus the episode id, using a
     * synchronous commit; any exception is printed, so saving the new detail still proceeds.
     */
    private fun resetMapDownloadFlag(episodes: EpisodesDetailResponse,
        cachedEpisodes: EpisodesDetailResponse){
        try {
            //remove download settings, at server change of map
            val oldUrl = cachedEpisodes.episode.mapImageUrl
            val url = episodes.episode.mapImageUrl
            if (oldUrl != url) {
                val sharedPreferences = LearningPreferences.sharedPreferences
                sharedPreferences?.let {
                    val editor = it.edit()
                    editor?.let{ it.putBoolean("MAP_DOWNLOADED_" + episodes.episode.id, false)
                        it.commit() }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun getEpisodeDetail(authorizationToken: String, id : String): Resource<EpisodesDetailResponse> {
        "episodeId = $id".log()
        val trajectory = remoteDataSource.fetchEpisodeDetail(authorizationToken, id)
        // The cache is read before saveEpisodeDetail runs, so the fallback and the URL comparison
        // both see the previously stored version, not the one being written.
        val cachedEpisodeDetailResponse: EpisodesDetailResponse? = localDataSource.getEpisodeDetailResponse(id)
        val tCustomGson = TrajectoryGsonFactory().getCustomGsonFromFactory(Trajectory::class.java)
        val episodesDetailResponse = tCustomGson.fromJson<EpisodesDetailResponse>(trajectory, EpisodesDetailResponse::class.java);
        "episodeId details= $episodesDetailResponse".log()
        // When parsing yields null, the cached detail is returned; with no cache, the caller gets
        // an error carrying the message "ERROR".
        return if (episodesDetailResponse == null) {
            (if (cachedEpisodeDetailResponse != null) Resource.ResourceSuccess(cachedEpisodeDetailResponse) else Resource.ResourceError<EpisodesDetailResponse>("ERROR", null)) as Resource<EpisodesDetailResponse>
        } else {
            cachedEpisodeDetailResponse?.let {
                resetMapDownloadFlag(episodesDetailResponse, cachedEpisodeDetailResponse)
            }
            // Both the parsed object and the raw JSON object are stored.
            localDataSource.saveEpisodeDetail(episodesDetailResponse, trajectory?.asJsonObject)
            Resource.ResourceSuccess(episodesDetailResponse)
        }
    }

    suspend fun getEpisodeList(): Resource<List<EpisodeListItem>> {
        val episodeListItem = remoteDataSource.fetchEpisodeList()
        "episodeListItem1 $episodeListItem".log()
        // A null remote list falls back to the cache; an empty cached list is treated as missing
        // and gives an error.
        return if (episodeListItem == null) {
            val cachedEpisodeList = localDataSource.getEpisodeList()
            (if (!cachedEpisodeList.isNullOrEmpty()) {
                Resource.ResourceSuccess(cachedEpisodeList)
            } else Resource.ResourceError<List<EpisodeListItem>>("ERROR", null)) as Resource<List<EpisodeListItem>>
        } else {
            episodeListItem.let { it ->
                it.stream().map {
                    it.apply {
                        // apply mutates each item in place: a null or empty titleAlt becomes ""
                        // and langCode is set to the current API query language code.
                        if (this.titleAlt.isNullOrEmpty()) {
                            this.titleAlt = ""
                            this.langCode = apiQueryLanguageCode()
                        }

                    }
                }.toList()
            }.let {
                // The normalised list is cached and returned, even when it is empty.
                localDataSource.saveEpisodeList(it)
                Resource.ResourceSuccess(it)
            }
        }
    }
}
