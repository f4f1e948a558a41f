package app.learning.mcq

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.episode.StudyViewModel
import app.learn.model.McqModel
import ui.binding.LearningMcqRowBinding

/**
 * The option rows of the current multiple-choice question. A tap rebinds every row, so the correct
 * and the chosen option both show their result; onOptionClick tells the owner a choice was made.
 */
class WordListAdapter(
    private val viewModel: StudyViewModel,
    private val onOptionClick: () -> Unit,
) : RecyclerView.Adapter<ChoiceViewHolder>() {
    private var mcqModel: McqModel? = null

    @SuppressLint("NotifyDataSetChanged")
    fun submitMcqModel(model: McqModel) {
        mcqModel = model
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mcqModel?.choices?.size ?: 0

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        val binding = LearningMcqRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChoiceViewHolder(binding, viewModel) { notifyDataSetChanged() }
    }

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        mcqModel?.let { holder.onBind(it, position, onOptionClick) }
    }
}
