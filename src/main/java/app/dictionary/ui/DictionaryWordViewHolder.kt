/*
 * Renders one dictionary word row: the word with its first letter capitalized, its meaning hidden
 * when absent, and, in dev mode, two icon buttons that flag a meaning as wrong or as needing
 * improvement. Each button toggles its flag through a database delete or insert on an IO
 * coroutine, changes the flag on the WordRow, and then recolors the icon on the main thread. A
 * holder is created through Factory.newInstance and then bound once per position. The click
 * listeners capture the bound WordRow, so that object carries the flag state from one tap to the
 * next.
 */
package app.dictionary.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.db.model.WordMeaningCorrection
import app.helpers.Coroutines
import app.helpers.getDrawable
import app.learn.model.WordRow
import app.billing.ThemeUtils
import app.util.CommonUtils
import normeno.learning.core.data.database.AppDataBase
import normeno.words.R

class DictionaryWordViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Views are looked up once per holder and reused for every later bind of this recycled row.
     */
    private val wordView = itemView.findViewById<TextView>(R.id.word)
    private val mayImproveButton: ImageView = itemView.findViewById(R.id.mayImproveBtn)
    private val wrongButton: ImageView = itemView.findViewById(R.id.wrongBtn)
    private val wordMeaningView = itemView.findViewById<TextView>(R.id.wordMeaning)


    /**
     * Toggles the needs-improvement flag. A flagged row's correction record is deleted (and
     * inserted again with only the other flag when that one is still set), otherwise
     * one is inserted with the flag set, and then the icon is recolored.
     */
    private fun updateImprove(word: WordRow) {
        Coroutines.io {
            if (word.needImprove) {
                // The record is built before the flag is cleared, so it carries the flags as they
                // stood, with needImprove still true. A still-set wrong-meaning flag is stored again.
                AppDataBase.getInstance(itemView.context).wordDao()
                    .deleteCorrectionMeaningWord(
                        WordMeaningCorrection(
                            word.rowId,
                            word.word,
                            word.isWrongMeaning,
                            word.needImprove
                        )
                    )
                // Example: with wrong=true and improve=true, the record (true,true) is deleted and
                // (true,false) is inserted, so only the wrong-meaning flag stays stored.
                if (word.isWrongMeaning) AppDataBase.getInstance(itemView.context).wordDao()
                    .insertCorrectionMeaningWord(
                        WordMeaningCorrection(word.rowId, word.word, true, false)
                    )
                word.needImprove = false

            } else {
                word.needImprove = true
                AppDataBase.getInstance(itemView.context).wordDao()
                    .insertCorrectionMeaningWord(
                        WordMeaningCorrection(
                            word.rowId,
                            word.word,
                            word.isWrongMeaning,
                            true
                        )
                    )
            }

            // View changes must run on the main thread, so the recolor is posted there after the
            // database work; the color is chosen from the flag that was just updated.
            Coroutines.main {
                val color = if (word.needImprove) {
                    ContextCompat.getColor(itemView.context, R.color.dictionary_golden)
                } else {
                    ThemeUtils.getThemedColor(itemView.context, R.attr.dictionarySecondaryTextColor)
                }
                val drawable = getDrawable(itemView.context, R.drawable.ic_info_24, color)
                mayImproveButton.setImageDrawable(drawable)
            }
        }
    }

    /**
     * Toggles the wrong-meaning flag in the same delete-then-reinsert way as updateImprove, then
     * colors the cancel icon red when the flag is set or the themed secondary color when it is
     * cleared.
     */
    private fun updateWrong(word: WordRow) {
        Coroutines.io {
            if (word.isWrongMeaning) {

                // The deleted record carries both flags as they stood, with isWrongMeaning still
                // true.
                AppDataBase.getInstance(itemView.context).wordDao()
                    .deleteCorrectionMeaningWord(
                        WordMeaningCorrection(
                            word.rowId,
                            word.word,
                            word.isWrongMeaning,
                            word.needImprove,
                        )
                    )
                // Example: with wrong=true and improve=true, the record (true,true) is deleted,
                // (false,true) is inserted, and the wrong flag is cleared; with improve=false
                // nothing is inserted again.
                if (word.needImprove) AppDataBase.getInstance(itemView.context).wordDao()
                    .insertCorrectionMeaningWord(
                        WordMeaningCorrection(word.rowId, word.word, false, true)
                    )

                word.isWrongMeaning = false
            } else {
                // When the flag is unset, a record with wrong-meaning true and the current improve
                // flag is inserted, and the in-memory flag is set only afterwards.
                AppDataBase.getInstance(itemView.context).wordDao()
                    .insertCorrectionMeaningWord(
                        WordMeaningCorrection(
                            word.rowId,
                            word.word,
                            true,
                            word.needImprove
                        )
                    )
                word.isWrongMeaning = true
            }

            Coroutines.main {
                val color = if (word.isWrongMeaning) {
                    ContextCompat.getColor(itemView.context, R.color.redColor)
                } else {
                    ThemeUtils.getThemedColor(itemView.context, R.attr.dictionarySecondaryTextColor)
                }
                val drawable = getDrawable(itemView.context, R.drawable.ic_baseline_cancel_24, color)
                wrongButton.setImageDrawable(drawable)
            }
        }
    }

    /**
     * Because the listeners capture this WordRow, flag changes made by button taps stay on the
     * list's item object and show up in later binds of it.
     */
    fun bind(word: WordRow, onClickActionDictionaryAdapter: WordClickListener) {
        var temp = word.word.lowercase()
        if (temp.isNotEmpty())
            // Example: "hELLO" is lowercased to "hello" and becomes "Hello"; the isNotEmpty guard
            // keeps temp[0] from throwing on an empty word.
            temp = "${temp[0].titlecase()}${temp.substring(1)}"
        wordView.text = temp
        // Both branches set visibility, or a recycled holder would keep the previous row's state;
        // a null or empty meaning hides the view.
        if (word.meaning == null || word.meaning?.isEmpty() == true) {

            wordMeaningView.visibility = View.GONE
        } else {
            wordMeaningView.visibility = View.VISIBLE
            wordMeaningView.text = word.meaning
        }
        // Meaning correction buttons are only shown in dev mode
        if (CommonUtils.isDevMode()) {
            wrongButton.visibility = View.VISIBLE
            mayImproveButton.visibility = View.VISIBLE

            // These starting colors match the ones updateWrong and updateImprove apply after a
            // toggle.
            val color = if (word.isWrongMeaning) {
                ContextCompat.getColor(itemView.context, R.color.redColor)
            } else {
                ThemeUtils.getThemedColor(itemView.context, R.attr.dictionarySecondaryTextColor)
            }
            val drawable = getDrawable(itemView.context, R.drawable.ic_baseline_cancel_24, color)
            wrongButton.setImageDrawable(drawable)

            val colorImprove = if (word.needImprove) {
                ContextCompat.getColor(itemView.context, R.color.dictionary_golden)
            } else {
                ThemeUtils.getThemedColor(itemView.context, R.attr.dictionarySecondaryTextColor)
            }
            val drawableImprove = getDrawable(itemView.context, R.drawable.ic_info_24, colorImprove)
            mayImproveButton.setImageDrawable(drawableImprove)




            // The listeners are replaced on every bind, so a tap acts on the row that is bound now
            // and not on one from an earlier position.
            wrongButton.setOnClickListener {
                updateWrong(word)
            }
            mayImproveButton.setOnClickListener {
                updateImprove(word)
            }

        }
        // This listener is set outside the dev-mode check, so a row click passes the WordRow to
        // the adapter's listener in every mode.
        itemView.setOnClickListener {
            onClickActionDictionaryAdapter.onClickForDetails(
                word
            )
        }
    }

    companion object Factory {
        fun newInstance(parent: ViewGroup): DictionaryWordViewHolder {
            // attachToRoot is false because RecyclerView adds the view itself, and passing parent
            // still lets the layout params resolve against it.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.word_item_layout, parent, false)
            return DictionaryWordViewHolder(
                view
            )
        }
    }


}
