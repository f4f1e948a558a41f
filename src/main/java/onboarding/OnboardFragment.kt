/*
 * Runs the onboarding flow. Once the view exists, it logs an open event, colours the system bars
 * from the theme and sets up a ViewPager2 with one page per entry in onBoardTitlesRes. The page
 * callback relabels the button on the last page. The button moves forward until index 5 and then
 * leaves onboarding. Leaving, by the button or by tapping the title, starts the main activity in a
 * cleared task and sets the onboard_key preference. The binding lives only between onCreateView
 * and onDestroyView, so each access to it is null-safe.
 */
package onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.RemoteEventLogger
import app.billing.hideSystemUiSimplifiedV1
import app.dictionary.AppPreferences
import app.helpers.onBoardTitlesRes
import normeno.words.databinding.OnboardingBinding
import normeno.words.R
import normeno.words.ui.AppMainActivity
import app.billing.ThemeUtils

class OnboardFragment : Fragment() {

    companion object {
        fun newInstance() = OnboardFragment()
    }

    /**
     * Kept in a field so the same instance can be unregistered later.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(pos: Int) {
            "pos $pos"
            // The last page shows "let's go" instead of "next"
            binding?.nextButton?.text = when (pos) {
                // With six titles, page 5 is the last page and gets the lets_go label.
                onBoardTitlesRes.size - 1 -> resources.getString(R.string.lets_go)
                else -> resources.getString(R.string.next)
            }
        }
    }

    private var binding: OnboardingBinding? = null

    private fun setupViews() {
        val count = onBoardTitlesRes.size
        // The unchecked cast throws if the host activity is null or is not an AppCompatActivity.
        val pagerAdapter = OnboardPagerAdapter(activity as AppCompatActivity, count)
        binding?.pager?.let {
            it.adapter = pagerAdapter
            it.registerOnPageChangeCallback(pageChangeListener)
            it.disableOverscroll()
        }

        // Tapping the title skips straight to the main activity.
        binding?.titleText?.setOnClickListener(this::onSkipClick)

        binding?.nextButton?.setOnClickListener(this::onNextClick)
    }

    private fun onSkipClick(v: View) {
        openMainActivity()
    }


    private fun onNextClick(v: View) {
        val pos = binding?.pager?.currentItem ?: 0
        // Pages 0 to 4 step forward by one. At pos 5 or higher the main activity opens instead.
        if (pos < 5) binding?.pager?.currentItem = (binding?.pager?.currentItem ?: 0) + 1
        else openMainActivity()
    }

    private fun setupSystemBars() {
        val activity = requireActivity()
        // binding!! means this must run after onCreateView has set the binding. The last-but-one
        // argument is true only on light themes.
        hideSystemUiSimplifiedV1(
            activity,
            binding!!.rootLayout,
            ThemeUtils.getThemedColor(requireContext(), R.attr.learningQuestionPlayingBGGradientEndColor),
            ThemeUtils.getThemedColor(requireContext(), R.attr.learningQuestionPlayingBGGradientStartColor),
            !ThemeUtils.isDarkTheme(requireContext()),
            true,
        )
    }

    /**
     * ViewPager2 holds its pages in a RecyclerView at child 0. The safe cast makes this do nothing
     * if that child is something else.
     */
    private fun ViewPager2.disableOverscroll() {
        (getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun openMainActivity() {
        val intent = Intent(context, AppMainActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes the task holding onboarding, so Back does not return
        // here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        AppPreferences.setBoolean("onboard_key", true)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OnboardingBinding.inflate(inflater)
        return binding?.rootLayout
    }


    override fun onDestroy() {
        super.onDestroy()
        // onDestroyView runs before this and has already nulled the binding, so the safe call
        // finds no pager.
        binding?.pager?.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onDestroyView() {
        // Unregisters before the binding is dropped, while the pager is still reachable.
        binding?.pager?.unregisterOnPageChangeCallback(pageChangeListener)
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sendEventOpenOnBoard()
        // Bar colours are set before the pager is wired. Both need the binding from onCreateView.
        setupSystemBars()
        setupViews()
    }

    private fun sendEventOpenOnBoard() {
        RemoteEventLogger.getInstance(context)
            .sendEvent("open onboard", emptyMap())
    }


}
