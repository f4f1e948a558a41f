/*
 * Binds one study row in a list whose adapter must be a StudyItemListAdapter. That adapter's
 * studyType and isCompletedStudyItems choose the subtitle, the percentage label and which
 * MoreStudyListener callback a tap fires. Progress becomes a whole percentage of the item's count.
 * Completed lists, or exactly 100 percent, go to onCompleted. Any other positive percentage goes
 * to onContinue, and 0 goes to onTapToStart together with the adapter position. A null item leaves
 * the row untouched.
 */
package app.home.cards

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.billing.ThemeUtils
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.StringResources
import app.study.StudyItemListAdapter
import normeno.learning.data.remote.dto.study.MoreStudyItem
import ui.binding.StudyTabRecyclerItemBinding
import ui.callback.MoreStudyListener

class MoreStudyViewHolder(
    private val binding: StudyTabRecyclerItemBinding,
    private val onStudyMoreListener: MoreStudyListener
) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBinding(item: MoreStudyItem?) {
        item?.let {
            val progress = item.progress ?: 0
            // A null progress counts as 0, and the result is truncated: 7 of 20 gives 35, while
            // 199 of 200 gives 99 and so is not treated as complete. Progress above count, such as
            // 25 of 20, gives 125, which is not 100 and takes the continue branch. With a count of
            // 0, a progress of 0 yields NaN, which becomes 0, and any positive progress yields
            // Infinity, which becomes Int.MAX_VALUE.
            val percentage = ((progress.toDouble() / item.count) * 100).toInt()

            binding.titleTv.text = it.title
            // The holder must be bound through a StudyItemListAdapter. Any other adapter, or none,
            // makes this cast throw.
            val studyItemListAdapter = bindingAdapter as StudyItemListAdapter

            // studyType is compared as an exact string. "Lessons" uses INVISIBLE, so the subtitle
            // keeps its space; every other type shows the word count.
            if (studyItemListAdapter.studyType.equals("Lessons")) {
                binding.subTitle.visibility = View.INVISIBLE
            } else {
                binding.subTitle.visibility = View.VISIBLE
                binding.subTitle.text = itemView.context.getString(
                    StringResources.words_str_param,
                    it.count
                )
                if (ThemeUtils.isDarkTheme(itemView.context)) {
                    ContextCompat.getDrawable(
                        itemView.context,
                        DrawableIds.ic_study_items_placeholder_dark
                    )
                } else {
                    ContextCompat.getDrawable(
                        itemView.context,
                        DrawableIds.ic_study_items_placeholder_light
                    )
                }

            }


            // progressLevel text is set only for "Vocabulary", so other types show whatever text
            // the view already holds.
            if (studyItemListAdapter.isCompletedStudyItems || percentage == 100) {
                binding.progressLevel.visibility = View.VISIBLE
                if (studyItemListAdapter.studyType.equals("Vocabulary")) {
                    setProgressText(100f, true)

                }

                itemView.setOnClickListener { view ->

                    onCompletedClick(item, view)
                }
            } else {
                // Reached only when the percentage is not 100. Any value above 0 counts as
                // started, including values over 100.
                if (percentage > 0) {
                    if (studyItemListAdapter.studyType.equals("Vocabulary")) {
                        setProgressText(percentage.toFloat())
                    }
                    binding.progressLevel.visibility = View.VISIBLE
                    ContextCompat.getColor(
                        itemView.context,
                        ColorRes.learning_study_running_progress_color
                    )

                    itemView.setOnClickListener { view ->
                        onContinueClick(item, view)
                    }
                } else {
                    binding.progressLevel.visibility = View.GONE
                    ContextCompat.getColor(itemView.context, ColorRes.core_primary_color)

                    itemView.setOnClickListener { view ->
                        onTapToStartClick(item, view)
                    }
                }
            }
        }
    }

    private fun onTapToStartClick(item: MoreStudyItem, view: View) {
        // bindingAdapterPosition is read when the tap happens, not at bind time. It is
        // RecyclerView.NO_POSITION if the item has already left the adapter.
        onStudyMoreListener.onTapToStart(item, bindingAdapterPosition)

    }

    private fun onCompletedClick(item: MoreStudyItem, view: View) {
        onStudyMoreListener.onCompleted(item)
    }

    private fun onContinueClick(item: MoreStudyItem, view: View) {
        onStudyMoreListener.onContinue(item)
    }

    /**
     * Truncates the float and appends a percent sign. For example, 35f formats as x_int with 35,
     * followed by "%".
     */
    private fun setProgressText(percentage: Float, isCompleted: Boolean = false) {
        val percentageText =
            itemView.context.getString(
                StringResources.x_int,
                percentage.toInt()
            ) + "%"
        binding.progressLevel.text = percentageText
    }
}
