/*
 * Binds one nested entry inside an expanded section: an optional title, a description rendered
 * from HTML, and an optional image loaded with Glide, with the image source picked by the current
 * theme. A tap anywhere on the entry calls updateView, which the section row uses to toggle
 * itself.
 */
package app.learnmore

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.billing.ThemeUtils
import learnmore.LearnMoreExpandItem
import normeno.words.databinding.LearnMoreItemBinding

class LearnMoreViewHolder(
    private val bindingView: LearnMoreItemBinding,
) : RecyclerView.ViewHolder(bindingView.root) {
    fun binding(
        learnMoreData: LearnMoreExpandItem,
        updateView: () -> Unit,
    ) {
        val position = bindingAdapterPosition
        val subText = itemView.context.resources.getString(learnMoreData.descriptionResId)

        "html $subText"

        // Visibility is set in both branches because holders are reused, and GONE keeps a missing
        // title from taking space.
        if (learnMoreData.titleStrRes != null) {
            bindingView.titleText.visibility = View.VISIBLE
            bindingView.titleText.text = itemView.context.resources.getString(learnMoreData.titleStrRes)
        } else {
            bindingView.titleText.visibility = View.GONE
        }
        // COMPACT mode renders markup in the resource text and puts single line breaks between
        // block elements.
        bindingView.subTitle.text =
            HtmlCompat.fromHtml(subText, HtmlCompat.FROM_HTML_MODE_COMPACT)

        // The image view is shown only when image data exists; ThemeUtils.isDarkTheme decides
        // which of the two images is loaded.
        if (learnMoreData.imageResData != null) {
            bindingView.placeholder.visibility = View.VISIBLE

            if (!ThemeUtils.isDarkTheme(itemView.context)) {
                Glide.with(itemView.context).load(learnMoreData.imageResData.darkImage)
                    .into(bindingView.placeholder)
            } else {
                Glide.with(itemView.context).load(learnMoreData.imageResData.lightImage)
                    .into(bindingView.placeholder)
            }
        } else {
            bindingView.placeholder.visibility = View.GONE
        }

        // The whole item view is the click target, not just the text.
        itemView.setOnClickListener {
            updateView.invoke()
        }
    }
}
