/*
 * Runs a five-page onboarding overlay that shows a picture, page counter, title and description
 * for each page, with the studying language put into the text. onViewCreated reads the language on
 * an IO coroutine and then, on the main thread, calls bindStudyingLanguage. That method fills page
 * 1, wires the arrow, start and close listeners, and posts the delayed slide-in with its
 * background fade. The forward and back handlers share one AtomicInteger that holds the current
 * page. Closing saves a future show time, slides the overlay out and, 800 ms later, posts a
 * back-press message.
 */
package app.chapters

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.transition.Slide
import app.billing.ThemeUtils
import app.billing.hideSystemUiSimplifiedV1
import app.billing.isDarkThemeEnabledInGivenContext
import app.billing.setTransition
import app.billing.studyingLanguage
import app.billing.updateLayoutParams
import app.dao.LearningPreferences
import app.gameprogress.GameProgressObservables
import app.resources.AttrRes
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.resources.StringResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import observer.OnBackPressObserveModel
import ui.binding.OnBoardingContentBinding
import ui.binding.SpokenEnglishOnBoardingBinding
import java.util.concurrent.atomic.AtomicInteger

class SpokenEnglishOnBoardingFragment : Fragment() {
    /**
     * Set in onViewCreated from the root view's context; the companion handlers read it through
     * the fragment reference, so none of them may run before onViewCreated.
     */
    private lateinit var mContext: Context
    private lateinit var mActivity: Activity
    private lateinit var binding: SpokenEnglishOnBoardingBinding
    /**
     * Read once in onViewCreated; startBackgroundTransition passes its negation to the system UI
     * helper.
     */
    private var isDarkTheme = false

    companion object {
        /**
         * Builds the fragment with no arguments bundle; all state comes from onViewCreated.
         */
        fun newInstance(): SpokenEnglishOnBoardingFragment {
            return SpokenEnglishOnBoardingFragment()
        }

        /**
         * Wired to startText, the "let's start" button on page 5; clicking the cross image sends
         * it down the same finishing path as the close button, through onDoneClicked.
         */
        private fun onOverlayClicked(binding: OnBoardingContentBinding, view: View) {
            binding.crossImage.performClick()
        }
        /**
         * Writes the current time plus a fixed offset to spokenEnglishOnBoardingShowTime, and only
         * if LearningPreferences.getInstance() is non-null. The closing slide runs either way.
         */
        private fun onDoneClicked(fragment: SpokenEnglishOnBoardingFragment, binding: OnBoardingContentBinding, view: View) {
            val nextStarTime: Long = System.currentTimeMillis() + 1577847600000L
            LearningPreferences.getInstance()?.spokenEnglishOnBoardingShowTime = nextStarTime
            fragment.startEntryAnimation(binding.contentRoot)
        }
        /**
         * Posted 100 ms after binding. It slides contentRoot from the top over 500 ms while a
         * TransitionDrawable fades its background from colors[0] to colors[1] over the same 500
         * ms.
         */
        private fun startBackgroundTransition(binding: OnBoardingContentBinding, colors: Array<ColorDrawable>, fragment: SpokenEnglishOnBoardingFragment) {
            val transition = Slide(Gravity.TOP)
            transition.setDuration(500L)
            binding.root.setTransition(true, binding.contentRoot, transition)
            val backgroundTransition = TransitionDrawable(colors)
            binding.contentRoot.background = backgroundTransition
            backgroundTransition.startTransition(500)
            // By the time the delayed post runs the fragment may no longer be attached, and then
            // activity is null; in that case the system UI call is skipped but the slide and fade
            // still happen.
            val activity = fragment.activity
            if(activity != null){
                val screenView: View = fragment.binding.root
                hideSystemUiSimplifiedV1(
                    activity,screenView,
                    Color.parseColor("#1DDEB4")
                    ,ThemeUtils.getThemedColor(fragment.requireContext(),
                        AttrRes.learningQuestionPlayingBGGradientStartColor)
                    , !fragment.isDarkTheme,false
                )

            }
        }
        /**
         * Increments first and then shows the page for the new value, so a click on page 1 draws
         * page 2. Page 2 also reveals backwardText, which page 1 keeps GONE. Any value past 5
         * clicks the cross image, which closes the onboarding.
         */
        private fun onForwardClicked(currentPageNo: AtomicInteger, binding: OnBoardingContentBinding, fragment: SpokenEnglishOnBoardingFragment, studyingLang: String, view: View) {

                currentPageNo.getAndIncrement()
                val newPageNo = currentPageNo.get()
                when (newPageNo) {
                    2 -> {
                        binding.image.setImageResource(DrawableIds.img_spoken_english_on_boarding_speak_english_in_30_days)
                        binding.pageNumberText.setText(fragment.mContext.getString(StringResources.x_by_x, 2, 5))
                        binding.titleText.setText(fragment.mContext.getString(StringResources.speak_english_in_30_days_title, studyingLang))
                        binding.descriptionText.setText(fragment.mContext.getString(StringResources.speak_english_in_30_days_sub_title, studyingLang))
                        binding.backwardText.visibility = View.VISIBLE
                    }
                    3 -> {
                        binding.image.setImageResource(DrawableIds.img_spoken_english_on_boarding_going_abroad)
                        binding.pageNumberText.setText(fragment.mContext.getString(StringResources.x_by_x, 3, 5))
                        binding.titleText.setText(fragment.mContext.getString(StringResources.go_abroad_title))
                        binding.descriptionText.setText(fragment.mContext.getString(StringResources.go_abroad_sub_title, studyingLang))
                    }
                    4 -> {
                        binding.image.setImageResource(DrawableIds.img_spoken_english_on_boarding_job_promotions)
                        binding.titleText.setText(fragment.mContext.getString(StringResources.promotion_in_job_title))
                        binding.descriptionText.setText(fragment.mContext.getString(StringResources.promotion_in_job_sub_title, studyingLang))
                        binding.pageNumberText.setText(fragment.mContext.getString(StringResources.x_by_x, 4, 5))
                    }
                    5 -> {
                        binding.image.setImageResource(DrawableIds.img_spoken_english_on_boarding_higher_marks)
                        binding.titleText.setText(fragment.mContext.getString(StringResources.get_higher_marks_title, studyingLang))
                        binding.descriptionText.setText(fragment.mContext.getString(StringResources.get_higher_marks_sub_title, studyingLang))
                        binding.pageNumberText.setText(fragment.mContext.getString(StringResources.x_by_x, 5, 5))
                        // On the last page both arrows are hidden and startText becomes the only
                        // way forward. The backward view's layout params get ResourceIds.ivStart
                        // as their only non-null argument.
                        binding.forwardText.visibility = View.INVISIBLE
                        binding.backwardText.visibility = View.INVISIBLE
                        binding.startText.text = fragment.mContext.getString(StringResources.lets_start)
                        binding.startText.visibility = View.VISIBLE
                        binding.backwardText.updateLayoutParams(
                            null, null, null, null, null, null, null,
                            ResourceIds.ivStart, null, null
                        )
                    }
                    else ->{
                        // Past the last page: behave like the close button
                        binding.crossImage.performClick()
                    }
                }

        }

        /**
         * Decrements first, so a click on page 3 draws page 2. Only page 1 hides backwardText
         * again. There is no case for 5, because backwardText is hidden on that page.
         */
        private fun onBackClicked(currentPageNo: AtomicInteger, binding: OnBoardingContentBinding, fragment: SpokenEnglishOnBoardingFragment, studyingLang: String, view: View) {

                currentPageNo.getAndDecrement()
                val newPageNo = currentPageNo.get()
                when (newPageNo) {
                    1 -> {
                        binding.image.setImageResource(DrawableIds.img_spoken_english_on_boarding_learn_english_movie_series)
                        binding.pageNumberText.setText(fragment.mContext.getString(StringResources.x_by_x, 1, 5))
                        binding.titleText.setText(fragment.mContext.getString(StringResources.learn_english_movie_series_title, studyingLang))
                        binding.descriptionText.setText(fragment.mContext.getString(StringResources.learn_english_movie_series_sub_title, studyingLang))
                        binding.backwardText.visibility = View.GONE
                    }
                    2 -> {
                        binding.image.setImageResource(DrawableIds.img_spoken_english_on_boarding_speak_english_in_30_days)
                        binding.pageNumberText.setText(fragment.mContext.getString(StringResources.x_by_x, 2, 5))
                        binding.titleText.setText(fragment.mContext.getString(StringResources.speak_english_in_30_days_title, studyingLang))
                        binding.descriptionText.setText(fragment.mContext.getString(StringResources.speak_english_in_30_days_sub_title, studyingLang))
                    }
                    3 -> {
                        binding.image.setImageResource(DrawableIds.img_spoken_english_on_boarding_going_abroad)
                        binding.pageNumberText.setText(fragment.mContext.getString(StringResources.x_by_x, 3, 5))
                        binding.titleText.setText(fragment.mContext.getString(StringResources.go_abroad_title))
                        binding.descriptionText.setText(fragment.mContext.getString(StringResources.go_abroad_sub_title, studyingLang))
                    }
                    4 -> {
                        binding.image.setImageResource(DrawableIds.img_spoken_english_on_boarding_job_promotions)
                        binding.titleText.setText(fragment.mContext.getString(StringResources.promotion_in_job_title))
                        binding.descriptionText.setText(fragment.mContext.getString(StringResources.promotion_in_job_sub_title, studyingLang))
                        binding.pageNumberText.setText(fragment.mContext.getString(StringResources.x_by_x, 4, 5))
                    }
                    else->{
                        // Never go below the first page
                        if (newPageNo <= 1) {
                            currentPageNo.set(1)
                        }
                    }
                }
        }

        private fun onNoOpClick(view: View) {}

        /**
         * Posts a model carrying a fixed message string to the shared onBackPressObservable; the
         * activity side listens for it.
         */
        private fun notifyAnimationEnded(){
            with(GameProgressObservables.getInstance()){
                onBackPressObservable.postValue(OnBackPressObserveModel("Animation_ended_invoke_activity_back_press_to_change_status_bar_color"))
            }
        }

    }

    /**
     * Runs when the onboarding is closed. It clears contentRoot's fade background to transparent,
     * then slides the content out toward the top with the false flag, the counterpart of the true
     * used on entry.
     */
    private fun startEntryAnimation(contentRoot:View) {
        contentRoot.setBackgroundColor(ContextCompat.getColor(mContext, ColorRes.learning_color_transparent))
        // The 800 ms delay is longer than the 500 ms slide, so the notification goes out after the
        // slide has had time to finish.
        binding.root.postDelayed({
            notifyAnimationEnded()
        }, 800)
        val transition = Slide(Gravity.TOP)
        transition.setDuration(500L)
        contentRoot.setTransition(false, contentRoot as ViewGroup, transition)
    }

    /**
     * Must run on the main thread after onViewCreated has set mContext, because it writes views
     * and resolves strings through mContext.
     */
    fun bindStudyingLanguage(studyingLang: String) {

        " lang $studyingLang lang code ${mContext.getString(StringResources.learn_english_movie_series_title, studyingLang)}"
        val onBoardingContentBinding = binding.onBoardingContent
        // Captured by both arrow listeners, so their clicks move one shared page number; it starts
        // at 1 to match the page-1 text set just below. Each call makes a new counter.
        var currentPageNo = AtomicInteger(1)

        with(onBoardingContentBinding) {
            this.pageNumberText.text =
                mContext.getString(StringResources.x_by_x, 1, 5)
            this.titleText.text =
                mContext.getString(StringResources.learn_english_movie_series_title, studyingLang)
            this.descriptionText.text =
                mContext.getString(StringResources.learn_english_movie_series_sub_title, studyingLang)
            this.backwardText.setOnClickListener {
                onBackClicked(currentPageNo,this,this@SpokenEnglishOnBoardingFragment,studyingLang,it)
            }
            this.forwardText.setOnClickListener {
                onForwardClicked(currentPageNo,this,this@SpokenEnglishOnBoardingFragment,studyingLang,it)
            }
            this.startText.setOnClickListener {
                onOverlayClicked(this, it)
            }
            // Kept INVISIBLE until the posted transition shows it, and raised above its siblings
            // so the overlay sits on top.
            with(this.contentRoot) {
                this.visibility = View.INVISIBLE
                this.bringToFront()
                // Consumes clicks so they don't reach the views underneath
                this.setOnClickListener {
                    onNoOpClick(
                        it
                    )
                }
            }

            // Index 0 is the start of the fade and index 1 the end, so the overlay moves from
            // clear to semi-transparent black.
            val colors = arrayOf<ColorDrawable>(
                ColorDrawable(ContextCompat.getColor(mContext, ColorRes.colorTransparent)),
                ColorDrawable(ContextCompat.getColor(mContext, ColorRes.learning_semi_trans_black2))
            )

            // Uses the current thread's looper and falls back to the main looper when there is
            // none; since this code is launched on Dispatchers.Main, the post lands on the main
            // thread.
            val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
            handler.postDelayed({
                startBackgroundTransition(this,colors,this@SpokenEnglishOnBoardingFragment)
            }, 100)

            // Every close path ends here, whether it is the cross itself, startText, or a forward
            // step past page 5.
            this.crossImage.setOnClickListener { onDoneClicked(this@SpokenEnglishOnBoardingFragment,this,it) }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToRoot because the fragment framework adds the returned root to
        // the container itself.
        binding = SpokenEnglishOnBoardingBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mContext = binding.root.context
        // If no activity is attached, the method returns before the coroutine starts, so nothing
        // is bound and the overlay stays uninitialised.
        activity?.let { mActivity = it } ?: return
        isDarkTheme = isDarkThemeEnabledInGivenContext(mContext)

        // Runs the language lookup on Dispatchers.IO, off the main thread; the result is then
        // passed back to the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val studyingLang = studyingLanguage(requireContext())
            "> lang $studyingLang"
            val studyingLang1 :String
            // An empty result falls back to the localised name for English, so the format
            // arguments never hold an empty string.
            if(studyingLang.isEmpty()){
                studyingLang1 = mContext.getString(StringResources.english)
            }
            else{
                studyingLang1 = studyingLang
            }
            "< lang $studyingLang1 lang code ${mContext.getString(StringResources.learn_english_movie_series_title, studyingLang1)}"

            // Starts a separate coroutine on Dispatchers.Main, because bindStudyingLanguage
            // changes views and posts to a Handler.
            lifecycleScope.launch(Dispatchers.Main){
                bindStudyingLanguage(studyingLang1)
            }


        }
    }

}
