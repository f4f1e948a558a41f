/*
 * Supplies the Paging footer row that shows a spinner while more items load, and a message with a
 * retry button when loading fails. The adapter creates each holder through the companion factory,
 * which gives the holder the retry lambda. The holder wires its button to that lambda once, at
 * construction. After that, every bind only switches which views are visible and sets the error
 * text.
 */
package app.chapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.LoadingStateBinding
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

/**
 * Adapter that displays a loading footer until the parent adapter is no longer in the loading state.
 */
class RetryLoadStateAdapter(
    private val retryAction: () -> Unit
) : LoadStateAdapter<RetryLoadStateAdapter.LoadStateViewHolder>() {

    /**
     * LoadStateAdapter shows this row only when displayLoadStateAsItem is true, which by default
     * means Loading or Error, so bind normally sees only those two states.
     */
    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) =
        holder.bind(loadState)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        // The loadState is not used here; a holder starts empty and its content is set by
        // onBindViewHolder, which runs again each time the state changes.
        return LoadStateViewHolder.getInstance(parent, retryAction)
    }

    /**
     * [RecyclerView.ViewHolder] that binds the
     * [LoadState] into [ui.binding.LoadingStateBinding]
     */
    class LoadStateViewHolder(
        private val binding: LoadingStateBinding,
        retry: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Registering the listener in init, not in bind, means rebinding the same holder never
            // adds another listener; the clicked view is passed along but ignored.
            binding.retryButton.setOnClickListener { view -> onRetryClicked(retry, view) }
        }

        /**
         * Retry button clicked.
         * @param retry retry function
         * @param view current view.
         */
        private fun onRetryClicked(
            retry: () -> Unit,
            view: View
        ) = retry()

        fun bind(loadState: LoadState) {
            if(loadState is LoadState.Loading){
                // INVISIBLE rather than GONE keeps the hidden views' space, so the footer height
                // stays the same when switching between loading and error.
                binding.retryButton.visibility = View.INVISIBLE
                binding.messageText.visibility = View.INVISIBLE
                binding.progressBar.visibility = View.VISIBLE
            } else if(loadState is LoadState.Error){
                binding.retryButton.visibility = View.VISIBLE
                binding.messageText.visibility = View.VISIBLE
                // A throwable with a null message leaves the message text empty.
                binding.messageText.text = loadState.error.message
                binding.progressBar.visibility = View.INVISIBLE
            }
        }

        companion object{
            fun getInstance(parent: ViewGroup, retry: () -> Unit): LoadStateViewHolder{
                // attachToRoot is false because RecyclerView attaches item views itself; parent is
                // passed only so the root gets matching layout params.
                val binding = LoadingStateBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                return LoadStateViewHolder(binding, retry)
            }
        }
    }
}
