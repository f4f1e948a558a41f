/*
 * Binds a "currently studying" card for one StudyItemData. Texts, icon and background switch on
 * whether the type is Lessons or Vocabulary. The card shows either a completed title or a
 * percentage. The topDivider continues the item and the bottomDivider opens the full list for its
 * type. The exception is Vocabulary while the dictionary flag is false, where the topDivider opens
 * the download. Every listener branch sets or clears both dividers, so nothing carries over from
 * the previous binding.
 */
package app.home.cards

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dao.LearningPreferences
import app.lesson.study.StudyItemData
import app.lesson.study.StudyType
import app.resources.DrawableIds
import app.resources.StringResources
import ui.binding.CurrentlyStudyingItemBinding
import ui.callback.StudyHomeListener

class StudyTypeViewHolder(
    private val binding: CurrentlyStudyingItemBinding,
    private val onItemClickListener: StudyHomeListener
) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBinding(data: StudyItemData) {
        // Any type other than Lessons gets the vocabulary title and description.
        if (data.type == StudyType.Lessons) {
            binding.statusText.text =
                itemView.resources.getString(StringResources.initial_lesson_item_title_str)
            binding.countText.text =
                itemView.resources.getString(StringResources.initial_lesson_item_des_str)
        } else {
            binding.statusText.text =
                itemView.resources.getString(StringResources.initial_vocabulary_item_title_str)
            binding.countText.text =
                itemView.resources.getString(StringResources.initial_vocabulary_item_des_str)
        }
        binding.subtitle.text = data.type.name
        binding.levelText.text = data.title

        if (data.type == StudyType.Lessons) {
            val sectionIcon =
                ContextCompat.getDrawable(
                    itemView.context,
                    DrawableIds.learning_grammar_icon_v2
                )
            binding.icon.setImageDrawable(sectionIcon)
        } else {
            val sectionIcon =
                ContextCompat.getDrawable(
                    itemView.context,
                    DrawableIds.learning_grammar_icon_v2
                )
            binding.icon.setImageDrawable(sectionIcon)
        }

        // progressLevel is truncated, not rounded, so 72.9 shows as 72.
        binding.percentText.text =
            itemView.context.getString(StringResources.a_number, (data.progressLevel).toInt())

        // A type that is neither Lessons nor Vocabulary keeps the background from the previous
        // binding.
        if (data.type == StudyType.Lessons) {
            binding.background.setBackgroundResource(DrawableIds.currently_studying_items_background_v2)
        } else if (data.type == StudyType.Vocabulary) {
            binding.background.setBackgroundResource(DrawableIds.build_vocabulary_background_v2)
        }


        // Either condition shows the completed title. For example, progressLevel 40 with finished
        // true still hides the percentage, and so does 100 with finished false.
        if (data.progressLevel >= 100 || data.finished) {
            binding.title.visibility = View.VISIBLE
            binding.percentText.visibility = View.GONE
        } else {
            binding.title.visibility = View.GONE
            binding.percentText.visibility = View.VISIBLE
        }

        // Only an explicit false gates the listeners. A null preferences instance takes the else
        // branch. Vocabulary without the dictionary opens the download from the top divider and
        // clears the bottom divider's listener.
        if (LearningPreferences.getInstance()?.isDictionaryDatabaseCreated == false) {
            if (data.type == StudyType.Vocabulary) {
                binding.topDivider.setOnClickListener { view ->
                    onDictionaryDownloadClick(view)
                }
                // Clearing the listener keeps a recycled holder from firing a view-all tap bound
                // to earlier data.
                binding.bottomDivider.setOnClickListener(null)
            } else {
                binding.bottomDivider.setOnClickListener { view ->
                    onViewAllClick(data, view)
                }
                binding.topDivider.setOnClickListener { view ->
                    onContinueClick(data, view)
                }
            }
        } else {
            binding.bottomDivider.setOnClickListener { view ->
                onViewAllClick(data, view)
            }
            binding.topDivider.setOnClickListener { view ->
                onContinueClick(data, view)
            }
        }
    }

    private fun onContinueClick(data: StudyItemData, view: View) {
        onItemClickListener.onClickContinue(data)
    }

    private fun onViewAllClick(data: StudyItemData, view: View) {
        // Passes type.name, the same text shown in subtitle, rather than the StudyItemData.
        onItemClickListener.onViewAll(data.type.name)
    }

    private fun onDictionaryDownloadClick(view: View) {
        onItemClickListener.onOpenDictionaryDataDownload()
    }

}
