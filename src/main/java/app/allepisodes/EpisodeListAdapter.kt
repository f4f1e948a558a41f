/*
 * Builds the rows of the episode list: an optional language-selection row, an optional
 * test-episode row, and then one row per episode, all sharing one EpisodeActionListener.
 * submitList rebuilds the whole list, and the view-type codes returned by getItemViewType decide
 * which holder onCreateViewHolder inflates.
 */
package app.allepisodes

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.apiQueryLanguageCode
import ui.binding.AllEpisodesRowBinding
import ui.binding.LanguageSelectionBinding
import app.dictionary.AppPreferences
import normeno.learning.BuildConfig
import normeno.learning.data.remote.dto.question.EpisodeListItem

class EpisodeListAdapter(
    private val selectEpisode : EpisodeActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced entirely on each submitList and never changed item by item.
     */
    private val items: MutableList<EpisodeUiState> = mutableListOf()

    override fun getItemCount(): Int = items.size

    /**
     * An episode row returns its own position, so each episode position has its own view type.
     * Positions are 0 or more, so they never clash with -1 or -383.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is EpisodeUiState.LoadingState -> -383
            is EpisodeUiState.EmptyState -> -1
            else -> {
                position
            }
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // LoadingState pairs with LanguageViewHolder and EmptyState with TestEpisodeViewHolder,
        // matching the holders that onCreateViewHolder builds for their view types.
        when(val item = items[position]) {
            is EpisodeUiState.LoadingState -> {
                (holder as LanguageViewHolder).bind(selectEpisode)
            }

            EpisodeUiState.EmptyState -> {
                (holder as TestEpisodeViewHolder).bind(selectEpisode)
            }
            is EpisodeUiState.EpisodeUiModel -> {
                (holder as EpisodeViewHolder).bind(item.episode, selectEpisode)
            }
        }
    }

    /**
     * -1 gives a TestEpisodeViewHolder and -383 a LanguageViewHolder, both on the same
     * LanguageSelectionBinding layout. Any other value is an episode row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        "viewType $viewType"
        return when (viewType) {
            -1 -> {
                val binding = LanguageSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TestEpisodeViewHolder(binding)
            }
            -383 -> {
                val binding = LanguageSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LanguageViewHolder(binding)
            }
            else -> {
                val binding = AllEpisodesRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EpisodeViewHolder(binding)
            }
        }
    }

    /**
     * Example: with two languages, the initial test not done, language code "bn-en", a learning
     * build and 5 episodes, the list holds 7 items, with the episodes at positions 2 to 6. With an
     * empty episode list, only the marker rows remain.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(episodes: List<EpisodeListItem>, multiLanguage : Boolean) {
        items.clear()
        if(multiLanguage && BuildConfig.IS_LEARNING_APP) {
            items.add(EpisodeUiState.LoadingState)
        }
        if(!AppPreferences.getBoolean("initial_test_done_key",false) && apiQueryLanguageCode() == "bn-en"){
            if(BuildConfig.IS_LEARNING_APP) {
                items.add(EpisodeUiState.EmptyState)
            }
        }
        items.addAll(episodes.map { EpisodeUiState.EpisodeUiModel( it) })
        "episodes $items is done ${AppPreferences.getBoolean("initial_test_done_key",false)}"
        // The whole list is redrawn, because the items are rebuilt rather than diffed.
        notifyDataSetChanged()
    }

    companion object
}
