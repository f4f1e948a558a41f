/*
 * Binds a home-list row whose only behaviour is a tap handler. On tap it first hands control to
 * the listener's drive-setup callback, then logs an "action_open_backup_page" analytics event
 * tagged with source Home.
 */
package app.home.holder

import androidx.recyclerview.widget.RecyclerView
import app.analytics.RemoteEventLogger
import normeno.words.databinding.ItemGoogleDriveBinding
import normeno.words.home.WordClickListener

class BackupViewHolder(binding: ItemGoogleDriveBinding) : RecyclerView.ViewHolder(binding.root) {


    fun onBind(onMainHomeViewRecyclerItemClick: WordClickListener) {
        itemView.setOnClickListener {
            onMainHomeViewRecyclerItemClick.onClickDriveSetup()
            RemoteEventLogger.AnalyticsTracker.getInstance(itemView.context)
                .sendEvent(
                    "action_open_backup_page",
                    mapOf("source" to "Home")
                )
        }

    }
}
