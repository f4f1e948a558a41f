/*
 * Fills the word-of-the-day card from nested word-detail rows and routes its buttons to a shared
 * click listener. It takes the main word and meaning, up to two additional typed meanings, and a
 * saved flag, and sets text, colours and visibility for each. Every view state is set on both
 * branches, because recycled holders keep values from earlier binds. All the work runs in one try
 * block, so a failure part-way leaves the views as they stood at that point.
 */
package app.home.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dictionary.AppPreferences
import app.helpers.getAdditionalWordDetails
import app.helpers.getMainWordDetails
import app.helpers.getMainWordId
import app.learn.model.WordDetailsRow
import app.billing.ThemeUtils
import normeno.words.R
import normeno.words.databinding.WordOfDayBinding
import normeno.words.home.WordClickListener

class HomeWordViewHolder(private val binding: WordOfDayBinding) : RecyclerView.ViewHolder(binding.root) {


    fun onBind(wordDetails: List<List<WordDetailsRow>>, save: Int, onMainHomeViewRecyclerItemClick: WordClickListener) {
        try {
            // A stored id under "word_of_day_id" wins, and the main word's own id is only the
            // default. The resulting id is what the save and more-details callbacks receive.
            val wordId: Int = AppPreferences.getInt(
                "word_of_day_id",
                wordDetails.getMainWordId()
            )

            // First is the word itself and second its meaning, as the two assignments below show.
            val (mainWordDetailsFirst, mainWordDetailsSecond) = wordDetails.getMainWordDetails()

            binding.wordMeaning.text = mainWordDetailsSecond
            binding.wordTv.text = mainWordDetailsFirst

            var saveColor: Int
            var text: Int = R.string.icon_save

            // A save of 0 gives the unfilled icon in the main text colour. Any other value, such
            // as 1, gives icon_save_fill in colorPrimary.
            if (save == 0) {
                saveColor = ThemeUtils.getThemedColor(
                    itemView.context,
                    R.attr.dictionaryMainTextColor
                )
            } else {
                saveColor = ThemeUtils.getThemedColor(
                    itemView.context,
                    R.attr.colorPrimary
                )
                text = R.string.icon_save_fill
            }
            binding.savedBtn.setText(text)
            binding.savedBtn.setTextColor(saveColor)

            // The lookup yields a header string, a detail row and an Int. The Int feeds the second
            // lookup.
            val additionalWordDetailsPair: Triple<String?, WordDetailsRow, Int>? =
                wordDetails.getAdditionalWordDetails(itemView.context)
            // The second lookup is made only when the first found something, and it passes the
            // first result's Int plus true. So a second section can never appear without a first.
            val additionalWordDetailsPair2: Triple<String?, WordDetailsRow, Int>? =
                if (additionalWordDetailsPair != null) {
                    wordDetails.getAdditionalWordDetails(itemView.context, additionalWordDetailsPair.third, true)
                } else {
                    null
                }


            if (additionalWordDetailsPair != null) {
                binding.typeHeader1.text = additionalWordDetailsPair.first
                binding.addMeaning1.text = additionalWordDetailsPair.second?.bangla
            }

            if (additionalWordDetailsPair2 != null) {
                binding.typeHeader2.text = additionalWordDetailsPair2.first
                binding.addMeaning2.text = additionalWordDetailsPair2.second?.bangla
            }

            // GONE removes a missing section from the layout, so the card shrinks instead of
            // leaving blank space.
            if (additionalWordDetailsPair == null) {
                binding.typeHeader1.visibility = View.GONE
                binding.addMeaning1.visibility = View.GONE
            } else {
                binding.typeHeader1.visibility = View.VISIBLE
                binding.addMeaning1.visibility = View.VISIBLE
            }
            if (additionalWordDetailsPair2 == null) {
                binding.typeHeader2.visibility = View.GONE
                binding.addMeaning2.visibility = View.GONE
            } else {
                binding.typeHeader2.visibility = View.VISIBLE
                binding.addMeaning2.visibility = View.VISIBLE
            }

            // The listeners capture this bind's word and id. Rebinding replaces them, so a
            // recycled card never acts on an earlier word.
            binding.savedBtn.setOnClickListener {
                onMainHomeViewRecyclerItemClick.onClickSaveIcon(
                    mainWordDetailsFirst,
                    wordId
                )
            }
            binding.listenToWord.setOnClickListener {
                onMainHomeViewRecyclerItemClick.onClickTextToSpeechIcon(mainWordDetailsFirst)
            }
            binding.moreBtn.setOnClickListener {
                onMainHomeViewRecyclerItemClick.onClickMoreDetailsIcon(
                    wordId,
                    mainWordDetailsFirst
                )
            }
            binding.moreBtn1.setOnClickListener {
                onMainHomeViewRecyclerItemClick.onClickMoreDetailsIcon(
                    wordId,
                    mainWordDetailsFirst
                )
            }

            // Exactly one of the two more-details buttons is visible. moreBtn1 shows only when
            // both extra sections are absent, and both buttons trigger the same callback.
            if (additionalWordDetailsPair == null && additionalWordDetailsPair2 == null) {
                binding.moreBtn.visibility = View.GONE
                binding.moreBtn1.visibility = View.VISIBLE
            } else {
                binding.moreBtn.visibility = View.VISIBLE
                binding.moreBtn1.visibility = View.GONE
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
