/*
 * Binds the language-selection row: it sets the arrow's text color from a color-state list and
 * sends any tap on the row to onLangClick.
 */
package app.allepisodes

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes
import ui.binding.LanguageSelectionBinding

class LanguageViewHolder(
    private val binding: LanguageSelectionBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(callBack: EpisodeActionListener) {
        binding.rightArrow.setTextColor(
            AppCompatResources.getColorStateList(
                itemView.context,
                ColorRes.core_main_text_color_day
            )
        )
        itemView.setOnClickListener {
            callBack.onLangClick()
        }
    }

    companion object
}
