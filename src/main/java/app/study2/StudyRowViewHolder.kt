/*
 * Binds one StudyRowUiModel into a RowStudyBinding layout by setting its texts, icon and root
 * click listener.
 */
package app.study2

import androidx.recyclerview.widget.RecyclerView
import normeno.words.databinding.RowStudyBinding

class StudyRowViewHolder(
    private val binding: RowStudyBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Sets every view from the model on each call, so a recycled holder keeps nothing from its
     * previous row.
     */
    fun onBind(studyRowUiModel: StudyRowUiModel) {
        with(binding){
            //bind title
            subTitle.text = studyRowUiModel.title
            //bind subtitle
            title.text = studyRowUiModel.subtitle
            //bind word count
            trailingText.text = studyRowUiModel.wordCount
            //bind icon
            icon.setImageResource(studyRowUiModel.image)
            // set click listener
            rootView.setOnClickListener(studyRowUiModel.onClickListener)
        }
    }
}
