/*
 * Base holder that remembers the bound hint and builds the ItemDetails that HintItemLookup hands
 * to the selection library. The position comes from bindingAdapterPosition, the key from the hint
 * id, and the hotspot flag from the hint's isEnabled.
 */
package app.selection

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import normeno.learning.data.remote.dto.question.Hint

open class HintViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var hint: Hint? = null

    /**
     * Requires bind to have been called with a non-null hint; otherwise the !! throws
     * NullPointerException.
     */
    private fun getHint(): Hint {
        return hint!!
    }

    open fun bind(hint: Hint?) {
        this.hint = hint
    }

    /**
     * The returned object reads the hint only when the library queries it, so it reflects
     * whichever hint is bound at that moment.
     */
    open fun getItemLookupDetails(): ItemDetailsLookup.ItemDetails<String> {
        return object : ItemDetailsLookup.ItemDetails<String>() {
            override fun getPosition(): Int {
                return bindingAdapterPosition
            }

            override fun getSelectionKey(): String? {
                return getHint().id
            }

            /**
             * Enabled hints report the touch as a selection hotspot, letting the library toggle
             * them without a long press.
             */
            override fun inSelectionHotspot(e: MotionEvent): Boolean {
                return getHint().isEnabled
            }
        }
    }
}
