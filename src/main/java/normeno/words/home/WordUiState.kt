/*
 * Sealed set of UI states: payload-free objects for loading, idle, empty and error, and data
 * classes carrying content, so a when over it can be exhaustive.
 */
package normeno.words.home

import app.learn.model.LearnWordTodayModel
import app.learn.model.TopicModel
import app.learn.model.WordDetailsRow
import app.study2.StudyRowUiModel
import com.google.android.gms.ads.AdView

sealed class WordUiState {
    object Loading : WordUiState()
    object Idle : WordUiState()
    data class WordOfTheDayUiModel(val wordDetails: List<List<WordDetailsRow>>) : WordUiState()

    data class AllWordUiModel(val uiModel: StudyRowUiModel) : WordUiState()

    data class LearnWordUiModel(val learnWordModels: ArrayList<LearnWordTodayModel>) : WordUiState()

    data class TopicsWordUiModel(val topics: List<TopicModel>) : WordUiState()

    data class HomeAdsViewUiModel(val ads: AdView) : WordUiState()

    /**
     * The default is the singleton object, so all default-constructed instances are equal.
     */
    data class TranslateViewUiModel(private val langPref: LanguagePreference = LanguagePreference) : WordUiState()

    /**
     * The private property cannot be read from outside, but it still drives equals and hashCode.
     */
    data class GoogleLoginUiModel(private val isInit: Boolean) : WordUiState()

    object Empty : WordUiState()
    object Error : WordUiState()
}
