/*
 * Lists learn-more entries, by default from getLearnData(), in expandable rows; when a row reports
 * a change, the adapter redraws just that row and reports its position to scrollPos.
 */
package app.learn

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.learnmore.ExpandableViewHolder
import learnmore.LearnMoreData
import learnmore.getLearnData
import normeno.words.databinding.MagicTranslateLearnMoreItemBinding

class ScrollableItemAdapter(private val listOfData: List<LearnMoreData> = getLearnData(), private val scrollPos: (Int) -> Unit): RecyclerView
.Adapter<ExpandableViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpandableViewHolder {
        val binding = MagicTranslateLearnMoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExpandableViewHolder(binding)
    }

    override fun getItemCount(): Int = listOfData.size

    override fun onBindViewHolder(holder: ExpandableViewHolder, position: Int) {
        holder.binding(listOfData[position]) {
            // Only this row is rebound, then scrollPos gets the same position so the owner can
            // scroll to it.
            notifyItemChanged(position)
            scrollPos(position)
        }
    }
}
