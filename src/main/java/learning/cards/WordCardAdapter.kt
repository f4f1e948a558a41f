/*
 * Feeds word cards to a swipeable card stack, gives each position its own view type, and reads the
 * layout manager's top position to fade the back layer of the top three cards. Callers replace
 * data through submitList and force fresh holders with recreateViewHolders.
 */
package learning.cards

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import ui.binding.CardStackRowBinding
import app.learn.model.WordMeaningModel
import app.learning.words.WordListListener
import app.learning.words.WordReminderListener

class WordCardAdapter(
    private val communicator: WordListListener?,
    private val clickListener: WordReminderListener,
    private val cardStackManager: CardStackLayoutManager
) : RecyclerView.Adapter<WordCardViewHolder>() {

    private var items: ArrayList<Any> = arrayListOf()
    /**
     * Added to every position to form its view type, so raising it makes every later type new.
     */
    private var typeOffset: Int = 0

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * With 5 items and offset 0 the types are 0 to 4, so no two positions share a recycled holder.
     */
    override fun getItemViewType(position: Int): Int {
        return position + typeOffset
    }

    // Shifting the view types keeps existing view holders from being reused
    fun recreateViewHolders() {
        // Example: 5 items at offset 0 move to types 5 to 9 after one call.
        typeOffset += itemCount
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(newList: ArrayList<Any>) {
        "newList => $newList"
        val currentSize = items.size
        items = newList
        // Going from 3 to 5 items announces only positions 3 and 4, assuming the first 3 are
        // unchanged; same or fewer items refresh everything.
        val newItemCount = newList.size - currentSize
        if (newItemCount > 0) {
            notifyItemRangeInserted(currentSize, newItemCount)
        } else {
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: WordCardViewHolder, position: Int) {
        // Items that are not word models skip content binding but still get the stack fade below.
        if (items[position] is WordMeaningModel) {
            holder.onBind(items[position] as WordMeaningModel)
        }
        // The top card hides its back container, the next two get alpha 0.5 and 1.0, and deeper
        // cards are left as they were.
        if (position == cardStackManager.topPosition) {
            holder.onPartialBind(0.0f, true)
        } else if (position == cardStackManager.topPosition + 1) {
            holder.onPartialBind(0.5f)
        } else if (position == cardStackManager.topPosition + 2) {
            holder.onPartialBind(1.0f)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordCardViewHolder {
        return WordCardViewHolder(
            CardStackRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            cardStackManager,
            communicator,
            clickListener
        )
    }
}
