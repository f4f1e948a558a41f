/*
 * Adapter that renders a replaceable list of Language rows and forwards each row's click to the
 * callback given at construction.
 */
package language.selector

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.SelectLangRowBinding
import normeno.learning.data.remote.dto.multi_language.Language

class LanguageListAdapter(private val langSelectConfirmCallback: LanguageSelectCallback) : RecyclerView.Adapter<LanguageViewHolder>() {
    private var languages: List<Language> = emptyList()

    /**
     * The branch is chosen by comparing the sizes. In both branches, rows 0 until newSize get a
     * change notification, and only a shrinking list also gets a removal notification.
     */
    private fun notifyChanges(oldSize : Int, newSize: Int) {
        if(oldSize <= newSize) {
            notifyItemRangeChanged(0, newSize)
        } else {
            notifyItemRangeChanged(0, newSize)
            notifyItemRangeRemoved(newSize, oldSize)
        }
    }

    /**
     * Replaces the whole list reference and notifies by size alone, with no per-item comparison.
     */
    fun submitList(languages1: List<Language>) {
        val oldLanguages = this.languages
        this.languages = languages1
        notifyChanges(oldLanguages.size, this.languages.size)
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.onBind(langSelectConfirmCallback, languages[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(SelectLangRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

}
