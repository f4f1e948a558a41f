/*
 * Binds one "start studying" card from a StudyItemData: the study type picks the title,
 * description and background, progress decides whether the finished label or the start button
 * shows, and taps on the two separators go to a StudyHomeListener. Because holders are recycled,
 * onBinding sets both visibilities and both separator listeners on every call, so a reused card
 * does not keep the previous item's state. While LearningPreferences reports that the dictionary
 * database is not yet created, the vocabulary card's top separator opens the dictionary download
 * and its bottom separator does nothing.
 */
package app.home.cards

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ui.callback.StudyHomeListener
import app.billing.apiQueryLanguageCode
import ui.binding.LetsStartStudyingItemBinding
import app.dao.LearningPreferences
import app.resources.DrawableIds
import app.resources.StringResources
import app.lesson.study.StudyItemData
import app.lesson.study.StudyType

class LearningCardHolder(private val binding: LetsStartStudyingItemBinding, private val onItemClickListener: StudyHomeListener) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBinding(data: StudyItemData) {
        // The subtitle shows the enum constant's name as raw text, not a string resource.
        binding.subtitle.setText(data.type.name)
        when (data.type) {
            StudyType.Lessons -> {
                // Lessons are the only type whose strings depend on the query language code;
                // "bn-ar" selects the Arabic-specific title and description.
                if (apiQueryLanguageCode() == "bn-ar") {
                    binding.statusText.text = itemView.resources.getString(StringResources.initial_lesson_arabic_item_title_str)
                    binding.footerText.text = itemView.resources.getString(StringResources.initial_lesson_arabic_item_des_str)
                } else {
                    binding.statusText.text = itemView.resources.getString(StringResources.initial_lesson_item_title_str)
                    binding.footerText.text = itemView.resources.getString(StringResources.initial_lesson_item_des_str)
                }
            }
            StudyType.Vocabulary -> {
                binding.statusText.text = itemView.resources.getString(StringResources.initial_vocabulary_item_title_str)
                binding.footerText.text = itemView.resources.getString(StringResources.initial_vocabulary_item_des_str)
            }
            else -> {
                binding.statusText.text = itemView.resources.getString(StringResources.initial_alphabet_item_arabic_title_str)
                binding.footerText.text = itemView.resources.getString(StringResources.initial_alphabet_item_arabic_des_str)
            }
        }
        // Only Lessons and Vocabulary set a background; any other type keeps whatever background
        // the layout already has, including one left by an earlier bind of this holder.
        if (data.type == StudyType.Lessons) {
            binding.rootLayout.setBackgroundResource(DrawableIds.currently_studying_items_background_v2)
        } else if (data.type == StudyType.Vocabulary) {
            binding.rootLayout.setBackgroundResource(DrawableIds.build_vocabulary_background_v2)
        }
        // The same icon is used for every study type.
        val drawable = ContextCompat.getDrawable(itemView.context, DrawableIds.learning_grammar_icon_v2)
        binding.icon.setImageDrawable(drawable)

        // A card counts as done when progressLevel is at least 100 or finished is true: 100.0 with
        // finished false shows the label and hides the button, while 99.5 with finished false
        // shows the button.
        if (data.progressLevel >= 100.0) {
            binding.label.visibility = View.VISIBLE
            binding.buttonText.visibility = View.GONE
        } else {
            if (data.finished) {
                binding.label.visibility = View.VISIBLE
                binding.buttonText.visibility = View.GONE
            } else {
                binding.label.visibility = View.GONE
                binding.buttonText.visibility = View.VISIBLE
            }
        }
        // If getInstance returns null, the card falls through to the normal start and view-all
        // listeners.
        val prefs = LearningPreferences.getInstance()
        // Until the dictionary database exists, the vocabulary card opens its download instead
        if (prefs != null && !prefs.isDictionaryDatabaseCreated && data.type == StudyType.Vocabulary) {
            binding.separatorTop.setOnClickListener { openDictionaryDownloadClick(it) }
            // Clearing the bottom listener keeps a recycled vocabulary card from keeping an
            // earlier view-all action.
            binding.separatorBottom.setOnClickListener(null)
        } else {
            binding.separatorBottom.setOnClickListener { viewAllClick(data, it) }
            binding.separatorTop.setOnClickListener { startStudyClick(data, it) }
        }
    }

    /**
     * The View parameter is not used by any of the three click handlers; each one only forwards to
     * the listener.
     */
    private fun openDictionaryDownloadClick(it: View) {
        onItemClickListener.onOpenDictionaryDataDownload()
    }

    /**
     * The listener receives the type's enum name as a String, not the StudyType itself.
     */
    private fun startStudyClick(data: StudyItemData, it: View) {
        onItemClickListener.onStartStudy(data.type.name)
    }

    private fun viewAllClick(data: StudyItemData, it: View) {
        onItemClickListener.onViewAll(data.type.name)
    }
}
