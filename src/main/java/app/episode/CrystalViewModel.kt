package app.episode

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.dao.LearningPreferences
import app.datasource.LocalEpisodeDataSource
import app.datasource.LocalQuestionDataSource
import app.question.data.AbstractAccountObserver
import app.question.data.AccountObservableHolder
import app.question.data.UserProfileRepositoryImpl
import app.remote.RemoteUserProfileDataSource
import com.normeno.account.AuthManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiClientProvider
import java.util.Observable
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.account.UserAccountDataItem
import normeno.learning.presentation.uistates.CrystalInfoUIState

class CrystalViewModel (application: Application): AndroidViewModel(application) {


    /**
     * Built on first use, which is the init coroutine; the auth token is read once at that moment,
     * and each local data source gets its own LearningDatabase.create result.
     */
    private val repository by lazy {
        UserProfileRepositoryImpl(
            RemoteUserProfileDataSource(
                ApiClientProvider.getApiClient(), AuthManager.getInstance().authenticationToken
            ), LearningPreferences.getInstance(), LocalEpisodeDataSource(
                LearningDatabase.create(getApplication())
            ), LocalQuestionDataSource(
                LearningDatabase.create(getApplication())
            )
        )
    }

    //CrystalInfoUiState
    private val crystalInfoState = MutableStateFlow(CrystalInfoUIState())

    /**
     * Read-only view for the UI; only the init load and the account observer write to the backing
     * flow.
     */
    val crystalInfoUiState = crystalInfoState.asStateFlow()

    private val accountObserver = object : AbstractAccountObserver() {
        override fun update(o: Observable?, arg: Any?) {
            // Other notification payloads are ignored; a UserAccountDataItem is mapped with the
            // same field rules as the initial load, so a live update replaces the cached values.
            if(arg is UserAccountDataItem) {
                viewModelScope.launch {
                    crystalInfoState.update { prevState ->
                        prevState.copy(
                            crystalCount = arg.freeCrystal + arg.proCrystal,
                            refreshTime = arg.nextCrystalRefill,
                            isPremium = arg.premium == true,
                            freeCrystalCount = arg.freeCrystal
                        )
                    }
                }
            }
        }
    }

    init {
        viewModelScope.launch {
            // With no cached profile the state keeps its defaults until the observer delivers an
            // account.
            val userItem = repository.getLocalProfile() ?: return@launch
            // Pending pro crystals are already spent, so the total is free plus pro, e.g. free 3 +
            // pro 2 gives 5, and freeCrystalCount keeps only the free 3.
            crystalInfoState.update {
                it.copy(
                    crystalCount = userItem.freeCrystal + userItem.proCrystal,
                    refreshTime = userItem.nextCrystalRefill,
                    isPremium = userItem.premium == true,
                    freeCrystalCount = userItem.freeCrystal
                )
            }
        }

        // Registration is undone in onCleared; without that the shared observable would keep
        // holding and calling this observer after the ViewModel is cleared.
        AccountObservableHolder.getInstance().accountObservable.addObserver(accountObserver)
    }

    override fun onCleared() {
        super.onCleared()
        AccountObservableHolder.getInstance().accountObservable.deleteObserver(accountObserver)
    }

    /**
     * Fire-and-forget: nothing here writes the new count to crystalInfoState, so the UI sees the
     * change only if it arrives through the account observer.
     */
    fun increaseCrystal() {
        viewModelScope.launch {
            repository.increaseCrystal()
        }
    }
}
