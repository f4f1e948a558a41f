/*
 * Extends DetailsClickListener with callbacks for word lookup, copy, speech, saving and going
 * back.
 */
package app.dictionary.ui

interface WordDetailsActionListener : DetailsClickListener {
    fun onClickForDetails(word: String)
    fun onCopyText(text: String?)
    fun onTextToSpeech(text: String?)
    fun onSaveWord()
    fun onBackToTranslation()
}
