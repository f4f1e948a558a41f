/*
 * Binds one word card that has a front and a back frame and flips between them when tapped. Each
 * flip and each opening of the word details dialog is logged.
 */
package app.practice2

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.RemoteEventLogger
import app.dictionary.worddetails.WordDetailsFragment
import app.learn.model.WordMeaningModel
import app.ui.CardFlipper
import app.ui.DebouncedClickListener
import normeno.words.databinding.GridWordRowBinding

class WordCardViewHolder(
    private val binding: GridWordRowBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun bindTexts(model: WordMeaningModel) {
        // Indexing [0] needs at least one Bengali entry in the model, or binding throws.
        binding.headerBinding.bengaliText.text = model.bengali[0]
        binding.headerBinding.englishText.text = model.english

        binding.headerBinding.detailsLayout.setOnClickListener {
            // The analytics call is wrapped, so a failing logger still lets the details dialog
            // open.
            try {
                val logger = RemoteEventLogger.getInstance(it.context)
                val params = HashMap<String, Any>().apply {
                    put("word", model.english)
                    put("word_id", model.eId)
                    put("source", "study_word_list_page")
                }
                logger.sendEvent("action_open_word_details", params)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val fragment = WordDetailsFragment.newInstance(model.eId, true, isBookmarkVisible = true, word = model.english)
            // The nullable cast accepts only null; any other context that is not an
            // AppCompatActivity throws here.
            val activity = it.context as AppCompatActivity?
            activity?.supportFragmentManager?.let { fm -> fragment.show(fm, WordDetailsFragment.TAG) }
        }
    }

    private fun bindEnglish(model: WordMeaningModel) {
        binding.bannerBinding.englishText.text = model.english
    }

    /**
     * Listeners are set again on every bind, so they capture the current model.
     */
    fun onBind(model: WordMeaningModel) {
        val context = itemView.context

        // Every bind starts with the front showing, whichever side the previous model left
        // visible.
        CardFlipper.flipCard(
            context = context,
            visibleView = binding.frontFrame,
            inVisibleView = binding.backFrame
        )

        bindEnglish(model)
        bindTexts(model)

        // Front and back taps flip in opposite directions, and each logs its own action value.
        binding.frontFrame.setOnClickListener(DebouncedClickListener {
            try {
                RemoteEventLogger.getInstance(it.context).sendEvent("user_flips_card",
                    "action", "see_word_meaning")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            CardFlipper.flipCard(
                context = it.context,
                visibleView = binding.backFrame,
                inVisibleView = binding.frontFrame
            )
        })

        binding.backFrame.setOnClickListener(DebouncedClickListener {
            try {
                RemoteEventLogger.getInstance(it.context).sendEvent("user_flips_card",
                    "action", "hide_word_meaning")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            CardFlipper.flipCard(
                context = it.context,
                visibleView = binding.frontFrame,
                inVisibleView = binding.backFrame
            )
        })
    }
}
