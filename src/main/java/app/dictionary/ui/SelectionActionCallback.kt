/*
 * Handles the text-selection action mode for a TextView. When the mode starts, it is stored and
 * also handed to the adapter, if there is one. A copy action puts the selected text on the
 * clipboard, shows a toast, logs an analytics event and then finishes the mode.
 */
package app.dictionary.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import app.analytics.RemoteEventLogger
import app.dictionary.worddetails.WordDetailsFragment
import kotlin.math.max
import kotlin.math.min

class SelectionActionCallback(private val textView: TextView, private val adapter: DictionaryAdapter?) : ActionMode.Callback {
    private var actionMode: ActionMode? = null

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        actionMode = mode
        adapter?.selectablePopUpActionMode = mode
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return true
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.copy -> {
                val start = textView.selectionStart
                val end = textView.selectionEnd
                // Selection ends can be reversed or -1, so they are ordered and clamped at 0 to
                // keep subSequence valid. For example, start 8 and end 3 copies characters 3 to 8,
                // and -1 with -1 copies an empty string.
                val minValue = max(0, min(start, end))
                val maxValue = max(0, max(start, end))
                val selectedText = textView.text.subSequence(minValue, maxValue).toString()
                val clipboard = textView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("text", selectedText)
                clipboard?.setPrimaryClip(clip)
                Toast.makeText(textView.context, "Copied", Toast.LENGTH_SHORT).show()
                RemoteEventLogger.getInstance(textView.context).sendEvent("action_copied", mapOf("source" to WordDetailsFragment.TAG))
                mode?.finish()
                true
            }
            // Returning true marks cut and paste as handled without changing the text. Any other
            // item returns false.
            android.R.id.cut -> {
                true
            }
            android.R.id.paste -> {
                true
            }
            else -> {
                false
            }
        }
    }

    override fun onDestroyActionMode(mode: ActionMode?) {

    }
}
