package app.study

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import o3.y_2
import o3.z_2

import ui.binding.LoadingStateBinding

/**
 * retry is handed to every holder it creates and runs when that holder's retry button is tapped.
 */
class LoadStateFooterAdapter(
    private val retry: () -> Unit,
) : z_2<LoadStateFooterAdapter.LoadStateViewHolder>() {

    class LoadStateViewHolder(
        private val binding: LoadingStateBinding,
        retry: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set once at creation rather than per bind, since the action never depends on the bound
         * state.
         */
        init {
            binding.retryButton.setOnClickListener { retry.invoke() }
        }

        /**
         * The progress bar shows only for y_2.b_2 and the retry button only for y_2.a_2. The error
         * text shows only for a y_2.a_2 with a non-blank message. Any other state hides all three.
         */
        fun bind(loadState: y_2) {
            binding.progressBar.isVisible = loadState is y_2.b_2
            binding.retryButton.isVisible = loadState is y_2.a_2
            binding.errorMsg.isVisible =
                !(loadState as? y_2.a_2)?.error?.message.isNullOrBlank()
        }

        companion object {
            fun getInstance(parent: ViewGroup, retry: () -> Unit): LoadStateViewHolder {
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
        loadState: y_2
    ) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: y_2
    ) = LoadStateViewHolder.getInstance(parent, retry)
}
