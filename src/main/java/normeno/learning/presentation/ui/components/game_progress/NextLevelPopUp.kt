/*
 * Inflates the next-level popup layout into this FrameLayout and fills it from a NextLevelModel.
 * Setting a model stores it and rebuilds the texts and button handler; an episode item adds a
 * heading joining level, chapter count and lesson count.
 */
package normeno.learning.presentation.ui.components.game_progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ui.binding.CustomViewPopupNextLevelBinding
import app.billing.ModuleBridge
import learning.R
import app.util.NumberFormatter

class NextLevelPopUp(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private var nextLevelModel: NextLevelModel? = null
    /**
     * Set in init; the binding getter throws if it is read while this is null.
     */
    var _binding: CustomViewPopupNextLevelBinding?

    private val binding: CustomViewPopupNextLevelBinding
        get() = _binding!!

    /**
     * Treats the language as English when no callback is registered; otherwise maps the three
     * known level names and returns any other name unchanged.
     */
    private fun localizeLevel(level: String): String {
        val isEn = ModuleBridge.isEnglishLanguageCallback?.isEnglish() ?: true
        if (isEn) return level
        return when (level) {
            "Basic" -> "বেসিক"
            "Intermediate" -> "ইন্টারমিডিয়েট"
            "Advanced" -> "এডভান্সড"
            else -> level
        }
    }

    private fun updateViews() {
        // init calls this before any model is set, so it returns early and leaves the inflated
        // layout text.
        val model = nextLevelModel ?: return
        binding.title.text = model.title
        binding.subTitle.text = model.subTitle
        val dot = context.getString(R.string.learning_dot)
        model.episodeListItem?.let {
            val ti = context.getString(R.string.learning_bengali_ti)
            // The plural label is used only for counts above one, so zero or one gets the
            // singular.
            val chapterLabel = if (it.levelsCount > 1)
                context.getString(R.string.learning_chapters)
            else
                context.getString(R.string.learning_chapter)
            val lessonLabel = if (it.lessonsCount > 1)
                context.getString(R.string.learning_lessons)
            else
                context.getString(R.string.learning_lesson)

            val localizedLevel = localizeLevel(it.level)

            // For example, 3 chapters and 5 lessons give the level, a dot, 3 plus the ti suffix
            // and the chapters label, a dot, then 5 plus the suffix and the lessons label, all
            // space-separated.
            binding.heading.text =
                localizedLevel + " " + dot + " " + NumberFormatter.getNumberByLanguage(
                    it.levelsCount.toString()
                ) + ti + " " + chapterLabel + " " + dot + " " + NumberFormatter.getNumberByLanguage(
                    it.lessonsCount.toString()
                ) + ti + " " + lessonLabel
        }
        binding.button.text = model.button
        binding.button.setOnClickListener(model.clickListener)
    }

    fun setNextLevelModel(nextLevelModel: NextLevelModel) {
        this.nextLevelModel = nextLevelModel
        updateViews()
        invalidate()
    }

    init {
        _binding = CustomViewPopupNextLevelBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )

        updateViews()
    }
}
