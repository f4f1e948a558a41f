/*
 * Draws one chapter row in a RecyclerView. create inflates the row binding. bind fills in the
 * title and the optional subtitle from a ChapterListItem, then picks one of two click routes. A
 * premium, available row shown while premium is off gets a premium label and reports its adapter
 * position to the listener. Every other row hides that label and passes the item itself.
 */
package app.chapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.ThemeUtils
import app.resources.AttrRes
import app.resources.StringResources
import normeno.learning.data.remote.dto.question.ChapterListItem
import ui.binding.SpokenEnglishItemBinding2

class FinishedChapterViewHolder(private val binding: SpokenEnglishItemBinding2) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup): FinishedChapterViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself, and passing
            // parent still lets the layout params come from it.
            val binding = SpokenEnglishItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return FinishedChapterViewHolder(binding)
        }

        private fun bindItemClick(
            listener: ChapterListAdapter.ChapterListListener,
            chapterListItem: ChapterListItem,
            it: View
        ) {
            listener.onItemCLickListener(chapterListItem)
        }
    }

    fun bind(
        chapterListItem: ChapterListItem,
        premiumEnabled: Boolean,
        listener: ChapterListAdapter.ChapterListListener
    ) {


        //title
        binding.fifthText.text = chapterListItem.getLocalizedTitle()


        //subTitle
        if (chapterListItem.instruction.isNullOrEmpty()) {
            //means these chapter has no subtitle
            binding.fourthText.visibility = View.GONE
        } else {
            //means these chapter has subtitle
            binding.fourthText.visibility = View.VISIBLE
            // Visibility is set in both branches because a recycled row may arrive with the
            // subtitle hidden by an earlier item.
            binding.fourthText.text = chapterListItem.instruction
        }

        //subtitle text label
        //if premiumEnabled false and the chapterListItem is premium and available then
        if (!premiumEnabled && chapterListItem.isPremium == true && chapterListItem.isAvailable == true) {
            //show different subtitle text label
            binding.containerLayout.visibility = View.VISIBLE
            // The condition needs isPremium and isAvailable to be exactly true, so a null in
            // either one falls to the else branch.
            binding.containerLayout.isEnabled = false
            binding.containerLayout.isActivated = false

            //show premium chapter label
            binding.thirdText.text = itemView.context.getString(StringResources.learning_premium_string)
            binding.thirdText.setTextColor(
                ThemeUtils.getThemedColor(
                    itemView.context,
                    AttrRes.LearningTextColorPremium
                )
            )

            // Both branches set a fresh listener, which replaces whatever an earlier item left on
            // this recycled itemView. The position is read at click time, so it is NO_POSITION
            // (-1) if the row has since left the adapter.
            this.itemView.setOnClickListener(View.OnClickListener { listener.onPremiumItemClicked(bindingAdapterPosition) })
        } else {
            //display normal subtitle
            binding.containerLayout.visibility = View.GONE
            // The lambda captures this bind's chapterListItem, so a click reports the item last
            // bound to this row.
            this.itemView.setOnClickListener { bindItemClick(listener, chapterListItem, it) }
        }

    }
}
