/*
 * Binds one badge row by having Glide load the badge image into the row's image view, replacing
 * whatever an earlier bind loaded.
 */
package result

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import normeno.learning.data.remote.dto.question.Badge
import ui.binding.LearningRewardBadgesRowBinding

class BadgeViewHolder(
    private val binding: LearningRewardBadgesRowBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(badgeUiModel: Badge) {

        Glide.with(itemView.context)
            .load(badgeUiModel.image)
            .into(binding.imageView)
    }
}
