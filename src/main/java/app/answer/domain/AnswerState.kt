/*
 * Models the outcome of one answer as a closed set of cases, each able to carry the correct
 * answer, an explanation, the user's input and a beep sound file.
 */
package app.answer.domain

sealed class AnswerState(
    val correctAns: String? = null,
    val explanation: String?,
    val userInputString: String? = null,
    val beepSoundFileName: String? = null
) {
    open fun name(): String {
        return "AnswerState"
    }

    /**
     * Correct always leaves correctAns null; only Wrong passes one through.
     */
    class Correct(explanation: String?, userInputString: String? = null) :
        AnswerState(
            explanation = explanation,
            userInputString = userInputString,
            beepSoundFileName = "correct_Answer.mp3"
        ) {
        override fun name(): String {
            return "Correct"
        }
    }

    class Wrong(correctAns: String?, explanation: String?, userInputString: String? = null) :
        AnswerState(correctAns, explanation, userInputString, "incorrect_Answer.mp3") {
        override fun name(): String {
            return "Wrong"
        }
    }

    /**
     * Skipped, TimedOut and Unanswered leave all four fields null and don't override name(), so
     * each returns "AnswerState".
     */
    object Skipped : AnswerState(explanation = null)
    object TimedOut : AnswerState(explanation = null)


    object Unanswered : AnswerState(explanation = null)
}
