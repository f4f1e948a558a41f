/*
 * Binds the home row that leads to the learning section. Each bind picks the placeholder image to
 * match the current dark or light theme. On tap it calls the listener's learning callback and logs
 * an analytics event tagged with source Home.
 */
package app.home.holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.RemoteEventLogger
import app.billing.ThemeUtils
import normeno.words.R
import normeno.words.databinding.HomeLearningItemBinding
import normeno.words.home.WordClickListener

class LearningViewHolder(private val binding: HomeLearningItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(onMainHomeViewRecyclerItemClick: WordClickListener) {
        // Chosen on every bind rather than once, so a theme change is picked up when rows rebind.
        val image = if (ThemeUtils.isDarkTheme(itemView.context)) {
            ContextCompat.getDrawable(itemView.context, R.drawable.ic_study_items_placeholder_dark)
        } else {
            ContextCompat.getDrawable(itemView.context, R.drawable.ic_study_items_placeholder_light)
        }
        binding.imageIv.setImageDrawable(image)

        binding.root.setOnClickListener {
            onMainHomeViewRecyclerItemClick.onClickLearningItem()
            RemoteEventLogger.AnalyticsTracker.getInstance(itemView.context)
                .sendEvent(
                    "action_open_learning_from_home",
                    mapOf("source" to "Home")
                )
        }
    }
}
