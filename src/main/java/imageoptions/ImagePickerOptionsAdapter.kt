/*
 * Binds a fixed list of options to rows inflated from PickImageRowBinding; rows are looked up by
 * position, and the item count is the list's size.
 */
package imageoptions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import imagepicker.OnOptionClickListener
import ui.binding.PickImageRowBinding

/** Lists the image picker's options; a tapped row reports its source to [listener]. */
class ImagePickerOptionsAdapter(
    private val options: List<ImagePickerOption>,
    private val listener: OnOptionClickListener,
) : RecyclerView.Adapter<ImagePickerOptionsAdapter.OptionViewHolder>() {

    class OptionViewHolder(val binding: PickImageRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(PickImageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        /**
         * Both texts are set from resource ids, so each id must resolve to a string or setText
         * throws.
         */
        holder.binding.titleText.setText(option.iconRes)
        holder.binding.subtitleText.setText(option.titleRes)
        /**
         * Captures the option bound now; a recycled holder gets a new listener on its next bind,
         * so a tap reports the source of the row currently shown.
         */
        holder.binding.root.setOnClickListener { listener.onOptionClick(option.source) }
    }

    override fun getItemCount(): Int = options.size
}
