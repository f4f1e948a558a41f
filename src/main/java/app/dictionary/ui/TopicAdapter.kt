/*
 * Lists TopicModel rows, using WordTopicHolder for every position and passing the shared click
 * listener at bind time. addTopics replaces the whole list.
 */
package app.dictionary.ui

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.learn.model.TopicModel

class TopicAdapter(private val topicClickListener: TopicWordClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val topics = ArrayList<TopicModel>()

    /**
     * The whole list is swapped at once and no per-item diff is computed. Every visible row is
     * therefore rebound after each call.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addTopics(newTopicList: List<TopicModel>) {
        topics.apply {
            clear()
            addAll(newTopicList)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WordTopicHolder).bind(topics[position], topicClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WordTopicHolder.newInstance(parent)
    }
}
