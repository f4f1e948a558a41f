/*
 * Renders a paged list's load state as a footer row. LoadStateAdapter shows that row while the
 * state is Loading or Error. onBindViewHolder passes each new state to the holder's bind. The
 * retry button calls the retry function given to the adapter, which is the only way this footer
 * asks for a reload.
 */
package app.study

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

import ui.binding.LoadingStateBinding

class LoadStateFooterAdapter(
    private val retry: () -> Unit,
) : LoadStateAdapter<LoadStateFooterAdapter.LoadStateViewHolder>() {

    class LoadStateViewHolder(
        private val binding: LoadingStateBinding,
        retry: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is set once per holder because retry is fixed at creation; rebinding only
         * changes visibility and text.
         */
        init {
            binding.retryButton.setOnClickListener { retry.invoke() }
        }

        /**
         * The progress bar shows only for LoadState.Loading and the retry button only for LoadState.Error. The error
         * text shows only for a LoadState.Error with a non-blank message. Any other state hides all three.
         */
        fun bind(loadState: LoadState) {
            binding.progressBar.isVisible = loadState is LoadState.Loading
            binding.retryButton.isVisible = loadState is LoadState.Error
            // For a state other than Error this sets the text to null, so an old error message
            // does not linger in the view.
            binding.messageText.text = (loadState as? LoadState.Error)?.error?.message
            binding.messageText.isVisible =
                !(loadState as? LoadState.Error)?.error?.message.isNullOrBlank()
        }

        companion object {
            fun getInstance(parent: ViewGroup, retry: () -> Unit): LoadStateViewHolder {
                // attachToRoot is false because RecyclerView attaches the view itself.
                val binding = LoadingStateBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return LoadStateViewHolder(binding, retry)
            }
        }
    }

    override fun onBindViewHolder(
        holder: LoadStateViewHolder,
        loadState: LoadState
    ) {
        holder.bind(loadState)
    }

    /**
     * Every load state uses the same layout, so loadState plays no part in creating the holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ) = LoadStateViewHolder.getInstance(parent, retry)
}
