/*
 * Closed set of list item kinds, where PlaceholderItem is a single shared instance.
 */
package app.dictionary.ui

sealed class WordListItem {

    object PlaceholderItem : WordListItem()

}
