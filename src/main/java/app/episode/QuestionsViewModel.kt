/*
 * Runs one chapter from loading to result. fetchQuestions fills uiState, and each later call
 * depends on it: onAnswered and nextQuestion return early while questionsList or chapterDetailItem
 * is null. Each page calls getCurrentQuestion. Hint, text and speech input then goes through the
 * repository, and setAnswerReady turns it into the button state. An answer from checkAnswer or
 * select passes to onAnswered, which rebuilds the question list and progress. nextQuestion then
 * moves on, or calls finishChapter after the last page. The streak and wrong counters live for the
 * whole chapter; the spoken words and spelling output are reset for each page.
 */
package app.episode

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.answer.domain.AnswerState
import app.answer.domain.Navigation
import app.answer.domain.QuestionsUIState
import app.answer.domain.SingleQuestionUIState
import app.api.result.Resource
import app.dao.LearningPreferences
import app.datasource.EventDataSource
import app.datasource.LocalEpisodeDataSource
import app.datasource.LocalQuestionDataSource
import app.history.domain.AnswerHistory
import app.question.data.AbstractAccountObserver
import app.question.data.AccountObservableHolder
import app.question.data.QuestionRepositoryImpl
import app.question.data.ResultRepositoryImpl
import app.remote.RemoteQuestionDataSource
import com.normeno.account.AuthManager
import java.util.Observable
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiClientProvider
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.account.UserAccountDataItem
import normeno.learning.data.remote.dto.question.ChapterType
import normeno.learning.data.remote.dto.question.Hint
import normeno.learning.data.remote.dto.question.MultipleSelectionState
import normeno.learning.data.remote.dto.question.QuestionBody
import normeno.learning.data.remote.dto.question.Question
import normeno.learning.presentation.uistates.Loader
import normeno.learning.presentation.uistates.PracticeResultUIState

/**
 * Plays one chapter: holds the question list and position shown by QuestionsParentFragment
 * ([uiState]) and the question on the current page ([singleUiState]), checks answers through
 * [QuestionRepositoryImpl], keeps the answer history and sends the chapter result when the last
 * question is done.
 *
 * Button states: Next (nothing to check yet), Back (an answer is ready: Check), Retry (answered:
 * go on), Refresh (a wrong pairing: Understand).
 */
class QuestionsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Each of these three is built on first use. Both repositories get their own
     * LocalQuestionDataSource over the same database.
     */
    private val database by lazy { LearningDatabase.create(application) }
    private val repository by lazy { QuestionRepositoryImpl(LocalQuestionDataSource(database)) }
    private val resultRepository by lazy {
        // The authentication token is read once, when resultRepository is first used, and kept by
        // the remote source from then on.
        ResultRepositoryImpl(
            LocalQuestionDataSource(database),
            RemoteQuestionDataSource(
                ApiClientProvider.getApiClient(),
                AuthManager.getInstance().authenticationToken
            ),
            LearningPreferences.getInstance(),
            LocalEpisodeDataSource(database),
            EventDataSource(database),
        )
    }

    /** Mutable, since updateUserAccount (AccountUpdateCoroutine) writes the account into it. */
    val uiState = MutableStateFlow(QuestionsUIState())

    /**
     * Only this class writes the page state; outside code gets the read-only view below.
     */
    private val mutableSingleUiState = MutableStateFlow(SingleQuestionUIState())
    /**
     * On the JVM the property getter would also be named getSingleUiState. Without the rename it
     * would clash with the function below.
     */
    @get:JvmName("singleUiStateFlow")
    val singleUiState: StateFlow<SingleQuestionUIState>
        get() = mutableSingleUiState.asStateFlow()

    /**
     * Gives the plain getter signature that the renamed property getter gave up; it returns the
     * same flow.
     */
    fun getSingleUiState(): StateFlow<SingleQuestionUIState> = singleUiState

    /** Meanings of a highlighted word, for the word popup. */
    val highLightWordMeaningState = MutableSharedFlow<List<String?>?>(extraBufferCapacity = 1)

    /** Position in the list that the page state was loaded for; a re-served question reloads. */
    private var singleStatePosition = -1
    /**
     * These are the words from the last recognition. checkAnswer passes them for the speaking
     * types, and getCurrentQuestion replaces them for each new page.
     */
    private var lastSpokenWords = HashSet<String>()
    /**
     * Hints placed in a spelling answer, in tap order, each with correctPos set to where it was
     * placed.
     */
    private var spellingOutput = listOf<Hint>()
    /**
     * Counts correct answers in a row; a wrong answer sets it back to 0.
     */
    private var correctStreak = 0
    /**
     * Only ever grows during the chapter, and its final value goes into the practice result.
     */
    private var wrongAnswerCount = 0

    /**
     * The observable keeps this object in its list, and the object refers back to the view model.
     * That is why it is added in init and removed in onCleared.
     */
    private val accountObserver = object : AbstractAccountObserver() {
        override fun update(observable: Observable?, data: Any?) {
            if (data is UserAccountDataItem) {
                // Only account data items are passed on; any other payload is ignored.
                updateUserAccount(this@QuestionsViewModel, data)
            }
        }
    }

    init {
        AccountObservableHolder.getInstance().accountObservable.addObserver(accountObserver)
    }

    /**
     * Removing the observer here keeps the holder from calling into a cleared view model.
     */
    override fun onCleared() {
        AccountObservableHolder.getInstance().accountObservable.deleteObserver(accountObserver)
        super.onCleared()
    }

    /**
     * Loading, chapterType, langCode and the stored account are set before the fetch. The later
     * repository calls in this class read chapterType from this state.
     */
    fun fetchQuestions(chapterId: String, chapterType: ChapterType, langCode: String?) {
        viewModelScope.launch {
            uiState.update {
                it.copy(
                    isLoading = true,
                    chapterType = chapterType,
                    langCode = langCode,
                    userAccount = LearningPreferences.getInstance().userAccountData
                )
            }
            // off the main thread: a chapter with nothing left re-serves its last question with plain DAO calls
            val resource = withContext(Dispatchers.IO) { repository.getQuestionData(chapterId, chapterType) }
            val data = resource.data
            // A failed resource and a success with null data both end here. Loading stops and the
            // resource message is shown, while the rest of the state stays as it was.
            if (resource !is Resource.ResourceSuccess || data == null) {
                uiState.update { it.copy(isLoading = false, errorMessage = resource.message) }
                return@launch
            }
            val chapter = data.chapter
            // A replay starts its correct count again.
            if (chapter.isFinishedAlready) {
                // This sets the count on the chapter object and in storage, so a replay's progress
                // starts from 0.
                chapter.correctAnswerCount = 0
                repository.updateCorrectAnswerForPractice(chapterId, 0, chapterType)
            }
            val lessonCount = repository.getLessonCountInChapter(chapterId, chapterType)
            // If the sub-episode lookup fails, the load goes on with null instead of failing the
            // chapter.
            val subEpisode = try {
                repository.getSubEpisodeDetailItem(chapterId, chapterType)
            } catch (e: Exception) {
                null
            }
            // The chapter starts at position 0, unanswered, with Next, and its progress is
            // computed from the fresh list.
            uiState.update {
                it.copy(
                    isLoading = false,
                    questionsList = data.questions,
                    currentQuestionPos = 0,
                    chapterDetailItem = chapter,
                    correctAnswerCount = chapter.correctAnswerCount,
                    totalQuestionCount = chapter.totalQuestion,
                    subEpisodeDetailItem = subEpisode,
                    lessonCount = lessonCount,
                    answerState = AnswerState.Unanswered,
                    buttonState = Navigation.Next,
                    shouldPlaySoundForAnswerState = false
                ).withProgress()
            }
        }
    }

    /**
     * This always clears the history; no condition is checked here.
     */
    suspend fun clearChapterAnswerHistoryIfNeeded(chapterId: String, chapterType: ChapterType) {
        repository.clearAnswerHistory(chapterId, chapterType)
    }

    /**
     * ANSWER_HISTORY_LIMIT (50) is passed to the repository as the limit.
     */
    fun getAnswerHistory(chapterId: String): Flow<List<AnswerHistory>> =
        repository.getAnswerHistory(ANSWER_HISTORY_LIMIT, chapterId)

    /** Loads the question of the page that became current; selections start empty. */
    fun getCurrentQuestion(questionID: String) {
        // The position is read before launching, so the load is tied to the page that asked for
        // it.
        val position = uiState.value.currentQuestionPos
        // The same question at the same position is not reloaded, so repeated calls keep the
        // selections. A re-served question has the same id at a later position and does reload.
        if (mutableSingleUiState.value.question?.id == questionID && singleStatePosition == position) return
        viewModelScope.launch {
            // Selections, written text, spoken words and spelling output are all emptied before
            // the new question loads.
            repository.clearHintSelection()
            repository.clearWrittenText()
            lastSpokenWords = HashSet()
            spellingOutput = listOf()
            val question = repository.getCurrentQuestion(questionID, uiState.value.chapterType)
            // The position is recorded only once the question has loaded.
            singleStatePosition = position
            // A fresh state is built, so every field but question and answerState goes back to its
            // default, including multipleSelectionWrongOnce.
            mutableSingleUiState.value =
                SingleQuestionUIState(question = question, answerState = AnswerState.Unanswered)
        }
    }

    fun updateHintSelection(hint: Hint?, position: Int? = null) {
        hint ?: return
        viewModelScope.launch {
            val selections = repository.updateHintSelection(hint)
            // A position marks a spelling tap. The hint is appended as a copy carrying that
            // position.
            if (position != null) spellingOutput = spellingOutput + hint.copy(correctPos = position)
            showSelections(selections)
        }
    }

    fun removeHintSelection(hint: Hint?, position: Int? = null) {
        hint ?: return
        viewModelScope.launch {
            val selections = repository.removeHintSelection(hint)
            if (position != null) {
                // Only the first entry with the hint's id is removed. If the id is absent, index
                // is -1 and the list is kept.
                val index = spellingOutput.indexOfFirst { it.id == hint.id }
                if (index >= 0) spellingOutput = spellingOutput.filterIndexed { i, _ -> i != index }
            }
            showSelections(selections)
        }
    }

    /**
     * The answer counts as ready as soon as any hint is selected, and stops being ready when none
     * are.
     */
    private fun showSelections(selections: List<Hint>) {
        mutableSingleUiState.update {
            it.copy(selectedHints = selections, spellingOutputList = spellingOutput)
        }
        setAnswerReady(selections.isNotEmpty())
    }

    fun updateWrittenText(text: String) {
        viewModelScope.launch {
            // The repository reports whether the written text makes the answer ready.
            setAnswerReady(repository.updateWrittenText(text))
        }
    }

    /** Check is offered while the question is unanswered and something is entered. */
    private fun setAnswerReady(ready: Boolean) {
        // Retry and Refresh are left as they are, so input after answering or during a wrong
        // pairing does not bring Check back. For example, updateWrittenText("x") after onAnswered
        // keeps Retry.
        uiState.update {
            if (it.buttonState is Navigation.Retry || it.buttonState is Navigation.Refresh) it
            else it.copy(buttonState = if (ready) Navigation.Back else Navigation.Next)
        }
    }

    /** The Check button: speaking pages are judged on what was heard, with partial credit. */
    fun checkAnswer(question: Question?) {
        question ?: return
        viewModelScope.launch {
            val answerState =
                if (question.type == "SPEAK_ENGLISH_SENTENCE" || question.type == "SPEAK_AFTER_LISTENING")
                    // The speaking types are checked against lastSpokenWords, which
                    // updateQuestionWhenSpeakingAndCheckAnswer stored.
                    repository.checkAnswer(question, lastSpokenWords, true)
                else repository.checkAnswer(question)
            onAnswered(question, answerState)
        }
    }

    /** A recognised phrase that equals an answer text is taken at once. */
    fun checkAnswer(question: Question?, spokenWords: HashSet<String>) {
        question ?: return
        viewModelScope.launch {
            // The false flag asks for no partial credit. Any result other than Correct is dropped,
            // so the learner can keep speaking.
            val answerState = repository.checkAnswer(question, spokenWords, false)
            if (answerState is AnswerState.Correct) onAnswered(question, answerState)
        }
    }

    /** Marks the spoken words in the sentence, keeps them for Check, and takes an exact match. */
    fun updateQuestionWhenSpeakingAndCheckAnswer(question: Question?, spokenWords: HashSet<String>) {
        question ?: return
        viewModelScope.launch {
            // The set is copied, so later changes by the caller do not reach what Check uses.
            lastSpokenWords = HashSet(spokenWords)
            // The page shows the question with the heard words marked. The check below still uses
            // the question as it was passed in.
            val updated = repository.updateQuestionForSpeech(question, spokenWords)
            mutableSingleUiState.update { it.copy(question = updated) }
            setAnswerReady(spokenWords.isNotEmpty())
            val answerState = repository.checkAnswer(question, spokenWords, false)
            if (answerState is AnswerState.Correct) onAnswered(question, answerState)
        }
    }

    /**
     * A tap on a hint ([hintPosition]) or a gap ([questionPosition]) selects it; once one of each
     * is selected they are paired. [isReset] (after a wrong pairing) clears the wrong marks
     * instead. A question with a wrong pairing on the way counts as wrong.
     */
    fun select(hintPosition: Int?, questionPosition: Int?, isReset: Boolean) {
        // Marking one side happens at once on the current state; only a full pair goes to the
        // repository.
        val current = mutableSingleUiState.value
        val question = current.question ?: return
        if (isReset) {
            // Only WRONG marks go back to NOT_SELECTED; CORRECT and SELECTED marks are kept.
            val cleared = question.copy(
                hints = question.hints?.map { hint ->
                    if (hint?.multipleSelectionState == MultipleSelectionState.WRONG)
                        hint.copy(multipleSelectionState = MultipleSelectionState.NOT_SELECTED) else hint
                },
                body = question.body?.map { body ->
                    if (body?.multipleSelectionState == MultipleSelectionState.WRONG)
                        body.copy(multipleSelectionState = MultipleSelectionState.NOT_SELECTED) else body
                }
            )
            mutableSingleUiState.update {
                it.copy(
                    question = cleared,
                    answerState = AnswerState.Unanswered,
                    selectedHintPosition = null,
                    selectedQuestionPosition = null
                )
            }
            return
        }
        // A side not tapped this time falls back to the one remembered. Example: tapping hint 2
        // stores hintPos 2 with no gap; tapping gap 0 next gives hintPos 2 and questionPos 0, and
        // the pair is checked.
        val hintPos = hintPosition ?: current.selectedHintPosition
        val questionPos = questionPosition ?: current.selectedQuestionPosition
        // When a side is null, no index matches it, so any SELECTED mark on that side is cleared.
        if (hintPos == null || questionPos == null) {
            // one side chosen: it shows as selected until its partner is tapped
            val marked = question.copy(
                hints = question.hints?.mapIndexed { index, hint -> hint?.selectedIf(index == hintPos) },
                body = question.body?.mapIndexed { index, body -> body?.selectedIf(index == questionPos) }
            )
            mutableSingleUiState.update {
                it.copy(question = marked, selectedHintPosition = hintPos, selectedQuestionPosition = questionPos)
            }
            return
        }
        viewModelScope.launch {
            // The repository returns the result together with the question carrying its new marks.
            val (answerState, updated) = repository.checkAnswer(question, hintPos, questionPos)
            // In this flow Skipped stands for a wrong pairing. Once one has happened, the flag
            // stays set until a new question loads.
            val wrongOnce = mutableSingleUiState.value.multipleSelectionWrongOnce || answerState is AnswerState.Skipped
            mutableSingleUiState.update {
                it.copy(
                    question = updated,
                    answerState = answerState,
                    selectedHintPosition = null,
                    selectedQuestionPosition = null,
                    multipleSelectionWrongOnce = wrongOnce
                )
            }
            // Correct ends the question, and it is recorded as Wrong if a pairing went wrong on
            // the way. Other states only update the page, as above.
            when (answerState) {
                is AnswerState.Correct -> onAnswered(
                    updated,
                    if (wrongOnce) AnswerState.Wrong(
                        question.answer?.fullTexts?.firstOrNull(), question.explanation
                    ) else answerState
                )
                is AnswerState.Skipped -> uiState.update {
                    // A wrong pairing is not stored. The button turns to Refresh, with no sound,
                    // until resetTryAgain.
                    it.copy(
                        answerState = answerState,
                        buttonState = Navigation.Refresh,
                        shouldPlaySoundForAnswerState = false
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Marks the chosen hint and unmarks one that was SELECTED before; CORRECT and WRONG marks are
     * kept.
     */
    private fun Hint.selectedIf(chosen: Boolean) = when {
        chosen -> copy(multipleSelectionState = MultipleSelectionState.SELECTED)
        multipleSelectionState == MultipleSelectionState.SELECTED -> copy(multipleSelectionState = MultipleSelectionState.NOT_SELECTED)
        else -> this
    }

    /**
     * Does the same as the Hint helper, for the gaps in the question body.
     */
    private fun QuestionBody.selectedIf(chosen: Boolean) = when {
        chosen -> copy(multipleSelectionState = MultipleSelectionState.SELECTED)
        multipleSelectionState == MultipleSelectionState.SELECTED -> copy(multipleSelectionState = MultipleSelectionState.NOT_SELECTED)
        else -> this
    }

    /** Back to answering after a wrong pairing was shown. */
    fun resetTryAgain() {
        // Only the chapter state is reset. The WRONG marks are cleared by select with isReset.
        uiState.update {
            it.copy(
                answerState = AnswerState.Unanswered,
                buttonState = Navigation.Next,
                shouldPlaySoundForAnswerState = false
            )
        }
    }

    /**
     * Stores the answer and its history, re-queues a wrong question (repository rules) and, after
     * a run of right or wrong answers, puts an encouragement card next.
     */
    private suspend fun onAnswered(question: Question, answerState: AnswerState) {
        val state = uiState.value
        // With no list or chapter loaded, the answer is dropped without being stored.
        val questions = state.questionsList ?: return
        val chapter = state.chapterDetailItem ?: return
        val isCorrect = answerState is AnswerState.Correct
        // Example: 3 correct so far plus a correct answer stores 4; a wrong answer keeps 3.
        val correctCount = state.correctAnswerCount + if (isCorrect) 1 else 0
        repository.updateCurrentAnswered(question.id, answerState, chapter.id, correctCount, state.chapterType)
        // The last field is true only on a question's first serving.
        repository.insertAnswerHistory(
            AnswerHistory(System.currentTimeMillis(), isCorrect, chapter.id, question.servingCount == 1)
        )
        // This gets the progress from before this answer, since withProgress runs only in the
        // update below.
        val newList = repository.updateQuestionServingAndReturnNewQuestionList(
            questions, state.currentQuestionPos, answerState, chapter.isFinishedAlready,
            state.progress, state.chapterType
        ).toMutableList()
        if (isCorrect) {
            correctStreak++
            if (correctStreak % THUMBS_UP_STREAK == 0 && state.chapterType != ChapterType.SKILL_TEST) {
                // The card goes right after the current page, so it shows next. That happens at
                // streaks of 5, 10 and so on, never in a skill test.
                newList.add(state.currentQuestionPos + 1, Question.dummyQuestionForThumbsUpCard())
            }
        } else {
            correctStreak = 0
            wrongAnswerCount++
            if (wrongAnswerCount % KEEP_UP_WRONG_COUNT == 0 && state.chapterType != ChapterType.SKILL_TEST) {
                // Keep-up cards come at the 3rd, 6th, 9th wrong answer and so on, counted across
                // the chapter.
                newList.add(state.currentQuestionPos + 1, Question.dummyQuestionForKeepUpCard())
            }
        }
        // This is the object that uiState holds, so its own count stays in step with the state.
        chapter.correctAnswerCount = correctCount
        // The Retry button and sound flag let the page show the result and play its sound.
        uiState.update {
            it.copy(
                questionsList = newList,
                answerState = answerState,
                buttonState = Navigation.Retry,
                correctAnswerCount = correctCount,
                shouldPlaySoundForAnswerState = true
            ).withProgress()
        }
        // The page state gets the result too, so the page can show it.
        mutableSingleUiState.update { it.copy(answerState = answerState) }
    }

    /** Goes on to the next page; a lesson is done by reading it. After the last page, the result. */
    fun nextQuestion() {
        viewModelScope.launch {
            val state = uiState.value
            val questions = state.questionsList ?: return@launch
            val current = questions.getOrNull(state.currentQuestionPos)
            val chapter = state.chapterDetailItem
            // Leaving a lesson page stores it as answered without adding to the correct count.
            if (chapter != null && (current?.type == "LESSON" || current?.type == "LESSON_COPY")) {
                repository.updateCurrentAnswered(
                    current.id, AnswerState.Correct(null), chapter.id, state.correctAnswerCount, state.chapterType
                )
            }
            // Input left over from the page being left is cleared before the next one.
            repository.clearHintSelection()
            repository.clearWrittenText()
            val next = state.currentQuestionPos + 1
            // Example: with 10 pages at position 9, next is 10 and the chapter finishes.
            if (next < questions.size) {
                uiState.update {
                    it.copy(
                        currentQuestionPos = next,
                        answerState = AnswerState.Unanswered,
                        buttonState = Navigation.Next,
                        shouldPlaySoundForAnswerState = false
                    ).withProgress()
                }
            } else {
                finishChapter()
            }
        }
    }

    /**
     * A replay or a testing chapter shows the practice result from the local counts; any other
     * chapter is completed on the server (the unlocker only with enough right answers).
     */
    private suspend fun finishChapter() {
        val state = uiState.value
        val chapter = state.chapterDetailItem ?: return
        // The flag is set before either result path.
        LearningPreferences.getInstance().isCurrentChapterReachedResult = true
        // A testing chapter always counts as practice. A replay counts unless it is an unlocker
        // chapter or a skill test, and first plays go to the server.
        val isPractice = state.chapterType == ChapterType.TESTING_CHAPTER ||
            (chapter.isFinishedAlready && state.chapterType != ChapterType.UNLOCKER_CHAPTER &&
                state.chapterType != ChapterType.SKILL_TEST)
        if (isPractice) {
            val account = state.userAccount
            // The total counts real questions only; lessons and card pages are left out.
            val total = state.questionsList.orEmpty()
                .count { it.type != "LESSON" && it.type != "LESSON_COPY" && !it.type.endsWith("_CARD") }
            // Missing crystal counts add as 0, and premium needs an explicit true.
            uiState.update {
                it.copy(
                    shouldPlaySoundForAnswerState = false,
                    practiceResult = PracticeResultUIState(
                        loader = Loader.Completed,
                        correctAnswerCount = state.correctAnswerCount,
                        totalAnswerCount = total,
                        wrongAnswerCount = wrongAnswerCount,
                        totalCrystalCount = (account?.freeCrystal ?: 0) + (account?.proCrystal ?: 0),
                        isPremium = account?.premium == true
                    )
                )
            }
            return
        }
        // A loading result shows while the server call runs.
        uiState.update {
            it.copy(
                shouldPlaySoundForAnswerState = false,
                resultUIState = it.resultUIState.copy(loader = Loader.Loading)
            )
        }
        val result = launchResult(chapter.id, state.chapterType, state.langCode)
        // chapterResultSent is set only on this server path.
        uiState.update {
            it.copy(resultUIState = result, chapterResultSent = true, shouldPlaySoundForAnswerState = false)
        }
    }

    /**
     * Unlocker chapters use their own points call, which takes no chapter type or language.
     */
    private suspend fun launchResult(chapterId: String, chapterType: ChapterType, langCode: String?) =
        if (chapterType == ChapterType.UNLOCKER_CHAPTER) resultRepository.getPointsForEpisodeUnlocker(chapterId)
        else resultRepository.getPoints(chapterId, chapterType, langCode)

    /** Picks which of the card texts (four of each) to show. */
    fun generateQuestionInfoNumber(): Int = Random.nextInt(QUESTION_INFO_VARIANTS)

    fun getWrongAnswerCount(): Int = wrongAnswerCount

    fun getCorrectAnswerStreakCount(): Int = correctStreak

    /** Questions after the current page, cards and lessons left out. */
    fun getRemainingQuestion(): Int {
        // Example: 8 pages at position 2 leave 5 pages after it, before lessons and cards are
        // taken out.
        val state = uiState.value
        return state.questionsList.orEmpty().drop(state.currentQuestionPos + 1)
            .count { it.type != "LESSON" && it.type != "LESSON_COPY" && !it.type.endsWith("_CARD") }
    }

    fun fetchHighLightMeanings(searchMeaning: String, highLightedItems: List<String>?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher. The package qualifier makes the call go to the
            // package-level function rather than this member.
            app.episode.fetchHighLightMeanings(highLightedItems?.toMutableList(), this@QuestionsViewModel, searchMeaning)
        }
    }

    /**
     * Progress counts the right answers and the lessons already passed, over all questions of the
     * chapter; percent for the re-queue rule, count for the "n of m" text.
     */
    private fun QuestionsUIState.withProgress(): QuestionsUIState {
        // Lessons from the current page on are not done yet, so a lesson counts only once the
        // learner has moved past it.
        val lessonsAhead = questionsList.orEmpty().drop(currentQuestionPos)
            .count { it.type == "LESSON" || it.type == "LESSON_COPY" }
        // Example: 5 correct, lessonCount 4 and 3 lessons ahead give done = 6; with 20 questions,
        // progress is 6 * 100 / 20 = 30. The floor of 0 applies when more lessons lie ahead than
        // lessonCount.
        val done = correctAnswerCount + (lessonCount - lessonsAhead).coerceAtLeast(0)
        val total = chapterDetailItem?.totalQuestion ?: 0
        // Integer division rounds down, and a chapter with no total gives 0 percent.
        return copy(progressForText = done, progress = if (total > 0) done * 100 / total else 0)
    }

    companion object {
        private const val ANSWER_HISTORY_LIMIT = 50
        /**
         * This many correct answers in a row bring a thumbs-up card.
         */
        private const val THUMBS_UP_STREAK = 5
        /**
         * Every this-many wrong answers bring a keep-up card.
         */
        private const val KEEP_UP_WRONG_COUNT = 3
        /**
         * The upper bound, exclusive, for generateQuestionInfoNumber, so it gives 0 to 3.
         */
        private const val QUESTION_INFO_VARIANTS = 4
    }
}
