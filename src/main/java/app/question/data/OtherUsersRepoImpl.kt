/*
 * Loads another user's profile, preferring the remote source, caching a successful response
 * locally, and falling back to the local copy when the remote call does not succeed. A successful
 * profile is then enriched with the name and chapter count of the episode in the user's progress,
 * and with the 1-based position of the chapter in that episode's chapter list. The episode data
 * comes from the local episode source first and from a remote episode-detail call when it is
 * missing. Error results are rebuilt as new ApiError or UnknownFailure values.
 */
package app.question.data

import app.api.result.ApiError
import app.api.result.ApiResult
import app.api.result.Resource
import app.api.result.Success
import app.api.result.UnknownFailure
import app.billing.DtoMapper
import app.datasource.LocalEpisodeDataSource
import app.datasource.LocalOtherUsersDataSource
import app.question.domain.ProfileRepository
import app.remote.RemoteEpisodeDataSource
import app.remote.RemoteOtherUsersDataSource
import com.normeno.account.AuthManager
import network.ApiClientProvider
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.account.EpisodeNameAndTotalChapterCount
import normeno.learning.data.remote.dto.account.UserAccountDataItem
import normeno.learning.data.remote.dto.question.ChapterListItem

class OtherUsersRepoImpl(private val database: LearningDatabase) :
    ProfileRepository {

    private val remoteRepo: RemoteOtherUsersDataSource by lazy {
        RemoteOtherUsersDataSource()
    }
    private val localUserRepo: LocalOtherUsersDataSource by lazy {
        LocalOtherUsersDataSource(database)
    }
    private val episodeLocalRepo by lazy { LocalEpisodeDataSource(database) }
    private val episodeRemoteRepo by lazy {
        EpisodeRepository(RemoteEpisodeDataSource(ApiClientProvider.getApiClient()), episodeLocalRepo)
    }

    // Returns the episode info and the 1-based position of the chapter (list size if not found)
    private suspend fun resolveChapterPosition(
        someEpisode: String?, chId: String?
    ): Pair<EpisodeNameAndTotalChapterCount?, Int> {
        var episodeInfo: EpisodeNameAndTotalChapterCount? = null
        if (someEpisode != null) {
            episodeInfo = episodeLocalRepo.getEpisodeNameAndChapterCountByEpisodeId(someEpisode)
        }

        var chapterListItems: List<ChapterListItem>? = null

        // The remote detail call runs only when an episode id is given but no local episode info
        // exists.
        if (someEpisode != null && episodeInfo == null) {
            // A missing token is sent as an empty string rather than skipping the call.
            val authenticationToken = AuthManager.getInstance().getAuthenticationToken() ?: ""

            val episodeDetail = episodeRemoteRepo.getEpisodeDetail(
                authorizationToken = authenticationToken,
                id = someEpisode
            )

            if (episodeDetail is Resource.ResourceSuccess) {
                episodeDetail.data?.chapters
                // After a remote success the episode info is read from the local source again, not
                // from the response.
                episodeInfo = episodeLocalRepo.getEpisodeNameAndChapterCountByEpisodeId(someEpisode)
                chapterListItems = episodeDetail.data?.chapters
            }
        }

        var chapterPosition = 0
        // Counting uses the remote chapter list when one was fetched; otherwise the local DAO list
        // is used, including when local info was found or the remote call failed. With no episode
        // id the position stays 0. Example: chapters [a, b, c] and chId b give 2; an absent chId
        // gives 3.
        if (someEpisode == null || chapterListItems != null) {
            if (chapterListItems != null) {
                for (item in chapterListItems) {
                    chapterPosition++
                    if (item.id == chId) break
                }
            }
        } else {
            val chapterIds = database.dao().selectChapterListItemsWhereEpisodeId(someEpisode)
            for (chapterId in chapterIds) {
                chapterPosition++
                if (chapterId == chId) break
            }
        }
        return episodeInfo to chapterPosition
    }

    override suspend fun loadProfileById(id: String): ApiResult<UserAccountDataItem> {
        val result = remoteRepo.loadProfileById(id)
        // Holds the remote Success, or whatever the local fallback returned for this id.
        val x = when (result) {
            is Success -> {
                localUserRepo.insertUserAccountResponseIntoDb(result.data)
                result
            }

            else -> {
                localUserRepo.userAccountResponseFromDb(id)
            }
        }
        return when (x) {
            is ApiError -> {
                ApiError(x.code, x.message, x.errorModel)
            }

            is UnknownFailure -> {
                UnknownFailure(x.e)
            }

            is Success -> {
                // Only the Success branch needs the episode lookup, so the extra database or
                // network work is skipped for errors.
                val (epName, pos) = resolveChapterPosition(
                    x.data.progress?.episode,
                    x.data.progress?.chapter
                )
                // The counted position is passed on as the last played chapter number.
                val r = DtoMapper.convertUserAccountResponseToUserAccountDataItem(
                    x.data,
                    epName,
                    lastPlayedChapterNo = pos,
                )
                Success(r)
            }

            else -> {
                // Any result type other than the three handled above becomes a generic ApiError.
                ApiError(message = "No case matched! Default api call failed!")
            }
        }
    }

    companion object
}
