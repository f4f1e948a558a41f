package app.home.holder

import androidx.recyclerview.widget.RecyclerView
import app.learn.model.TopicModel
import com.google.android.material.chip.Chip
import normeno.words.databinding.TopicsHomeBinding
import normeno.words.home.WordClickListener

/**
 * Home card of word topics: one chip per topic opens that topic's words; the header opens the
 * list of all topics.
 */
class TopicsViewHolder(private val binding: TopicsHomeBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(topics: List<TopicModel>, onMainHomeViewRecyclerItemClick: WordClickListener) {
        binding.topicsHeader.setOnClickListener { onMainHomeViewRecyclerItemClick.onClickMoreTopic() }
        binding.topicsChipGroup.removeAllViews()
        topics.forEach { topic ->
            val chip = Chip(itemView.context)
            chip.text = topic.name
            chip.setOnClickListener { onMainHomeViewRecyclerItemClick.onClickTopic(topic) }
            binding.topicsChipGroup.addView(chip)
        }
    }
}
