/*
 * Single callback that passes a WordRow to the implementer for details.
 */
package app.dictionary.ui

import app.learn.model.WordRow

interface WordClickListener {
    fun onClickForDetails(word: WordRow)
}
