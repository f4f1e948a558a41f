/*
 * Binds a fixed list of strings to RecyclerView rows. getItemCount gives the list size,
 * onCreateViewHolder inflates one row binding, and onBindViewHolder fills that row by position.
 */
package app.sentence.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.WordMeaningItemBinding

/**
 * The meanings of a highlighted word in the word popup, one a row, a divider between rows.
 */
class WordMeaningAdapter(private val meanings: List<String>) :
    RecyclerView.Adapter<WordMeaningAdapter.MeaningViewHolder>() {

    class MeaningViewHolder(val binding: WordMeaningItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MeaningViewHolder(WordMeaningItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MeaningViewHolder, position: Int) {
        holder.binding.textWithMeaningText.text = meanings[position]
        /**
         * Both branches set the visibility because rows are recycled. With three meanings,
         * positions 0 and 1 show the divider and position 2 hides it, and an empty list binds
         * nothing.
         */
        holder.binding.divider.visibility = if (position == meanings.size - 1) View.GONE else View.VISIBLE
    }

    override fun getItemCount() = meanings.size
}
