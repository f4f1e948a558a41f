/*
 * Shows WordListCount rows in a RecyclerView. Each row is bound by a WordListViewHolder that
 * receives the tap and long-press callbacks. submitList swaps in a whole new list and redraws
 * every row.
 */
package app.wordlist.ui2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.db.model.WordListCount
import normeno.words.databinding.CustomWordlistRowBinding

class WordListAdapter(
	private val onLongLick: (data: WordListCount, view: View) -> Unit,
	private val callBack: (data: WordListCount) -> Unit
) : RecyclerView.Adapter<WordListViewHolder>() {

	private var items: List<WordListCount> = arrayListOf()

	override fun getItemCount(): Int {
		return items.size
	}

	@SuppressLint("NotifyDataSetChanged")
	fun submitList(arrayList: List<WordListCount>) {
		this.items = arrayList
		notifyDataSetChanged()
	}

	override fun onBindViewHolder(holderRow: WordListViewHolder, position: Int) {
		holderRow.onBind(items[position], callBack, onLongLick)
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int,
	): WordListViewHolder {
		var binding = CustomWordlistRowBinding.inflate(
			LayoutInflater.from(parent.context),
			parent, false
		)
		return WordListViewHolder(binding)

	}

	/**
	 * Every position gets its own view type, so RecyclerView reuses a holder only for the same
	 * position it was created for.
	 */
	override fun getItemViewType(position: Int): Int {
		return position

	}
}
