/*
 * Fills one study row from a UI model that carries texts, an icon resource and its own click
 * listener.
 */
package app.home.holder

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.study2.StudyRowUiModel
import normeno.words.R
import normeno.words.databinding.RowStudyBinding

class StudyRowViewHolder(private var binding: RowStudyBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(studyRowUiModel: StudyRowUiModel) {
        // The params object is read from subTitle, changed, then set on root. After this, both
        // views hold the same LayoutParams instance.
        val params = binding.subTitle.layoutParams as ConstraintLayout.LayoutParams
        params.rightMargin = itemView.context.resources.getDimensionPixelOffset(R.dimen.common_margin)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.root.layoutParams = params
        binding.subTitle.text = studyRowUiModel.title
        binding.title.text = studyRowUiModel.subtitle
        binding.trailingText.text = studyRowUiModel.wordCount
        binding.icon.setImageResource(studyRowUiModel.image)
        // The click behaviour comes from the model, so each row's action is decided by whoever
        // builds the model.
        binding.rootView.setOnClickListener(studyRowUiModel.onClickListener)
    }
}
