/*
 * Holds one multiple-choice question: the word, its answer choices, the correct and tapped
 * positions, and the result.
 */
package app.learn.model

data class McqModel(
    var word : String = "", var wordList : Int = 0, var timeMillis : Long = 0,
    var result : Boolean = false,
    var wordId : Int = 0, var isSavedAtLeastOnce : Int = 0,
    var isEnglish : Boolean =true, var choices: ArrayList<String> = ArrayList(),
    var correctAnswer: String = "", var userTapPosition : Int = -1,
    var correctAnswerPosition : Int = -1,
    var wordCategory : WordCategory = WordCategory.MAIN
){
    val hasUserTapped: Boolean
        get() {
            // The default tap position is -1, so any other value means the user has tapped a
            // choice.
            return userTapPosition != -1
        }
}
