/*
 * Binds the spoken-English card from a ChapterUiState. It shows a fixed icon and texts from
 * resources, plus the state's title. The "view all" target passes episodeId to
 * onViewAllSpokenEnglish. The divider target starts a chapter only when chapterListItem is
 * present. create inflates the layout with attachToRoot false, because RecyclerView attaches the
 * view to the parent itself.
 */
package app.home.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lesson.study.ChapterUiState
import app.resources.DrawableIds
import app.resources.StringResources
import ui.binding.SpokenEnglishItemBinding
import ui.callback.StudyHomeListener

class SpokenEnglishViewHolder(private val binding: SpokenEnglishItemBinding) : RecyclerView.ViewHolder(binding.root) {
    
    companion object {
        fun create(parent: ViewGroup): SpokenEnglishViewHolder {
            // The parent is passed so the root's layout params are built for it, even though the
            // view is not attached yet.
            val binding = SpokenEnglishItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SpokenEnglishViewHolder(binding)
        }
    }
    
    fun bind(data: ChapterUiState, onItemClickListener: StudyHomeListener) {
        binding.apply {
            imageIv.setImageResource(DrawableIds.learning_spoken_icon_v2)
            titleTv.setText(StringResources.learning_spoken_topics)
            
            subTitle.setText(StringResources.leaning_spoken_topics_title)
            
            rightArrow.setText(StringResources.leaning_spoken_topics_subtitle)
            
            headerTv.text = data.title
            
            // Both listeners capture this bind's data, so a recycled holder reports the state it
            // was last bound with.
            clickToViewAll.setOnClickListener {
                onViewAllSpokenEnglishClick(onItemClickListener, data)
            }
            
            divider.setOnClickListener {
                onChapterClick(data, onItemClickListener)
            }
        }
    }
    
    private fun onViewAllSpokenEnglishClick(
        onItemClickListener: StudyHomeListener,
        data: ChapterUiState
    ) {
        onItemClickListener.onViewAllSpokenEnglish(data.episodeId)
    }
    
    private fun onChapterClick(data: ChapterUiState, onItemClickListener: StudyHomeListener) {
        // A null chapterListItem turns the divider tap into a no-op.
        data.chapterListItem?.let { chapterListItem ->
            onItemClickListener.onStartSpokenEnglishChapter(chapterListItem)
        }
    }
}
