/*
 * Fetches the user account from the remote API on the IO dispatcher, sending the stored
 * authorization token with a crystal decrease payload. A non-success response or any thrown
 * exception becomes null.
 */
package app.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiService
import normeno.learning.data.remote.dto.account.CrystalPendingDecrease
import normeno.learning.data.remote.dto.account.UserAccountResponse

class RemoteUserProfileDataSource(
    private val apiService: ApiService,
    private val authorizationToken: String
) {

    suspend fun getUserAccount(decreasePayload: CrystalPendingDecrease): UserAccountResponse? {
        return withContext(Dispatchers.IO) {
            try {
                val response = apiService.getUserAccount(authorizationToken, decreasePayload)
                if (response.isSuccessful) {
                    // A successful response without a body also gives null here, so callers cannot
                    // tell it apart from a failure.
                    response.body()
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

}
