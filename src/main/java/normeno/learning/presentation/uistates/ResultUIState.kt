package normeno.learning.presentation.uistates

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import normeno.learning.data.remote.dto.question.Badge
import normeno.learning.data.remote.dto.question.SkillTestResultResponse
import normeno.learning.domain.utils.AppErrorState

/**
 * The result of a finished chapter, skill test or episode unlocker, as the result screens show
 * it. Parcelable, since the result screens read it back from their arguments.
 */
@Keep
@Parcelize
data class ResultUIState(
    val loader: Loader = Loader.Idle,
    val appErrorState: AppErrorState = AppErrorState.DO_NOTHING,
    val isPracticeMode: Boolean = false,
    val totalCrystal: Int = 0,
    val isPremium: Boolean = false,
    val episodeId: String? = null,
    val episodeName: String? = null,
    val chapterId: String? = null,
    val chapterName: String? = null,
    val currentLevel: Int = 0,
    val nextLevel: Int = 0,
    val gainedGrammarPoint: Int = 0,
    val gainedVocabularyPoint: Int = 0,
    val gainedListeningPoint: Int = 0,
    val gainedSpeakingPoint: Int = 0,
    val finalGrammarPoint: Int = 0,
    val finalVocabularyPoint: Int = 0,
    val finalListeningPoint: Int = 0,
    val finalSpeakingPoint: Int = 0,
    val totalQuestion: Int = 0,
    val correctQuestion: Int = 0,
    val firstTimeCorrectQuestionCount: Int = 0,
    val lessonCount: Int = 0,
    val isCompletedInSingleSession: Boolean = false,
    val isEpisodeFinished: Boolean = false,
    val isEpisodeChanged: Boolean = false,
    val badges: List<Badge>? = null,
    val skillTestResultResponse: SkillTestResultResponse? = null,
    val playSound: Boolean = true,
    val isResultEventSent: Boolean = false
) : Parcelable
