/*
 * Shows a mixed list of search results and banner ads, followed by extraItemCount loader rows. The
 * view type is chosen per position: a WordRow or SearchHistory gives a search row, any other
 * element is cast to AdView, and positions past the list get placeholders. Callers replace the
 * whole list through submitList, which rebinds every row.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import normeno.words.databinding.AdBannerRowBinding
import normeno.words.databinding.LoaderRowBinding
import normeno.words.databinding.SearchRowBinding
import app.db.model.SearchHistory
import app.learn.model.WordRow

class SearchResultAdapter(private val searchRowClickActions: SearchRowClickActions) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    companion object {
        private const val SEARCH_ITEM_TYPE = 8001
        private const val PLACEHOLDER_TYPE = 8002
        private const val ADS_ROW_TYPE = 8003
    }


    /**
     * Holds WordRow, SearchHistory or AdView elements. The caller's list is kept by reference
     * rather than copied.
     */
    var adOrSearchList: ArrayList<Any> = ArrayList()
        private set
    /**
     * Number of loader rows appended after the list; it is 1 until submitList sets it.
     */
    private var extraItemCount: Int = 1


    override fun getItemViewType(position: Int): Int {
        return if (position < adOrSearchList.size) {

            if (adOrSearchList[position] is WordRow || adOrSearchList[position] is SearchHistory) SEARCH_ITEM_TYPE else ADS_ROW_TYPE
        } else {
            PLACEHOLDER_TYPE
        }
    }

    /**
     * Example: 10 items with extraItemCount 2 give 12 rows, and positions 10 and 11 are
     * placeholders.
     */
    override fun getItemCount(): Int {
        return adOrSearchList.size + extraItemCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Placeholder rows have nothing to bind, so only the two content types are handled.
        when (getItemViewType(position)) {

            SEARCH_ITEM_TYPE -> {
                (adOrSearchList[position]).let {
                    if (it is WordRow)
                        (holder as SearchRowViewHolder).onBind(it, searchRowClickActions)
                    else if (it is SearchHistory)
                        (holder as SearchRowViewHolder).onBind(it, searchRowClickActions)
                }
            }

            ADS_ROW_TYPE -> {
                (holder as AdViewHolder).onBind(adOrSearchList[position] as AdView)
            }

        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Placeholders fall under else, so any unrecognised view type also gets a loader row.
        return when (viewType) {
            SEARCH_ITEM_TYPE -> SearchRowViewHolder(
                SearchRowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            ADS_ROW_TYPE -> AdViewHolder(
                AdBannerRowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> PlaceholderViewHolder(
                LoaderRowBinding.inflate(
                    LayoutInflater.from(parent.context), parent,
                    false
                )
            )
        }
    }

    /**
     * Because no per-item diff is computed, notifyDataSetChanged redraws every visible row.
     */
    fun submitList(searchResult: ArrayList<Any>, extraItemCount: Int) {
        this.adOrSearchList = searchResult
        this.extraItemCount = extraItemCount
        notifyDataSetChanged()
    }
}
