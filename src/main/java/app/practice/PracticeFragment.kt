/*
 * Runs one round of multiple-choice word practice. It shows a word with answer options in a
 * RecyclerView and advances through the repository's queue until the queue is empty, then swaps in
 * a finished screen. The view model is owned by the fragment tagged "PagedWordListFragment", so
 * the queue and current question are shared with that list screen and outlive this view. Each
 * SUCCESS from the repository's load state redraws the word, the save icon and the options.
 * onViewCreated must call readArguments, then observeViewModel, then initGui, because the factory
 * needs the list arguments and initGui reads the view model. A bookmark observer keeps the save
 * icon in step with saves made elsewhere, and a banner ad is added to the option list once ads are
 * active and initialized.
 */
package app.practice

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Fade
import androidx.transition.Slide
import app.analytics.RemoteEventLogger
import app.billing.setTransition
import mvvm.BookMarkManager
import mvvm.BookMarkModel
import mvvm.BookMarkObserver
import mvvm.LoadState
import mvvm.WordListViewModelFactory
import mvvm.WordPracticeViewModel
import app.db.model.IdWordAndIsEnglishTuple
import app.dictionary.AppPreferences
import app.helpers.CustomTypefaceSpan
import app.helpers.IconTypefaceSpan
import app.helpers.NormalTypefaceSpan
import app.billing.ThemeUtils
import app.learn.model.McqModel
import app.learn.model.WordCategory
import app.notify.WordListHelper
import app.practice2.StudyWordListFragment as PracticeWordListFragment
import app.wordlist.ui.WordListSelectFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.snackbar.Snackbar
import normeno.learning.utils.AnimationUtilities
import normeno.words.MyApplication
import normeno.words.R
import normeno.words.databinding.PracticeFragmentBinding
import java.util.Observable

class PracticeFragment : Fragment() {

    companion object {
        /**
         * Stores the list type and the category ordinal under the same keys that readArguments
         * reads back.
         */
        fun getInstance(listType: Int, someWordCategory: Int): PracticeFragment {
            val fragment = PracticeFragment()
            val bundle = Bundle()
            bundle.putInt("WORD_LIST_TYPE", listType)
            bundle.putInt("WORD_CATEGORY", someWordCategory)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * One Fade instance is reused both for the first entrance in animateLayoutIn and for each
     * next-question entrance in animateNextQuestionIn.
     */
    private val transition: Fade = Fade(Fade.IN).apply {
        setDuration(700L)
    }

    /**
     * Mirrors the application's live flag, and showAdIfEligible returns early until it turns true.
     */
    private var adsInitialized = false
    /**
     * Created on first need by getOrCreateAdView and reused for every question after that. It is
     * paused, resumed and destroyed along with the fragment lifecycle.
     */
    private var adView: AdView? = null

    /**
     * Cleared in onDestroyView, which is why the delayed callbacks test it before they touch any
     * views.
     */
    private var binding: PracticeFragmentBinding? = null

    /**
     * The adapter takes viewModel when it is built, so it is created lazily. It is first used in
     * initGui or in the SUCCESS branch, and both run after observeViewModel has assigned
     * viewModel. The callback re-enables Next, which the SUCCESS branch disables for each new
     * question, and it does nothing once the fragment is detached.
     */
    private val adapter by lazy {
        McqOptionAdapter(viewModel) {
            if ((context == null) || !this@PracticeFragment.isAdded) {
                return@McqOptionAdapter
            }

            binding?.nextQuestion?.isEnabled = true
        }
    }

    /**
     * The default 8000 matches the fallback in readArguments. In initGui it selects the
     * "everything" title.
     */
    private var listType = 8000
    private var listCategory = WordCategory.MAIN
    private var observer: BookMarkObserver? = null

    private lateinit var viewModel: WordPracticeViewModel

    /**
     * Both listeners are kept as fields so that showFinishedState and restartPractice can switch
     * the Next button between leaving the screen and advancing, without building new listeners.
     */
    private val nextClickListener = View.OnClickListener { onNextClick(it) }
    private val backClickListener = View.OnClickListener { onBackPressedClick(it) }

    /**
     * Throws outside the window from onCreateView to onDestroyView. Code that can run later checks
     * binding first.
     */
    private val binding_: PracticeFragmentBinding
        get() = binding!!

    /**
     * Restores the question-mode header after the finished state. restartPractice uses it.
     */
    private fun showQuestionState() {
        binding_.rootContainer.setVisibility(View.VISIBLE)
        binding_.exerciseTitle.setVisibility(View.VISIBLE)
        binding_.backToHomePage.setVisibility(View.GONE)

        binding_.finishLearnings.setOnClickListener { onSkipClick(it) }
        binding_.restartLearnings.setOnClickListener { onReviewClick(it) }
    }

    /**
     * Without an arguments bundle, listType stays 8000 and listCategory stays MAIN.
     */
    private fun readArguments() {
        if (arguments != null) {
            listType = requireArguments().getInt("WORD_LIST_TYPE", 8000)

            val wordCategoryOrdinal = requireArguments().getInt("WORD_CATEGORY", 0)
            listCategory = WordListHelper.getWordCategory(wordCategoryOrdinal)
        }
    }

    /**
     * Any exception from popping back is printed and swallowed, so a tap on the title cannot crash
     * the screen.
     */
    private fun goBack(view: View) {
        try {
            requireActivity().onBackPressed()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * initGui posts this through root.post, so it runs after the first layout pass. The heading
     * fades in over 700 ms while a spring brings it up from the bottom.
     */
    private fun animateLayoutIn() {
        val mainContainer = binding_.practiceHeading

        mainContainer.setTransition(true, binding_.base, transition)
        AnimationUtilities
            .showSpringAnimation(
                mainContainer,
                AnimationUtilities.AnimateFrom.BOTTOM,
                100,
                0.5f,
                50f
            )
    }

    /**
     * The title is blanked so the toolbar shows only the up arrow. setHasOptionsMenu lets this
     * fragment take part in menu callbacks.
     */
    private fun setupToolbar() {
        binding_.learningToolbar.ridListToolbar.title = ""
        val appCompatActivity = requireActivity() as AppCompatActivity
        appCompatActivity.setSupportActionBar(binding_.learningToolbar.ridListToolbar)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        appCompatActivity.supportActionBar?.show()
        setHasOptionsMenu(true)
    }

    private fun observeViewModel() {
        // The cast throws if no fragment has this tag or if it has another type. Scoping the view
        // model to that parent keeps the practice queue alive across this fragment's lifetime.
        val parent = requireActivity().supportFragmentManager
            .findFragmentByTag("PagedWordListFragment") as PracticeWordListFragment

        val application = requireActivity().application
        val factory = WordListViewModelFactory(application, listType, listCategory)
        viewModel = ViewModelProvider(parent, factory)[WordPracticeViewModel::class.java]

        // Only SUCCESS changes the screen. The other states leave the current question as it is.
        viewModel.practiceRepository.getLiveState().observe(viewLifecycleOwner) { state: LoadState ->
            when (state) {
                LoadState.NORMAL -> {

                }
                LoadState.ERROR -> {

                }
                LoadState.SUCCESS -> {
                    adapter.submitMcqModel(viewModel.practiceRepository.getPracticeMcqModel())

                    binding?.apply {
                        val mcqModel = viewModel.practiceRepository.getPracticeMcqModel()

                        // Called for every new question, so a fresh ad request goes out each time
                        // the question changes.
                        showAdIfEligible()

                        topLayoutWord.text = mcqModel.word
                        adjustWordTextSize(mcqModel.word)
                        exerciseSubtitle.text = requireContext().getString(R.string.mcq_synonym_question, mcqModel.word)
                        speakWord.setOnClickListener { onSpeakClick(mcqModel, it) }

                        val temp = "saveColor = " + mcqModel.isSavedAtLeastOnce
                        // Saving is offered only for English words. Other words hide the button
                        // with INVISIBLE, which keeps its layout space, and get an empty listener
                        // so the previous question's listener cannot fire.
                        if (mcqModel.isEnglish) {
                            updateSaveIcon()
                            saveWord.setOnClickListener { onSaveWordClick(mcqModel, it) }
                        } else {
                            saveWord.visibility = View.INVISIBLE
                            saveWord.setOnClickListener { }
                        }

                        // Stays disabled until the adapter callback enables it, so the user cannot
                        // skip a question before that callback runs.
                        nextQuestion.isEnabled = false

                        nextQuestion.setOnClickListener(nextClickListener)
                    }
                }
                else -> {}
            }
        }

        val application1 = requireActivity().application as MyApplication
        // If initialization finishes after the first question has already shown, this places the
        // ad without waiting for the next SUCCESS.
        application1.liveMobileAdsInitialized.observe(viewLifecycleOwner) { adsInitialized ->
            this.adsInitialized = adsInitialized

            showAdIfEligible()
        }
    }

    private fun shouldShowAds(): Boolean {
        return AppPreferences.isActiveAds()
    }

    /**
     * Both conditions must hold. For example, with ads active but the SDK not yet initialized,
     * this returns, and the later LiveData update calls it again.
     */
    private fun showAdIfEligible() {
        if (!shouldShowAds()) return
        if (!adsInitialized) return

        adapter.submitAdView(getOrCreateAdView())
        loadAd()
    }

    private fun loadNextMcq() {
        viewModel.practiceRepository.loadNextMcqAsync()
    }

    /**
     * The queue is checked before loading, so an empty queue shows the finished screen instead of
     * requesting one more question.
     */
    private fun onNextClick(view: View) {
        if (!this.isAdded) return
        if (context == null) return

        val practiceRepository = viewModel.practiceRepository
        if (practiceRepository.queue.isEmpty()) {
            showFinishedState()
            return
        }

        val mainContainer = binding_.practiceHeading

        val slide = Slide(Gravity.START).apply {
            setDuration(500L)
        }
        // The old question slides out toward START over 500 ms. The next question is requested at
        // once, and the entrance starts after 300 ms, so the two animations overlap.
        mainContainer.setTransition(false, binding_.base, slide)
        loadNextMcq()

        // Clicks arrive on the main thread, so myLooper is normally the main looper. The fallback
        // covers a thread without a looper.
        val mainLooper = Looper.myLooper() ?: Looper.getMainLooper()
        Handler(mainLooper).postDelayed({
            animateNextQuestionIn()
        }, 300L)
    }

    private fun animateNextQuestionIn() {
        // The view may have been destroyed while this was waiting to run
        if (binding == null) return

        // The new question springs in from END, the side opposite the START slide that removed the
        // old one.
        val mainContainer = binding_.practiceHeading

        mainContainer.setTransition(true, binding_.base, transition)
        AnimationUtilities
            .showSpringAnimation(
                mainContainer,
                AnimationUtilities.AnimateFrom.END,
                100,
                0.5f,
                50f
            )
    }

    /**
     * Going through the dispatcher gives any registered back callbacks a chance to handle the
     * press.
     */
    private fun onBackPressedClick(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Turns the Next button into an exit button with the finish label, shows the back-to-home
     * control and hides the exercise title.
     */
    private fun showFinishedState() {
        if (context == null) return
        if (!this.isAdded) return
        binding_.rootContainer.setVisibility(View.VISIBLE)
        binding_.exerciseTitle.setVisibility(View.GONE)
        binding_.backToHomePage.setVisibility(View.VISIBLE)

        binding_.nextQuestion.setOnClickListener(backClickListener)
        binding_.nextQuestion.setText(R.string.learning_finish)

        val animationView = binding_.checkAnimation
        val viewTreeObserver = animationView.viewTreeObserver
        // The animation waits for a layout pass so it runs on a measured view. The listener
        // removes itself first, so the effect plays once per call.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    if (binding == null) {
                        return
                    }

                    binding_.checkAnimation.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val spring = SpringForce()
                    spring.setDampingRatio(0.5f)
                    spring.setStiffness(50f)
                    val animationX = SpringAnimation(binding_.checkAnimation, DynamicAnimation.SCALE_X)
                    animationX.setSpring(spring)
                    val animationY = SpringAnimation(binding_.checkAnimation, DynamicAnimation.SCALE_Y)
                    animationY.setSpring(spring)
                    // Hide and shrink first, then pop the animation back in after a short delay
                    animationView.visibility = View.INVISIBLE
                    animationView.pauseAnimation()
                    animationX.animateToFinalPosition(0f)
                    animationY.animateToFinalPosition(0f)

                    val mainLooper = Looper.myLooper() ?: Looper.getMainLooper()
                    // After 350 ms both axes spring back to scale 1, with damping 0.5 and
                    // stiffness 50, and the animation becomes visible and plays.
                    Handler(mainLooper).postDelayed(
                        {
                            animationX.animateToFinalPosition(1f)
                            animationY.animateToFinalPosition(1f)

                            animationView.visibility = View.VISIBLE
                            animationView.playAnimation()
                        }, /* delayMillis = */ 350L
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        binding_.backToHomePage.setOnClickListener { onFinishClick(it) }
        binding_.restartLearnings.setOnClickListener { restartPractice(it) }
    }

    /**
     * Requests a new question and relies on the next SUCCESS to fill the screen. It then undoes
     * the label and listener that showFinishedState set on the Next button.
     */
    private fun restartPractice(view: View?) {
        binding_.checkAnimation.pauseAnimation()
        showQuestionState()
        loadNextMcq()

        binding_.nextQuestion.setText(R.string.next)
        binding_.nextQuestion.setOnClickListener(nextClickListener)
    }

    /**
     * A count of 0 shows the outline icon in the main text color. Any other value shows the filled
     * icon in the primary color, so a count of 2 also appears as saved.
     */
    private fun updateSaveIcon() {
        if (context == null) {
            return
        }

        val mcqModel = viewModel.practiceRepository.getPracticeMcqModel()
        if (!mcqModel.isEnglish) {
            return
        }

        val icon: Int
        binding?.saveWord?.visibility = View.VISIBLE
        val color: Int
        if (mcqModel.isSavedAtLeastOnce == 0) {
            color = ThemeUtils.getThemedColor(requireContext(), R.attr.dictionaryMainTextColor)
            icon = R.string.icon_save
        } else {
            color = ThemeUtils.getThemedColor(requireContext(), R.attr.colorPrimary)
            icon = R.string.icon_save_fill
        }

        binding?.saveWord?.setTextColor(color)
        binding?.saveWord?.setText(icon)
    }

    /**
     * Worked examples: "ephemeral" has 9 characters and gets 44 sp, an 11-character word gets 32
     * sp, and a 13-character word gets 26 sp.
     */
    private fun adjustWordTextSize(word: String) {
        val sizeInSp = when {
            word.length <= 10 -> 44
            word.length <= 12 -> 32
            else -> 26
        }
        binding_.topLayoutWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeInSp.toFloat())
    }

    /**
     * For example, "abc" becomes "(abc)", and an empty input becomes "()".
     */
    private fun wrapInParentheses(input: String): String {
        val result = buildString {
            append("(")
            append(input)
            append(")")
        }
        return result
    }

    /**
     * Both spans cover the whole string. The font comes from the span class passed in, and the
     * size is the dimension in pixels. The builder is returned mutable so the caller can append to
     * it.
     */
    private fun createTitleSpan(someClass: Class<*>, wordResId: Int, textSizeResId: Int): SpannableStringBuilder {
        val textSize = requireContext().resources.getDimensionPixelSize(textSizeResId)

        val staticTypeFaceSpan = NormalTypefaceSpan(requireContext())
        val string = requireContext().getString(wordResId)

        val spannableStringBuilder = SpannableStringBuilder(string)
        spannableStringBuilder.setSpan(
            CustomTypefaceSpan.dictionaryTypeFaceFactory(
                requireContext(), someClass
            ), 0, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(textSize),
            0,
            spannableStringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    private fun initGui() {
        RemoteEventLogger.getInstance(requireContext())
            .sendEvent("mcq_practice_page_view", "action", "user_is_seeing_mcq_page")

        val ctx = requireContext()

        // Finds the saved list whose id equals listType. If none matches, the subtitle becomes
        // "()". The when below runs afterwards and overwrites both texts for types 8000 to 8003 or
        // a matching topic.
        if (listCategory == WordCategory.BOOKMARK) {
            var wordListName = ""
            for (tuple in viewModel.allWordListsRepository.tupleArrayList) {
                if (tuple.id == listType) {
                    wordListName = tuple.name
                    break
                }
            }

            binding_.firstSubtitle.text = wrapInParentheses(wordListName)
            binding_.rootContainer.setText(R.string.my_word_list)
        }

        when (listType) {
            8000 -> {
                binding_.rootContainer.text = ctx.getString(R.string.everything)
                binding_.firstSubtitle.text = wrapInParentheses(ctx.getString(R.string.every_words))
            }
            8001 -> {
                binding_.rootContainer.text = ctx.getString(R.string.gre)
                binding_.firstSubtitle.text =
                    wrapInParentheses(ctx.getString(R.string.high_frequency_words))
            }
            8002 -> {
                binding_.rootContainer.text = ctx.getString(R.string.gre)
                binding_.firstSubtitle.text = wrapInParentheses(ctx.getString(R.string.most_used))
            }
            8003 -> {
                binding_.rootContainer.text = ctx.getString(R.string.gre)
                binding_.firstSubtitle.text = wrapInParentheses(ctx.getString(R.string.gre_3500_subtitle))
            }
            else -> {
                // Uses the first topic whose topicId equals listType. If no topic matches, the
                // texts keep whatever was set before.
                val topicWiseStudyRowUiModels = viewModel.studyStartRepository.getTopicWiseStudyRowUiModels()
                for (model in topicWiseStudyRowUiModels) {
                    if (model.topicId != listType) continue

                    binding_.rootContainer.text = model.title
                    binding_.firstSubtitle.text = wrapInParentheses(model.subtitle)
                    break
                }
            }
        }

        val recyclerView = binding_.mcqOptions

        val mcqOptionsLayoutManager = LinearLayoutManager(requireContext())

        // Option rows do not change the RecyclerView's own size, so it can skip relayout when
        // items change.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = mcqOptionsLayoutManager
        recyclerView.adapter = adapter

        val spannableTitle = createTitleSpan(NormalTypefaceSpan::class.java, R.string.study_word_list, R.dimen.text_size_title_small)
        val spannableIcon = createTitleSpan(IconTypefaceSpan::class.java, R.string.icon_arrow_right, R.dimen.text_size_primary)

        // append modifies spannableTitle in place and returns it, so the title and the arrow icon
        // end up in one builder.
        val spannableSubtitle = spannableTitle.append(" ").append(spannableIcon)

        binding_.exerciseTitle.text = spannableSubtitle
        binding_.exerciseTitle.setOnClickListener { goBack(it) }

        // If reading progress fails, the error is printed and the progress text keeps its layout
        // value.
        try {
            binding_.progressText.text = viewModel.practiceWordsRepository.progressCount()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding_.root.post { animateLayoutIn() }
    }

    /**
     * Quotes the word for the message, and an add message also names the "Saved Words" list. The
     * Change action opens the list picker for the same word.
     */
    private fun showBookmarkSnackbar(someObj: IdWordAndIsEnglishTuple, isAdd: Boolean = true) {
        if (this.activity == null) {
            return
        }

        val wordName = "\"" + someObj.word + "\""
        val text = if (isAdd) {
            requireActivity().getString(R.string.some_word_added_to_bookmark, wordName, "\"Saved Words\"")
        } else {
            requireActivity().getString(R.string.some_word_removed_from_bookmark, wordName)
        }

        val actionText = requireActivity().getString(R.string.change)
        val snackbar = Snackbar
            .make(binding_.root, text, Snackbar.LENGTH_LONG)
            .setAction(actionText) { v -> openWordListPicker(someObj, v) }

        snackbar.show()
    }

    /**
     * Opens the picker for the same word id and language as the snackbar that offered it, unless
     * the fragment has been detached in the meantime.
     */
    private fun openWordListPicker(someObj: IdWordAndIsEnglishTuple, view: View) {
        if (!this.isAdded) {
            return
        }

        if (context == null) {
            return
        }

        val wordListSelectFrag = WordListSelectFragment.getInstance(someObj.id, someObj.isEnglish)

        val appCompatActivity = requireActivity() as AppCompatActivity
        wordListSelectFrag.show(appCompatActivity.supportFragmentManager, "SelectWordListsFragment")
    }

    /**
     * After the first call the cached view is returned, and the size argument is ignored. The ad
     * unit id comes from a string resource.
     */
    private fun getOrCreateAdView(someAdSize: AdSize = AdSize.LARGE_BANNER): AdView {
        adView?.let { return it }

        val adView = AdView(requireContext())
        this.adView = adView
        adView.adSize = someAdSize
        adView.adUnitId = requireContext().getString(R.string.mcq_after_all_options)

        return adView
    }

    /**
     * Does nothing until getOrCreateAdView has run.
     */
    fun loadAd() {
        adView?.loadAd(AdRequest.Builder().build())
    }

    private fun onSpeakClick(mcqModel: McqModel, view: View?) {
        if ((context == null) || !this.isAdded) {
            return
        }

        viewModel.speakOut(mcqModel.word, "practice_mcq_page")
    }

    /**
     * Branches on the save count. A count of 0 saves to the default list and sets 1, and a count
     * of 1 deletes from all lists and sets 0. Any other count opens the list picker and leaves the
     * count unchanged. The event is logged in every branch, and a logging failure is printed and
     * ignored.
     */
    private fun onSaveWordClick(mcqModel: McqModel, view: View?) {
        if (!this.isAdded) {
            return
        }

        if (context == null) { return }
        if (mcqModel.isSavedAtLeastOnce == 0) {
            mcqModel.isSavedAtLeastOnce = 1
            viewModel.practiceRepository.saveWordInDefaultWordList(mcqModel)
            updateSaveIcon()

            val tuple = IdWordAndIsEnglishTuple(mcqModel.wordId, mcqModel.word, mcqModel.isEnglish)
            showBookmarkSnackbar(tuple)
        } else if (mcqModel.isSavedAtLeastOnce == 1) {
            mcqModel.isSavedAtLeastOnce = 0
            viewModel.practiceRepository.deleteWordFromAllWordList(mcqModel)
            updateSaveIcon()

            val tuple = IdWordAndIsEnglishTuple(mcqModel.wordId, mcqModel.word, mcqModel.isEnglish)
            showBookmarkSnackbar(tuple, false)
        } else {
            val wordListSelectFrag = WordListSelectFragment.getInstance(
                mcqModel.wordId, mcqModel.isEnglish
            )
            val appCompatActivity = requireActivity() as AppCompatActivity
            wordListSelectFrag.show(appCompatActivity.supportFragmentManager, "SelectWordListsFragment")
        }

        try {
            val eventLogger = RemoteEventLogger.getInstance(context)
            val map = HashMap<String, Any>()
            map["word"] = mcqModel.word
            map["word_id"] = mcqModel.wordId
            eventLogger.sendEvent("action_save_word", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onSkipClick(view: View?) {
    }

    private fun onReviewClick(view: View?) {
    }

    // The round is done: the study list moves on to its next page (8080) as this screen closes.
    private fun onFinishClick(view: View?) {
        setFragmentResult("PracticeFragment_request_key", bundleOf("PracticeFragment_bundle_key" to 8080))
        onBackPressedClick(view!!)
    }

    private fun onRootClick(view: View?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer is built once per fragment instance. It ignores payloads that are not
        // BookMarkModel, and it ignores events that arrive before viewModel is assigned. It
        // updates the icon only when both the word id and isEnglish match the current question,
        // and it copies the count so values above 1 show the filled icon.
        if (observer == null) {
            observer = object : BookMarkObserver("PracticeFragment") {
                override fun update(componentWrapperObservable: Observable?, someObj: Any?) {
                    if (someObj !is BookMarkModel) {
                        return
                    }

                    val someCount = someObj.savedCount
                    val someWordId = someObj.wordId
                    val someIsEnglish = someObj.isEnglish
                    val temp = "someCount = " + someCount + ", someWordId = " + someWordId
                    if (!this@PracticeFragment::viewModel.isInitialized) {
                        return
                    }
                    val mcqModel = viewModel.practiceRepository.getPracticeMcqModel()
                    if (mcqModel.wordId == someWordId && mcqModel.isEnglish == someIsEnglish) {
                        mcqModel.isSavedAtLeastOnce = someCount
                        updateSaveIcon()
                    }
                }
            }
        }

        // Registration happens here and removal happens in onDestroy, so the singleton manager
        // does not hold this fragment after it is destroyed.
        BookMarkManager.getSingletonInstance().submitObserver(observer!!)
    }

    /**
     * The root click listener goes to onRootClick.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PracticeFragmentBinding.inflate(inflater, container, false)

        binding_.root.setOnClickListener { onRootClick(it) }

        return binding_.root
    }

    /**
     * Destroys the ad and unregisters the bookmark observer before the fragment goes away. The
     * observer is nulled so a later onCreate would build a new one.
     */
    override fun onDestroy() {
        adView?.destroy()
        observer?.let {
            BookMarkManager.getSingletonInstance().removeObserver(it)
        }
        observer = null
        super.onDestroy()
    }

    /**
     * Only the view binding is dropped here. viewModel, adView and the observer survive the view
     * being recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The ad is paused and resumed with the fragment so it does not refresh while the screen is
     * not in front.
     */
    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        adView?.resume()
        super.onResume()
    }

    /**
     * The order matters: the arguments feed the view-model factory, the toolbar needs the
     * activity, and initGui reads the repositories that observeViewModel bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readArguments()
        setupToolbar()
        observeViewModel()
        initGui()
    }
}
