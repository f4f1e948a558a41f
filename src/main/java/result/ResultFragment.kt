/*
 * Shows earned badges one at a time in a carousel, reading the chapter id, a parcelled
 * ResultUIState and the chapter type from the arguments built by newInstance. Each tap on the
 * title text advances the carousel, cross-fades the background to the next colour pair and shows
 * that badge's title and description. A tap on the last badge hands the same arguments to the
 * chapter result screen. Background changes post a status-bar update to the main looper 400 ms
 * later. readArguments must run before the carousel is set up, because the adapter reads the state
 * lazily.
 */
package result

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.billing.ThemeUtils
import app.billing.hideSystemUiSimplifiedV1
import normeno.learning.data.remote.dto.question.ChapterType
import normeno.learning.presentation.uistates.ResultUIState
import app.badges.ResultFragment as ChapterResultFragment
import ui.binding.RewardBadgesFragmentBinding

class ResultFragment : Fragment() {
    private var binding: RewardBadgesFragmentBinding? = null
    private val requireBinding: RewardBadgesFragmentBinding
        get() = binding!!
    private var chapterId: String? = null
    private var resultUIState: ResultUIState? = null
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private var chapterType = ChapterType.NORMAL_CHAPTER

    /**
     * Read in pairs as the top and bottom of a gradient: badge index i uses entries 2i and 2i+1
     * modulo 6, so index 3 wraps back to the first pair.
     */
    private val gradientColors = intArrayOf(
        Color.parseColor("#51CD26"), // 0 - Green
        Color.parseColor("#0F7C83"), // 1 - Teal
        Color.parseColor("#91B0FF"), // 2 - Light Blue
        Color.parseColor("#264695"), // 3 - Blue
        Color.parseColor("#FFC3C3"), // 4 - Light Pink
        Color.parseColor("#FF1598")  // 5 - Pink
    )

    /**
     * Created on first access, which throws if resultUIState or its badge list is still null.
     */
    private val adapter by lazy {
        BadgeAdapter(resultUIState!!.badges!!)
    }

    private fun readArguments() {
        this.arguments?.let {
            chapterId = it.getString("chapter_id")
            resultUIState = it.getParcelable("result_ui_state")
            // Falls back to NORMAL_CHAPTER when the key is missing; valueOf throws on a name that
            // isn't a ChapterType constant.
            chapterType = ChapterType.valueOf(it.getString("chapter_type", ChapterType.NORMAL_CHAPTER.name))
        }
    }

    private fun setupCarousel() {
        binding!!.badgesCarousel.set3DItem(true)
        binding!!.badgesCarousel.setAlpha(true)
        binding!!.badgesCarousel.setIntervalRatio(0.5f)
        binding!!.badgesCarousel.setIsScrollingEnabled(false)
        binding!!.badgesCarousel.adapter = adapter
    }

    private fun onNextClick(view: View?) {
        onNextClick()
    }

    private fun onPanelClick(view: View) {
        // Consume touch events so they don't leak through
    }

    /**
     * Recolours the system bars with the same pair that animateBackground or transitionBackground
     * used for index. Because it runs from a delayed post, it returns early when the fragment is
     * detached and prints any exception instead of crashing.
     */
    private fun applyStatusTheme(index: Int) {
        try {
            if (context == null || !isAdded) return
            val activity = requireActivity() as AppCompatActivity
            val colorIndex = index * 2
            val topColor = gradientColors[colorIndex % gradientColors.size]
            val bottomColor = gradientColors[(colorIndex + 1) % gradientColors.size]
            val isDark = ThemeUtils.isDarkTheme(requireContext())
            // The fifth argument is true only when the app is not in dark theme.
            hideSystemUiSimplifiedV1(activity, requireBinding.root, topColor, bottomColor, !isDark, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun animateBackground(index: Int) {
        val colorIndexStart = index * 2

        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                gradientColors[colorIndexStart % gradientColors.size],
                gradientColors[(colorIndexStart + 1) % gradientColors.size]
            )
        )
        binding!!.rootLayout.background = gradient
        mainHandler.postDelayed({ applyStatusTheme(index) }, 400)
    }

    /**
     * Called with index at least 1 from onNextClick, so the old index (index - 1) * 2 never goes
     * negative; for example, index 2 fades from colours 2 and 3 to colours 4 and 5 over 500 ms.
     */
    private fun transitionBackground(index: Int) {
        val oldColorIndexStart = (index - 1) * 2
        val oldGradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                gradientColors[oldColorIndexStart % gradientColors.size],
                gradientColors[(oldColorIndexStart + 1) % gradientColors.size]
            )
        )

        val newColorIndexStart = index * 2
        val newGradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                gradientColors[newColorIndexStart % gradientColors.size],
                gradientColors[(newColorIndexStart + 1) % gradientColors.size]
            )
        )

        val transitionDrawable =
            TransitionDrawable(arrayOf<Drawable>(oldGradient, newGradient))
        binding!!.rootLayout.background = transitionDrawable
        transitionDrawable.startTransition(500)
        mainHandler.postDelayed({ applyStatusTheme(index) }, 400)
    }

    fun initGui() {
        setupCarousel()
        // A tap on the title text acts as Next; the View-less onNextClick overload holds the
        // logic.
        requireBinding.titleText.setOnClickListener(this::onNextClick)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RewardBadgesFragmentBinding.inflate(inflater, container, false)

        // Consume touch events on the root view so taps don't leak through
        requireBinding.root.setOnClickListener(this::onPanelClick)

        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readArguments()
        initGui()
        animateBackground(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Advances only while a later badge exists: with three badges, position 1 moves to 2, while
     * position 2 opens the chapter result. An empty list gives size - 1 of -1, so it goes straight
     * to the result.
     */
    fun onNextClick() {
        val index = requireBinding.badgesCarousel.getSelectedPosition()
        if (index < resultUIState!!.badges!!.size - 1) {
            requireBinding.badgesCarousel.smoothScrollToPosition(index + 1)
            transitionBackground(index + 1)

            requireBinding.footerText.text = resultUIState!!.badges!![index + 1].title
            requireBinding.subtitleText.text = resultUIState!!.badges!![index + 1].description
        } else {
            ChapterResultFragment.openResultFragment(requireActivity(), requireArguments())
        }
    }

    companion object Factory {
        fun newInstance(
            chapterId: String,
            resultUIState: ResultUIState,
            chapterType: ChapterType
        ): ResultFragment {
            val bundle = Bundle()
            // The keys and the enum name must match what readArguments reads back.
            bundle.putString("chapter_id", chapterId)
            bundle.putParcelable("result_ui_state", resultUIState)
            bundle.putString("chapter_type", chapterType.name)
            return ResultFragment().apply {
                arguments = bundle
            }
        }
    }
}
