/*
 * Tapping this row opens a new CreateWordListDialog with no arguments, tagged
 * "CreateNewWordListFrag"; with no name set, the dialog runs in create mode rather than rename
 * mode.
 */
package app.wordlist.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import normeno.words.databinding.WordListCreateRowBinding

class CreateWordListButtonHolder(binding: WordListCreateRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(appCompatActivity: AppCompatActivity) {
        itemView.setOnClickListener { showCreateDialogClick(appCompatActivity, it) }
    }

    private fun showCreateDialogClick(activity: AppCompatActivity, view: View?) {
        val dialog = CreateWordListDialog()
        dialog.show(activity.supportFragmentManager, "CreateNewWordListFrag")
    }
}
