/*
 * Callback for a tapped highlighted word, with its word list and view.
 */
package app.speech

import android.view.View

interface HighlightWordListener {
    fun onClickHighLightWord(word: String?, words: List<String>?, spannedTextView: View)
}
