/*
 * Pairs an English word with its Bengali meanings and an optional save-count record.
 */
package app.learn.model

import app.db.model.WordSaveCount

data class LearnWordTodayModel(
    val enId : Int,
    val enWord : String,
    val bnGoodMeaning: String,
    val bnAdditionalMeanings : ArrayList<String>,
    var checkSaveWord : WordSaveCount? = null
){

}
