/*
 * Gathers everything a question screen shows into one immutable value: the loaded questions,
 * position and progress counters, the current answer and navigation state, chapter or sub-episode
 * details, the user's account, and the result and practice-result loaders. Because every field has
 * a default, the class can be built with no arguments, and later states can be derived from it
 * with the generated copy.
 */
package app.answer.domain

import normeno.learning.data.remote.dto.account.UserAccountDataItem
import normeno.learning.data.remote.dto.question.ChapterDetailItem
import normeno.learning.data.remote.dto.question.ChapterType
import normeno.learning.data.remote.dto.question.Question
import normeno.learning.data.remote.dto.question.SubEpisodeDetailItem
import normeno.learning.domain.utils.AppErrorState
import normeno.learning.presentation.uistates.Loader
import normeno.learning.presentation.uistates.PracticeResultUIState
import normeno.learning.presentation.uistates.ResultUIState

/**
 * With defaults alone, the state has no questions and zero counts and position. The answer state
 * is TimedOut, the button is Next, the chapter type is normal, both result loaders are Idle and
 * sound playback is on.
 */
data class QuestionsUIState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val questionsList: List<Question>? = null,
    val progress: Int = 0,
    val progressForText: Int = 0,
    val currentQuestionPos: Int = 0,
    val answerState: AnswerState = AnswerState.TimedOut,
    val buttonState: Navigation = Navigation.Next,
    val chapterDetailItem: ChapterDetailItem? = null,
    val correctAnswerCount: Int = 0,
    val totalQuestionCount: Int = 0,
    val userAccount: UserAccountDataItem? = null,
    val chapterType: ChapterType = ChapterType.NORMAL_CHAPTER,
    val subEpisodeDetailItem: SubEpisodeDetailItem? = null,
    val lessonCount: Int = 0,
    val chapterResultSent: Boolean = false,
    // Only the loader, the error state and the 26th argument are passed; all others keep their defaults
    val resultUIState: ResultUIState = ResultUIState(Loader.Idle, AppErrorState.DO_NOTHING, isPracticeMode = false),
    val shouldPlaySoundForAnswerState: Boolean = true,
    val practiceResult: PracticeResultUIState = PracticeResultUIState(Loader.Idle),
    val langCode: String? = null
)
