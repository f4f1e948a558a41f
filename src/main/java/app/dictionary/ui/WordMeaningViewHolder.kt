/*
 * A row holder that only inflates word_meaning_layout and keeps its meaning TextView, passing the
 * popup listener on to BaseViewHolder.
 */
package app.dictionary.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import normeno.words.R

 class WordMeaningViewHolder (view: View, onSelectableCallbackManage : PopupDismissListener ): BaseViewHolder(view,onSelectableCallbackManage) {

     private val meaningView: TextView = view.findViewById(R.id.wordMeaning)

     companion object FACTORY {
        // Inflated with attachToRoot false, so the view is returned without being added to parent.
        fun newInstance(parent: ViewGroup, onSelectableCallbackManage : PopupDismissListener): WordMeaningViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.word_meaning_layout, parent, false)
            return WordMeaningViewHolder (view,onSelectableCallbackManage)
        }
    }
}
