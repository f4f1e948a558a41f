/*
 * Binds a fixed list of expandable learn-more items to rows, giving each LearnMoreViewHolder its
 * item and the shared updateView callback, which the adapter itself never calls.
 */
package app.learn

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.learnmore.LearnMoreViewHolder
import learnmore.LearnMoreExpandItem
import normeno.words.databinding.LearnMoreItemBinding

class LearnItemAdapter(
    private val listOfData: List<LearnMoreExpandItem>,
    private val updateView: () -> Unit
): RecyclerView.Adapter<LearnMoreViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LearnMoreViewHolder {
        val binding = LearnMoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LearnMoreViewHolder(binding)
    }

    /**
     * The list is set once in the constructor, so the row count never changes.
     */
    override fun getItemCount(): Int = listOfData.size

    override fun onBindViewHolder(holder: LearnMoreViewHolder, position: Int) {
        holder.binding(listOfData[position], updateView)
    }
}
