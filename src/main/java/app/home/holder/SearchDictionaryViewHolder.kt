/*
 * Wires the top home row's two tap targets to separate callbacks on the listener.
 */
package app.home.holder

import androidx.recyclerview.widget.RecyclerView
import app.translate.ui.TopMainHomeBinding
import normeno.words.home.WordClickListener

class SearchDictionaryViewHolder(private var binding: TopMainHomeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(homeViewRecyclerItemClick: WordClickListener) {
        // The search container handles its own clicks, so tapping it never also fires the
        // row-level dictionary callback.
        binding.searchBar.searchContainer.setOnClickListener {
            homeViewRecyclerItemClick.onClickSearchItem()
        }
        itemView.setOnClickListener {
            homeViewRecyclerItemClick.onClickDictionaryItem()
        }
    }
}
