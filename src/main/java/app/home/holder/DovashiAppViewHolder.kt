/*
 * Binds a promotional row that opens a store listing for another app when tapped. The click
 * handler tries the Play Store app's market URI first and falls back to the web store page if no
 * activity can handle that URI. After either launch it logs an analytics event tagged with source
 * Home.
 */
package app.home.holder

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.analytics.RemoteEventLogger
import normeno.words.databinding.PromotingDuvashiUiBinding

class DovashiAppViewHolder(private val binding: PromotingDuvashiUiBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind() {
        binding.root.setOnClickListener {

            // The market scheme is only handled when a store app is installed; otherwise
            // startActivity throws ActivityNotFoundException. The referrer value is
            // percent-encoded, so "utm_source=dictionary" reaches the store as a single parameter.
            try {
                itemView.context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details" + "?id=" + "com.example.translator" + "&referrer=utm_source%3Ddictionary")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // The same listing and referrer over https, so any browser can open it.
                itemView.context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details" + "?id=" + "com.example.translator" + "&referrer=utm_source%3Ddictionary")
                    )
                )
            }

            // Runs after the try/catch, so the event is logged whichever URL was launched.
            RemoteEventLogger.AnalyticsTracker
                .getInstance(itemView.context)
                .sendEvent(
                    "action_open_duvashi_from_dictionary",
                    mapOf("source" to "Home")
                )
        }
    }
}
