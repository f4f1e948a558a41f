/*
 * Lets the search pop-up pass a chosen word and its id to its host and ask the host to close it.
 */
package search.popup

interface SearchPopUpCallBack {

    fun openWordDetailsInNewFragment(word: String, id: Int)
    fun closePopUp()
}
