/*
 * Pages StudyUiState items into a RecyclerView with a single row type. getItemViewType classifies
 * each item, and onCreateViewHolder builds a ReadingMaterialViewHolder for that type.
 * onBindViewHolder casts the item and passes its data and the listener to onBind. DIFF_CALLBACK
 * compares old and new pages by id and by four displayed fields.
 */
package app.reading

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.home.cards.ReadingMaterialViewHolder
import androidx.paging.PagingDataAdapter
import app.lesson.study.StudyUiState
import ui.binding.ReadingMaterialsItemBinding
import ui.callback.StudyHomeListener

/**
 * Only ReadingMaterialArticleUiState items can be shown; any other StudyUiState element makes
 * getItemViewType throw.
 */
class ReadingMaterialAdapter(
    private val onItemsOnClickListener: StudyHomeListener
) : PagingDataAdapter<StudyUiState, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_RMA_TOPIC -> {
                val binding = ReadingMaterialsItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ReadingMaterialViewHolder(binding)
            }
            else -> {
                throw IllegalStateException("Case is not handled!")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item from getItem also reaches the else branch and throws.
        return when (getItem(position)) {
            is StudyUiState.ReadingMaterialArticleState -> VIEW_TYPE_RMA_TOPIC
            else -> throw IllegalStateException(
                "case is not handled for ${getItem(position)}"
            )
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the one known type has a branch, because getItemViewType has already thrown for
        // anything else.
        when (getItemViewType(position)) {

            VIEW_TYPE_RMA_TOPIC -> {
                with(holder as ReadingMaterialViewHolder) {
                    // Reading through getItem also tells the pager which position was accessed.
                    val topic = getItem(position)
                    onBind((topic as StudyUiState.ReadingMaterialArticleState).data, onItemsOnClickListener)
                }
            }


        }
    }
    companion object {
        private const val VIEW_TYPE_RMA_TOPIC = 8081

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StudyUiState>() {
            override fun areItemsTheSame(
                oldItem: StudyUiState,
                newItem: StudyUiState
            ): Boolean  {

                when {
                    // Identity is data.id; any pair that is not two article states counts as
                    // different items.
                    oldItem is StudyUiState.ReadingMaterialArticleState && newItem is StudyUiState.ReadingMaterialArticleState -> {
                        return oldItem.data.id == newItem.data.id
                    }
                    else -> {
                        return false
                    }
                }
            }

            override fun areContentsTheSame(
                oldItem: StudyUiState,
                newItem: StudyUiState
            ): Boolean {

                when{
                    oldItem is StudyUiState.ReadingMaterialArticleState && newItem is StudyUiState.ReadingMaterialArticleState -> {
                        // Only title, imageUrl, createdAtUtcZulu and topics are compared, so a
                        // change in any other field of data does not rebind the row.
                        return  (oldItem.data.title == newItem.data.title
                                && oldItem.data.imageUrl == newItem.data.imageUrl
                                && oldItem.data.createdAtUtcZulu == newItem.data.createdAtUtcZulu
                                && oldItem.data.topics == newItem.data.topics)
                    }
                    else -> return false
                }
                }



        }
    }
}
