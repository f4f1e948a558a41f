/*
 * Loads another user's profile by id, reading the current authentication token from AuthManager
 * and wrapping the call in ApiHelper.handleApi.
 */
package app.remote

import app.api.result.ApiHelper
import app.api.result.ApiResult
import com.normeno.account.AuthManager
import kotlinx.coroutines.delay
import network.ApiClientProvider
import normeno.learning.data.remote.dto.account.UserAccountResponse

class RemoteOtherUsersDataSource {
    suspend fun loadProfileById(userId: String): ApiResult<UserAccountResponse> {
        // Suspends for 500 ms before every request, so each profile load takes at least that long.
        delay(500)
        val authorization = AuthManager.getInstance().authenticationToken
        return ApiHelper.handleApi { ApiClientProvider.getApiClient().userProfileById(authorization, userId) }
    }

}
