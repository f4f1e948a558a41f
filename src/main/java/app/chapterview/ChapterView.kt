/*
 * Fills a checkpoint popup for one chapter. setCheckPoint stores the chapter in the `chapter`
 * field, sets the labels, sets the progress value and colour, and picks one of three states
 * (locked, completed, incomplete) from the episode's unlocked flag and the chapter's
 * levelCompleted. In the two playable states, the button gets a listener that writes chapter ids
 * onto the GameProgressModelV2, compares the tapped chapter with the last played one from
 * LearningPreferences, opens ChapterStarterFragment and logs a start event. Afterwards
 * updateProgressBar can override the progress from the chapter detail map, and a tap event is
 * logged. The listener and updateProgressBar read `chapter`, so setCheckPoint must run before
 * either, and the context must be an AppCompatActivity.
 */
package app.chapterview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import app.analytics.RemoteEventLogger
import app.billing.getUserProgressByLang
import app.dao.LearningPreferences
import app.practice.result.ChapterStarterFragment
import app.resources.AnimRes
import app.resources.ColorRes
import app.resources.StringResources
import normeno.learning.data.remote.dto.question.ChapterDetailItem
import normeno.learning.data.remote.dto.question.ChapterListItem
import normeno.learning.presentation.ui.components.game_progress.GameProgressModelV2
import ui.binding.CheckpointPopupBinding

class ChapterView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflating with attachToParent set to true makes the popup layout the single child of this
     * FrameLayout.
     */
    private val binding = CheckpointPopupBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until setCheckPoint runs. updateProgressBar and the start listener read it later,
     * so they see the most recently set chapter.
     */
    private var chapter: ChapterListItem? = null

    /**
     * Runs with the tapped item before the starter fragment is looked up, so it fires even when
     * the fragment is already showing; null skips it.
     */
    var checkCompletedChapterStatus: ((ChapterListItem) -> Unit)? = null


    init {
        // Root clicks are consumed without any action
        binding.root.setOnClickListener { onRootClick(it) }
    }

    /** Show the chapter starter fragment */
    private fun showChapterStarterFragment(item: ChapterListItem) {
        checkCompletedChapterStatus?.invoke(item)
        // The cast throws ClassCastException if the view was created with any context that is not
        // an AppCompatActivity.
        val activity = context as AppCompatActivity
        val fragmentManager = activity.supportFragmentManager
        val starterFragment = ChapterStarterFragment.newInstance(item, false)
        val fragmentTag = "ChapterStarterFragment"
        // Flushes commits that are still pending so that findFragmentByTag also sees a fragment
        // added by an earlier quick tap. Without it, two taps could add two starter fragments.
        fragmentManager.executePendingTransactions()
        if (fragmentManager.findFragmentByTag(fragmentTag) == null) {
            // The starter fragment slides in on add and slides out on pop, with no animation for
            // the view beneath. Adding it to the back stack lets Back remove it from
            // android.R.id.content.
            fragmentManager.beginTransaction()
                .setCustomAnimations(
                    AnimRes.slide_in_left,
                    0,
                    0,
                    AnimRes.slide_out_right
                )
                .add(android.R.id.content, starterFragment, fragmentTag)
                .addToBackStack(fragmentTag)
                .commit()
        }

    }

    /**
     * Progress is an integer percentage that truncates: 7 correct out of 20 gives 35, and a
     * finished item gives 100. If totalQuestion is 0, the division throws ArithmeticException,
     * which is caught and logged as 0. A null detail item also logs 0.
     */
    private fun trackChapterAvatarTap(
        mapFromIdToChapterDetailItem: ChapterDetailItem?,
        chapterListItem: ChapterListItem,
        status: String
    ) {
        val eventLogger = RemoteEventLogger.getInstance()
        val eventMap = RemoteEventLogger.createEventMap()
        eventMap["action"] = "user_taps_on_chapter_avatar"
        eventMap["source"] = "circle_avatar_on_course_map"
        val progressPercent = if (mapFromIdToChapterDetailItem != null) {
            if (mapFromIdToChapterDetailItem.isFinishedAlready) 100
            else {
                try {
                    val correct = mapFromIdToChapterDetailItem.correctAnswerCount
                    val total = mapFromIdToChapterDetailItem.totalQuestion
                    (correct * 100 / total)
                } catch (e: Exception) {
                    e.printStackTrace(); 0
                }
            }
        } else 0
        // Sent as text with a space before the sign, for example "35 %".
        eventMap["progress"] = "${progressPercent} %"
        eventMap["status"] = status
        eventMap["chapter_id"] = chapterListItem.id
        eventMap["episode_id"] = chapterListItem.episodeId
        eventLogger.sendEvent("tap_on_chapter", eventMap)
    }

    /**
     * Does nothing when the map has no entry for cid, which leaves the progress set in
     * setCheckPoint. Otherwise it recomputes the progress the same way trackChapterAvatarTap does.
     */
    private fun updateProgressBar(cid: String, mapFromIdToChapterDetailItem: Map<String, ChapterDetailItem>) {
        mapFromIdToChapterDetailItem.get(cid)?.let { chapterDetailItem->
            val progress = if (chapterDetailItem.isFinishedAlready) 100 else {
                try {
                    val correct = chapterDetailItem.correctAnswerCount
                    val total = chapterDetailItem.totalQuestion
                    (correct * 100) / total
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
            }
            "linearProgressBar.progress = $progress"
            // The complete colour wins if levelCompleted is 2, isFinished is true, or progress is
            // above 80. The threshold is strict, so 81 is complete and 80 is still incomplete.
            val color = if (chapter?.levelCompleted == 2) {
                ResourcesCompat.getColor(
                    context.resources,
                    ColorRes.learning_chapter_complete_progress_indicator_color, null
                )
            }
            else if(chapter?.isFinished == true || progress > 80){
                ResourcesCompat.getColor(
                    context.resources,
                    ColorRes.learning_chapter_complete_progress_indicator_color, null
                )
            }
            else{
                ResourcesCompat.getColor(
                    context.resources,
                    ColorRes.learning_chapter_incomplete_progress_indicator_color, null
                )
            }
            binding.progressBar.setIndicatorColor(color)
            // Overwrites the value setCheckPoint assigned from chapter.progress.
            binding.progressBar.progress = progress

        }
    }

    private fun trackStartPlayingChapter(chapterListItem: ChapterListItem) {
        val eventMap = RemoteEventLogger.createEventMap()
        eventMap["action"] = "user_taps_on_tap_to_start_button"
        eventMap["source"] = "chapter_popup_view"
        eventMap["chapter_id"] = chapterListItem.id
        eventMap["episode_id"] = chapterListItem.episodeId
        RemoteEventLogger.getInstance().sendEvent("start_playing_chapter", eventMap)
    }


    /**
     * Runs after setCheckPoint has written "level X/Y" into buttonText and replaces it with the
     * plain chapter label.
     */
    private fun setChapterLabel(
        chapterListItem: ChapterListItem,
        finishedChapterOutOfTotalStr: String,
        colors: GameProgressModelV2
    ) {
        val chapterStr = context.getString(StringResources.learning_chapter)
        binding.buttonText.text = chapterStr
    }


    /** LOCKED: Show a disabled START NOW button */
    private fun showLockedState(
        chapterListItem: ChapterListItem,
        finishedChapterOutOfTotalStr: String,
        colors: GameProgressModelV2,
    ) {
        // Setting the no-op locked listener replaces any start listener left from an earlier
        // playable state, so a reused view cannot start a locked chapter.
        binding.description.setText(StringResources.locked)
        binding.heading.visibility = View.GONE
        binding.icon.visibility = View.VISIBLE
        binding.titleText.setText(StringResources.learning_start_now)
        binding.titleText.isEnabled = false
        binding.progressBar.visibility = View.GONE
        binding.messageText.setText(StringResources.learning_episode_locked_subtitle)
        binding.titleText.setOnClickListener { onLockedClick(it) }

    }

    /**
     * COMPLETED: Show the CONTINUE button
     */
    private fun showCompletedState(chapterListItem: ChapterListItem,
                                   finishedChapterOutOfTotalStr: String, colors: GameProgressModelV2,
                                   listener: View.OnClickListener) {
        // The description reads as the localized level word followed by the episode's serial
        // number.
        var levelStr = colors.episodesDetailResponse.episode.serial.toString()
        val level_str = context.getString(StringResources.learning_level)
        binding.description.setText("$level_str $levelStr")
        binding.heading.visibility = View.VISIBLE
        binding.titleText.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        binding.titleText.setText(StringResources.continue_str)
        binding.titleText.isEnabled = true
        binding.icon.visibility = View.GONE
        // Shows the chapterOverTotal string passed to setCheckPoint.
        binding.heading.setText(finishedChapterOutOfTotalStr)
        binding.titleText.setOnClickListener(listener)
        binding.messageText.setText(StringResources.learning_episode_unlocked_and_complete_subtitle)

    }

    /**
     * INCOMPLETE: Show the START NOW button
     */
    private fun showIncompleteState(chapterListItem: ChapterListItem,
                                    finishedChapterOutOfTotalStr: String,
                                    colors: GameProgressModelV2, listener: View.OnClickListener) {
        // Identical to the completed state except for the button text and the subtitle.
        var levelStr = colors.episodesDetailResponse.episode.serial.toString()
        val level_str = context.getString(StringResources.learning_level)
        binding.description.setText("$level_str $levelStr")
        binding.heading.visibility = View.VISIBLE
        binding.titleText.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        binding.titleText.setText(StringResources.learning_start_now)
        binding.titleText.isEnabled = true
        binding.icon.visibility = View.GONE
        binding.heading.setText(finishedChapterOutOfTotalStr)
        binding.titleText.setOnClickListener(listener)
        binding.messageText.setText(StringResources.learning_episode_unlocked_but_incomplete_subtitle)

    }

    private fun onRootClick(view: View) {

    }

    private fun onLockedClick(view: View) {

    }

    /**
     * Call this each time the popup is bound to a chapter; it rebuilds the labels, progress,
     * state, listener and analytics.
     */
    fun setCheckPoint(chapterListItem: ChapterListItem,
                      chapterOverTotal: String,
                      gameModel: GameProgressModelV2) {
        "chapterListItem id ${chapterListItem.id} chapterListItem = $chapterListItem"
        val episodesDetailResponse = gameModel.episodesDetailResponse
        chapter = chapterListItem
        val unlocked = episodesDetailResponse.unlocked
        val level_str = context.getString(StringResources.learning_level)
        binding.buttonText.text = "$level_str $chapterOverTotal"
        binding.messageText.text = chapter!!.getLocalizedTitle()
        // This is the first progress value: 100 when levelCompleted is 2 or the chapter is
        // finished, otherwise the raw chapter.progress. updateProgressBar may replace it later.
        binding.progressBar.progress =
            if (chapter?.levelCompleted == 2) 100
            else if(chapter?.isFinished == true) 100
            else chapter!!.progress
        val color = if (chapter != null) {
            if (chapter?.levelCompleted == 2) {
                ResourcesCompat.getColor(
                    context.resources,
                    ColorRes.learning_chapter_complete_progress_indicator_color, null
                )
            } else if(chapter?.isFinished == true){
                ResourcesCompat.getColor(
                    context.resources,
                    ColorRes.learning_chapter_complete_progress_indicator_color, null
                )
            }
            else if(chapter!!.progress > 80){
                ResourcesCompat.getColor(
                    context.resources,
                    ColorRes.learning_chapter_complete_progress_indicator_color, null
                )
            }
            else {
                ResourcesCompat.getColor(
                    context.resources,
                    ColorRes.learning_chapter_incomplete_progress_indicator_color, null
                )
            }
        }
        else {
            ResourcesCompat.getColor(
                context.resources,
                ColorRes.learning_chapter_incomplete_progress_indicator_color, null
            )
        }

        binding.progressBar.setIndicatorColor(color)
        // The listener reads the `chapter` field when it is clicked but passes the captured
        // chapterListItem to the fragment. After one setCheckPoint call, these are the same item.
        val listener = View.OnClickListener {
            gameModel.selectedChIdInMemory = chapter!!.id
            val localPreferencesData = LearningPreferences.getInstance()
            // LearningPreferences.getInstance() may return null; the safe calls then leave
            // lastPlayedChapter null.
            val lastPlayedChapter = localPreferencesData?.userAccountData?.languageProgress?.let { langProgress ->
                langProgress.getUserProgressByLang()
            }
            gameModel.cacheSharedPrefChId = lastPlayedChapter?.chapter
            gameModel.cacheSharedPrefEpId = lastPlayedChapter?.episode
            // This resolves the last played chapter id. A saved chapter id is used as is. If only
            // an episode is saved and it matches this episode, the first chapter of this episode
            // is used; if it is another episode, the result is "". If nothing is saved, the first
            // chapter is used. chapters[0] throws if the episode has no chapters.
            val lastPlayedInSharedPref = if (lastPlayedChapter != null) {
                if (lastPlayedChapter.chapter != null) {
                    lastPlayedChapter.chapter
                } else {
                    if (lastPlayedChapter.episode == gameModel.episodesDetailResponse.episode.id) {
                        gameModel.episodesDetailResponse.chapters[0].id
                    } else {
                        ""
                    }
                }
            } else {
                gameModel.episodesDetailResponse.chapters[0].id
            }
            // For example, with nothing saved, tapping the first chapter gives false and tapping
            // any other chapter gives true. With "" the result is always true.
            gameModel.isPlayingOldChapter = lastPlayedInSharedPref != chapter!!.id
            "chapterListItem = $chapterListItem"
            showChapterStarterFragment(chapterListItem)
            trackStartPlayingChapter(chapterListItem)
        }
        "2#chapter.levelCompleted = ${chapter!!.levelCompleted}"
        setChapterLabel(chapterListItem, chapterOverTotal, gameModel)
        var status: String
        // An unlocked episode with levelCompleted 0 is shown locked, 2 is shown completed, and any
        // other value, such as 1, is shown incomplete. A locked episode is shown locked whatever
        // levelCompleted is.
        if (unlocked) {
            if (chapter!!.levelCompleted == 0) {
                showLockedState(chapterListItem, chapterOverTotal, gameModel)
                status = "locked"
            } else {
                if (chapter!!.levelCompleted == 2) {
                    showCompletedState(chapterListItem,
                        chapterOverTotal, gameModel, listener)
                    status = "unlocked_completed"
                } else {
                    showIncompleteState(chapterListItem,
                        chapterOverTotal, gameModel, listener)
                    status = "unlocked_incomplete"
                }
            }
        } else {
            // locked
            showLockedState(chapterListItem, chapterOverTotal, gameModel)
            status = "locked"
        }
        // Runs after the state is chosen, so it also sets the value and colour on a bar the locked
        // state hid.
        updateProgressBar(chapter!!.id, gameModel.mapFromIdToChapterDetailItem)
        // The detail item may be null, in which case the event reports 0 % progress.
        trackChapterAvatarTap(gameModel.mapFromIdToChapterDetailItem[chapter!!.id], chapterListItem, status)
    }

}
