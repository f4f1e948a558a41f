/*
 * Adapter for choosing word lists. Position 0 is always a create-list button row, and each later
 * position p shows wordListTuples[p - 1] as a toggle row that reports taps through callBack.
 * submitList replaces the whole list and redraws every row.
 */
package app.wordlist.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import normeno.words.databinding.WordListCreateRowBinding
import normeno.words.databinding.WordListRowBinding
import app.db.model.WordListMembership

class WordListAdapter(private val appCompatActivity: AppCompatActivity, private val callBack: (position: Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var wordListTuples: List<WordListMembership> = ArrayList()
    /**
     * The extra row is the create button, so an empty list still shows one row.
     */
    override fun getItemCount(): Int = wordListTuples.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 8000) {
            (holder as CreateWordListButtonHolder).onBind(appCompatActivity)
        } else {
            // Item rows are offset by one because of the button: position 1 reads index 0, and
            // position 5 reads index 4.
            val tuple = wordListTuples[position - 1]
            (holder as WordListItemHolder).onBind(tuple)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 8000) {
            val binding = WordListCreateRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CreateWordListButtonHolder(binding)
        } else {
            val binding = WordListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            WordListItemHolder(binding, callBack)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(wordListAndIsAddedTuples: List<WordListMembership>) {
        wordListTuples = wordListAndIsAddedTuples
        // Every row is rebound, including the button row, since no item-level diff is computed.
        notifyDataSetChanged()
    }

    // The first row is the "create word list" button (view type 8000)
    override fun getItemViewType(position: Int): Int {
        // Every position other than 0 returns itself as its view type, and onCreateViewHolder
        // builds a WordListItemHolder for any type other than 8000.
        return if (position == 0) 8000 else position
    }

    companion object {
    }
}
