/*
 * Shows a list of SelectItemData rows with at most one ticked row, tracked by its index in
 * selectedPos. Each view holder reads that index when bound and writes it when clicked.
 */
package app.selection

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class SelectItemAdapter(
    private val items: MutableList<SelectItemData>,
    var selectListener: ((pos: Int, data: SelectItemData) -> Unit)? = null

) : RecyclerView.Adapter<SelectItemViewHolder>() {

    var selectedPos = -1

    override fun getItemCount(): Int = items.size

    /**
     * Empties and refills the list object passed to the constructor, and resets selectedPos to -1
     * (no row) so an old index cannot tick a row of the new list.
     */
    fun submitItems(tempItems: List<SelectItemData>){
        items.clear()
        selectedPos = -1
        items.addAll(tempItems)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SelectItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, selectListener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectItemViewHolder {
        return SelectItemViewHolder.create(parent)
    }

}
