/*
 * Binds a heading row. The title is shown only when its resource id is present and is otherwise
 * set to GONE, so it takes no space. The description is always filled from its resource.
 */
package learn.alphabet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.LearningAlphabetTitleBinding

internal class TitleViewHolder(private val binding: LearningAlphabetTitleBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(alphabetUiModel: AlphabetUiModel.UiTitle) {
        if (alphabetUiModel.titleResId != null){
            binding.titleText.visibility = (View.VISIBLE)
            binding.titleText.text = (itemView.context.getString(alphabetUiModel.titleResId))
        } else {
            binding. titleText.visibility = (View.GONE)
        }
        binding.descriptionText.text =(itemView.context.getString(alphabetUiModel.descriptionResId))
    }
}
