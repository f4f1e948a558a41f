/*
 * Shows WordRow entries with a single holder type, DictionaryWordViewHolder. addUIModels replaces
 * every row and triggers a full redraw.
 */
package app.dictionary.ui

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.learn.model.WordRow

class WordListAdapter(private val wordClickListener: WordClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<WordListItem>()
    private val words = ArrayList<WordRow>()

    init {
        items.add(WordListItem.PlaceholderItem)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addUIModels(newWordList: List<WordRow>) {
        words.apply {
            clear()
            addAll(newWordList)
        }
        notifyDataSetChanged()
    }

    /**
     * The count comes from words alone, so the list stays empty until addUIModels supplies rows.
     */
    override fun getItemCount(): Int {
        return words.size

    }

    /**
     * The cast holds because onCreateViewHolder only ever builds DictionaryWordViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as DictionaryWordViewHolder).bind(words[position], wordClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return  DictionaryWordViewHolder.newInstance(parent)
    }
}
