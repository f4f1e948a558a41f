/*
 * Binds one search result row, either a saved history entry or a dictionary word, into a shared
 * row layout. A history row shows a themed icon before the title-cased word and a visible cross
 * button. A word row shows only the title-cased word and hides the cross. Each tap first sends an
 * analytics event whose source tells history, delete and plain search apart, then passes the
 * holder's current adapter position to SearchRowClickActions.
 */
package adapters

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.RemoteEventLogger
import app.billing.ThemeUtils
import app.db.model.SearchHistory
import app.helpers.IconTypefaceSpan
import app.learn.model.WordRow
import app.notify.WordListHelper
import normeno.words.R
import normeno.words.databinding.SearchRowBinding

class SearchRowViewHolder(private val binding: SearchRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun onDetailsClick(
        searchRowClickActions: SearchRowClickActions,
        searchHistory: SearchHistory,
        view: View
    ) {
        // Logging failures are caught and printed, so the tap still reaches the callback.
        try {
            RemoteEventLogger.getInstance(view.context).sendEvent(
                "action_open_word_details", hashMapOf(
                    "word" to searchHistory.word,
                    "word_id" to searchHistory.wordId,
                    "source" to "search_page_history",
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // bindingAdapterPosition is read at tap time, not bind time, so it reflects any moves
        // since the row was bound.
        searchRowClickActions.onClickForDetails(bindingAdapterPosition)
    }

    private fun onCrossClick(
        searchRowClickActions: SearchRowClickActions,
        searchHistory: SearchHistory,
        it: View
    ) {
        // Same guarded logging, tagged as a history delete; the callback runs even if logging
        // throws.
        try {
            RemoteEventLogger.getInstance(it.context).sendEvent(
                "delete_search_history", hashMapOf(
                    "word" to searchHistory.word,
                    "word_id" to searchHistory.wordId,
                    "source" to "search_page_suggestion",
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        searchRowClickActions.onClickCross(bindingAdapterPosition)
    }

    private fun onWordDetailsClick(
        searchRowClickActions: SearchRowClickActions,
        word: WordRow,
        view: View
    ) {
        try {
            RemoteEventLogger.getInstance(view.context).sendEvent(
                "action_open_word_details", hashMapOf(
                    "word" to word.word,
                    "word_id" to word.rowId,
                    "source" to "search_page",
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        searchRowClickActions.onClickForDetails(bindingAdapterPosition)
    }

    fun onBind(searchHistory: SearchHistory, searchRowClickActions: SearchRowClickActions) {
        val iconSize =
            itemView.context.getResources().getDimensionPixelSize(R.dimen.text_size_icon)
        val context = itemView.context
        val iconTypefaceSpan = IconTypefaceSpan(context)
        val iconName = itemView.context.getString(R.string.icon_search_history)
        val builder = SpannableStringBuilder(iconName)
        // Three spans cover exactly the icon string: IconTypefaceSpan, the themed main text color
        // and the pixel size from R.dimen.text_size_icon.
        builder.setSpan(iconTypefaceSpan, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val defaultDictionaryTextColor = ThemeUtils.getThemedColor(
            context, R.attr.dictionaryMainTextColor
        )
        builder.setSpan(
            ForegroundColorSpan(defaultDictionaryTextColor),
            0,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            AbsoluteSizeSpan(iconSize),
            0,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Because the spans are SPAN_EXCLUSIVE_EXCLUSIVE, the two non-breaking spaces and the word
        // appended here do not take the icon's typeface, color or size; the non-breaking spaces
        // also keep the word from wrapping away from the icon.
        builder.append("\u00A0\u00A0").append(WordListHelper.toTitleCase(searchHistory.word))
        binding.wordText.text = builder
        binding.divider.setOnClickListener { onDetailsClick(searchRowClickActions, searchHistory, it) }
        // Visibility and text are set on every bind because a recycled holder may come from a word
        // row that hid the cross.
        binding.crossButton.visibility = View.VISIBLE
        binding.crossButton.setText(R.string.icon_cross)
        binding.crossButton.setOnClickListener { onCrossClick(searchRowClickActions, searchHistory, it) }
    }

    fun onBind(word: WordRow, searchRowClickActions: SearchRowClickActions) {
        val wordStr = word.word
        binding.wordText.text = WordListHelper.toTitleCase(wordStr)
        // Details taps are taken on the binding's divider view, the same as for history rows.
        binding.divider.setOnClickListener {
            onWordDetailsClick(
                searchRowClickActions,
                word,
                it
            )
        }
        binding.crossButton.text = null
        // INVISIBLE keeps the cross button's layout space, unlike GONE.
        binding.crossButton.visibility = View.INVISIBLE
        // A no-op listener replaces any cross listener left over from a history row that was bound
        // earlier to this recycled holder.
        binding.crossButton.setOnClickListener { ignoreClick(it) }
    }

    private fun ignoreClick(it: View) {
        // ignore
    }
}
