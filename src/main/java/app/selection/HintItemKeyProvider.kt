/*
 * Maps between adapter positions and hint ids for the selection library, reading the HintAdapter's
 * current list on every call.
 */
package app.selection

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView
import normeno.learning.data.remote.dto.question.Hint

class HintItemKeyProvider(
    private val adapter: HintAdapter
) : ItemKeyProvider<String>(ItemKeyProvider.SCOPE_CACHED) {
    override fun getKey(position: Int): String? {
        return adapter.itemList[position]?.id
    }

    /**
     * A linear search by id: the first matching position wins, and an id absent from the list
     * gives NO_POSITION.
     */
    override fun getPosition(key: String): Int {
        val list = adapter.itemList

        for (i in list.indices) {
            if (list[i]?.id == key) {
                return i
            }
        }

        return RecyclerView.NO_POSITION
    }
}
