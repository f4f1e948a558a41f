/*
 * Loads one user's profile, using the id given at construction, and exposes it as an ApiResult
 * stream. The request starts in init on Dispatchers.IO. Collectors first see Idle, then the
 * repository's single result, which replaces the state as a whole.
 */
package app.episode

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.api.result.ApiResult
import app.api.result.Idle
import app.question.data.OtherUsersRepoImpl
import app.question.domain.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.account.UserAccountDataItem

class OtherUserViewModel(
    app: Application,
    private val userId: String
) : AndroidViewModel(app) {

    private val database = lazy { LearningDatabase.create(app) }
    private fun getDatabase() = database.value

    private val profileRepository = lazy { OtherUsersRepoImpl(getDatabase()) }
    private fun getProfileRepository(): ProfileRepository = profileRepository.value

    /**
     * lazy is synchronized by default, so the IO coroutine and callers of getUarFlow share one
     * flow instance.
     */
    private val uarFlow = lazy {
        // Init marker text; built but not used
        "${System.currentTimeMillis()} init rmaFlowV2"
        MutableStateFlow<ApiResult<UserAccountDataItem>>(Idle())
    }
    private fun getUarStateFlow() = uarFlow.value

    init {
        loadUserProfileByIdAsync()
    }

    /**
     * Typed as Flow, so callers can collect it but not set it.
     */
    fun getUarFlow(): Flow<ApiResult<UserAccountDataItem>> = getUarStateFlow()

    private fun loadUserProfileByIdAsync() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = getProfileRepository().loadProfileById(userId)
            getUarStateFlow().update { result }
        }
    }

    companion object
}
