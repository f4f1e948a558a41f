/*
 * Feeds a RecyclerView a mixed list of letter rows, heading rows and speed-selector rows, with a
 * different holder and layout for each kind. getItemViewType returns the position itself.
 * onCreateViewHolder therefore gets a position and turns it back into a row kind with
 * myItemViewType, which reads the current items. Each holder is tied to the kind of item at its
 * position when it was created. submitList swaps in a whole new list, and the three callbacks are
 * handed to the holders at bind time.
 */
package learn.alphabet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.AlphabetSpeedBinding
import ui.binding.LearningAlphabetTitleBinding
import ui.binding.LearningAlphabetVhItemsBinding

internal class AlphabetAdapter(
    private val callbackPlayAudio: PlayAudioCallback,
    private val callBackAlterSpeed: AlterSpeedCallback,
    private val callBackPlaybackSpeed: PlaybackSpeedProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reads items, which is declared below and stays empty until submitList is called.
     */
    override fun getItemCount() = items.size

    // 8081: letter, 8082: title, 8083: speed selector
    fun myItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is AlphabetUiModel.UiAlphabet -> 8081
            is AlphabetUiModel.UiTitle    -> 8082
            is AlphabetUiModel.UiSpeed    -> 8083
        }
    }

    // Every position is its own view type; myItemViewType maps it back to the item kind
    override fun getItemViewType(position: Int): Int {
        // Because every row has its own view type, a holder is reused only for the same position.
        // onCreateViewHolder relies on this to index items with viewType.
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Each cast assumes the holder at i was created for the same item kind. If a new list puts
        // a different kind at that position, the cast throws.
        if (myItemViewType(i) == 8081) {
            val alphabetHolder = (holder as AlphabetViewHolder)
            val item = items[i]
            alphabetHolder.bind(item as AlphabetUiModel.UiAlphabet, callbackPlayAudio, callBackPlaybackSpeed)
        } else if (myItemViewType(i) == 8082) {
            val titleHolder = (holder as TitleViewHolder)
            val item = items[i]
            titleHolder.bind(item as AlphabetUiModel.UiTitle)
        } else if (myItemViewType(i) == 8083) {
            val speedHolder = (holder as SpeedViewHolder)
            val item = items[i]
            speedHolder.onBind(item as AlphabetUiModel.UiSpeed, callBackAlterSpeed)
        } else {
            throw IllegalStateException("Invalid holder type detected!")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is a position here. For example, viewType 0 with localActualDataV2 is a
        // UiTitle, which maps to 8082 and gives a TitleViewHolder.
        val itemViewType = myItemViewType(viewType)
        when (itemViewType) {
            8081 -> {
                val lbinding = LearningAlphabetVhItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return AlphabetViewHolder(lbinding)
            }

            8082 -> {
                val lbinding = LearningAlphabetTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return TitleViewHolder(lbinding)
            }

            8083 -> {
                val lbinding = AlphabetSpeedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SpeedViewHolder(lbinding)
            }

            else -> throw IllegalStateException("Illegal ItemViewType $itemViewType detected! Most probably newly added type. please handle this case.")
        }
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes to it show up here.
     * notifyDataSetChanged rebinds every row.
     */
    fun submitList(alphabetItems1: ArrayList<AlphabetUiModel>) {
        items = alphabetItems1
        notifyDataSetChanged()
    }

    private var items: ArrayList<AlphabetUiModel> = ArrayList()
    companion object
}
