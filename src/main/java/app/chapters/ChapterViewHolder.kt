/*
 * Binds one not-finished chapter row: the title, an optional instruction, and a status badge in
 * containerLayout whose text, color and activated or enabled state mark it new, premium or coming
 * soon. The isNew check sets the badge first, and the availability branches below then override or
 * hide it, so the matching branch decides what is finally shown. The same branch picks the row
 * click listener from isAvailable, isPremium and the account flag, and each listener forwards to
 * ChapterListListener.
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

class ChapterViewHolder(private val binding: SpokenEnglishItemBinding2) : RecyclerView.ViewHolder(binding.root) {


    fun bind(chapterListItem: ChapterListItem, isPremiumAccount: Boolean, listener: ChapterListAdapter.ChapterListListener) {

        binding.fifthText.text = chapterListItem.getLocalizedTitle()
        // A null or empty instruction hides the line instead of leaving a blank gap.
        if (chapterListItem.instruction.isNullOrEmpty()) {
            binding.fourthText.visibility = View.GONE
        } else {
            binding.fourthText.visibility = View.VISIBLE
            binding.fourthText.text = chapterListItem.instruction
        }
        // This new badge is provisional; every branch below either replaces it, hides it or
        // rebuilds it.
        if (chapterListItem.isNew == true) {
            binding.containerLayout.visibility = View.VISIBLE
            binding.containerLayout.isActivated = true

            binding.thirdText.setText(StringResources.learning_new)
            binding.thirdText.setTextColor(ThemeUtils.getThemedColor(itemView.context, AttrRes.LearningTextColorNew))
        } else {
            binding.containerLayout.visibility = View.GONE
            binding.containerLayout.isActivated = false
        }

        // Flags are nullable and compared with == true or == false, so a null isAvailable or
        // isPremium matches none of these branches. This first branch covers an available premium
        // chapter on a free account: the badge reads premium and a tap reports the row position,
        // not the chapter.
        if (chapterListItem.isAvailable == true && chapterListItem.isPremium == true && !isPremiumAccount) {
            binding.containerLayout.visibility = View.VISIBLE
            binding.containerLayout.isEnabled = false
            binding.containerLayout.isActivated = false

            binding.thirdText.text = itemView.context.getString(StringResources.learning_premium_string)
            binding.thirdText.setTextColor(ThemeUtils.getThemedColor(itemView.context, AttrRes.LearningTextColorPremium))
            itemView.setOnClickListener {
                onPremiumClick(listener, this, it)
            }

        } else if (chapterListItem.isAvailable == true && chapterListItem.isPremium == true && isPremiumAccount) {
            // A premium account on an available premium chapter gets no badge, and a tap opens the
            // chapter like a free one.
            binding.containerLayout.visibility = View.GONE
            itemView.setOnClickListener {
                onChapterClick(listener, chapterListItem, it)
            }

        } else if (chapterListItem.isAvailable == true && chapterListItem.isPremium == false) {
            // For a free, available chapter the badge is shown only when isNew is true, repeating
            // the new-badge setup from above; otherwise it is hidden.
            binding.containerLayout.visibility = View.VISIBLE

            if (chapterListItem.isNew == true) {
                binding.containerLayout.visibility = View.VISIBLE
                binding.thirdText.setText(StringResources.learning_new)
                binding.containerLayout.isActivated = true
                binding.thirdText.setTextColor(ThemeUtils.getThemedColor(itemView.context, AttrRes.LearningTextColorNew))
            } else {
                binding.containerLayout.visibility = View.GONE
                binding.containerLayout.isActivated = false
            }
            itemView.setOnClickListener {
                onChapterTap(listener, chapterListItem, it)
            }
        } else if (chapterListItem.isAvailable == false && chapterListItem.isPremium == true) {
            binding.containerLayout.visibility = View.VISIBLE
            binding.containerLayout.isEnabled = true
            binding.containerLayout.isActivated = false
            binding.iconView.visibility = View.GONE
            binding.containerLayout.isEnabled = true
            binding.thirdText.text = itemView.context.getString(StringResources.coming_soon)
            binding.thirdText.setTextColor(ThemeUtils.getThemedColor(itemView.context, AttrRes.LearningTextColorComingSoon))
            itemView.setOnClickListener {
                onUnavailableClick(listener, it)
            }
        } else if (chapterListItem.isAvailable == false && chapterListItem.isPremium == false) {
            binding.containerLayout.visibility = View.VISIBLE
            binding.containerLayout.isEnabled = true
            binding.containerLayout.isActivated = false
            binding.iconView.visibility = View.GONE
            binding.containerLayout.isEnabled = true
            binding.thirdText.text = itemView.context.getString(StringResources.coming_soon)
            binding.thirdText.setTextColor(ThemeUtils.getThemedColor(itemView.context, AttrRes.LearningTextColorComingSoon))
            itemView.setOnClickListener {

                onUnavailableTap(listener, it)
            }

        }

    }

    /**
     * bindingAdapterPosition is read at click time, so the index follows the row's current
     * position; it is RecyclerView.NO_POSITION while the row is being removed.
     */
    private fun onPremiumClick(chapterListItemClickListener: ChapterListAdapter.ChapterListListener, chapterViewHolder: ChapterViewHolder, view: View) {
        chapterListItemClickListener.onPremiumItemClicked(chapterViewHolder.bindingAdapterPosition)
    }

    private fun onChapterClick(chapterListItemClickListener: ChapterListAdapter.ChapterListListener, chapterListItem: ChapterListItem, view: View) {
        chapterListItemClickListener.onItemCLickListener(chapterListItem)
    }

    /**
     * Forwards the chapter the same way as onChapterClick; used by the free-chapter branch.
     */
    private fun onChapterTap(chapterListItemClickListener: ChapterListAdapter.ChapterListListener, chapterListItem: ChapterListItem, view: View) {
        chapterListItemClickListener.onItemCLickListener(chapterListItem)
    }

    private fun onUnavailableClick(chapterListItemClickListener: ChapterListAdapter.ChapterListListener, view: View) {
        chapterListItemClickListener.onNotAvailableItemClicked()
    }

    /**
     * Same forwarding as onUnavailableClick; used for unavailable free chapters.
     */
    private fun onUnavailableTap(chapterListItemClickListener: ChapterListAdapter.ChapterListListener, view: View) {
        chapterListItemClickListener.onNotAvailableItemClicked()
    }

    /**
     * Inflates without attaching to parent, as RecyclerView requires; the parent is used only for
     * layout params.
     */
    companion object ChapterViewHolderFactory {
        fun create(parent: ViewGroup): ChapterViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SpokenEnglishItemBinding2.inflate(inflater, parent, false)
            return ChapterViewHolder(binding)
        }
    }
}
