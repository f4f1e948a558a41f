/*
 * Renders one flip card for a word, with a front face and a back face in the same row, and wires
 * every button to both listeners. The model's showCardFrontUi flag picks the visible face when
 * onBind runs, and a tap on the front flips the card and clears that flag. The model's
 * isSavedInAtLeastOneBookMark value drives the save icons on both faces, and changing it shows a
 * snackbar whose action opens the saved word list. The adapter calls onPartialBind separately to
 * fade the back container by stack depth.
 */
package learning.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import ui.binding.CardStackRowBinding
import app.billing.ModuleBridge
import app.billing.ThemeUtils
import app.billing.learningFlipCard
import app.analytics.RemoteEventLogger
import app.learn.model.WordMeaningModel
import app.learning.words.WordListListener
import app.learning.words.WordReminderListener
import app.resources.AttrRes
import app.resources.StringResources

class WordCardViewHolder(
    private val binding: CardStackRowBinding,
    private val cardStackManager: CardStackLayoutManager,
    private val communicator: WordListListener?, private val clickListener: WordReminderListener
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The listeners set here capture this model, so a rebind replaces them for the new word.
     */
    private fun bindFrontSide(wordMeaningModel: WordMeaningModel) {
        binding.includedCardFront.englishText.text = wordMeaningModel.english
        updateBookmarkState(wordMeaningModel)
        binding.includedCardFront.saveIcon.setOnClickListener {
            // Logging errors are printed and swallowed so the bookmark toggle below still runs.
            try {
                val properties = HashMap<String, Any?>()
                properties["word"] = wordMeaningModel.english
                properties["word_id"] = wordMeaningModel.eId
                RemoteEventLogger.getInstance()
                    .sendEvent(
                        "action_save_word_from_vocabulary_card",
                        properties
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // On the front, 0 saves and 1 removes the bookmark; any other value only opens the
            // saved word list without changing state.
            when (wordMeaningModel.isSavedInAtLeastOneBookMark) {
                0 -> {
                    // The model is changed first so the listener, the snackbar and the icon update
                    // all see the new state.
                    wordMeaningModel.isSavedInAtLeastOneBookMark = 1
                    communicator?.onSavedWordClick(wordMeaningModel)
                    showBookmarkSnackbar(wordMeaningModel, true)
                    try {
                        updateBookmarkState(wordMeaningModel)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                1 -> {
                    wordMeaningModel.isSavedInAtLeastOneBookMark = 0
                    communicator?.onRemovedWordClick(wordMeaningModel)
                    showBookmarkSnackbar(wordMeaningModel, false)
                    try {
                        updateBookmarkState(wordMeaningModel)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                else -> {
                    communicator?.onOpenSavedWordList(wordMeaningModel)
                }
            }
        }
        // Unless the language callback reports English, and a missing callback counts as not
        // English, both buttons drop to 13 sp.
        if (ModuleBridge.isEnglishLanguageCallback?.isEnglish() != true) {
            binding.includedCardFront.iKnowButton.textSize = 13f
            binding.includedCardFront.remindButton.textSize = 13f
        }
        binding.includedCardFront.iKnowButton.setOnClickListener {
            communicator?.onClickIKnowThis(wordMeaningModel)
            clickListener.onIKnowThisClick(wordMeaningModel)
        }
        binding.includedCardFront.remindButton.setOnClickListener {
            communicator?.onClickRemindMeLater(wordMeaningModel)
            clickListener.onRemindMeClick(wordMeaningModel)
        }

        binding.frontFrame.setOnClickListener {
            // Only the top card flips; taps on cards lower in the stack are ignored.
            if (cardStackManager.topPosition != bindingAdapterPosition) return@setOnClickListener
            try {
                val properties = HashMap<String, Any?>()
                properties["word"] = wordMeaningModel.english
                properties["word_id"] = wordMeaningModel.eId
                RemoteEventLogger.getInstance()
                    .sendEvent(
                        "action_flip_vocabulary_card",
                        properties
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Cleared before the flip so a later rebind of this position shows the back face.
            wordMeaningModel.showCardFrontUi = false
            learningFlipCard(
                it.context,
                binding.backFrame,
                binding.frontFrame,
            )
        }
    }

    /**
     * onBind also runs this while the front is visible, so the back is filled in before the card
     * flips.
     */
    private fun bindBackSide(wordMeaningModel: WordMeaningModel) {
        binding.includedCardBase.meaningText.text = wordMeaningModel.showUpToThreeMeanings()
        binding.includedCardBase.englishText.text = wordMeaningModel.english
        updateBookmarkState(wordMeaningModel)
        binding.includedCardBase.saveIcon.setOnClickListener {
            // Unlike the front, the back never removes a bookmark: 0 saves it, and any other value
            // opens the saved word list.
            when (wordMeaningModel.isSavedInAtLeastOneBookMark) {
                0 -> {
                    wordMeaningModel.isSavedInAtLeastOneBookMark = 1
                    communicator?.onSavedWordClick(wordMeaningModel)
                    showBookmarkSnackbar(wordMeaningModel, true)
                    try {
                        updateBookmarkState(wordMeaningModel)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                else -> {
                    communicator?.onOpenSavedWordList(wordMeaningModel)
                }
            }
        }
        if (ModuleBridge.isEnglishLanguageCallback?.isEnglish() != true) {
            binding.includedCardBase.iKnowButton.textSize = 13f
            binding.includedCardBase.remindButton.textSize = 13f
        }
        binding.includedCardBase.iKnowButton.setOnClickListener {
            communicator?.onClickIKnowThis(wordMeaningModel)
            clickListener.onIKnowThisClick(wordMeaningModel)
        }
        binding.includedCardBase.remindButton.setOnClickListener {
            communicator?.onClickRemindMeLater(wordMeaningModel)
            clickListener.onRemindMeClick(wordMeaningModel)
        }
        binding.includedCardBase.detailsButton.setOnClickListener {
            communicator?.onOpenWordDetailsClick(wordMeaningModel)
        }

        binding.includedCardBase.pronounceButton.setOnClickListener {
            clickListener.onWordPronunciationClick(wordMeaningModel)
        }

        // The front pronounce button is wired here, so it is set whichever face onBind shows.
        binding.includedCardFront.pronounceButton.setOnClickListener {
            clickListener.onWordPronunciationClick(wordMeaningModel)
        }

        // An empty listener still makes the back frame clickable; nothing here flips the card back
        // to the front.
        binding.backFrame.setOnClickListener {
        }
    }

    fun onBind(wordMeaningModel: WordMeaningModel) {
        if (wordMeaningModel.showCardFrontUi) {
            binding.backFrame.visibility = View.GONE
            binding.frontFrame.visibility = View.VISIBLE
            bindFrontSide(wordMeaningModel)
            bindBackSide(wordMeaningModel)
        } else {
            binding.backFrame.visibility = View.VISIBLE
            binding.frontFrame.visibility = View.GONE
            bindBackSide(wordMeaningModel)
        }
    }

    fun onPartialBind(progress: Float, isHideBackContainer: Boolean = false) {
        // The top card hides the back container outright; other positions only change its alpha
        // and keep whatever visibility they had.
        if (isHideBackContainer) {
            binding.backContainer.visibility = View.GONE
        } else {
            binding.backContainer.alpha = progress
        }
    }

    private fun showBookmarkSnackbar(clickedItem: WordMeaningModel, isAdded: Boolean) {
        // An added message names the word and the Saved Words list, while a removal names only the
        // word; either way the action opens the saved list for that word.
        val message = if (isAdded) {
            itemView.context.getString(
                StringResources.learning_some_word_added_to_bookmark,
                "\"${clickedItem.english}\"",
                "\"Saved Words\""
            )
        } else {
            itemView.context.getString(
                StringResources.learning_some_word_removed_from_bookmark,
                "\"${clickedItem.english}\""
            )
        }
        val actionText = itemView.context.getString(StringResources.change_str)
        val snackbar = Snackbar.make(itemView, message, Snackbar.LENGTH_LONG)
        snackbar.setAction(actionText) { view ->
            try {
                communicator?.onOpenSavedWordList(clickedItem)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Show the Snackbar
        snackbar.show()

    }

    /**
     * Updates both faces together so they agree whichever one is showing: 0 gets the main text
     * color and the outline icon, any other value the primary color and the filled icon.
     */
    private fun updateBookmarkState(wordMeaningModel: WordMeaningModel) {
        val textColor =
            if (wordMeaningModel.isSavedInAtLeastOneBookMark == 0) ThemeUtils.getThemedColor(
                itemView.context,
                AttrRes.learningMainTextColor
            )
            else ThemeUtils.getThemedColor(itemView.context, AttrRes.colorPrimary)
        val saveIconRes =
            if (wordMeaningModel.isSavedInAtLeastOneBookMark == 0) StringResources.icon_save
            else StringResources.icon_save_fill
        binding.includedCardFront.saveIcon.setTextColor(textColor)
        binding.includedCardFront.saveIcon.setText(saveIconRes)
        binding.includedCardBase.saveIcon.setTextColor(textColor)
        binding.includedCardBase.saveIcon.setText(saveIconRes)
    }


}
