/*
 * Fills the badge section of a user profile, whose content is held behind a ViewStub. loadBadges
 * first stores the list in a cache shared by all controllers and keyed by user id. It then either
 * inflates the stub, with the listener binding the new view before running the display action, or
 * runs the action right away if the stub is already inflated. The action hides the section on
 * another user's profile when there are no badges. Otherwise it sorts the badges by descending
 * count and shows them in a five-column grid whose subtitle opens the full badges screen.
 */
package badges.list

import android.view.View
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.badges2.BadgesAdapter
import app.billing.initFullScreenFragment
import app.cache.LruCache
import app.dao.LearningPreferences
import app.learning.badges.BadgesFragment
import java.util.Collections
import normeno.learning.data.remote.dto.question.BadgesWithCount
import ui.binding.RecyclerContentBinding
import ui.binding.UserProfileBinding

class BadgeListController(private val activity: AppCompatActivity, private val binding: UserProfileBinding) {
    /**
     * Set only in onViewStubInflated; while it is null the display action does nothing.
     */
    private var inflatedBinding: RecyclerContentBinding? = null

    private val comparator by lazy {
        Comparator<BadgesWithCount> { b1, b2 -> compareByCount(b1, b2) }
    }

    // Orders badges by count, highest first
    private fun compareByCount(b1: BadgesWithCount?, b2: BadgesWithCount?): Int {
        val c1 = b1?.count ?: 0
        val c2 = b2?.count ?: 0
        return when {
            c1 > c2 -> {
                -1
            }
            c1 != c2 -> {
                1
            }
            else -> {
                0
            }
        }
    }

    private fun onViewStubInflated(action: () -> Unit, stub: ViewStub, view: View) {
        this.inflatedBinding = DataBindingUtil.bind(view)
        action()
    }

    private fun openSeeAllBadges(userId: String) {
        initFullScreenFragment(activity.supportFragmentManager, BadgesFragment.newInstance(userId), "seeAllBadges")
    }

    fun loadBadges(userId: String, badges: List<BadgesWithCount>?) {
        // A null list is cached as empty, and a later call for the same user overwrites the entry.
        lruCachedBadges.put(userId, badges ?: emptyList())

        val action: () -> Unit = action@ {
            inflatedBinding?.apply {
                // Without badges the section is only shown on the user's own profile
                if (badges == null || badges.isEmpty()) {
                    // With no stored account data this is null, so it never matches and the empty
                    // section is hidden.
                    val currentUserId = LearningPreferences.instance?.userAccountData?.userId
                    if (userId != currentUserId) {
                        subtitle.visibility = View.GONE
                        list.visibility = View.GONE
                        divider.visibility = View.GONE
                        return@action
                    }
                }
                val badgeToPlay = badges

                subtitle.setOnClickListener {
                    openSeeAllBadges(userId)
                }

                // Sorts a copy so the caller's list keeps its order; a null list gives an empty
                // grid.
                val sortedBadges = ArrayList(badgeToPlay ?: emptyList())
                Collections.sort(sortedBadges, comparator)

                list.adapter = BadgesAdapter(sortedBadges)
                list.layoutManager = GridLayoutManager(activity, 5)
                list.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
            }
        }

        val onInflation = ViewStub.OnInflateListener { stub, view ->
            onViewStubInflated(action, stub, view)
        }

        // The listener is set before inflate() so the binding is captured; if inflation throws,
        // the trace is printed and the section stays unbound.
        if (!binding.profileStub.isInflated) {
            binding.profileStub.setOnInflateListener(onInflation)
            try {
                binding.profileStub.viewStub?.inflate()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            action()
        }
    }

    companion object {
        /**
         * Lives in the companion object, so every controller instance writes into the same cache.
         */
        val lruCachedBadges by lazy { LruCache<String, List<BadgesWithCount>>(5, "head", "tail") }
    }
}
