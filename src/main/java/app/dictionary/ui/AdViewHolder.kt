/*
 * Shows a banner ad as a RecyclerView row. newInstance inflates the ad layout without attaching it
 * to the parent, and no ad is shown until loadAds is called on the holder.
 */
package app.dictionary.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import normeno.words.R

class AdViewHolder (view: View) : RecyclerView.ViewHolder(view) {


    private val adView: AdView  = view.findViewById(R.id.adView)

     /**
      * Each call builds a new request with no extras and starts a new load into the same AdView.
      */
     fun loadAds(){
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }
    companion object{

        fun newInstance(parent: ViewGroup) : AdViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ads_viewholder_word_details, parent, false)
            return AdViewHolder(view)
        }
    }
}
