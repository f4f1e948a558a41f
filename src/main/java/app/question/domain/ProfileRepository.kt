/*
 * Suspending load of a user account by id, wrapped in an ApiResult.
 */
package app.question.domain

import app.api.result.ApiResult
import normeno.learning.data.remote.dto.account.UserAccountDataItem

interface ProfileRepository {
    suspend fun loadProfileById(id: String): ApiResult<UserAccountDataItem>
}
