/*
 * Base row holder that calls the PopupDismissListener whenever the row itself is tapped, so every
 * subclass gets popup dismissal just by passing the listener up.
 */
package app.dictionary.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder (
        view: View,
        onSelectableCallbackManage: PopupDismissListener,
) : RecyclerView.ViewHolder(view) {

    /**
     * The listener is set in the constructor, so it is in place before any subclass binds data.
     */
    init {
        itemView.setOnClickListener {
            dismissOnClick(onSelectableCallbackManage, it)
        }
    }

    private fun dismissOnClick(onSelectableCallbackManage: PopupDismissListener, itemView: View) {
        onSelectableCallbackManage.onPopupDismiss()
    }

}
