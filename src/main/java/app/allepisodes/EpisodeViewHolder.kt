/*
 * Binds one EpisodeListItem into an episode row. The title and the episode number show the same
 * formatted string, and the image loads through Glide or is cleared. The subtitle is filled only
 * for available items. A tap first logs an analytics event and then passes the item id to the
 * EpisodeActionListener. The status badge is chosen from the item's premium, available and isNew
 * flags together with the premium flag of the account stored in LearningPreferences.
 */
package app.allepisodes

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.RemoteEventLogger
import app.dao.LearningPreferences
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.StringResources
import app.util.NumberFormatter
import com.bumptech.glide.Glide
import normeno.learning.data.remote.dto.question.EpisodeListItem
import ui.binding.AllEpisodesRowBinding

class EpisodeViewHolder(
    private val binding: AllEpisodesRowBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        episodeListItem: EpisodeListItem,
        selectEpisode: EpisodeActionListener
    ) {
        // Formatted once and reused for both the title and the episodeNumber view below.
        val episodeNumberTxt = itemView.context.getString(StringResources.episode_number_i, episodeListItem.serial)
        binding.title.text = episodeNumberTxt
        binding.description.text = episodeListItem.description

        "episodeItemImage = ${episodeListItem.image}"
        // A null image clears the ImageView, so a recycled row doesn't keep the previous item's
        // picture.
        episodeListItem.image?.let { epImage ->
            Glide.with(itemView.context)
                .load(epImage)
                .into(binding.imageView)
        } ?: binding.imageView.setImageDrawable(null)

        binding.episodeNumber.text = episodeNumberTxt

        // The listener is replaced on each bind, so it captures the current item; the event is
        // logged before the selection is forwarded.
        binding.root.setOnClickListener {
            sendTapEvent(episodeListItem)
            selectEpisode.selectEpisode(episodeListItem.id)
        }
        applyPremiumState(episodeListItem)
        // Unavailable items get an empty subtitle, so a reused row doesn't keep a previous item's
        // text.
        if (episodeListItem.available) bindSubtitle(episodeListItem)
        else binding.subtitle.text = ""
    }

    /**
     * Picks one badge in priority order: new (when not locked), then coming soon for unavailable
     * items, then no badge for unlocked available items, otherwise premium lock. Example:
     * premium=true, available=true and isNew=true with a non-premium account gives isLocked=true,
     * so the new branch is skipped and the premium-lock branch runs.
     */
    private fun applyPremiumState(item: EpisodeListItem) {
        val learningPreferences = LearningPreferences.getInstance()
        val accountData = learningPreferences?.userAccountData
        // Missing preferences, missing account data or a null premium flag all count as a
        // non-premium account.
        val isPremiumAccount = learningPreferences != null
                && accountData != null && accountData.premium == true

        // Only premium items can be locked; free items are never locked, whatever the account.
        val isLocked = item.premium && !isPremiumAccount

        val isAvailable = item.available
        // A null isNew counts as not new.
        val isNew = item.isNew ?: false
        // Hidden up front; only the locked branch shows it again.
        binding.isNew.visibility = View.GONE

        if (isNew == true && !isLocked) {
            binding.status.visibility = View.VISIBLE
            binding.smallCrystal.visibility = View.GONE

            binding.statusMsg.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    ColorRes.learning_color_new
                )
            )
            binding.statusMsg.setText(StringResources.learning_new)
            binding.status.background = ResourcesCompat.getDrawable(
                itemView.resources,
                DrawableIds.rectangle_background_premium_or_coming_soon,
                null
            )
            // Returns early so the availability checks below cannot replace the new badge.
            binding.status.isActivated = true
            return
        }

        if (!isAvailable) {
            binding.status.visibility = View.VISIBLE
            binding.smallCrystal.visibility = View.GONE

            binding.statusMsg.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    ColorRes.learning_color_coming_soon
                )
            )
            binding.statusMsg.setText(StringResources.coming_soon)

            binding.status.background = ResourcesCompat.getDrawable(
                itemView.resources,
                DrawableIds.rectangle_background_premium_or_coming_soon,
                null
            )
            // All three badges use the same background drawable and differ in text, color and this
            // pair: new sets activated, coming soon is enabled but not activated, and premium is
            // neither.
            binding.status.isEnabled = true
            binding.status.isActivated = false
        } else if (!isLocked) {
            binding.status.visibility = View.GONE

            // With the badge hidden, the text block's top is connected to the parent's top; the
            // constraints are cloned from the current row, changed and applied back.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.episodeRow)
            constraintSet.connect(binding.allTexts.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.applyTo(binding.episodeRow)
        } else {
            binding.status.visibility = View.VISIBLE
            binding.smallCrystal.visibility = View.VISIBLE
            binding.smallCrystal.setImageResource(DrawableIds.pink_crystal)

            binding.statusMsg.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    ColorRes.learning_color_premium
                )
            )
            binding.statusMsg.setText(StringResources.premium_episode)

            binding.status.background = ResourcesCompat.getDrawable(
                itemView.resources,
                DrawableIds.rectangle_background_premium_or_coming_soon,
                null
            )
            binding.status.isEnabled = false
            binding.status.isActivated = false

            binding.isNew.visibility = View.VISIBLE
        }
    }

    /**
     * All values are strings: premium and available become yes or no, and the event name and
     * source are fixed for this page.
     */
    private fun sendTapEvent(item: EpisodeListItem) {
        val eventMap = RemoteEventLogger.createEventMap()
        eventMap["action"] = "user_taps_on_an_episode_item"
        eventMap["source"] = "all_episodes_page"
        eventMap["episode_id"] = item.id
        eventMap["premium"] = if (item.premium) "yes" else "no"
        eventMap["available"] = if (!item.available) "no" else "yes"

        RemoteEventLogger.getInstance().sendEvent("tap_on_episode", eventMap)
    }

    /**
     * Joins level, chapter count and lesson count with a dot string. A count above 1 picks the
     * plural label, so 0 and 1 both use the singular. Example: levelsCount=3 and lessonsCount=1
     * give the level, a dot, the formatted 3 plus titleI with the plural chapter label, a dot,
     * then the formatted 1 plus titleI with the singular lesson label.
     */
    private fun bindSubtitle(item: EpisodeListItem) {
        val dot = itemView.context.getString(StringResources.learning_dot)
        val chapterOrChapters = if (item.levelsCount > 1) itemView.context.getString(StringResources.learning_chapters)
        else itemView.context.getString(StringResources.learning_chapter)

        val lessonOrLessons = if (item.lessonsCount > 1) itemView.context.getString(StringResources.learning_lessons)
        else itemView.context.getString(StringResources.learning_lesson)

        val titleI = itemView.context.getString(StringResources.learning_bengali_ti)
        val levelNum = NumberFormatter.getNumberByLanguage(item.levelsCount.toString())
        val lessonNum = NumberFormatter.getNumberByLanguage(item.lessonsCount.toString())
        val subtitleData = "${item.level} $dot $levelNum$titleI $chapterOrChapters $dot $lessonNum$titleI $lessonOrLessons"
        binding.subtitle.text = subtitleData
    }

    companion object
}
