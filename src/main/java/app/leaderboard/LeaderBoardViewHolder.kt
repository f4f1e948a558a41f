/*
 * Renders one leaderboard row: rank, name, points, a Glide-loaded avatar, a pro marker, a
 * highlight when the row's user is the stored account user, and a strip of at most two badges plus
 * a "+N" count. onBind resets every part each time, because RecyclerView reuses holders.
 * bindBadges clears and rebuilds the badge views, and updateChainStyle then rewrites the vertical
 * chain style of name and badges in the container's constraints.
 */
package app.leaderboard

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.CHAIN_PACKED
import androidx.constraintlayout.widget.ConstraintSet.CHAIN_SPREAD_INSIDE
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.billing.dpToPx
import app.billing.DtoMapper
import app.billing.ThemeUtils
import app.dao.LearningPreferences
import leaderboard.LeaderBoardItem
import app.resources.AttrRes
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import com.bumptech.glide.Glide
import kotlin.math.min
import kotlin.math.roundToInt
import normeno.learning.data.remote.dto.question.BadgesWithCount
import ui.badge.BadgeView
import ui.binding.LeaderboardViewholderBinding

class LeaderBoardViewHolder(private val binding: LeaderboardViewholderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val badgeIconSize: Int by lazy {
        dpToPx(25f).roundToInt()
    }
    /**
     * Read once per holder on first use and used as the start margin that separates badge views.
     */
    private val marginMedium: Int by lazy {
        itemView.context.resources.getDimension(DimenRes.core_margin_medium).roundToInt()
    }

    /**
     * Each new view is inserted at index 0, so the view created last ends up first; only position
     * 0 gets no start margin, which keeps the first badge flush.
     */
    private fun createBadgeImageView(position: Int): BadgeView {
        val imgView = BadgeView(itemView.context)
        imgView.id = View.generateViewId()
        val imgViewId = imgView.id
        binding.badges.addView(imgView, 0)
        // The cast assumes badges is a LinearLayout, whose addView gives a child without params
        // LinearLayout default params.
        val layoutParams = imgView.layoutParams as LinearLayout.LayoutParams
        if (position != 0) {
            layoutParams.marginStart = marginMedium
        }
        imgView.layoutParams = layoutParams
        val isViewFound = binding.badges.findViewById<View>(imgViewId)
        // debug strings, built but not written anywhere
        "imgView id = $imgViewId"
        "isViewFound = $isViewFound"
        return imgView
    }

    private fun createRemainingBadgeCountView(): TextView {
        // Inflated with no root, so the layout's own root params are dropped and the view takes
        // the defaults of badges when it is added.
        val view = View.inflate(
            itemView.context,
            LayoutIds.learning_remaing_badges_count,
            null
        ) as TextView
        view.id = View.generateViewId()
        binding.badges.addView(view, 0)
        val layoutParams = view.layoutParams as LinearLayout.LayoutParams
        layoutParams.marginStart = marginMedium
        view.layoutParams = layoutParams
        view.gravity = Gravity.CENTER
        return view
    }

    private fun onItemClicked(
        leaderBoardUiItem: LeaderBoardItem,
        leaderBoardItemClickListener: OnItemClickListener,
        view: View
    ) {
        // Nothing is reported when the item has no user or the user has no id.
        leaderBoardUiItem.user?.id?.let { id -> leaderBoardItemClickListener.onItemClick(id) }
    }

    private fun updateChainStyle(sizeOfBadges: Int) {

        // Starts from a copy of the container's current constraints, so applying it back changes
        // only the chain styles.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.container)
        // With no badges the chain is packed so the remaining views sit together; otherwise
        // spread-inside pushes the first and last views to the chain's ends.
        if (sizeOfBadges == 0) {
            constraintSet.setVerticalChainStyle(binding.name.id, CHAIN_PACKED)
            constraintSet.setVerticalChainStyle(binding.badges.id, CHAIN_PACKED)
        } else {
            constraintSet.setVerticalChainStyle(binding.name.id, CHAIN_SPREAD_INSIDE)
            constraintSet.setVerticalChainStyle(binding.badges.id, CHAIN_SPREAD_INSIDE)
        }
        constraintSet.applyTo(binding.container)
    }

    fun onBind(
        leaderBoardUiItem: LeaderBoardItem,
        leaderBoardItemClickListener: OnItemClickListener
    ) {
        binding.position.text = leaderBoardUiItem.rank.toString()
        binding.name.text = leaderBoardUiItem.user?.name
        binding.score.text = leaderBoardUiItem.totalPoints.toString()

        // The placeholder shows while loading and the fallback when the model is null; both use
        // the same profile drawable.
        Glide.with(itemView.context)
            .load(DtoMapper.toSmallBadgeImage(leaderBoardUiItem.user?.image))
            .placeholder(
                ContextCompat.getDrawable(itemView.context,
                    DrawableIds.ic_user_profile_pic_placeholder)
            )
            .fallback(
                ContextCompat.getDrawable(itemView.context,
                    DrawableIds.ic_user_profile_pic_placeholder)
            )
            .into(binding.imageView)

        // A null user or a null flag counts as not subscribed.
        if (leaderBoardUiItem.user?.subscribed == true) {
            binding.pro.visibility = View.VISIBLE
        } else {
            binding.pro.visibility = View.GONE
        }

        // Both branches set a colour on every bind, so a reused holder never keeps another row's
        // highlight.
        val leaderBoardRowIsMeBackground =
            if (leaderBoardUiItem.user?.id == LearningPreferences.getInstance()?.userAccountData?.userId) {
                ThemeUtils.getThemedColor(
                    itemView.context,
                    AttrRes.learningLeaderBoardRowIsMeBackground
                )
            } else {
                ResourcesCompat.getColor(
                    itemView.context.resources,
                    ColorRes.colorTransparent,
                    null
                )
            }
        binding.container.setBackgroundColor(leaderBoardRowIsMeBackground)

        // The lambda captures this bind's item and replaces the listener left by the previous row.
        binding.root.setOnClickListener {
            onItemClicked(
                leaderBoardUiItem,
                leaderBoardItemClickListener,
                it
            )
        }
        // isNullOrEmpty also covers a null user, so the non-null assertions in the else branch run
        // only on a non-empty list.
        if (leaderBoardUiItem.user?.listOfBadgesWithCount.isNullOrEmpty()) {
            binding.badges.visibility = View.GONE
            updateChainStyle(0)
        } else {
            binding.badges.visibility = View.VISIBLE
            bindBadges(leaderBoardUiItem.user!!.listOfBadgesWithCount!!)
        }
    }

    private fun bindBadges(listOfBadgesWithCount: List<BadgesWithCount>) {
        //we should show max 2 badges, if there is more, we show the count
        val parent = binding.badges
        val badgesChildCount = parent.childCount
        "badgesChildCount = $badgesChildCount"
        // Old badge views from a reused holder are cleared first; after that childCount is 0, so
        // the block below always runs.
        if (badgesChildCount != 0) {
            parent.removeAllViews()
        }
        if (parent.childCount == 0) {
            val size = listOfBadgesWithCount.size
            // Example: 5 badges give remainingCount 3 and a "+3" view; with 2 or fewer badges no
            // count view is made.
            val remainingCount = size - 2
            if (remainingCount > 0) {
                val remainingBadgeCountView = createRemainingBadgeCountView()
                remainingBadgeCountView.text = "+$remainingCount"
            }
            (0 until min(size, 2)).reversed()
                .forEach {
                    val createBadgeImageView = createBadgeImageView(it)
                    createBadgeImageView.setData(listOfBadgesWithCount[it])
                }
        }
        updateChainStyle(listOfBadgesWithCount.size)
    }
}
