/*
 * Shows a list of word cards with ad banners mixed in. The row layout is chosen per item: AdView
 * entries get an ad holder and all other items get a WordCardViewHolder. The list is swapped as a
 * whole through submitList and then fully redrawn, and subclasses supply shuffle.
 */
package app.practice2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapters.AdViewHolder
import app.learn.model.WordMeaningModel
import com.google.android.gms.ads.AdView
import normeno.words.databinding.AdBannerRowBinding
import normeno.words.databinding.GridWordRowBinding

abstract class PracticeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Added to each position to form its view type. It only grows, so rows of a new list get types
     * the previous list never used.
     */
    private var typeOffset = 0
    var practiceModels = arrayListOf<Any?>()
        private set

    override fun getItemCount(): Int {
        return practiceModels.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each word row has its own view type, e.g. offset 10 and position 3 give type 13, so
        // RecyclerView builds a fresh holder rather than reusing one.
        return if (practiceModels[position] is AdView) AD_VIEW_TYPE else position + typeOffset
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = practiceModels[position]
        if (holder is WordCardViewHolder && model is WordMeaningModel) {
            holder.onBind(model)
        } else if (holder is AdViewHolder && model is AdView) {
            holder.onBindV2(model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == AD_VIEW_TYPE) {
            val bannerBinding =
                AdBannerRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AdViewHolder(bannerBinding)
        } else {
            val binding =
                GridWordRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            WordCardViewHolder(binding)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun reset() {
        // Growing the offset by the current size, e.g. from 10 to 20 for a list of 10, gives every
        // row new view types on the redraw.
        typeOffset += practiceModels.size
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(practiceModels1: ArrayList<Any?>) {
        practiceModels = practiceModels1
        typeOffset += practiceModels.size
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    abstract fun shuffle()

    companion object {
        const val AD_VIEW_TYPE = -8000
    }
}
