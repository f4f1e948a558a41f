/*
 * Binds the in-app update prompt row. Its two buttons forward to the listener's remind-later and
 * update-now callbacks, and each logs its own analytics event tagged with source Home. The parent
 * calls updateInAppProgressText once an update is running, to switch the row into a progress
 * state.
 */
package app.home.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.RemoteEventLogger
import normeno.words.R
import normeno.words.databinding.InAppUpdateBinding
import normeno.words.home.WordClickListener

class UpdateViewHolder(private val binding: InAppUpdateBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(onMainHomeViewRecyclerItemClick: WordClickListener) {
        binding.btnRemindLater.setOnClickListener {
            onMainHomeViewRecyclerItemClick.onClickRemindLaterToUpdate()

            RemoteEventLogger.AnalyticsTracker.getInstance(itemView.context)
                .sendEvent(
                    "action_remind_later_to_update",
                    mapOf("source" to "Home")
                )

        }

        binding.btnUpdateNow.setOnClickListener {
            onMainHomeViewRecyclerItemClick.onClickUpdateNow()
            RemoteEventLogger.AnalyticsTracker.getInstance(itemView.context)
                .sendEvent(
                    "action_update_now",
                    mapOf("source" to "Home")
                )

        }
    }

    /**
     * INVISIBLE rather than GONE keeps the remind-later button's space, so the layout does not
     * shift. Nothing here restores the button or the original text.
     */
    fun updateInAppProgressText() {
        binding.btnRemindLater.visibility = View.INVISIBLE
        binding.btnUpdateNow.text = binding.root.context.getString(R.string.updating)
    }

}
