/*
 * Single callback fired when a popup closes; DictionaryAdapter implements it.
 */
package app.dictionary.ui

interface PopupDismissListener {
    fun onPopupDismiss()
}
