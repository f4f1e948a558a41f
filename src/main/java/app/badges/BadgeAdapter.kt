/*
 * Shows badge images in a RecyclerView: sumbit replaces the whole held list, and each row hands
 * only its badge's image to BadgeViewHolder for loading.
 */
package app.badges

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import normeno.learning.data.remote.dto.question.Badge

class BadgeAdapter: RecyclerView.Adapter<BadgeViewHolder>() {

    private val badges: MutableList<Badge>? = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
        return BadgeViewHolder.newInstance(parent)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun sumbit(list: List<Badge>?) {
        // A null list leaves the adapter empty; otherwise the old contents are replaced, never
        // appended to.
        badges?.clear()
        list?.also { badges?.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return badges?.size ?: 0
    }

    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        val image = badges?.get(position)?.image
        holder.bind(image)
    }

}
