/*
 * Declares a single callback that receives a text string.
 */
package app.questions

interface OnTextChangeListener {
    fun onTextChange(text: String)
}
