/*
 * Fills a home-screen card that shows three GRE word lists. For each list it sets a word count, a
 * progress line and an action label from a GreWordsUiItems. It then wires clicks that start study
 * of the matching list through StudyHomeListener. If the dictionary database is not yet created,
 * the card's root click opens the dictionary download instead. The binding's firstItem shows
 * greWord333, secondItem shows greWord3500 and thirdItem shows greWord800, so the layout order and
 * the list sizes do not line up by slot name. Each onBind call rewrites the texts, listeners and
 * top margins in place.
 */
package app.home.cards

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.dao.LearningPreferences
import app.lesson.study.GreWordsUiItems
import app.resources.DimenRes
import app.resources.StringResources
import kotlin.math.roundToInt
import ui.binding.GreWordsStudyParentBinding
import ui.callback.StudyHomeListener

class GreWordsViewHolder(
    private val binding: GreWordsStudyParentBinding,
    private val onClickListener: StudyHomeListener
) :
    RecyclerView.ViewHolder(binding.root) {
    fun onBind(greWordsUiItems: GreWordsUiItems) {

        // This label goes after a space on every count line. For example, a total of 333 is
        // formatted through gre_word_str, and then " " plus the words_str_v2 text is appended.
        val wordTitle = itemView.context.getString(StringResources.words_str_v2)
        binding.firstItem.countText.text =
            itemView.context.getString(
                StringResources.gre_word_str,
                greWordsUiItems.greWord333.totalWords
            ) + " " +
                    wordTitle

        binding.thirdItem.countText.text =
            itemView.context.getString(
                StringResources.gre_word_str,
                greWordsUiItems.greWord800.totalWords
            ) + " " +
                    wordTitle

        binding.secondItem.countText.text =
            itemView.context.getString(
                StringResources.gre_word_str,
                greWordsUiItems.greWord3500.totalWords
            ) + " " +
                    wordTitle


        // A currentStatus of -1 marks a list with no study started: progress shows 0 out of the
        // total and the label asks the user to start. Any other status shows currentProgress out
        // of the total with a continue label. For example, status 2, progress 40 and total 333
        // format current_progress with 40 and 333.
        if (greWordsUiItems.greWord333.currentStatus != -1) {
            binding.firstItem.progressText.text = itemView.context.getString(
                StringResources.current_progress,
                greWordsUiItems.greWord333.currentProgress,
                greWordsUiItems.greWord333.totalWords
            )
            binding.firstItem.actionText.setText(StringResources.continue_str)
        } else {
            binding.firstItem.progressText.text = itemView.context.getString(
                StringResources.current_progress,
                0,
                greWordsUiItems.greWord333.totalWords
            )
            binding.firstItem.actionText.setText(StringResources.tap_to_start)
        }


        // Same status rule for greWord800, written into thirdItem.
        if (greWordsUiItems.greWord800.currentStatus != -1) {
            binding.thirdItem.progressText.text = itemView.context.getString(
                StringResources.current_progress,
                greWordsUiItems.greWord800.currentProgress,
                greWordsUiItems.greWord800.totalWords
            )
            binding.thirdItem.actionText.setText(StringResources.continue_str)
        } else {
            binding.thirdItem.progressText.text = itemView.context.getString(
                StringResources.current_progress, 0, greWordsUiItems.greWord800.totalWords
            )
            binding.thirdItem.actionText.setText(StringResources.tap_to_start)
        }


        // Same status rule for greWord3500, written into secondItem.
        if (greWordsUiItems.greWord3500.currentStatus != -1) {
            binding.secondItem.progressText.text = itemView.context.getString(
                StringResources.current_progress,
                greWordsUiItems.greWord3500.currentProgress,
                greWordsUiItems.greWord3500.totalWords
            )
            binding.secondItem.actionText.setText(StringResources.continue_str)
        } else {
            binding.secondItem.progressText.text = itemView.context.getString(
                StringResources.current_progress, 0, greWordsUiItems.greWord3500.totalWords
            )
            binding.secondItem.actionText.setText(StringResources.tap_to_start)
        }

        // The safe call plus == true sends both a missing preferences instance and a false flag to
        // the else branch. That branch sets only the root listener, which opens the dictionary
        // download, and leaves the three item listeners as they were.
        if (LearningPreferences.getInstance()?.isDictionaryDatabaseCreated == true) {
            binding.root.setOnClickListener { view ->
                onRootClick(view)
            }
            binding.firstItem.root.setOnClickListener { view ->
                onGre333Click(greWordsUiItems, view)
            }
            binding.thirdItem.root.setOnClickListener { view ->
                onGre800Click(greWordsUiItems, view)
            }
            binding.secondItem.root.setOnClickListener { view ->
                onGre3500Click(greWordsUiItems, view)
            }
        } else {
            binding.root.setOnClickListener { view ->
                onDictionaryDownloadClick(view)
            }
        }

        //set view margin
        // get the margin from dimension
        val sixteenDpMargin = itemView.context.resources.getDimension(DimenRes.core_margin)
        val twentyFourDpMargin = itemView.context.resources.getDimension(DimenRes.core_margin)

        // Get LayoutParams of the top first item
        val firstItemLayoutParams =
            binding.thirdItem.root.layoutParams as LinearLayout.LayoutParams
        // getDimension returns pixels as a float. roundToInt turns it into the whole-pixel margin
        // that LinearLayout.LayoutParams stores. The cast above needs the item roots to sit inside
        // a LinearLayout, or it throws ClassCastException.
        firstItemLayoutParams.topMargin = sixteenDpMargin.roundToInt()
        // The params are assigned back so the view picks up the changed margin and requests a new
        // layout.
        binding.thirdItem.root.layoutParams = firstItemLayoutParams

        // Get LayoutParams of the top second item
        val secondItemLayoutParams =
            binding.secondItem.root.layoutParams as LinearLayout.LayoutParams
        secondItemLayoutParams.topMargin = twentyFourDpMargin.roundToInt()
        binding.secondItem.root.layoutParams = secondItemLayoutParams

    }

    /**
     * Hands the greWord333 entry itself to onStartGreStudy, so the listener learns which list was
     * tapped from that object.
     */
    private fun onGre333Click(
        greWordsUiItems: GreWordsUiItems,
        view: View
    ) {
        onClickListener.onStartGreStudy(greWordsUiItems.greWord333)
    }

    private fun onGre800Click(
        greWordsUiItems: GreWordsUiItems,
        view: View
    ) {
        onClickListener.onStartGreStudy(greWordsUiItems.greWord800)
    }

    private fun onGre3500Click(
        greWordsUiItems: GreWordsUiItems,
        view: View
    ) {
        onClickListener.onStartGreStudy(greWordsUiItems.greWord3500)
    }

    /**
     * Runs only through the root listener set when the dictionary flag is not true.
     */
    private fun onDictionaryDownloadClick(view: View) {
        onClickListener.onOpenDictionaryDataDownload()
    }

    private fun onRootClick(view: View) {

    }

}
