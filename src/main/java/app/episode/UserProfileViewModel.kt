/*
 * A view model for a user profile screen that loads account and daily target data into one
 * observable UI state and uploads a new profile photo. Both repositories are built lazily, so the
 * database and API client are touched only when a load first needs them. getUserAccountInformation
 * merges the account response and the daily target into the current state in one update.
 * handleImageV2 runs a callback chain: it posts Loading, compresses the photo, uploads the result
 * on the IO dispatcher, stores the returned URL, and posts Success or ApiError through
 * mutableLiveUrl.
 */
package app.episode

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.result.ApiError
import app.api.result.ApiResult
import app.api.result.Idle
import app.api.result.Loading
import app.api.result.Resource
import app.api.result.Success
import app.answer.domain.UserProfileUIState
import app.billing.getUserProgressByLang
import app.dao.LearningPreferences
import app.datasource.DailyTargetDataSource
import app.datasource.LocalEpisodeDataSource
import app.datasource.LocalQuestionDataSource
import app.image.utils.ImageCompressor
import app.image.utils.ImageController
import app.question.data.DailyTargetRepository
import app.question.data.UserProfileRepositoryImpl
import app.remote.RemoteUserProfileDataSource
import com.google.gson.Gson
import com.normeno.account.AuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiClientProvider
import normeno.learning.data.local.LearningDatabase
import java.io.File

class UserProfileViewModel(
    application: Application
) : AndroidViewModel(application) {
    // Lazy initialization: only creates repo when first used
    private val progressRepositoryLazy = lazy {
        // The auth token is read only once, when this block first runs, and is passed into the
        // remote data source; a null token becomes an empty string.
        val apiService = ApiClientProvider.getApiClient()
        val authToken = AuthManager.getInstance().authenticationToken ?: ""
        UserProfileRepositoryImpl(
            RemoteUserProfileDataSource(apiService, authToken),
            LearningPreferences.getInstance(),
            LocalEpisodeDataSource(LearningDatabase.create(getApplication())),
            LocalQuestionDataSource(LearningDatabase.create(getApplication()))
        )
    }

    private val progressRepository: UserProfileRepositoryImpl by progressRepositoryLazy


    /**
     * The daily target repository has its own lazy holder, so loading it does not force the
     * profile repository to be built.
     */
    private val repositoryLazy = lazy {
        val localDataSource = DailyTargetDataSource(LearningDatabase.create(getApplication()))
        DailyTargetRepository(localDataSource)
    }
    private val repository: DailyTargetRepository by repositoryLazy

    /**
     * Only this class writes the state; observers get the read-only view below.
     */
    private val _uiState = MutableStateFlow(UserProfileUIState())
    val userProfileUIState: StateFlow<UserProfileUIState> = _uiState.asStateFlow()

    /**
     * The value starts as Idle, so observers see no result until an upload begins.
     */
    val mutableLiveUrl = MutableLiveData<ApiResult<String>?>(Idle())

    fun getUserAccountInformation() {
        viewModelScope.launch {
            // update may rerun its lambda if the state changed at the same time, and then both
            // repository calls inside it run again.
            _uiState.update {
                val result = repository.getDailyTarget()
                when (val response = progressRepository.getUserAccount(false, false)) {
                    is Resource.ResourceSuccess -> {
                        // The user name falls back to email when name is null, and counts default
                        // to 0. isPremium is true only when premium is exactly true, so a null
                        // flag counts as not premium.
                        it.copy(
                            userName = response.data?.name ?: response.data?.email,
                            image = response.data?.image,
                            points = response.data?.points ?: 0,
                            premiumUntil = response.data?.premiumUntil,
                            isPremium = response.data?.premium == true,
                            stat = response.data?.stat,
                            difficultyLevel = response.data?.languageProgress?.getUserProgressByLang()?.difficultyLevel,
                            episodeName = response.data?.episodeName,
                            totalChapterCount = response.data?.chapterCount ?: 0,
                            isTestingChapterEnable = progressRepository.isTestingChapterEnable(),
                            lastPlayedChapterNo = response.data?.lastPlayedChapterNo?:0,
                            dailyTarget = result,
                            badges = response.data?.badges

                        )


                    }

                    is Resource.ResourceError -> {
                        // Every other field keeps its previous value, and the message is the same
                        // whatever the cause of the error.
                        it.copy(
                            isLoading = false,
                            errorMessage = "No internet connection"
                        )
                    }
                }

            }
        }
    }

    fun handleImageV2(photoUri: Uri) {
        //parse photo to share it into server and get a URL
        mutableLiveUrl.postValue(Loading())
        val compressorObserver = object : ImageCompressor.CompressCallback {
            override fun onSuccess(destinationFile: File) {
                // The upload runs on the IO dispatcher, whatever thread the compressor uses to
                // call back.
                viewModelScope.launch(Dispatchers.IO) {
                    val url = ImageController.imageUpload(Uri.fromFile(destinationFile))
                    if (url != null) {
                        // The new URL is written into the cached account JSON, so stored account
                        // data matches the new photo; if the preferences instance is null, nothing
                        // is stored.
                        val userAccountData =
                            LearningPreferences.getInstance()?.userAccountData
                        userAccountData?.image = url
                        LearningPreferences.getInstance()
                            ?.userAccountInformation = Gson().toJson(userAccountData)
                        // The UI state gets the new image before Success is posted.
                        _uiState.update { it.copy(image = url) }
                        mutableLiveUrl.postValue(Success(url))
                    } else {
                        // Handle failure if the image upload fails.
                        mutableLiveUrl.postValue(
                            ApiError(
                                message = "Failed to upload image."
                            )
                        )
                    }
                }
            }

            // When compression fails, no upload is attempted and only the error is posted.
            override fun onFailure() {
                mutableLiveUrl.postValue(
                    ApiError(
                        message = "Image compression failed!"
                    )
                )
            }
        }
        // This call returns at once; the result comes back only through the callback above.
        ImageCompressor(getApplication(), photoUri, callback = compressorObserver).compressPhotoAsync()
    }


}
