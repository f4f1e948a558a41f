/*
 * Keeps the episode screen state: the user's crystal balance and two paged chapter lists, finished
 * and not finished. Crystal info reaches parentUiState from the repository when
 * getParentFragmentUIState is called, and again whenever the shared account observable reports a
 * UserAccountDataItem. getParentFragmentUIState stores the episode id that both chapter loaders
 * read, so it must be called first. The observer is added in init and removed in onCleared.
 */
package app.episode

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.answer.domain.ChapterItemUiState
import app.dao.LearningPreferences
import app.question.data.AbstractAccountObserver
import app.question.data.AccountObservableHolder
import app.question.data.UserChapterRepository
import com.normeno.account.AuthManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.account.UserAccountDataItem
import normeno.learning.presentation.uistates.CrystalInfoUIState
import normeno.learning.presentation.uistates.SpokenEnglishParentUIState
import java.util.Observable

/**
 * Holds the crystal balance of the user and the paged finished / not finished
 * chapter lists of an episode.
 */
class SpokenEnglishViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The repository is built on first access, so the database and the auth token are read only
     * when a method first needs it.
     */
    private val repository by lazy {
        UserChapterRepository(
            LearningPreferences.getInstance(),
            LearningDatabase.create(application),
            AuthManager.getInstance().authenticationToken,
        )
    }

    private val parentUiState = MutableStateFlow(SpokenEnglishParentUIState())

    /**
     * Set by getParentFragmentUIState and read each time a chapter flow is built; changing it
     * later does not affect flows already built.
     */
    private var episodeId = ""

    /**
     * Each of these flows stays null until its load method runs, and each later load call replaces
     * it with a new cached flow.
     */
    var notFinishedPagingDataFlow: Flow<PagingData<ChapterItemUiState>>? = null
        private set
    var finishedPagingDataFlow: Flow<PagingData<ChapterItemUiState>>? = null
        private set

    // Refreshes the crystal info whenever the account data changes.
    private val accountObserver = object : AbstractAccountObserver() {
        override fun update(o: Observable, arg: Any?) {
            // Only UserAccountDataItem arguments are handled; null or any other type is ignored.
            // crystalCount adds both balances, so freeCrystal 3 and proCrystal 5 give 8 while
            // freeCrystalCount stays 3, and a null premium counts as not premium.
            arg?.let {
                if (arg is UserAccountDataItem) {
                    viewModelScope.launch {
                        parentUiState.update {
                            it.copy(
                                crystalInfoUIState = CrystalInfoUIState(
                                    crystalCount = arg.freeCrystal + arg.proCrystal,
                                    refreshTime = arg.nextCrystalRefill,
                                    isPremium = arg.premium == true,
                                    freeCrystalCount = arg.freeCrystal,
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    val parentUIState: StateFlow<SpokenEnglishParentUIState> get() = parentUiState.asStateFlow()

    init {
        AccountObservableHolder.getInstance().accountObservable.addObserver(accountObserver)
    }

    fun loadFinishedChapter() {
        // cachedIn keeps the loaded pages in viewModelScope, so a collector that subscribes again
        // receives the cached pages instead of starting a new load.
        finishedPagingDataFlow = loadFinishedData().cachedIn(viewModelScope)
    }

    fun loadNotFinishedChapter() {
        notFinishedPagingDataFlow = loadNotFinishedData().cachedIn(viewModelScope)
    }

    fun getParentFragmentUIState(episodeId: String) {
        this.episodeId = episodeId
        // run calls the block at once on the calling thread and starts no coroutine, so
        // getCrystalInfo runs synchronously here.
        viewModelScope.run {
            parentUiState.update {
                it.copy(crystalInfoUIState = repository.getCrystalInfo())
            }
        }
    }

    private fun loadFinishedData(): Flow<PagingData<ChapterItemUiState>> {
        // The premium flag is read once, when the flow is built, so every item keeps that value
        // until the list is loaded again.
        val isPremiumUser = repository.getCrystalInfo().isPremium
        return repository.loadFinishedChapter(episodeId).map { chapterItemList ->
            chapterItemList.map { chapterItem ->
                ChapterItemUiState.ChapterItem(chapterItem, isPremiumUser)
            }
        }
    }

    private fun loadNotFinishedData(): Flow<PagingData<ChapterItemUiState>> {
        val isPremiumUser = repository.getCrystalInfo().isPremium
        return repository.loadNotFinishedChapter(episodeId).map { chapterItemList ->
            chapterItemList.map { chapterItem ->
                ChapterItemUiState.ChapterItem(chapterItem, isPremiumUser)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removing the observer stops the shared account observable from calling into this cleared
        // ViewModel.
        AccountObservableHolder.getInstance().accountObservable.deleteObserver(accountObserver)
    }
}
