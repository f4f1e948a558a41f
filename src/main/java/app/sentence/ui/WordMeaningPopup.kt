/*
 * Shows a list of word meanings in a popup window under an anchor view. showPopup inflates the
 * popup binding and fills its recycler through setupRecycler. It then measures the content so its
 * natural size is known, and shows the popup horizontally centred on the anchor, 10 pixels below
 * it.
 */
package app.sentence.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.sentence.adapter.WordMeaningAdapter
import ui.binding.HighlightWordsPopupBinding

class WordMeaningPopup {
    companion object {

        /**
         * The recycler gets a LinearLayoutManager in its default vertical orientation and an
         * adapter over the given meanings.
         */
        private fun setupRecycler(context: Context, binding: HighlightWordsPopupBinding, wordMeaning: List<String>) {
            val adapter = WordMeaningAdapter(wordMeaning)
            val layoutManager = LinearLayoutManager(context)
            binding.wordMeaningList.layoutManager = layoutManager
            binding.wordMeaningList.adapter = adapter
        }
        fun showPopup(anchorView: View, wordMeaning: List<String?>) {
            //Provide XML layout

            val binding =
                HighlightWordsPopupBinding.inflate(anchorView.context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater )
            val popupView: View = binding.root

            // Null meanings are dropped before reaching the adapter; an empty list still shows the
            // popup.
            setupRecycler(anchorView.context, binding, wordMeaning.filterNotNull())


            val popup = PopupWindow(anchorView.context)

            popup.isOutsideTouchable = true

            // measure the content so its size is known before showing
            popupView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                ),
                View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            popup.contentView = popupView
            // This is read after measure, so it holds the content's natural width and height.
            var size = android.util.Size(popup.contentView.measuredWidth, popup.contentView.measuredHeight)
            //make background transparent for pop up window
            popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


            // Displaying the popup at the specified location, + offsets.
            var xOffset = -size.width/2 + anchorView.width/2
            // For a 300-pixel popup under a 100-pixel anchor, the x offset is -150 + 50 = -100,
            // which lines up the popup's centre with the anchor's.
            var yOffset = 10


            PopupWindowCompat.showAsDropDown(popup, anchorView, xOffset, yOffset, Gravity.CENTER)
            PopupWindowCompat.setWindowLayoutType(popup, 1024)
        }
    }
}
