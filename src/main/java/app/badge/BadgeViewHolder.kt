/*
 * Binds one badge row: its title, description and image, plus an action text whose label and click
 * depend on whether the row carries a count. A non-null count marks the badge as earned. It then
 * shows a cross icon and the number, a full-colour image and a share action. A null count greys
 * the image, hides the count, re-anchors the text views and gives a details action. Holders are
 * reused, so every bind first restores the constraints captured at construction and then sets each
 * varying property in both branches.
 */
package app.badge

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringResources
import com.bumptech.glide.Glide
import learning.typeface.LearningIconTypefaceSpan
import normeno.learning.data.remote.dto.question.Badge
import ui.binding.SeeAllBadgesItemBinding

class BadgeViewHolder(private val binding: SeeAllBadgesItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Cloned in the constructor, before any bind has re-anchored views, so it keeps the layout as
     * inflated.
     */
    private val defaultSet = ConstraintSet().apply { clone(binding.topLayout) }
    fun onBind(badgesUiModel: BadgesUiModel, badgeItemClickCallBack: BadgeItemClickCallback,isOtherProfile:Boolean) {
        // Restores the inflated constraints (and visibilities) before anything below sets them.
        defaultSet.applyTo(binding.topLayout)
        if (isOtherProfile){
            binding.shareView.visibility = View.GONE
        }else{
            binding.shareView.visibility = View.VISIBLE
        }
        val cardBadge = badgesUiModel.badge
        binding.titleText.text = cardBadge.title
        binding.subTitleText.text = cardBadge.description

        var text = StringResources.learning_view_details

        Glide.with(itemView.context)
            .load(cardBadge.image)
            .into(binding.badgeImage)

        // Zero still counts as earned; only null takes the grey branch. For a count of 3 the label
        // becomes the cross icon followed by "3".
        badgesUiModel.count?.let { count ->
            text = StringResources.learning_share_achievements

            //earned
            val detailsView = SpannableStringBuilder()

            val iconCross = SpannableStringBuilder(itemView.context.getText(StringResources.icon_cross))
            // The glyph is drawn in the icon typeface at 80% of the surrounding text size.
            iconCross.setSpan(LearningIconTypefaceSpan(itemView.context), 0, iconCross.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            iconCross.setSpan(RelativeSizeSpan(0.8f), 0, iconCross.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            detailsView.append(iconCross).append(count.toString())

            binding.countText.text = detailsView
            binding.countText.visibility = View.VISIBLE

            val cm = ColorMatrix()
            // Saturation 1 gives the identity matrix, which clears any greyscale left on the
            // reused image view.
            cm.setSaturation(1f)
            val f = ColorMatrixColorFilter(cm)
            binding.badgeImage.colorFilter = f

        }?: run {
            //not earned
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            val f = ColorMatrixColorFilter(cm)
            binding.badgeImage.colorFilter = f

            binding.countText.visibility = View.GONE

            // align text views
            val mShowDetailsSet = ConstraintSet()
            mShowDetailsSet.clone(binding.topLayout)
            // With the count row gone, the title is pinned to the top and the subtitle to the
            // bottom; the next bind undoes this through defaultSet.
            mShowDetailsSet.connect(binding.titleText.id, TOP, PARENT_ID,TOP)
            mShowDetailsSet.connect(binding.subTitleText.id, BOTTOM, PARENT_ID,BOTTOM)
            mShowDetailsSet.applyTo(binding.topLayout)
        }


        binding.detailsText.setText(text)

        // Tests the same nullness as the branch above, so earned rows share and the rest open
        // details.
        if (badgesUiModel.count != null) {
            binding.detailsText.setOnClickListener { onShareClick(badgeItemClickCallBack, cardBadge, it) }
        } else {
            binding.detailsText.setOnClickListener { onDetailsClick(badgeItemClickCallBack, cardBadge, it) }
        }
    }

    private fun onDetailsClick(badgeItemClickCallBack: BadgeItemClickCallback, cardBadge: Badge, it: View?) {
        badgeItemClickCallBack.onSeeDetails(cardBadge)
    }

    private fun onShareClick(badgeItemClickCallBack: BadgeItemClickCallback, cardBadge: Badge, it: View?) {
        badgeItemClickCallBack.onShareAchievement(cardBadge)
    }
}
