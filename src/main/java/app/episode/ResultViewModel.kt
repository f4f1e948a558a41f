/*
 * Holds the result screen's state in a StateFlow and fills it from a repository that is built on
 * first use. Each result request first sets the loader to Loading. It then replaces the state with
 * the repository's answer in the same coroutine, so observers see Loading before the result. The
 * sound and result-sent flags are set with copies that keep the other fields, but a later result
 * load overwrites them.
 */
package app.episode

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.dao.LearningPreferences
import app.datasource.EventDataSource
import app.datasource.LocalEpisodeDataSource
import app.datasource.LocalQuestionDataSource
import app.question.data.ResultRepositoryImpl
import app.remote.RemoteQuestionDataSource
import com.normeno.account.AuthManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiClientProvider
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.question.ChapterType
import normeno.learning.domain.utils.AppErrorState
import normeno.learning.presentation.uistates.Loader
import normeno.learning.presentation.uistates.ResultUIState

class ResultViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Built lazily on first access, which happens inside the first launched result request; the !!
     * throws there if the preferences instance is null.
     */
    private val dependencies by lazy { ResultRepositoryImpl(
        localQuestionDataSource = LocalQuestionDataSource(LearningDatabase.create(application)),
        remoteQuestionDataSource = RemoteQuestionDataSource(
            ApiClientProvider.getApiClient(),
            AuthManager.getInstance().authenticationToken
        ),
        localSharedPref = LearningPreferences.getInstance()!!,
        localEpisodeDataSource = LocalEpisodeDataSource(LearningDatabase.create(application)),
        eventDataSource = EventDataSource(LearningDatabase.create(application)),
    ) }
    /**
     * Starts idle with no error, so nothing shows as loading until a request is made.
     */
    private val mutableUiState = MutableStateFlow(ResultUIState(Loader.Idle, AppErrorState.DO_NOTHING))

    val uiState : StateFlow<ResultUIState>
        get() = mutableUiState.asStateFlow()
    
    fun getResultForChapter(chapterId : String, chapterType: ChapterType) {
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(loader = Loader.Loading)
            }
            // Replaces the whole state with the repository result, so earlier playSound and
            // isResultEventSent values are not carried over.
            mutableUiState.update {
                // update may run this lambda again if another update changes the state first,
                // which calls getPoints again.
                dependencies.getPoints(chapterId, chapterType)
            }
        }
    }

    fun getResultForEpisodeUnlocker(chapterId: String) {
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(loader = Loader.Loading)
            }
            mutableUiState.update {
                // This is the same full replacement as in getResultForChapter, but the repository
                // call takes no chapter type.
                dependencies.getPointsForEpisodeUnlocker(chapterId)
            }
        }
    }

    fun updatePlayMusic(isPlayMusic: Boolean) {
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(playSound = isPlayMusic)
            }
        }
    }

    /**
     * Only ever sets the flag to true; within this class it goes back only when a result load
     * replaces the whole state.
     */
    fun updateResultSent() {
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(isResultEventSent = true)
            }
        }
    }
}
