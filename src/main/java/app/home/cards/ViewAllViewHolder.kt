/*
 * Binds the reading-materials header. A tap on its subtitle opens the full reading list once the
 * dictionary database exists; otherwise it opens the dictionary download.
 */
package app.home.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dao.LearningPreferences
import ui.binding.ReadingMaterialTitleBinding
import ui.callback.StudyHomeListener

class ViewAllViewHolder(private val binding: ReadingMaterialTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun onViewAllClick(
        onClickListener: StudyHomeListener,
        view: View
    ) {
        // The flag is read when the tap happens. A null preferences instance is treated the same
        // as a database that was never created.
        if (LearningPreferences.getInstance()?.isDictionaryDatabaseCreated == true) {
            onClickListener.onViewAllReadingMaterials()
        } else {
            onClickListener.onOpenDictionaryDataDownload()
        }

    }

    fun onBind(
        onItemClickListener: StudyHomeListener
    ) {
        binding.subtitle.setOnClickListener { view ->
            onViewAllClick(onItemClickListener, view)
        }
    }

}
