/*
 * Builds the user account around getUserAccount: a pending crystal change is sent to the remote
 * profile source, and on a response the current language's episode and last played chapter are
 * resolved, everything is mapped to a UserAccountDataItem and stored as JSON in the preferences.
 * When the server returns nothing, the change is applied to the stored local copy and recorded as
 * pending. decreaseCrystal and increaseCrystal are flag combinations of that one call.
 */
package app.question.data

import app.api.result.Resource
import app.billing.CrystalCalculator
import app.billing.DtoMapper
import app.billing.getUserProgressByLang
import app.dao.LearningPreferences
import app.datasource.LocalEpisodeDataSource
import app.datasource.LocalQuestionDataSource
import app.question.domain.CrystalIncreaser
import app.remote.RemoteEpisodeDataSource
import app.remote.RemoteUserProfileDataSource
import com.normeno.account.AuthManager
import network.ApiClientProvider
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import normeno.learning.data.remote.dto.account.EpisodeNameAndTotalChapterCount
import normeno.learning.data.remote.dto.account.UserAccountDataItem

class UserProfileRepositoryImpl(
    private val remoteDataSource: RemoteUserProfileDataSource,
    private val localPreferenceDataSource: LearningPreferences?,
    private val localEpisodeDataSource: LocalEpisodeDataSource,
    private val localQuestionDataSource: LocalQuestionDataSource,
) : CrystalIncreaser {

    suspend fun isTestingChapterEnable(): Boolean {
        // A null preferences source counts as disabled.
        return localPreferenceDataSource?.isChapterTestingEnable == true
    }

    suspend fun getLocalProfile(): UserAccountDataItem? {
        return localPreferenceDataSource?.userAccountData
    }

    suspend fun decreaseCrystal(): UserAccountDataItem? {
        return getUserAccount(true, false).data
    }

    override suspend fun increaseCrystal(): UserAccountDataItem? {
        return getUserAccount(false, true).data
    }

    suspend fun getEpisodeNameAndChapterCountByEpisodeId(episodeId: String): EpisodeNameAndTotalChapterCount? {
        return localEpisodeDataSource.getEpisodeNameAndChapterCountByEpisodeId(episodeId)
    }

    suspend fun getLastPlayedChapterNoByChapterId(chapterId: String): Int {
        return localQuestionDataSource.getLastPlayedChapterNoByChapterId(chapterId)
    }

    /**
     * Runs on the IO dispatcher; the two flags choose which crystal change is sent now and,
     * without a server answer, queued locally. With both false no local counter changes.
     */
    suspend fun getUserAccount(
        isDecrease: Boolean,
        isIncrease: Boolean
    ) = withContext(Dispatchers.IO) {
        val localUserData = localPreferenceDataSource?.userAccountData
        // The value sent with the remote request is computed from the stored account and both
        // flags before the call.
        val decreaseCrystal = CrystalCalculator.calculateCrystalDecreasePending(
            localUserData,
            isDecrease,
            isIncrease
        )
        val userAccountResponse = remoteDataSource.getUserAccount(decreaseCrystal)

        return@withContext if (userAccountResponse != null) {
            val currentLanguageProgress = userAccountResponse.languageProgress?.getUserProgressByLang()
            // The account's episode and its chapters, loaded as the course map loads them when it has not stored them yet
            // (or has stored the episode but not yet its chapters, which it saves next).
            val episodeDetail = currentLanguageProgress?.episode?.let {
                // The stored detail is used only if it already lists the current chapter;
                // otherwise it is fetched through a new EpisodeRepository, passing an empty token
                // when none is held.
                localEpisodeDataSource.getEpisodeDetailResponse(it)?.takeIf { detail -> detail.chapters.any { chapter -> chapter.id == currentLanguageProgress.chapter } }
                    ?: EpisodeRepository(RemoteEpisodeDataSource(ApiClientProvider.getApiClient()), localEpisodeDataSource)
                        .getEpisodeDetail(AuthManager.getInstance().authenticationToken ?: "", it).data
            }
            val pair = currentLanguageProgress?.episode?.let {
                getEpisodeNameAndChapterCountByEpisodeId(it)
            }
            val lastPlayedChapter = currentLanguageProgress?.chapter?.let {
                // A stored played chapter number above zero wins; zero or less falls back to that
                // chapter's serial in the episode detail, so stored 0 with serial 4 gives 4.
                getLastPlayedChapterNoByChapterId(it).takeIf { no -> no > 0 } ?: episodeDetail?.chapters?.find { chapter -> chapter.id == it }?.serial
            }
            val userAccountDataItem = DtoMapper
                .convertUserAccountResponseToUserAccountDataItem(
                    userAccountResponse,
                    pair,
                    lastPlayedChapter
                )
            // Overwrites the stored account so getLocalProfile and the offline branch see the
            // latest server state.
            localPreferenceDataSource?.userAccountInformation = Gson().toJson(
                userAccountDataItem
            )
            Resource.ResourceSuccess(userAccountDataItem)
        } else {
            // server is not available
            if (localUserData != null) {
                if (isDecrease) {
                    // Free crystals are spent before pro ones; with both at zero nothing is
                    // queued. For example free 0 and pro 3 becomes pro 2 with pendingProCrystal
                    // raised by one.
                    if (localUserData.freeCrystal > 0) {
                        //Pending free crystal
                        localUserData.pendingFreeCrystal++
                        localUserData.freeCrystal--
                    } else if (localUserData.proCrystal > 0) {
                        // Pending pro crystal
                        localUserData.pendingProCrystal++
                        localUserData.proCrystal--
                    }
                }
                if (isIncrease) {
                    // An increase is only counted as pending; the visible crystal totals are not
                    // raised here.
                    localUserData.pendingIncreaseCrystal++
                }
                // The adjusted local copy is saved back so the next call sees the pending counts.
                localPreferenceDataSource?.userAccountInformation = Gson().toJson(
                    localUserData
                )
                return@withContext Resource.ResourceSuccess(localUserData)
            } else {
                // Without a server answer or a stored account there is nothing to return.
                Resource.ResourceError("ERROR", null)
            }
        }
    }
}
