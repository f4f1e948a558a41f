/*
 * Fills one badge cell either with a badge image and count label or, through onBindRemainingCount,
 * with a placeholder hexagon and an optional "+N" label. Both paths write to the same recycled
 * binding views, and Glide loads the badge image asynchronously into badgeImage.
 */
package app.badges2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableIds
import com.bumptech.glide.Glide
import normeno.learning.data.remote.dto.question.BadgesWithCount
import ui.binding.BadgeItemBinding

class BadgeViewHolder(private val binding:BadgeItemBinding) : RecyclerView.ViewHolder(binding.root){


    fun onBind(badgesWithCount: BadgesWithCount){
        val badge = badgesWithCount.badge
        Glide.with(binding.badgeImage).load(badge?.image)
                .fitCenter()

                .into(binding.badgeImage)
        // A count of 0 or 1 hides the label, so a badge earned once shows only its image; a count
        // of 3 shows "3".
        if (badgesWithCount.count<2){
            binding.titleText.visibility=View.GONE
        }
        else{
            binding.titleText.visibility=View.VISIBLE
            binding.titleText.text=badgesWithCount.count.toString()
        }
    }

    fun onBindRemainingCount(count: Int) {
        // used for the "more" cell and for empty cells (count <= 0)
        binding.badgeImage.setImageResource(DrawableIds.learning_hexagon)

        binding.titleText.visibility=View.GONE
        // Only positive counts write "+N" text, for example "+4" for 4; the -1 passed for empty
        // cells writes no text.
        if (count > 0) {
            binding.descriptionText.text = "+$count"
        }

    }
}
