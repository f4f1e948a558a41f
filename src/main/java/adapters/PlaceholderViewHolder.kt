/*
 * Wraps an inflated loader row as a RecyclerView holder that has no binding logic.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import normeno.words.databinding.LoaderRowBinding

class PlaceholderViewHolder(binding: LoaderRowBinding) :
    RecyclerView.ViewHolder(binding.root) {
}
