/*
 * Shows one hint in a list cell as a title and an image that Glide loads from the hint's URL with
 * a cross-fade. The holder hands itself to DrawableLoadListener. Its onSuccess enables the image
 * container and its onFailure disables it, so the container becomes enabled only after a load
 * succeeds.
 */
package learning.ui.questions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.billing.DrawableLoadListener
import app.billing.PurchaseCallback
import app.selection.HintViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import normeno.learning.data.remote.dto.question.Hint
import ui.binding.LearnOneWordItemBinding

class ImageHintViewHolder(private val binding: LearnOneWordItemBinding) : HintViewHolder(binding.root), PurchaseCallback {

    private var hint: Hint? = null

    fun bind(hint: Hint?, isSelected: Boolean) {
        super.bind(hint)
        this.hint = hint
        // A null hint returns here, so the cell keeps the previous title, image and checked state.
        if (hint == null) {
            return
        }
        binding.title.text = hint.hint
        // Disabled before the load starts and enabled by onSuccess, so it can't be used before its
        // image has loaded; a cached image calls onSuccess from within into().
        binding.imageContainer.isEnabled = false
        Glide.with(itemView.context)
            .load(hint.imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(DrawableLoadListener(this))
            .into(binding.image)

        // The checked state comes from the caller, not from the load, so a selected cell shows as
        // checked even while its container is still disabled.
        binding.imageContainer.isChecked = isSelected
    }

    override fun onFailure() {
        // After a failed load the container stays disabled until a later bind loads an image.
        binding.imageContainer.isEnabled = false
    }

    override fun onSuccess() {
        itemView.context ?: return
        binding.imageContainer.isEnabled = true
    }

    companion object {
        fun create(parent: ViewGroup): ImageHintViewHolder {
            val viewHolder = LearnOneWordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ImageHintViewHolder(viewHolder)
        }
    }
}
