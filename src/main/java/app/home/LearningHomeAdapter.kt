/*
 * Renders a list of LearningHomeItem values as two row kinds: HeaderItem becomes a
 * SearchViewHolder and CardItem becomes a TranslateViewHolder. getItemViewType maps each item to a
 * view-type constant, and onCreateViewHolder inflates the matching binding. onBindViewHolder then
 * casts the holder back and hands it the current click listener. Rows bound before the listener is
 * set receive null until they are rebound.
 */
package app.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.cards.SearchViewHolder
import app.home.cards.TranslateViewHolder
import app.translate.ui.LearningTranslateItemBinding
import app.translate.ui.TopLearningDictionaryHomeBinding
import ui.callback.SearchNavigationListener

class LearningHomeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_ITEM = 2
    }

    private val items = mutableListOf<LearningHomeItem>()

    var onLearningHomeItemClickListener: SearchNavigationListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed interface, so a new item kind won't compile until
        // it is mapped here.
        return when (items[position]) {
            LearningHomeItem.HeaderItem -> VIEW_TYPE_HEADER
            LearningHomeItem.CardItem -> VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item == LearningHomeItem.HeaderItem) {
            (holder as SearchViewHolder).bind(onLearningHomeItemClickListener)
        } else if (item == LearningHomeItem.CardItem) {
            (holder as TranslateViewHolder).onBind(onLearningHomeItemClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = TopLearningDictionaryHomeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SearchViewHolder(binding)
            }
            VIEW_TYPE_ITEM -> {
                val binding = LearningTranslateItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TranslateViewHolder(binding)
            }
            else -> {
                // Reached only for a viewType that getItemViewType never returns.
                throw IllegalStateException("Case is not handled for viewType = $viewType !")
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submit(uiItems: List<LearningHomeItem>) {
        // Replaces the list wholesale, and notifyDataSetChanged then rebinds every visible row
        // without item animations.
        items.clear()
        items.addAll(uiItems)
        notifyDataSetChanged()
    }
}
