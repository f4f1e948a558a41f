/*
 * Shows the spoken-English entry card. create inflates the binding into the parent without
 * attaching it, and bind sets the fixed title and subtitle and makes a tap anywhere on the card
 * pass the item's episodeId to the listener.
 */
package app.home.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.callback.StudyHomeListener
import ui.binding.LetsStartSpokenEnglishItemV2Binding
import app.resources.StringResources
import app.lesson.study.StudyUiState

class SpokenEnglishHolder(private val binding: LetsStartSpokenEnglishItemV2Binding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): SpokenEnglishHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val view = LetsStartSpokenEnglishItemV2Binding.inflate(inflater, parent, false)
            return SpokenEnglishHolder(view)
        }
    }

    fun bind(onItemClickListener: StudyHomeListener, item: StudyUiState.SpokenEnglishStartState) {
        binding.textFive.setText(StringResources.leaning_spoken_topics_title)
        binding.textFour.setText(StringResources.leaning_spoken_topics_subtitle)
        // The click listener is replaced on each bind, so a recycled holder reports the episode of
        // the item it shows now.
        itemView.setOnClickListener { viewAllSpokenEnglishClick(onItemClickListener, item, it) }
    }

    private fun viewAllSpokenEnglishClick(
        onItemClickListener: StudyHomeListener,
        item: StudyUiState.SpokenEnglishStartState,
        view: View
    ) {
        onItemClickListener.onViewAllSpokenEnglish(item.data.episodeId)
    }
}
