package app.chapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.LoadingStateBinding
import o3.y_2
import o3.z_2

/**
 * Adapter that displays a loading footer until the parent adapter is no longer in the loading state.
 */
class RetryLoadStateAdapter(
    private val retryAction: () -> Unit
) : z_2<RetryLoadStateAdapter.LoadStateViewHolder>() {

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: y_2) =
        holder.bind(loadState)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: y_2): LoadStateViewHolder {
        return LoadStateViewHolder.getInstance(parent, retryAction)
    }

    /**
     * [RecyclerView.ViewHolder] that binds the
     * [y_2] into [ui.binding.LoadingStateBinding]
     */
    class LoadStateViewHolder(
        private val binding: LoadingStateBinding,
        retry: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once when the holder is created, so rebinding never adds listeners.
            binding.button.setOnClickListener { view -> onRetryClicked(retry, view) }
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

        fun bind(loadState: y_2) {
            // Any other state leaves the views as they were last bound. INVISIBLE rather than GONE
            // keeps the footer height steady between states.
            if(loadState is y_2.b_2){
                binding.button.visibility = View.INVISIBLE
                binding.messageText.visibility = View.INVISIBLE
                binding.progressBar.visibility = View.VISIBLE
            } else if(loadState is y_2.a_2){
                binding.button.visibility = View.VISIBLE
                binding.messageText.visibility = View.VISIBLE
                binding.progressBar.visibility = View.INVISIBLE
            }
        }

        companion object{
            fun getInstance(parent: ViewGroup, retry: () -> Unit): LoadStateViewHolder{
                // Not attached to parent, because RecyclerView attaches holder views itself.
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
