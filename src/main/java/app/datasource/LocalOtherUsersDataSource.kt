/*
 * Caches other users' account responses in the local database and reads them back wrapped as an
 * ApiResult.
 */
package app.datasource

import app.api.result.ApiError
import app.api.result.ApiResult
import app.api.result.Success
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.account.UserAccountResponse

class LocalOtherUsersDataSource(
    private val db: LearningDatabase
) {

    // other useraccounts
    suspend fun insertUserAccountResponseIntoDb(user: UserAccountResponse) {
        db.dao().insertUserAccount(user)
    }

    suspend fun userAccountResponseFromDb(userId: String): ApiResult<UserAccountResponse> {
        // A missing row becomes an ApiError instead of null.
        return db.dao().selectUserAccountWhereUserId(userId)?.let { user ->
            Success(user)
        } ?: ApiError(message = "userAccount does not exist")
    }
}
