/*
 * Loads the referral model from the API and reports progress through a state flow that starts at
 * NORMAL. getReferralLink runs in viewModelScope, so a pending request is cancelled when the view
 * model is cleared. A successful response with a body stores the model and then moves to SUCCESS;
 * an unsuccessful or empty response moves to ERROR, and anything thrown moves to FAILED. Callers
 * must wait for SUCCESS before reading referralModel.
 */
package learning.invitefriends

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.normeno.account.AuthManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiClientProvider
import normeno.learning.data.remote.dto.account.ReferralModel
import normeno.learning.presentation.ui.components.game_progress.GameProgressState

class InviteFriendsViewModel : ViewModel() {

    companion object {

        /**
         * One factory instance is created on first use and reused for every lookup.
         */
        val inviteFriendsVmFactory: ViewModelProvider.Factory by lazy { InviteFriendsViewModelFactory() }
    }

    class InviteFriendsViewModelFactory : ViewModelProvider.Factory {

        /**
         * modelClass is not consulted; every call builds a new InviteFriendsViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return InviteFriendsViewModel() as T
        }
    }

    /**
     * Stays null until a successful response and is left unchanged after ERROR or FAILED.
     */
    var _referralModel: ReferralModel? = null

    /**
     * Throws NullPointerException when read before SUCCESS.
     */
    val referralModel: ReferralModel
        get() = _referralModel!!

    private val _referralState = MutableStateFlow(GameProgressState.NORMAL)
    val referralStateFlow: StateFlow<GameProgressState>
        get() = _referralState

    /**
     * Each call launches a new request; repeated calls are not merged.
     */
    fun getReferralLink() {

        viewModelScope.launch {

            try {
                val authenticationToken = AuthManager.getInstance().authenticationToken
                val apiClient = ApiClientProvider.getApiClient()

                val response = apiClient.referralLink(authenticationToken)

                if (response.isSuccessful && response.body() != null) {
                    // Stored before the state update so collectors that react to SUCCESS already
                    // find the model.
                    _referralModel = response.body()!!
                    _referralState.update { GameProgressState.SUCCESS }

                } else
                    _referralState.update { GameProgressState.ERROR }

            } catch (e: Exception) {
                e.printStackTrace()
                // Anything thrown while getting the token or calling the API gives FAILED, kept
                // apart from ERROR.
                _referralState.update { GameProgressState.FAILED }
            }
        }
    }
}
