/*
 * Feeds a card stack of words and ad views to a RecyclerView, using the same card layout for every
 * holder. Binding picks the word or ad path by the item's runtime type. It then sets the stack
 * overlay for the three positions from the layout manager's top. View types are the position plus
 * an offset, so raising the offset makes later passes request types that no pooled holder has.
 */
package app.splashcard

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.learn.model.WordMeaningModel
import com.google.android.gms.ads.AdView
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import normeno.words.databinding.CardStackRowBinding

class WordCardAdapter constructor(
    private val mainAppViewModel: SplashViewModel,
    private val cardStackManager: CardStackLayoutManager
) :
    RecyclerView.Adapter<WordCardViewHolder>() {


    // Offset added to every view type so that new view holders get created
    private var viewTypeBase: Int = 0

    /**
     * Example: with 10 items the offset goes from 0 to 10, so position 3 changes from type 3 to
     * type 13 and gets a new holder.
     */
    fun recreateViewHolders() {
        viewTypeBase += itemCount
    }

    var wordMeaningModels: ArrayList<Any> = arrayListOf()
        private set

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(newList: ArrayList<Any>) {

        "newList => $newList"


        val prevListSize = wordMeaningModels.size
        wordMeaningModels = newList
        val insertIndex = prevListSize
        // Growth is treated as an append at the old end. Going from 5 to 8 items notifies 3
        // inserts at index 5. An equal or smaller list refreshes everything. The passed list
        // itself is kept.
        val numberOfItemsInserted = newList.size - prevListSize
        if (numberOfItemsInserted <= 0) {
            notifyDataSetChanged()

        } else {

            notifyItemRangeInserted(insertIndex, numberOfItemsInserted);

        }

    }

    override fun getItemCount(): Int {
        return wordMeaningModels.size
    }

    override fun onBindViewHolder(holder: WordCardViewHolder, position: Int) {
        if (wordMeaningModels[position] is WordMeaningModel) {

            holder.onBind(wordMeaningModels[position] as WordMeaningModel)

        } else {
            holder.onBindAd(wordMeaningModels[position] as AdView)
        }

        // Handle partial binding for top visible items
        when (position) {
            // The top card hides its overlay, the next two get alpha 0.5 and 1.0, and deeper
            // positions keep whatever their holder last set.
            cardStackManager.topPosition -> {
                holder.onPartialBind(0.0f, true)
            }

            cardStackManager.topPosition + 1 -> {
                holder.onPartialBind(0.5f, false)

            }

            cardStackManager.topPosition + 2 -> {
                holder.onPartialBind(1.0f, false)

            }
        }
    }

    override fun getItemViewType(position: Int): Int {

        return position + viewTypeBase
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordCardViewHolder {
        return WordCardViewHolder(
            CardStackRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            mainAppViewModel,
            cardStackManager
        )
    }

    companion object {

    }

}
