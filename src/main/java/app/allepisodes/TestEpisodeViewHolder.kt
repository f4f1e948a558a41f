/*
 * Reuses the language-selection layout as an entry row for the test episode. It sets a fixed
 * title, hides both language-name views, applies the episode-row background and sends taps to
 * openTestEpisode. Nothing depends on bound data, so every bind produces the same row.
 */
package app.allepisodes

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableIds
import ui.binding.LanguageSelectionBinding

class TestEpisodeViewHolder(
    private val binding: LanguageSelectionBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(callBack: EpisodeActionListener) {
        binding.titleView.text = "\u09b8\u09cd\u0995\u09bf\u09b2\u099f\u09c7\u09b8\u09cd\u099f \u09a6\u09bf\u09df\u09c7 \u0989\u09aa\u09af\u09c1\u0995\u09cd\u09a4 \u09b2\u09c7\u09ad\u09c7\u09b2\u09c7 \u09af\u09be\u09a8"
        binding.langName1.visibility = View.GONE
        binding.langName2.visibility = View.GONE
        binding.root.background = AppCompatResources.getDrawable(
            itemView.context, DrawableIds.learning_background_all_episodes_row
        )
        itemView.setOnClickListener {
            callBack.openTestEpisode()
        }
    }

    companion object
}
