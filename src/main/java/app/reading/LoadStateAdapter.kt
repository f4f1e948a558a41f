package app.reading

import android.view.ViewGroup
import o3.y_2
import o3.z_2

class LoadStateAdapter(
    private val retry: () -> Unit
) : z_2<LoadStateViewHolder>() {

    override fun onBindViewHolder(
        holder: LoadStateViewHolder,
        loadState: y_2
    ) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: y_2
    ): LoadStateViewHolder {
        // Every holder gets the same retry callback; the load state is applied later in bind.
        return LoadStateViewHolder.create(parent, retry)
    }
}
