/*
 * Callback interface receiving an id and a word when details are requested.
 */
package app.dictionary.ui

interface DetailsClickListener {
    fun onClickForDetails(id: Int, word: String)
}
