/*
 * Shows a section header row in one of two forms, chosen by the item's count: a styled title with
 * the count appended, or a plain title on its own. It extends BaseViewHolder, so tapping the
 * header also dismisses any open popup. newInstance inflates the header layout without attaching
 * it.
 */
package app.dictionary.ui

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.billing.ThemeUtils
import normeno.words.R

class HeaderViewHolder (
        view: View,
        onSelectableCallbackManage: PopupDismissListener,
) : BaseViewHolder(view,onSelectableCallbackManage) {

    private val typeHeader: TextView = view.findViewById(R.id.type_header)

    private val primaryTitle: TextView =  view.findViewById(R.id.primary_title)


    /**
     * Builds "Title (n)" with the title in bold and the count in the given color. The color
     * defaults to the theme's secondary text color, resolved from the item view's context.
     */
    private fun buildTitle(
            item: WordListItem2.HeaderUiModel,
            color: Int = ThemeUtils.getThemedColor(itemView.context, R.attr.dictionarySecondaryTextColor),
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // Lowercases the title and then capitalises its first character, so "NOUNS" becomes
        // "Nouns".
        var firstWord: SpannableString = SpannableString(item.title.lowercase().replaceFirstChar { it.titlecase() })
        firstWord.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                firstWord.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // These spans cover only the count part, so the bold on the title does not reach it. With
        // a count of 3, the appended text is " (3)".
        val count: SpannableString = SpannableString(" (" + item.count + ")")
        count.setSpan(ForegroundColorSpan(color), 0, count.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        count.setSpan(StyleSpan(Typeface.NORMAL), 0, count.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(firstWord)
        builder.append(count)
        return builder
    }

    fun bind(item: WordListItem2.HeaderUiModel) {
        // A positive count shows primaryTitle with the spanned text. A count of zero or less shows
        // typeHeader with plain text instead. Exactly one of the two views is visible after each
        // bind.
        if (item.count > 0) {
            primaryTitle.visibility = View.VISIBLE
            typeHeader.visibility = View.GONE
            primaryTitle.setText(buildTitle(item), TextView.BufferType.SPANNABLE)
        } else {
            primaryTitle.visibility = View.GONE
            typeHeader.visibility = View.VISIBLE
            typeHeader.apply {
                text = item.title.lowercase().replaceFirstChar { it.titlecase() }
            }
        }
    }

    companion object{
        fun newInstance(parent: ViewGroup, onSelectableCallbackManage: PopupDismissListener) :HeaderViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.word_details_header, parent, false)
            return HeaderViewHolder(view,onSelectableCallbackManage)
        }
    }
}
