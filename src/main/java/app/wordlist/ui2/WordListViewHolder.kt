/*
 * Binds one WordListCount row: it shows the name and a formatted word count, and passes taps and
 * long presses on the whole row to the caller's lambdas along with that item.
 */
package app.wordlist.ui2

import androidx.recyclerview.widget.RecyclerView
import app.db.model.WordListCount
import android.view.View
import normeno.words.R
import normeno.words.databinding.CustomWordlistRowBinding

class WordListViewHolder (private val binding: CustomWordlistRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(tuple: WordListCount, callBack: (WordListCount) -> Unit, onLongLick: (WordListCount, View) -> Unit){
        binding.name.text = tuple.name
        binding.count.text = itemView.context.getString(R.string.number_of_words, tuple.count)
        binding.root.setOnClickListener{
            callBack(tuple)
        }

        binding.root.setOnLongClickListener {
            onLongLick(tuple,it)
            // Returning true marks the long press as consumed, so no ordinary click follows it.
            true
        }
    }
}
