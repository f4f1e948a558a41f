/*
 * Binds one card of the splash stack: either a word with front and back faces, or an ad view moved
 * into a container. onBind shows the face chosen by the model's showCardFrontUi and wires click
 * listeners that log an analytics event and then act through the repository, text-to-speech or the
 * word list sheet. Save state lives in isSavedInAtLeastOneBookMark on the model. The save handlers
 * change it, and updateSaveIcon reads it to tint both faces. A flip only clears showCardFrontUi
 * and animates, so a later rebind of that model shows the back face.
 */
package app.splashcard

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.RemoteEventLogger
import app.billing.ModuleBridge
import app.dictionary.worddetails.WordDetailsFragment
import app.learn.model.WordMeaningModel
import app.notify.WordListHelper
import app.ui.CardFlipper
import com.google.android.gms.ads.AdView
import com.google.android.material.snackbar.Snackbar
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import app.billing.ThemeUtils
import normeno.words.R
import normeno.words.databinding.CardStackRowBinding

class WordCardViewHolder(
    private val binding: CardStackRowBinding,
    private val viewModel: SplashViewModel,
    private val cardStackManager: CardStackLayoutManager
) :
    RecyclerView.ViewHolder(binding.root) {

    // Helper function to show Snackbar for bookmarking
    private fun showBookmarkSnackbar(word: WordMeaningModel, isSaved: Boolean = true) {
        // The word is wrapped in literal quotes before formatting. The saved message also passes
        // the list name as a second argument.
        val message = if (isSaved) {
            itemView.context.getString(
                R.string.some_word_added_to_bookmark,
                "\"${word.english}\"",
                "\"Saved Words\""
            )
        } else {
            itemView.context.getString(
                R.string.some_word_removed_from_bookmark,
                "\"${word.english}\""
            )
        }
        val changeText = itemView.context.getString(R.string.change)
        val snackbar = Snackbar.make(itemView, message, Snackbar.LENGTH_LONG)
            .setAction(changeText) { openWordListsSheet(this, word, itemView) }
        snackbar.show()
    }

    // Helper function for back card binding
    private fun bindBackFace(word: WordMeaningModel) {
        binding.backCard.txtMeanings.setText(word.showUpToThreeMeanings())
        binding.backCard.txtWord.text = word.english

        // Set text size for non-English mode
        if (ModuleBridge.isEnglishLanguageCallback?.isEnglish() != true) {
            binding.backCard.btnKnowThis.textSize = 13f
            binding.backCard.btnRemindLater.textSize = 13f
        }

        // This refreshes the save icons on both faces, so binding the back face alone keeps the
        // front icon in step.
        updateSaveIcon(word)

        // Add click listeners for back card
        binding.backCard.btnSave.setOnClickListener { v ->
            onSaveBackClicked(
                word,
                this,
                v
            )
        }
        // Know-this and remind-later send option codes 4 and 2 to updateOptionType, with the
        // holder's position read at click time.
        binding.backCard.btnKnowThis.setOnClickListener { v ->
            onKnowThisBackClicked(
                this,
                word,
                v
            )
        }
        binding.backCard.btnRemindLater.setOnClickListener { v ->
            onRemindLaterBackClicked(
                this,
                word,
                v
            )
        }
        binding.backCard.btnDetails.setOnClickListener { v -> onOpenDetailsClicked(word, v) }
        // Both speak buttons are wired here, so the front speak button is also set when only the
        // back face is bound.
        binding.backCard.btnSpeak.setOnClickListener { v -> onSpeakBackClicked(this, word, v) }
        binding.frontCard.btnSpeak.setOnClickListener { v -> onSpeakFrontClicked(this, word, v) }

        // No-op click handler on the back frame
        binding.backFrame.setOnClickListener { onNoOpClick(it) }
    }

    // Helper function for front card binding
    private fun bindFrontFace(word: WordMeaningModel) {
        binding.frontCard.txtWord.text = word.english
        updateSaveIcon(word)

        // Add click listeners for front card
        binding.frontCard.btnSave.setOnClickListener { v ->
            onSaveFrontClicked(
                word,
                this,
                v
            )
        }
        binding.frontCard.btnKnowThis.setOnClickListener { v -> onKnowThisFrontClicked(this, word, v) }

        // Set text size for non-English mode
        if (ModuleBridge.isEnglishLanguageCallback?.isEnglish() != true) {
            binding.frontCard.btnKnowThis.textSize = 13f
            binding.frontCard.btnRemindLater.textSize = 13f
        }

        binding.frontCard.btnRemindLater.setOnClickListener { v -> onRemindLaterFrontClicked(this, word, v) }
        // A tap anywhere on the front frame asks for a flip, which onFlipCardClicked limits to the
        // top card.
        binding.frontFrame.setOnClickListener { v -> onFlipCardClicked(this, word, v) }
    }


    private fun updateSaveIcon(word: WordMeaningModel) {
        // Zero means not saved. Any other value gets the primary colour and the filled icon, which
        // is set as text from a string resource.
        val tintColor = if (word.isSavedInAtLeastOneBookMark == 0) {
            ThemeUtils.getThemedColor(itemView.context, R.attr.dictionaryMainTextColor)
        } else {
            ThemeUtils.getThemedColor(itemView.context, R.attr.colorPrimary)
        }

        val drawableRes = if (word.isSavedInAtLeastOneBookMark == 0) {
            R.string.icon_save
        } else {
            R.string.icon_save_fill
        }

        // Update both front and back card save icons
        binding.frontCard.btnSave.setTextColor(tintColor)
        binding.frontCard.btnSave.setText(drawableRes)

        binding.backCard.btnSave.setTextColor(tintColor)
        binding.backCard.btnSave.setText(drawableRes)
    }

    fun onBind(wordMeaningModel: WordMeaningModel) {
        // Front mode binds both faces so the back is filled in before the flip reveals it. Back
        // mode binds only the back face and hides the front frame.
        if (wordMeaningModel.showCardFrontUi) {
            binding.backFrame.visibility = View.GONE
            binding.frontFrame.visibility = View.VISIBLE


            bindFrontFace(wordMeaningModel)

            // Also bind back face
            bindBackFace(wordMeaningModel)


        } else {
            binding.backFrame.visibility = View.VISIBLE
            binding.frontFrame.visibility = View.GONE


            // Bind back (current) face
            bindBackFace(wordMeaningModel)

        }
    }

    fun onBindAd(adView: AdView) {

        //clear existing ads
        if (binding.adContainer.childCount > 0) {
            // A reused holder may still hold an earlier ad, so the container is cleared first.
            binding.adContainer.removeAllViews()
        }

        // A View can have only one parent, and addView throws if it already has one, so the ad is
        // detached first.
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        binding.adContainer.addView(adView)
    }

    /**
     * Stacked cards show the overlay at the given alpha. The top card only hides it and leaves its
     * alpha unchanged.
     */
    fun onPartialBind(alpha: Float, isTop: Boolean = false) {
        if (isTop) {
            // For top card, don't show the stack effect
            binding.stackOverlay.visibility = View.GONE
        } else {
            // For stacked cards, show the effect with appropriate alpha
            binding.stackOverlay.visibility = View.VISIBLE
            binding.stackOverlay.alpha = alpha
        }
    }


    companion object {
        // Helper function to open word lists sheet
        private fun openWordListsSheet(holder: WordCardViewHolder, word: WordMeaningModel, v: View?) {
            // The item view's context is cast to AppCompatActivity. A failed cast is caught and
            // only printed.
            try {
                (holder.itemView.context as AppCompatActivity).let { activity ->
                    WordListHelper.showWordListsBottomSheet(activity, word.eId, true)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Logging runs first, and any failure in it, including a null view hitting v!!, is printed
         * and skipped, so the repository update still runs.
         */
        private fun onKnowThisBackClicked(holder: WordCardViewHolder, word: WordMeaningModel, v: View?) {
            try {
                val eventLogger = RemoteEventLogger.getInstance(v!!.context)
                val params = HashMap<String, Any?>()
                params["word"] = word.english
                params["word_id"] = word.eId
                eventLogger.sendEvent(
                    "action_I_know_this",
                    params
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // bindingAdapterPosition is read at click time, so it reflects moves since binding. It
            // is NO_POSITION (-1) while the holder is not bound.
            holder.viewModel.splashCardRepository.updateOptionType(
                word, holder.bindingAdapterPosition,
                4
            )
        }

        /**
         * Same shape as the know-this handler, but logs action_remind_later and sends option code
         * 2.
         */
        private fun onRemindLaterBackClicked(holder: WordCardViewHolder, word: WordMeaningModel, v: View?) {
            try {
                val eventLogger = RemoteEventLogger.getInstance(v!!.context)
                val params = HashMap<String, Any?>()
                params["word"] = word.english
                params["word_id"] = word.eId
                eventLogger.sendEvent(
                    "action_remind_later",
                    params
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            holder.viewModel.splashCardRepository.updateOptionType(
                word, holder.bindingAdapterPosition,
                2
            )
        }

        // Helper functions for click actions
        private fun onOpenDetailsClicked(word: WordMeaningModel, v: View?) {
            try {
                val eventLogger = RemoteEventLogger.getInstance(v!!.context)
                val params = HashMap<String, Any?>()
                params["word"] = word.english
                params["word_id"] = word.eId
                params["source"] = "splash_card_page"
                eventLogger.sendEvent(
                    "action_open_word_details",
                    params
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //open word details
            val dialog = WordDetailsFragment.newInstance(
                word.eId,
                true,
                true,
                word.english
            )
            (v!!.context as AppCompatActivity?)?.supportFragmentManager?.let { fragmentManager ->
                dialog.show(
                    fragmentManager,
                    WordDetailsFragment.TAG
                )
            }
        }

        private fun onSpeakBackClicked(holder: WordCardViewHolder, word: WordMeaningModel, v: View?) {
            // speakOut logs with source splash_card_page and holds the word as pending if the
            // engine is not ready yet.
            holder.viewModel.speakOut(word.english, "splash_card_page")
        }

        private fun onSpeakFrontClicked(holder: WordCardViewHolder, word: WordMeaningModel, v: View?) {
            // Front card just shows word, but allow speaking too
            holder.viewModel.speakOut(word.english, "splash_card_page")
        }

        // No-op click on the back card
        private fun onNoOpClick(v: View?) {
            // Do nothing - just consume the touch event
        }

        /**
         * The back face has two outcomes. An unsaved word is marked 1, saved to the default list
         * and announced in a snackbar. Any saved word opens the word list sheet instead.
         */
        private fun onSaveBackClicked(word: WordMeaningModel, holder: WordCardViewHolder, v: View?) {
            try {
                val firebaseAnalytics = RemoteEventLogger.getInstance(v!!.context)
                val params = HashMap<String, Any?>()
                params["word"] = word.english
                params["word_id"] = word.eId
                firebaseAnalytics.sendEvent(
                    "action_save_word",
                    params
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (word.isSavedInAtLeastOneBookMark == 0) {
                // Not saved yet: save into the default word list and show a snackbar
                word.isSavedInAtLeastOneBookMark = 1
                // The flag is set on the model before the repository call, so the snackbar, the
                // icon refresh and any later rebind see the word as saved.
                holder.viewModel.splashCardRepository.saveWordInDefaultWordList(word)


                holder.showBookmarkSnackbar(word)


                try {
                    holder.updateSaveIcon(word)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                (holder.itemView.context as AppCompatActivity).let { activity ->
                    WordListHelper.showWordListsBottomSheet(activity, word.eId, true)
                }
            }
        }

        /**
         * The front face adds a third case: 0 becomes 1 and saves, 1 becomes 0 and deletes from
         * all lists, and any other value opens the word list sheet.
         */
        private fun onSaveFrontClicked(word: WordMeaningModel, holder: WordCardViewHolder, v: View?) {
            try {
                val firebaseAnalytics = RemoteEventLogger.getInstance(v!!.context)
                val params = HashMap<String, Any?>()
                params["word"] = word.english
                params["word_id"] = word.eId
                firebaseAnalytics.sendEvent(
                    "action_save_word",
                    params
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (word.isSavedInAtLeastOneBookMark == 0) {

                // Not saved yet: save into the default word list and show a snackbar
                word.isSavedInAtLeastOneBookMark = 1
                holder.viewModel.splashCardRepository.saveWordInDefaultWordList(word)
                holder.showBookmarkSnackbar(word)


                try {
                    holder.updateSaveIcon(word)

                } catch (e: Exception) {
                    e.printStackTrace()
                }


            } else if (word.isSavedInAtLeastOneBookMark == 1) {
                //call delete
                word.isSavedInAtLeastOneBookMark = 0
                // The flag is cleared first, so the removed snackbar and the icon refresh show the
                // word as unsaved.
                holder.viewModel.splashCardRepository.deleteWordFromAllWordLists(word)
                holder.showBookmarkSnackbar(word, isSaved = false)




                try {

                    holder.updateSaveIcon(word)

                } catch (e: Exception) {
                    e.printStackTrace()
                }


            } else {
                (holder.itemView.context as AppCompatActivity).let { activity ->
                    WordListHelper.showWordListsBottomSheet(activity, word.eId, true)
                }
            }
        }

        /**
         * Same as the back face's know-this handler: log, then send option code 4 at the current
         * position.
         */
        private fun onKnowThisFrontClicked(holder: WordCardViewHolder, word: WordMeaningModel, v: View?) {
            try {
                val eventLogger = RemoteEventLogger.getInstance(v!!.context)
                val params = HashMap<String, Any?>()
                params["word"] = word.english
                params["word_id"] = word.eId
                eventLogger.sendEvent(
                    "action_I_know_this",
                    params
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            holder.viewModel.splashCardRepository.updateOptionType(
                word, holder.bindingAdapterPosition,
                4
            )
        }

        /**
         * Same as the back face's remind-later handler: log, then send option code 2 at the
         * current position.
         */
        private fun onRemindLaterFrontClicked(holder: WordCardViewHolder, word: WordMeaningModel, v: View?) {
            try {
                val eventLogger = RemoteEventLogger.getInstance(v!!.context)
                val params = HashMap<String, Any?>()
                params["word"] = word.english
                params["word_id"] = word.eId
                eventLogger.sendEvent(
                    "action_remind_later",
                    params
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            holder.viewModel.splashCardRepository.updateOptionType(
                word, holder.bindingAdapterPosition,
                2
            )
        }

        private fun onFlipCardClicked(holder: WordCardViewHolder, word: WordMeaningModel, v: View?) {

            // Guard: Only allow flip for the top visible card
            val currentTopPosition = holder.cardStackManager.topPosition
            // Taps on cards peeking below the top are dropped before any logging or state change.
            if (currentTopPosition != holder.bindingAdapterPosition) {
                return // Exit early if this card is not the top visible one
            }


            try {
                val eventLogger = RemoteEventLogger.getInstance(v!!.context)
                val params = HashMap<String, Any?>()
                params["word"] = word.english
                params["word_id"] = word.eId
                eventLogger.sendEvent(
                    "action_flip_card",
                    params
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // onBind reads this flag, so the card stays on its back face if it is rebound after
            // the flip.
            word.showCardFrontUi = false



            val backFrameLayout = holder.binding.backFrame
            val frontFrameLayout = holder.binding.frontFrame

            // CardFlipper takes the view's context, then the back frame, then the front frame.
            CardFlipper.flipCard(v!!.context, backFrameLayout, frontFrameLayout)
        }
    }
}
