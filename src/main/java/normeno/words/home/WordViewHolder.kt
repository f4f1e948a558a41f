/*
 * Binds one learn-word card. The card is sized once from the current window width, then each bind
 * writes the word, its meaning, a 1-based index and an optional extra meaning, and colors the save
 * icon from the save count. Taps are routed out: the save icon goes to the callback supplied by
 * the adapter, while the card body and the example text go to the WordClickListener.
 */
package normeno.words.home

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.WindowMetricsCalculator
import app.db.model.WordSaveCount
import app.learn.model.LearnWordTodayModel
import app.billing.ThemeUtils
import normeno.words.R
import normeno.words.databinding.LearnWordItemBinding
import java.util.Locale

class WordViewHolder(private val binding: LearnWordItemBinding) :
    RecyclerView.ViewHolder(binding.root) {



    /**
     * Runs once per holder. The card width is the window width minus three common_margin values,
     * so a 1080 px window with a 16 px margin gives 1032 px. The context must be an
     * AppCompatActivity or the cast throws.
     */
    init {
        val activity = itemView.context as AppCompatActivity
        val metrics =
            WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity)
        val bounds = metrics.bounds

        val width = bounds.width()
        val height = bounds.height()

            "width $width height $height"
        // Non-null here because the row is inflated with its parent.
        val params: ViewGroup.LayoutParams = itemView.layoutParams
        params.width =
            width - itemView.context.resources.getDimensionPixelOffset(R.dimen.common_margin) * 3

            "itemWidth ${params.width} height $height"
        itemView.layoutParams = params
    }





    /**
     * A count of 0 shows the outline icon in the main text color; any other count, including a
     * negative one, shows the filled icon in the primary color.
     */
    private fun updateSaveButton(saveCount:Int) {
        val typeTextColor = if (saveCount == 0)
            ThemeUtils.getThemedColor(itemView.context, R.attr.dictionaryMainTextColor)
        else
            ThemeUtils.getThemedColor(itemView.context, R.attr.colorPrimary)

        val codeIcon = if(saveCount == 0) R.string.icon_save else R.string.icon_save_fill

        binding.typeText.setText(codeIcon)
        binding.typeText.setTextColor(typeTextColor)
    }

    fun onBind(
        item: LearnWordTodayModel,
        position: Int,
        itemClickListener: WordClickListener?,
        parentPosition:Int,
        updateSaveIcon: (saveCount: WordSaveCount?, englishWord:String) -> Unit
    ) {
        // Lowercases the word and capitalizes its first letter, so HELLO becomes Hello; an empty
        // word stays empty.
        var espWord = item.enWord.lowercase(Locale.ROOT)
        if (espWord.isNotEmpty()) {
            espWord =
                espWord[0].titlecase().toString() + espWord.substring(
                    1
                )
        }
        binding.extraText.text = espWord
        binding.pronunciationText.text = item.bnGoodMeaning
        binding.wordSubTitle.text = (position + 1).toString()
        val englishWord = espWord
        // Sends the formatted word and the save record as they were at bind time.
        binding.typeText.setOnClickListener {
            updateSaveIcon(item.checkSaveWord, englishWord)
        }

        // With no save record, the icon shows the unsaved state.
        updateSaveButton(item.checkSaveWord?.saveCount ?: 0)

        "word saved ${item.checkSaveWord?.saveCount}"


        // Unlike the save icon, this sends the raw enWord and reads bindingAdapterPosition at tap
        // time, so it reflects moves since binding.
        itemView.setOnClickListener {

            "end id  ${item.enId}"
            itemClickListener?.onClickMoreDetailsForLearnWord(
                item.enId,
                item.enWord,
                item.checkSaveWord,
                bindingAdapterPosition,
                parentPosition
            )
        }

        binding.exampleText.setOnClickListener {
            itemClickListener?.onClickTextToSpeechIcon(item.enWord)

        }


        // Both views are set in each branch so a recycled holder never keeps the previous word's
        // visibility; only the first extra meaning is shown, capitalized like the label.
        if(!item.bnAdditionalMeanings.isNullOrEmpty()) {
            binding.wordTitle.visibility =View.VISIBLE
            binding.partOfSpeechText.visibility =View.VISIBLE
            binding.partOfSpeechText.text = itemView.context.resources.getString(R.string.addition_means_str).lowercase(
                Locale.ROOT).replaceFirstChar { it.titlecase() }
            binding.wordTitle.text = item.bnAdditionalMeanings[0].lowercase(Locale.ROOT).replaceFirstChar { it.titlecase() }
        }else{
            binding.wordTitle.visibility =View.GONE
            binding.partOfSpeechText.visibility =View.GONE
        }
    }



}
