/*
 * Drives a testing chapter screen through a single TestingChapterUiState flow, whose loader field
 * marks work in progress. The repository combines a remote API source with a local database source
 * and is built on first use. Both loadData and clearCache set Loading before they call the
 * repository. clearCache then sets Idle itself, while loadData takes whatever state the repository
 * returns.
 */
package app.episode

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.answer.domain.TestingChapterUiState
import app.datasource.LocalTestingDataSource
import app.question.data.GameCacheManager
import app.question.data.TestingDataRepository
import app.remote.RemoteTestingChapterDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiClientProvider
import normeno.learning.data.local.LearningDatabase
import normeno.learning.presentation.uistates.Loader

/**
 * Loads the data of a testing chapter and clears its cache.
 */
class TestingChapterViewModel(application: Application) : AndroidViewModel(application) {

    private val repository by lazy {
        val apiService = ApiClientProvider.getApiClient()
        val remoteTestingChapterDataSource = RemoteTestingChapterDataSource(
            apiService = apiService,
        )

        val database = LearningDatabase.create(getApplication())
        val localTestingDataSource = LocalTestingDataSource(
            database = database,
        )

        TestingDataRepository(
            remoteSource = remoteTestingChapterDataSource,
            localSource = localTestingDataSource,
        )
    }

    /**
     * The state starts Idle, and uiState exposes it read-only.
     */
    private val _uiState = MutableStateFlow(TestingChapterUiState(Loader.Idle))

    fun clearCache() {
        viewModelScope.launch {
            // The loader shows while the cache is being cleared.
            _uiState.update {
                it.copy(loader = Loader.Loading)
            }
            // The notification below is sent only after this call returns, and the loader goes
            // back to Idle last.
            repository.clearCache()
            // Tell the game cache observers that the cache was cleared.
            GameCacheManager.getInstance().gameCacheObservable.postValue()
            _uiState.update {
                it.copy(loader = Loader.Idle)
            }
        }
    }

    val uiState: StateFlow<TestingChapterUiState> get() = _uiState.asStateFlow()

    fun loadData(id: String, forceReload: Boolean) {
        viewModelScope.launch {
            _uiState.update { it.copy(loader = Loader.Loading) }
            _uiState.update {
                // The lambda ignores the current state. The repository's result replaces it whole,
                // so the loader value comes from that result and not from the Loading set above.
                repository.loadData(id, forceReload)
            }
        }
    }

    fun resetUiState() {
        viewModelScope.launch {
            // Only the loader is reset; other fields keep their values.
            _uiState.update {
                it.copy(
                    loader = Loader.Idle,
                )
            }
        }
    }
}
