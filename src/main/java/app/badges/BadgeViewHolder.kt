/*
 * Wraps one inflated badge layout and loads an image string into its image view with Glide.
 */
package app.badges

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ui.binding.ResultBadgeBinding

class BadgeViewHolder(private val binding: ResultBadgeBinding): RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun newInstance(parent: ViewGroup): BadgeViewHolder {
            val binding = ResultBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BadgeViewHolder(binding)
        }
    }

    fun bind(image: String?) {
        image?.also {
            Glide.with(binding.imageView.context)
                .load(image)
                .into(binding.imageView)
        } ?: run {
            // With no image, the pending Glide load is cleared and the drawable emptied, so a
            // recycled row never keeps the previous badge's picture.
            Glide.with(binding.imageView.context).clear(binding.imageView)
            binding.imageView.setImageDrawable(null)
        }
    }
}
