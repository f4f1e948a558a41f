/*
 * Draws one SelectItemData row and reports clicks on it. bind picks the image source, title and
 * subtitle, and shows the tick icon when the owning SelectItemAdapter's selectedPos equals this
 * row's position. A click stores the position in that adapter, calls the listener, and redraws the
 * whole list so the previous tick disappears.
 */
package app.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import androidx.appcompat.content.res.AppCompatResources

import ui.binding.CustomSelectItemBinding

import com.bumptech.glide.request.RequestOptions

class SelectItemViewHolder(
    private val binding: CustomSelectItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        data: SelectItemData,
        selectListener: ((pos: Int, data: SelectItemData) -> Unit)?,
        position: Int
    ) {

        // Null while the holder has no adapter; then the tick stays hidden and a click records no
        // position.
        val adapter = bindingAdapter as SelectItemAdapter?

        // message is built but not logged
        "image # ${data.placementRes}"

        // Cancels any Glide load still pending for this reused view, so an earlier row's URL image
        // cannot land here.
        if (data.placementUrl == null)
            Glide.with(itemView.context).clear(binding.placeholderImage)
        // A resource id other than -1 is drawn first; if a URL is also set, the Glide load below
        // then replaces it.
        if (data.placementRes != -1)
            binding.placeholderImage.setImageDrawable(
                AppCompatResources.getDrawable(itemView.context, data.placementRes)
            )
        else if (data.placementUrl == null)
            binding.placeholderImage.setImageDrawable(null)
        // The URL image is sized to 70 by 60 pixels.
        if (data.placementUrl != null)
            Glide.with(itemView.context).load(data.placementUrl)
                .apply(RequestOptions().override(70, 60)).into(binding.placeholderImage)

        // A non-null titleString takes precedence over titleRes.
        data.titleString?.let {
            binding.titleText.setText(it)
        } ?: binding.titleText.setText(data.titleRes)

        // subTitleRes takes precedence over subTitleString; with neither, the subtitle is GONE and
        // takes no space.
        if (data.subTitleRes != -1) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.setText(data.subTitleRes)
        } else if (data.subTitleString != null) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = data.subTitleString
        } else {
            binding.subtitleText.visibility = View.GONE
        }

        if (adapter?.selectedPos == position) {
            binding.tikIcon.visibility = View.VISIBLE
        } else binding.tikIcon.visibility = View.GONE

        // Uses the position captured at bind time; notifyDataSetChanged rebinds every row so only
        // the newly selected row keeps its tick.
        itemView.setOnClickListener {
            adapter?.selectedPos = position
            selectListener?.invoke(position, data)
            bindingAdapter?.notifyDataSetChanged()
        }
    }

    companion object {
        fun create(parent: ViewGroup): SelectItemViewHolder {
            return SelectItemViewHolder(
                CustomSelectItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
