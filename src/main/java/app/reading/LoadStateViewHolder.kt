/*
 * Shows one paging load state as a row: a spinner while loading, or an error message and retry
 * button on failure. create inflates the layout and wraps it in a holder. The retry callback is
 * wired once, in init, so rebinding never adds listeners.
 */
package app.reading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import androidx.paging.LoadState
import ui.binding.LearningRmaLoadingBinding

class LoadStateViewHolder(
    private val binding: LearningRmaLoadingBinding,
    retry: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The callback passed at construction runs on every click.
        binding.retryButton.setOnClickListener {
            retry.invoke()
        }
    }

    fun bind(loadState: LoadState) {

        if (loadState is LoadState.Error) {
            // The message text is changed only for errors; other states keep the old text but hide
            // it.
            binding.errorMsg.text = loadState.error.localizedMessage
        }

        // All three views are set on every bind, so a reused holder never keeps an earlier state;
        // any state other than LoadState.Error or LoadState.Loading hides all three.
        binding.progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        binding.retryButton.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
        binding.errorMsg.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
    }

    companion object {
        fun create(
            parent: ViewGroup,
            retry: () -> Unit
        ): LoadStateViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Inflated without attaching, since the RecyclerView attaches the row itself.
            val binding = LearningRmaLoadingBinding.bind(inflater.inflate(LayoutIds.learning_rma_loading, parent, false))
            return LoadStateViewHolder(binding, retry)
        }
    }
}
