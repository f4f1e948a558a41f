/*
 * Loads chapter questions through LocalQuestionDataSource, grades several kinds of answers, and
 * writes progress back through the same source. Two pieces of in-memory state, the ordered hint
 * selections and the written text, are filled by the update, remove and clear methods and read
 * later by the single-argument checkAnswer. Grading does not reset them, so they carry over until
 * cleared. Speech grading first looks for an exact phrase match and, only when partial credit is
 * allowed, falls back to a word-overlap score. The resulting AnswerState is what
 * updateCurrentAnswered and updateQuestionServingAndReturnNewQuestionList take to store progress
 * and requeue missed questions.
 */
package app.question.data

import app.answer.domain.AnswerState
import app.api.result.Resource
import app.datasource.LocalQuestionDataSource
import app.history.domain.AnswerHistory
import app.question.domain.AnswerChecker
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import normeno.learning.data.remote.dto.question.ChapterDetailResponse
import normeno.learning.data.remote.dto.question.ChapterType
import normeno.learning.data.remote.dto.question.Hint
import normeno.learning.data.remote.dto.question.MultipleSelectionState
import normeno.learning.data.remote.dto.question.Question
import normeno.learning.data.remote.dto.question.QuestionBody
import normeno.learning.data.remote.dto.question.SubEpisodeDetailItem

class QuestionRepositoryImpl constructor(private val localQuestionDataSource: LocalQuestionDataSource) :
    AnswerChecker {

    /**
     * Hints in the order they were picked, duplicates allowed; buildHintAnswerText fills gaps in
     * this order, and remove drops only the first equal entry.
     */
    private val hintSelections = mutableListOf<Hint>()

    /**
     * Used whole for the written question types and repeated into every gap by
     * buildWordAnswerText.
     */
    private var writtenText = ""

    private fun buildHintAnswerText(question: Question): String {
        val builder = StringBuilder()
        var hintIndex = 0
        question.body!!.forEach { body ->
            if (body?.type == "word") {
                builder.append(body.word).append(" ")
            } else if (hintIndex < getHintSelections().size) {
                val selectedText = getHintSelections()[hintIndex].hint
                builder.append(selectedText).append(" ")
                hintIndex++
            }
        }
        return builder.toString()
    }

    /**
     * Unlike buildHintAnswerText, every gap gets the same written text, so two gaps and the text
     * "am" put "am" in both places.
     */
    private fun buildWordAnswerText(question: Question): String {
        val builder = StringBuilder()
        question.body!!.forEach { body ->
            if (body?.type == "word") {
                builder.append(body.word).append(" ")
            } else {
                builder.append(
                    getWrittenText()
                ).append(" ")
            }
        }
        return builder.toString()
    }

    /**
     * Returns the first answer text, or an empty string for a null or empty list; this is the
     * expected answer shown on Wrong results.
     */
    private fun firstFullText(stringList: List<String?>?): String {
        val builder = StringBuilder()
        if (!stringList.isNullOrEmpty()) {
            builder.append(stringList[0])
        }
        return builder.toString()
    }

    /**
     * Each hint is followed by a space. This is the default answer for question types not listed
     * in checkAnswer, and the input that LEARN_SPELLING strips.
     */
    private fun selectedHintText(): String {
        return buildString {
            getHintSelections().forEach { hint ->
                append(hint.hint)
                append(" ")
            }
        }
    }

    /**
     * Joined in set iteration order with a trailing space; it becomes the echoed user answer in
     * speech results.
     */
    private fun joinWords(workSet: Set<String>): String {
        val builder = StringBuilder()
        workSet.forEach {
            builder.append(it).append(" ")
        }
        return builder.toString()
    }

    /**
     * Used only after no spoken phrase matched an answer text exactly. Every phrase is split on
     * single spaces and lowercased, and all phrases are merged into one word set, so words from
     * different recognition candidates can combine. Punctuation is stripped only from the ends of
     * each answer text, not from spoken words.
     */
    private fun evaluateSpeechAnswer(
        question: Question,
        speechSet: HashSet<String>
    ): AnswerState {
        val setArray = ArrayList<List<String>>()
        speechSet.forEach { item ->
            val splitStringSet = item.trim().split(" ").toSet()
            val list = arrayListOf<String>()
            splitStringSet.forEach { words ->
                list.add(words.lowercase())
            }
            setArray.add(list)
        }
        // The merged set drops repeated spoken words, but repeated answer words are each counted
        // against it.
        val speechWorkSet = setArray.flatten().toSet()
        question.answer?.fullTexts?.forEach { fullText ->
            fullText?.let {
                val trimmedText = fullText.trim().trim('?', '.', '!').lowercase()
                val fullTextWorkSet = trimmedText.split(" ")

                var similarityCount = 0
                fullTextWorkSet.forEach { workItem ->
                    val key = workItem.trim().lowercase()
                    if (speechWorkSet.contains(key)) {
                        val index = speechWorkSet.indexOf(workItem)
                        similarityCount += 1
                    }
                }
                // Accepted when at least two thirds of the answer's words were spoken
                val percentage = (similarityCount.toDouble() / fullTextWorkSet.size.toDouble()) * 100
                if (percentage >= 66.0) {
                    return AnswerState.Correct(question.explanation, joinWords(speechWorkSet))
                }
            }
        }

        // Only this path clears the caller's set; the Correct return above leaves it untouched.
        speechSet.clear()
        return AnswerState.Wrong(
            firstFullText(question.answer?.fullTexts),
            question.explanation,
            joinWords(speechWorkSet)
        )
    }

    /**
     * toList returns a snapshot, so lists already handed out by the update methods do not change
     * with later edits.
     */
    private fun getHintSelections(): List<Hint> {
        return hintSelections.toList()
    }

    private fun getWrittenText(): String {
        return writtenText
    }

    suspend fun updateHintSelection(hint: Hint): List<Hint> {
        hintSelections.add(hint)
        return getHintSelections()
    }

    suspend fun removeHintSelection(hint: Hint): List<Hint> {
        hintSelections.remove(hint)
        return getHintSelections()
    }

    suspend fun clearHintSelection(): List<Hint> {
        hintSelections.clear()
        return getHintSelections()
    }

    /**
     * Returns true only when the stored text is non-empty.
     */
    suspend fun updateWrittenText(text: String): Boolean {
        writtenText = text
        return getWrittenText().isNotEmpty()
    }

    /**
     * After clearing, the result is always false.
     */
    suspend fun clearWrittenText(): Boolean {
        writtenText = ""
        return getWrittenText().isNotEmpty()
    }

    /**
     * Always records the answer state. The chapter's correct count is replaced by the
     * caller-computed updatedCount only for Correct answers.
     */
    suspend fun updateCurrentAnswered(
        id: String, answerState: AnswerState,
        chapterId: String, updatedCount: Int,
        chapterType: ChapterType
    ) {
        localQuestionDataSource.updateCurrentQuestionAnswered(id, answerState, chapterType)
        if (answerState is AnswerState.Correct) {
            localQuestionDataSource.updateCorrectAnswerCount(chapterId, updatedCount, chapterType)
        }
    }

    /**
     * Stores the count directly, with no check on the answer state.
     */
    suspend fun updateCorrectAnswerForPractice(
        chapterId: String,
        answerCount: Int,
        chapterType: ChapterType
    ) {
        localQuestionDataSource.updateCorrectAnswerCount(chapterId, answerCount, chapterType)
    }

    /**
     * Testing chapters read a separate response and skip everything else. Unlocker chapters are
     * reset first. Unlocker chapters, and chapters already finished, load the practice list;
     * others load the regular list from their detail. A null detail on the regular path throws at
     * !!, and any exception is turned into ResourceError("ERROR", null).
     */
    suspend fun getQuestionData(
        chapterId: String,
        chapterType: ChapterType
    ): Resource<ChapterDetailResponse> {
        try {
            if (chapterType == ChapterType.TESTING_CHAPTER) {
                val data = localQuestionDataSource.getTestChapterDetailResponse(chapterId)
                return Resource.ResourceSuccess(data)
            }
            if (chapterType == ChapterType.UNLOCKER_CHAPTER) {
                localQuestionDataSource.resetChapterDetail(chapterId)
            }

            val chapterDetailData = localQuestionDataSource.getChapterDetailById(chapterId)
            var questionList: List<Question> =
                if (chapterDetailData != null &&
                    (chapterDetailData.isFinishedAlready || chapterType == ChapterType.UNLOCKER_CHAPTER)
                ) {
                    localQuestionDataSource.getQuestionByChapterForPractice(chapterId)
                } else {
                    localQuestionDataSource.getQuestionByChapterId(chapterDetailData!!)
                }

            // When the list is empty, a single question from modifyLastAnsweredQuestion is served,
            // and the chapter detail is read again after that call instead of reusing
            // chapterDetailData.
            if (questionList.isEmpty()) {
                questionList = listOf(localQuestionDataSource.modifyLastAnsweredQuestion(chapterDetailData!!))
                return Resource.ResourceSuccess(
                    ChapterDetailResponse(
                        localQuestionDataSource.getChapterDetailById(chapterId)!!,
                        questionList
                    )
                )
            }
            return Resource.ResourceSuccess(
                ChapterDetailResponse(
                    chapterDetailData!!,
                    questionList
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return Resource.ResourceError("ERROR", null)
        }
    }

    suspend fun getLessonCountInChapter(chapterId: String, chapterType: ChapterType): Int {
        return localQuestionDataSource.getLessonCountInQuestion(chapterId, chapterType)
    }

    suspend fun getCurrentQuestion(
        id: String,
        chapterType: ChapterType
    ): Question {
        return localQuestionDataSource.getQuestionByQuestionID(id, chapterType)
    }

    /**
     * Testing chapters get a fixed placeholder without a lookup; for any other chapter a missing
     * episode throws at !!.
     */
    suspend fun getSubEpisodeDetailItem(
        chapterId: String,
        chapterType: ChapterType
    ): SubEpisodeDetailItem {
        if (chapterType == ChapterType.TESTING_CHAPTER) {
            return SubEpisodeDetailItem("test_id", "test_title", 0)
        }
        return localQuestionDataSource.getEpisodeNameByChapterId(chapterId)!!
    }

    /**
     * Uses the same finished-or-unlocker condition that makes getQuestionData choose the practice
     * list.
     */
    suspend fun clearAnswerHistory(chapterId: String, chapterType: ChapterType) {
        val chapterDetail = localQuestionDataSource.getChapterDetailById(chapterId)
        if (chapterDetail?.isFinishedAlready == true || chapterType == ChapterType.UNLOCKER_CHAPTER) {
            localQuestionDataSource.deleteAnswerHistory(chapterId)
        }
    }

    /**
     * Not suspend; the Flow from the data source is returned as is.
     */
    fun getAnswerHistory(limit: Int, chapterId: String): Flow<List<AnswerHistory>> {
        return localQuestionDataSource.getLastAnswerHistory(limit, chapterId)
    }


    /**
     * Returns a list to replace the caller's list. Only a Wrong answer on a question not already
     * played can append a requeued copy. Example: at progress 50 the question is appended with
     * servingCount + 1. At progress 90 it is appended only if servingCount is 1, so a second miss
     * late in the chapter is not requeued. Testing, unlocker and skill-test chapters never grow.
     */
    suspend fun updateQuestionServingAndReturnNewQuestionList(
        questionList: List<Question>,
        currentPosition: Int,
        answerState: AnswerState,
        isAlreadyPlayed: Boolean,
        progress: Int,
        chapterType: ChapterType
    ): List<Question> {
        if (chapterType == ChapterType.TESTING_CHAPTER) {
            return questionList
        }
        // Indexed before any answer-state check, so an out-of-range currentPosition throws even
        // for a Correct answer.
        val question = questionList[currentPosition]
        if (answerState is AnswerState.Wrong && !isAlreadyPlayed) {
            if (progress < 80 || question.servingCount == 1) {
                if (chapterType == ChapterType.UNLOCKER_CHAPTER || chapterType == ChapterType.SKILL_TEST) {
                    return questionList
                }
                val data = localQuestionDataSource.updateQuestionServingCount(
                    question.id,
                    question.servingCount + 1
                )
                // A new list is built, so the caller's list is not modified.
                val localQuestionList = questionList.toMutableList()
                localQuestionList.add(data)
                return localQuestionList
            }
        }
        return questionList
    }

    suspend fun insertAnswerHistory(answerHistory: AnswerHistory) {
        localQuestionDataSource.insertAnswerHistory(answerHistory)
    }

    /**
     * Disables each body item whose word equals any spoken word, ignoring case and leading or
     * trailing .!? characters. For example, body word "Hello!" and speech "hello there" disables
     * that item. The labeled break stops at the first match for each item. Items with no word
     * never match, and the input question's body list is not modified.
     */
    suspend fun updateQuestionForSpeech(question: Question, speechSet: HashSet<String>): Question {
        val localQuestion = question.copy()
        val body: MutableList<QuestionBody?>? = localQuestion.body?.toMutableList()
        body?.forEachIndexed { index, questionBody ->
            val workString = questionBody?.word
            label@ for (item in speechSet) {
                val speechSentences = item.split(" ")
                for (word in speechSentences) {
                    val key = word.trim().trim('.', '!', '?').lowercase()
                    if (key == workString?.trim('.', '!', '?')?.lowercase()) {
                        body[index] = questionBody!!.copy(isEnable = false)
                        break@label
                    }
                }
            }
        }
        return localQuestion.copy(body = body)
    }

    /**
     * A spoken phrase counts as exact when it equals an answer text after both are trimmed and
     * lowercased and the answer loses its end .!? characters. For example, "Good morning!" matches
     * the phrase "good morning". An exact match clears the set and returns Correct without echoing
     * the phrase. Otherwise withPartialCorrect decides between overlap scoring and TimedOut.
     */
    override suspend fun checkAnswer(
        question: Question,
        speechSet: HashSet<String>,
        withPartialCorrect: Boolean
    ): AnswerState {
        val localQuestion = question.copy()
        localQuestion.currentAnsweredNumber = if (localQuestion.currentAnsweredNumber == null
            || localQuestion.currentAnsweredNumber == 0
        ) {
            1
        } else {
            localQuestion.currentAnsweredNumber!! + 1
        }
        question.answer?.fullTexts?.forEach { fullText ->
            speechSet.forEach { itemSelection ->
                val key = fullText?.trim()?.lowercase()?.trim('?', '.', '!')
                val word = itemSelection.trim().lowercase()
                if (key == word) {
                    speechSet.clear()
                    return AnswerState.Correct(question.explanation)
                }
            }
        }
        return if (withPartialCorrect) run {
            evaluateSpeechAnswer(question, speechSet)
        } else {
            AnswerState.TimedOut
        }
    }

    /**
     * Builds the answer from stored state according to question.type, then compares it with each
     * answer text after trimming and lowercasing both. Wrong carries the first answer text as the
     * expected one.
     */
    suspend fun checkAnswer(
        question: Question
    ): AnswerState {
        var answerString = selectedHintText()
        when (question.type) {
            "FILL_IN_GAPS_WITH_TEXT" -> {
                answerString = buildHintAnswerText(question)
            }

            "WRITE_AFTER_LISTENING" -> {
                answerString = getWrittenText()
            }

            "FILL_IN_GAPS_AFTER_LISTENING" -> {
                answerString = buildWordAnswerText(question)
            }

            "WRITE_FROM_OPPOSITE_LANGUAGE" -> {
                answerString = getWrittenText()
            }

            "LEARN_SPELLING" -> {
                // Letters picked as separate hints become one word: "c", "a", "t" join to "c a t
                // ", which becomes "cat".
                answerString = answerString.replace(" ", "")
            }

            "FILL_IN_GAPS_WITH_SOUND" -> {
                answerString = buildHintAnswerText(question)
            }
        }
        question.answer?.fullTexts?.forEach {
            if (it?.trim()?.lowercase() == answerString.trim().lowercase()) {
                return AnswerState.Correct(question.explanation, answerString)
            }
        }

        return AnswerState.Wrong(
            firstFullText(question.answer?.fullTexts),
            question.explanation,
            answerString
        )
    }

    /**
     * Case and surrounding whitespace are ignored, but inner spaces must match.
     */
    suspend fun checkAnswer(question: Question, spellingInputString: String): AnswerState {
        question.answer?.fullTexts?.forEach {
            if (it?.trim()?.lowercase() == spellingInputString.trim().lowercase()) {
                return AnswerState.Correct(question.explanation, spellingInputString)
            }
        }
        return AnswerState.Wrong(
            firstFullText(question.answer?.fullTexts),
            question.explanation,
            spellingInputString
        )
    }

    /**
     * Grades one hint dropped on one gap. A Gson round trip deep-copies the question, so changing
     * nested hint and body objects leaves the caller's question unchanged. The caller must pass
     * the returned question back in so the answered count carries forward.
     */
    suspend fun checkAnswer(
        question: Question,
        hintPosition: Int,
        questionPosition: Int
    ): Pair<AnswerState, Question> {
        val data = Gson().toJson(question)
        val localQuestion = Gson().fromJson(data, Question::class.java)
        // A correct placement disables and marks both items CORRECT. A wrong one marks both WRONG,
        // leaves them enabled, and returns Skipped. An index outside the lists throws.
        if (localQuestion.hints?.get(hintPosition)?.correctPos == questionPosition) {
            localQuestion.hints?.get(hintPosition)?.isEnable = false
            localQuestion.hints?.get(hintPosition)?.multipleSelectionState =
                MultipleSelectionState.CORRECT
            localQuestion.body?.get(questionPosition)?.isEnable = false
            localQuestion.body?.get(questionPosition)?.multipleSelectionState =
                MultipleSelectionState.CORRECT
            localQuestion.currentAnsweredNumber =  if (localQuestion.currentAnsweredNumber == null
                || localQuestion.currentAnsweredNumber == 0
            ) {
                1
            } else {
                localQuestion.currentAnsweredNumber!! + 1
            }
            // The count is compared with the full body size. With a 3-item body it goes null, 1,
            // 2, 3, and only the third correct placement returns Correct; earlier ones return
            // Unanswered.
            if (localQuestion.currentAnsweredNumber!! >= localQuestion.body!!.size) {
                return Pair(
                    AnswerState.Correct(question.explanation),
                    localQuestion
                )
            }
            return Pair(
                AnswerState.Unanswered,
                localQuestion
            )
        }
        localQuestion.hints?.get(hintPosition)?.multipleSelectionState =
            MultipleSelectionState.WRONG
        localQuestion.body?.get(questionPosition)?.multipleSelectionState =
            MultipleSelectionState.WRONG
        return Pair(AnswerState.Skipped, localQuestion)
    }

}
