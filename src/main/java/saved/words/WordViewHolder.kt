/*
 * Binds one saved word into a search row with its cross button hidden and a divider under every
 * row except the last.
 */
package saved.words

import adapters.SearchRowClickActions
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.learn.model.WordRow
import normeno.words.databinding.SearchRowBinding

class WordViewHolder(private val binding: SearchRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(
        wordRow: WordRow,
        clickActions: SearchRowClickActions
    ) {
        binding.wordText.text = wordRow.word
        binding.crossButton.visibility = View.GONE
        //hiding the clickable area for last item
        val position = bindingAdapterPosition
        val count = bindingAdapter?.itemCount ?: 0
        // Both branches set the divider because holders are reused. With 5 items, only position 4
        // hides it.
        if (position == count - 1) {
            binding.divider.visibility = View.GONE
        } else {
            binding.divider.visibility = View.VISIBLE
        }
        // The position is read at click time, so it stays correct after rows move.
        binding.root.setOnClickListener {
            clickActions.onClickForDetails(bindingAdapterPosition)
        }
    }
}
