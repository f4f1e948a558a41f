package mvvm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import dictionary.download.DictionaryDataDownloadUiState
import dictionary.download.DownloadStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener

class DictionaryDataDownloadViewModel(application: Application) :
    AndroidViewModel(application), SplitInstallStateUpdatedListener {

    private var _uiState = MutableStateFlow(DictionaryDataDownloadUiState())
    val uiState: StateFlow<DictionaryDataDownloadUiState>
        get() = _uiState.asStateFlow()

    /** Session ID for the dictionary data install that was started by this view model. */
    private var sessionId = 0

    private val installManager: SplitInstallManager = SplitInstallManagerFactory.create(application)

    init {
        // Registration is undone in onCleared, matching this view model's lifetime.
        installManager.registerListener(this)
        // isDataModuleAvailable is set only here; later installs change downloadStatus, not this
        // flag.
        _uiState.update {
            it.copy(isDataModuleAvailable = installManager.installedModules.contains(MODULE_NAME))
        }
    }

    override fun onCleared() {
        super.onCleared()

        installManager.unregisterListener(this)
    }

    fun startDownload() {
        val request = SplitInstallRequest.newBuilder()
            .addModule(MODULE_NAME)
            .build()

        // sessionId is set only on success; until then it stays 0, so onStateUpdate accepts only
        // updates whose session id is 0.
        installManager.startInstall(request)
            .addOnSuccessListener { sessionId = it }
            .addOnFailureListener(::onStartFailure)
    }

    /** Callback invoked when the install state updates. */
    override fun onStateUpdate(state: SplitInstallSessionState) {
        // Since there’s only a single module, there is no need to match up the module name.
        // However we want to limit ourselves to installs started via this view model.
        if (sessionId != state.sessionId()) {
            return
        }

        // Maps the install session status code to the download status shown in the UI.
        val status: DownloadStatus = when (state.status()) {
            // Codes outside 0 to 9 fall back to Downloading, like 1, 2, 8 and 9.
            0 -> DownloadStatus.Failed
            1 -> DownloadStatus.Downloading
            2 -> DownloadStatus.Downloading
            3 -> DownloadStatus.Downloaded
            4 -> DownloadStatus.Installing
            5 -> DownloadStatus.Completed
            6 -> DownloadStatus.Failed
            7 -> DownloadStatus.Failed
            8 -> DownloadStatus.Downloading
            9 -> DownloadStatus.Downloading
            else -> DownloadStatus.Downloading
        }

        // Launched in viewModelScope, so the update is dropped once the view model is cleared.
        viewModelScope.launch {
            _uiState.update {
                it.copy(downloadStatus = status)
            }
        }
    }

    private fun onStartFailure(exception: Exception) {
        // Start failures are shown as a failed download.
        _uiState.update {
            it.copy(downloadStatus = DownloadStatus.Failed)
        }
    }

    companion object {
        /**
         * Used both for the availability check in init and the install request.
         */
        const val MODULE_NAME = "dictionary_data"
    }
}
