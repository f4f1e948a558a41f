/*
 * Binds the translate card. The setup hint group is hidden only when isAccessServiceEnabled and
 * checkDrawOverlayPermission both return true. Both checks run again on every bind, so a
 * permission granted elsewhere shows up after a rebind. Two tap targets open magic translate or
 * translate through a nullable listener. Each tap also sends a remote event with source "Home",
 * even when the listener is null.
 */
package app.home.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.RemoteEventLogger
import app.translate.ui.LearningTranslateItemBinding
import app.util.CommonUtils
import ui.callback.SearchNavigationListener

class TranslateViewHolder(private val binding: LearningTranslateItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(dictionaryNavigationListener: SearchNavigationListener?) {

        // && stops early, so the overlay check is skipped whenever isAccessServiceEnabled returns
        // false.
        if (CommonUtils.isAccessServiceEnabled(itemView.context) && CommonUtils.checkDrawOverlayPermission(
                itemView.context
            )
        ) {
            binding.setupGroup.visibility = View.GONE
        } else {
            binding.setupGroup.visibility = View.VISIBLE
        }

        binding.magicTranslationClickView.setOnClickListener { view ->
            onMagicTranslateClick(dictionaryNavigationListener, view)
        }

        binding.translateClickView.setOnClickListener { view ->
            onTranslateClick(dictionaryNavigationListener, view)
        }
    }

    private fun onMagicTranslateClick(
        dictionaryNavigationListener: SearchNavigationListener?,
        view: View
    ) {
        // Navigation is requested before the event is sent. A null listener skips navigation but
        // still logs the event.
        dictionaryNavigationListener?.openMagicTranslate()
        RemoteEventLogger
            .getInstance(itemView.context)
            .sendEvent(
                "action_open_magic_translate", mapOf(
                    "source" to "Home"
                )
            )
    }

    private fun onTranslateClick(
        dictionaryNavigationListener: SearchNavigationListener?,
        view: View
    ) {
        // The same order and logging as the magic translate tap, with a different event name.
        dictionaryNavigationListener?.openTranslate()
        RemoteEventLogger
            .getInstance(itemView.context)
            .sendEvent(
                "action_open_translate", mapOf(
                    "source" to "Home"
                )
            )
    }

}
