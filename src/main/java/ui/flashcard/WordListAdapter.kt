/*
 * Adapts a mixed list of word models and AdView objects for a RecyclerView, giving ads one fixed
 * view type and each word row its own. Subclasses supply shuffle. submitList replaces the list
 * while reset keeps it, and both raise an offset that shifts every word view type, so rows bound
 * afterwards are inflated fresh instead of reusing older holders.
 */
package ui.flashcard

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapters.AdViewHolder
import com.google.android.gms.ads.AdView
import app.learn.model.WordMeaningModel
import normeno.words.databinding.AdBannerRowBinding
import ui.binding.GridWordRowBinding

abstract class WordListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Negative so it cannot match a word type, which is a non-negative position plus the
         * offset.
         */
        private const val VIEW_TYPE_ADVERTISEMENT = -8000
    }

    private var positionOffset = 0

    // for adapter
    private var practiceModels: ArrayList<Any> = ArrayList()

    override fun getItemCount(): Int {
        return practiceModels.size
    }

    /**
     * For example, after 10 items are submitted the offset is 10, so position 2 reports type 12;
     * after a reset it reports 22.
     */
    override fun getItemViewType(position: Int): Int {
        return if (practiceModels[position] is AdView) {
            VIEW_TYPE_ADVERTISEMENT
        } else {
            position + positionOffset
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model: Any = practiceModels[position]
        // A holder and a model of different kinds are left unbound.
        if (holder is WordViewHolder && model is WordMeaningModel) {
            holder.onBind(model)
        } else if (holder is AdViewHolder && model is AdView) {
            holder.onBindV2(model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      // Advertisement positions get a banner row; every other view type gets a word row.
      if (viewType == VIEW_TYPE_ADVERTISEMENT) {
          return AdViewHolder(AdBannerRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
      }
      val binding =  GridWordRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WordViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun reset() {
        positionOffset += getPracticeModels().size
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    abstract fun shuffle()

    fun getPracticeModels(): java.util.ArrayList<Any> {
        return practiceModels
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(practiceModels1: List<Any>) {
        // Copies the input so later changes to the caller's list do not reach the adapter.
        practiceModels = ArrayList(practiceModels1)
        positionOffset += getPracticeModels().size
        notifyDataSetChanged()

        "practiceModels1.size = ${practiceModels1.size}"
    }
}
