/*
 * Declares four navigation actions: search, dictionary, magic translate and translate.
 */
package ui.callback

interface SearchNavigationListener {

    fun onClickSearchItem()

    fun onClickDictionaryItem()

    fun openMagicTranslate()

    fun openTranslate()
}
