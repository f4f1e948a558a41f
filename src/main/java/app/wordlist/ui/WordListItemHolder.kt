/*
 * Row that shows a word list's name with a checked or unchecked icon string, and toggles isAdded
 * on the bound WordListMembership when tapped.
 */
package app.wordlist.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import normeno.words.databinding.WordListRowBinding
import app.db.model.WordListMembership
import normeno.words.R

class WordListItemHolder(private val binding: WordListRowBinding, private val callBack:  (position: Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(tuple: WordListMembership) {
        binding.meaningText.text = tuple.wlName
        updateCheckIcon(tuple)
        binding.root.setOnClickListener { toggleTupleClick(tuple, it) }
    }

    private fun toggleTupleClick(tuple: WordListMembership, it: View) {
        // The tuple object from the adapter's list is changed in place, then its position is
        // reported, and then the icon is refreshed. bindingAdapterPosition can be
        // RecyclerView.NO_POSITION while the row is being removed.
        tuple.isAdded = !tuple.isAdded
        callBack(bindingAdapterPosition)
        updateCheckIcon(tuple)
    }

    private fun updateCheckIcon(tuple: WordListMembership) {
        if (tuple.isAdded) {
            binding.wordText.setText(R.string.icon_checked)
        } else {
            binding.wordText.setText(R.string.icon_unchecked)
        }
    }
}
