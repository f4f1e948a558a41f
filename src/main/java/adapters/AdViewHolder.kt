/*
 * Shows one shared banner AdView inside a list row. It first clears the row's container and
 * detaches the banner from any earlier parent, then adds it. onBindV2 does the same and then sets
 * the container height to the grid word row dimension.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import normeno.words.databinding.AdBannerRowBinding
import normeno.words.R
import kotlin.math.roundToInt

class AdViewHolder(private val binding: AdBannerRowBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun onBind(adView: AdView) {
        if (binding.adContainer.childCount > 0) {
            binding.adContainer.removeAllViews()
        }
        // A View can have only one parent, so adding a banner still attached to another row's
        // container would throw.
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        binding.adContainer.addView(adView)
    }

    fun onBindV2(adView: AdView) {
        onBind(adView)
        val adContainer = binding.adContainer
        val layoutParams = adContainer.layoutParams
        layoutParams.height =
            itemView.context.resources.getDimension(R.dimen.grid_word_row_height).roundToInt()
        adContainer.layoutParams = layoutParams
    }
}
