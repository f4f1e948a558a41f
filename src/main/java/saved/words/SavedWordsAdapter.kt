/*
 * Shows saved word rows in a RecyclerView, where an AsyncListDiffer holds the current list and
 * works out the item updates when a new list is submitted. Rows count as the same item when their
 * rowId matches and as unchanged when they are equal, and each bound row gets the shared click
 * actions.
 */
package saved.words

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.SearchRowClickActions
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.learn.model.WordRow
import normeno.words.databinding.SearchRowBinding

class SavedWordsAdapter(
    private val clickActions: SearchRowClickActions
) : RecyclerView.Adapter<WordViewHolder>() {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WordRow>() {
            override fun areItemsTheSame(oldItem: WordRow, newItem: WordRow): Boolean {
                return oldItem.rowId == newItem.rowId
            }

            override fun areContentsTheSame(oldItem: WordRow, newItem: WordRow): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Item count and binding both read differ.currentList through arrayList, so they follow the
     * last list the differ applied.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(pagedWords: ArrayList<WordRow>) {
        // Pass a copy: the differ ignores a list instance it already holds.
        differ.submitList(ArrayList(pagedWords))
    }

    /**
     * RecyclerView only reuses holders within a view type, so a holder is only ever rebound to the
     * position it was created for; onCreateViewHolder ignores the type.
     */
    override fun getItemViewType(position: Int): Int { // every position gets its own view type
        return position
    }

    override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
        holder.onBind(arrayList[position], clickActions)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SearchRowBinding.inflate(inflater, parent, false)
        return WordViewHolder(binding)
    }

    val arrayList: List<WordRow>
        get() = differ.currentList
}
