/*
 * Shows a list of learn-today words as WordViewHolder rows and routes their taps to a
 * WordClickListener. Each save tap is tagged with this list's item position and with
 * parentViewHolderAdapterPos, which the caller sets.
 */
package normeno.words.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.db.model.WordSaveCount
import app.learn.model.LearnWordTodayModel
import normeno.words.databinding.LearnWordItemBinding

class WordListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val listOfWords = arrayListOf<LearnWordTodayModel>()
    var onMainHomeViewRecyclerItemClick: WordClickListener? = null

    /**
     * Replaces all rows by copying the given elements into its own list, so later edits to the
     * caller's list do not show until addItems is called again.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addItems(list: ArrayList<LearnWordTodayModel>) {
        listOfWords.clear()
        listOfWords += list
        notifyDataSetChanged()
    }

    /**
     * Stays -1 until the caller sets it; each bind and each save tap reads its current value.
     */
    var parentViewHolderAdapterPos: Int = -1

    override fun getItemCount(): Int = listOfWords.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val wordViewHolder = (holder as WordViewHolder)
        // The save callback passes on the position captured at this bind; with no listener set,
        // taps do nothing.
        wordViewHolder.onBind(
            listOfWords[position],
            position,
            onMainHomeViewRecyclerItemClick,
            parentViewHolderAdapterPos
        ) { saveCount: WordSaveCount?, englishWord ->
            onMainHomeViewRecyclerItemClick?.onClickSaveLearnWordIcon(
                englishWord,
                saveCount,
                parentViewHolderAdapterPos,
                position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LearnWordItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return WordViewHolder(binding)
    }

}
