/*
 * Holds an English word with its Bengali meanings and card-display state, and can join the first
 * meanings into one string.
 */
package app.learn.model

data class WordMeaningModel(
    val eId: Int = -1,
    val english: String = "",
    val bengali: ArrayList<String> = arrayListOf(),
    var wordOptionType: Int = 0,
    var showCardFrontUi : Boolean = true,
    var resultId : Int = -1,
    var isSavedInAtLeastOneBookMark : Int = 0
){
    fun showUpToThreeMeanings(): String{
        val stringBuilder = StringBuilder()

        // Caps the count at three, so an empty list returns an empty string.
        val upTo = bengali.size.coerceAtMost(3)

        var i = 0
        while (i<upTo){
            stringBuilder.append(bengali[i])
            // Skips the separator after the last meaning, so three meanings give "a, b, c".
            if(i != upTo - 1){
                stringBuilder.append(", ")
            }
            i++
        }

        return stringBuilder.toString()
    }
}
