package app.study2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapters.AdViewHolder
import com.google.android.gms.ads.AdView
import java.util.ArrayList
import normeno.words.databinding.AdBannerRowBinding
import normeno.words.databinding.RowStudyBinding

/**
 * Mixed list: StudyRowUiModel items become study rows and every other item is bound as an AdView.
 */
class StudyStartAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_CELL = 1
        const val TYPE_AD = 2
    }

    private var items = ArrayList<Any>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Anything that is not a StudyRowUiModel maps to TYPE_AD, so it must be an AdView or the cast
     * in onBindViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when(items[position]){
            is StudyRowUiModel -> TYPE_CELL
            else -> TYPE_AD
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_CELL){
            val studyHolder = holder as StudyRowViewHolder
            studyHolder.onBind(items[position] as StudyRowUiModel)
        } else {
            val adHolder = holder as AdViewHolder
            adHolder.onBind(items[position] as AdView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == TYPE_CELL) {
            val binding =
                RowStudyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            StudyRowViewHolder(
                binding
            )
        } else {
            val binding =
                AdBannerRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AdViewHolder(binding)
        }
    }

    /**
     * Keeps the given list itself, not a copy. Rows can be inserted anywhere (ads go between rows),
     * so every old position still held is marked changed and rebound with its new view type, and
     * the difference is announced at the tail: 5 to 8 items changes 0–4 and inserts 5–7; 8 to 5
     * changes 0–4 and removes 5–7.
     */
    fun submitList(newList: ArrayList<Any>){
        val lastList = this.items
        this.items = newList

        if (newList.size > lastList.size){
            notifyItemRangeChanged(0, lastList.size)
            notifyItemRangeInserted(lastList.size, newList.size - lastList.size)
        } else {
            notifyItemRangeChanged(0, items.size)
            notifyItemRangeRemoved(items.size, lastList.size - items.size)
        }
    }
}
