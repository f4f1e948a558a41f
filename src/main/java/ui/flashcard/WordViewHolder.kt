/*
 * Binds one flashcard row: the front shows the English word, and the back shows its first Bengali
 * meaning with a details button. Tapping either face logs an event and flips to the other side
 * through CardFlipper. The details button logs an event before handing the word to ModuleBridge's
 * communicator.
 */
package ui.flashcard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.RemoteEventLogger
import app.billing.ModuleBridge
import app.learn.model.WordMeaningModel
import app.ui.CardFlipper
import app.ui.DebouncedClickListener
import ui.binding.GridWordRowBinding

class WordViewHolder(private var binding: GridWordRowBinding) : RecyclerView.ViewHolder(binding.root){

    private fun bindMeanings(wordMeaningModel: WordMeaningModel) {

        binding.includedCardBack.let {
            // Reads only the first Bengali meaning, so the list must hold at least one entry.
            it.bengaliText.text = wordMeaningModel.bengali[0]
            it.englishText.text = wordMeaningModel.english
            it.detailsButton.setOnClickListener {
                onOpenDetailsClick(wordMeaningModel, it)
            }
        }
    }

    private fun onOpenDetailsClick(wordMeaningModel: WordMeaningModel, view: View) {
        // Logging failures are caught so the word is still handed on below.
        try {
            val remoteEventLogger = RemoteEventLogger.getInstance(view.context)
            remoteEventLogger.sendEvent(
                "action_open_word_details",
                hashMapOf(
                    "word" to wordMeaningModel.english,
                    "word_id" to wordMeaningModel.eId,
                    "source" to "study_word_list_page"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If no communicator is set, the tap only logs.
        ModuleBridge.learningSplashCardCommunicator?.onOpenWordDetailsClick(wordMeaningModel)
    }

    private fun bindEnglish(wordMeaningModel: WordMeaningModel) {
        binding.includedGridWord.englishText.text = wordMeaningModel.english
    }

    fun onBind(item: WordMeaningModel) {
        val ctx = this@WordViewHolder.itemView.context
        val frontFrame = binding.frontFrame
        val backFrame = binding.backFrame
        // Uses the same argument order as the back-face tap, which returns the card to its front,
        // so a recycled row that was left flipped starts front-up.
        CardFlipper.flipCard(ctx, frontFrame, backFrame)

        // Always show English front
        bindEnglish(item)
        // Always bind back side
        bindMeanings(item)

        binding.frontFrame.setOnClickListener(DebouncedClickListener {
            try {
                RemoteEventLogger.getInstance(it.context)
                    .sendEvent("user_flips_card", "action", "see_word_meaning")

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // The arguments are reversed from the bind-time call, so this tap shows the meanings
            // side.
            CardFlipper.flipCard(it.context, binding.backFrame, binding.frontFrame)

        })

        binding.backFrame.setOnClickListener(DebouncedClickListener {

            RemoteEventLogger.getInstance(it.context)
                .sendEvent("user_flips_card", "action", "hide_word_meaning")
            CardFlipper.flipCard(it.context, binding.frontFrame, binding.backFrame)
        })

    }
}
