/*
 * Wires the dictionary search card. A tap on the search view calls onClickSearchItem, and a tap
 * elsewhere on the card calls onClickDictionaryItem. The listener is nullable; with null, both
 * taps do nothing.
 */
package app.home.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.translate.ui.TopLearningDictionaryHomeBinding
import ui.callback.SearchNavigationListener

class SearchViewHolder(private var binding: TopLearningDictionaryHomeBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(dictionaryNavigationListener: SearchNavigationListener?) {
        // The search view's own click listener consumes its taps, so they do not also reach the
        // itemView listener set below.
        binding.searchView.setOnClickListener { view ->
            onSearchClick(dictionaryNavigationListener, view)
        }
        itemView.setOnClickListener { view ->
            onDictionaryClick(dictionaryNavigationListener, view)
        }
    }

    private fun onSearchClick(dictionaryNavigationListener: SearchNavigationListener?, view: View) {
        dictionaryNavigationListener?.onClickSearchItem()
    }

    private fun onDictionaryClick(
        dictionaryNavigationListener: SearchNavigationListener?,
        view: View
    ) {
        dictionaryNavigationListener?.onClickDictionaryItem()
    }
}
