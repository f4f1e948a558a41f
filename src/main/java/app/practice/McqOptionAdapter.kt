/*
 * Feeds a RecyclerView with the answer choices of one McqModel, followed by at most one banner ad
 * row. Each choice index doubles as its own view type and the ad row uses a separate sentinel
 * type, so onCreateViewHolder chooses the holder from the type alone. Callers swap the question
 * with submitMcqModel and the ad with submitAdView, and both redraw the whole list. Each option
 * holder gets a lambda that calls notifyDataSetChanged, so a tap on one row re-binds every row.
 */
package app.practice

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.AdViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.learn.model.McqModel
import mvvm.WordPracticeViewModel
import com.google.android.gms.ads.AdView
import normeno.words.databinding.AdBannerRowBinding
import normeno.words.databinding.McqRowBinding

class McqOptionAdapter (
    private val viewModel: WordPracticeViewModel,
    private val onOptionClickCallBack: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Negative, so it can never equal a choice index, since those are zero or more and are
         * used as view types.
         */
        private const val AD_VIEW_TYPE = -8000
    }

    private lateinit var mcqModel: McqModel
    private var adView: AdView? = null

    init {
        // Starts with an empty model so getItemCount works before the first submitMcqModel call.
        mcqModel = McqModel()
    }

    override fun getItemCount(): Int {
        val listCount = mcqModel.choices.size
        // With 4 choices and an ad this returns 5, and the ad sits at position 4, after every
        // choice.
        val adViewCount = if (adView == null) 0 else 1
        return listCount + adViewCount
    }

    override fun getItemViewType(position: Int): Int {
        // Any position past the choices can only be the ad row.
        return if (position in mcqModel.choices.indices) position else AD_VIEW_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The ad holder is bound only while an ad is set.
        if (holder is AdViewHolder && adView != null) {
            holder.onBind(adView!!)
        } else if (holder is McqOptionViewHolder) {
            holder.onBind(mcqModel, position, onOptionClickCallBack)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == AD_VIEW_TYPE) {
            val adBannerRowBinding = AdBannerRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            AdViewHolder(adBannerRowBinding)
        } else {
            val mcqRowBinding =
                McqRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // A full rebind lets every row switch from blank to correct or wrong after a tap.
            McqOptionViewHolder(mcqRowBinding, viewModel) {
                this.notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitAdView(adView: AdView?) {
        // Passing the same instance again, or null when none is set, skips the redraw.
        if (adView == this.adView) return

        this.adView = adView
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitMcqModel(practiceMcqModel: McqModel) {
        mcqModel = practiceMcqModel
        notifyDataSetChanged()
        "Submitted mcq model: $mcqModel"
    }
}
