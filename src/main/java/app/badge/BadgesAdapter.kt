/*
 * Feeds a whole list of badge rows to BadgeViewHolder and passes each one the shared click
 * callback and the profile flag.
 */
package app.badge

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.SeeAllBadgesItemBinding

class BadgesAdapter(badgeItemClickCallBack: BadgeItemClickCallback) :
    RecyclerView.Adapter<BadgeViewHolder>() {

    private val callback = badgeItemClickCallBack
    private var badges: List<BadgesUiModel> = emptyList()
    private var isOtherProfile:Boolean = false
    override fun getItemCount() = badges.size

    /**
     * Does not redraw; rows pick up the flag only on their next bind, for example after
     * submitList.
     */
    fun setIsOtherProfile(isOtherProfile: Boolean) {
        this.isOtherProfile = isOtherProfile
    }

    fun submitList(listOfBadges: List<BadgesUiModel>) {
        badges = listOfBadges
        notifyDataSetChanged()
    }


    /**
     * Each position is its own view type, so a holder is never recycled into a different position.
     */
    override fun getItemViewType(position: Int) = position
    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        holder.onBind(badges[position], callback,isOtherProfile)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SeeAllBadgesItemBinding.inflate(inflater, parent, false)
        return BadgeViewHolder(binding)
    }


}
