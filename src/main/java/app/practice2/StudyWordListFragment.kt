/*
 * Shows a paged list of practice words in a two-column grid, optionally with banner ads mixed in,
 * and lets the user shuffle, reset, page forward, restart or open a practice quiz. onViewCreated
 * runs readArguments, setupViewModel, setupToolbar, initGui, scheduleTransitions and bindTitles in
 * that order, because the view model factory needs the arguments and initGui reads the view
 * model's repositories. The repository's liveState drives rendering: each SUCCESS either refreshes
 * the grid or, once pagination has ended, turns the next button into a finish action. The grid
 * contents are built from a copy of the repository models, with AdViews inserted every adInterval
 * items when ads are enabled and the ads SDK is ready. Fragment results from the practice screen
 * and the confirm dialogs feed back into the repository.
 */
package app.practice2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.Fade
import androidx.transition.Slide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import app.analytics.RemoteEventLogger
import ui.confirmdialog.QuestionConfirmDialog
import normeno.words.databinding.FragmentPagedWordlistBinding
import learning.typeface.LearningIconTypefaceSpan
import learning.typeface.NormalTypefaceSpan as LearningTextTypefaceSpan
import learning.typeface.TypefaceSpan
import app.practice.PracticeFragment
import app.dictionary.AppPreferences
import normeno.words.MyApplication
import normeno.words.R
import normeno.words.ui.AppMainActivity
import app.study2.StudyRowUiModel
import app.billing.setTransition
import app.helpers.CustomTypefaceSpan
import app.helpers.IconTypefaceSpan
import app.helpers.NormalTypefaceSpan
import app.notify.WordListHelper
import app.learn.model.WordCategory
import app.learn.model.WordMeaningModel
import mvvm.LoadState
import mvvm.WordListViewModelFactory
import mvvm.WordPracticeViewModel
import java.util.Collections
import kotlin.math.roundToInt

class StudyWordListFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so code that can run after the view is
     * gone reads this field with safe calls instead of going through getBinding.
     */
    private var binding: FragmentPagedWordlistBinding? = null
    private var adapter: PracticeAdapter? = null
    private lateinit var viewModel: WordPracticeViewModel
    /**
     * Mirrors the application's liveMobileAdsInitialized value; ads are inserted only when this
     * flag and the ads preference are both true.
     */
    private var mobileAdsReady: Boolean = false
    private fun readArguments() {
        if (arguments != null) {
            // Missing keys fall back to 8000 and category index 0. When there are no arguments at
            // all, the field initializers below stay in effect.
            wordListType = requireArguments().getInt("WORD_LIST_TYPE", 8000)
            category = WordListHelper.getWordCategory(requireArguments().getInt("WORD_CATEGORY", 0))
            // For every category other than BOOKMARK, the list id is also saved under
            // "learn_today_word".
            if (category != WordCategory.BOOKMARK) {
                AppPreferences.setInt("learn_today_word", wordListType)
            }
        }
    }
    private var category = WordCategory.MAIN
    private var wordListType = 8000
    private fun getBinding(): FragmentPagedWordlistBinding {
        // Throws a NullPointerException if it is called before onCreateView or after
        // onDestroyView.
        return binding!!
    }

    private fun setupViewModel() {
        // The view model is scoped to this fragment, and its factory receives wordListType and
        // category, so readArguments must already have run.
        viewModel = ViewModelProvider(
                this,
                WordListViewModelFactory(
                        requireActivity().application,
                        wordListType,
                        category
                )
        ).get(WordPracticeViewModel::class.java)
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        viewModel.practiceWordsRepository.liveState.observe(viewLifecycleOwner, Observer { state: LoadState? ->
            if (state == LoadState.SUCCESS) {
                if (viewModel.practiceWordsRepository.getPaginationEnded()) {
                    // showFinishButton must run before performClick: the programmatic click then
                    // reaches the finish listener and opens the confirm dialog, not
                    // loadNextListener.
                    showFinishButton()
                    getBinding().studyNextPagedWords.performClick()
                } else {
                    binding?.remainingWordCount?.text = viewModel.practiceWordsRepository.progressCount()
                    submitWordList()
                    // For bookmark lists on their last page, the words are still shown, and the
                    // finish action replaces paging.
                    if (viewModel.practiceWordsRepository.isBookmarksAndIsLastPage()) {
                        showFinishButton()
                    }
                }
            } else if (state == LoadState.ERROR) {

            }
        })
        (requireActivity().application as MyApplication).liveMobileAdsInitialized.observe(viewLifecycleOwner, Observer { mobileAdsReady: Boolean ->
            this.mobileAdsReady = mobileAdsReady
            // LiveData also delivers its current value to a newly active observer, so the grid is
            // resubmitted once at start and again whenever ad readiness changes. This lets ads
            // appear once the SDK finishes initializing.
            submitWordList()
        })
    }

    private fun isAdsActive(): Boolean {
        return AppPreferences.isActiveAds()
    }

    private fun submitWordList() {
        // The models are copied into a new list so that inserting AdViews never changes the
        // repository's own list.
        val adObjects: ArrayList<Any?> = ArrayList()
        adObjects.addAll(viewModel.practiceWordsRepository.practiceModels)
        if (isAdsActive() && mobileAdsReady) {
            submitListWithAds(adObjects)
        } else {
            getAdapter().submitList(adObjects)
            // Only this branch updates the height here; submitListWithAds recalculates it itself
            // after inserting ads.
            updateListHeight()
        }
    }

    private fun setupToolbar() {
        getBinding().includedToolbar.toolbar.title = ""
        (requireActivity() as AppCompatActivity).setSupportActionBar(getBinding().includedToolbar.toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
        // Needed so that onOptionsItemSelected receives the home/up item from the action bar.
        setHasOptionsMenu(true)
    }

    private fun scheduleTransitions() {
        val mainHandler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        // Posting delays the fade-ins of the seven views until a later turn of the looper, after
        // onViewCreated has returned.
        mainHandler.post {
            getBinding().wordlistTitle.setTransition(true, getBinding().base, transitionSet)
            getBinding().wordlistSubTitle.setTransition(true, getBinding().base, transitionSet)
            getBinding().remainingWordCount.setTransition(true, getBinding().base, transitionSet)
            getBinding().fab.setTransition(true, getBinding().base, transitionSet)
            getBinding().practiceWords.setTransition(true, getBinding().base, transitionSet)
            getBinding().shuffle.setTransition(true, getBinding().base, transitionSet)
            getBinding().reload.setTransition(true, getBinding().base, transitionSet)
        }
    }

    /**
     * A single 700 ms fade-in shared by the first reveal and by the re-reveal after each page
     * load.
     */
    private val transitionSet = Fade(Fade.IN).apply { duration = 700 }

    private fun bindTitles() {
        // The FAB label is the quiz text in the normal typeface, a space, then an arrow glyph in
        // the icon typeface at the smaller primary size.
        val topText = buildIconText(NormalTypefaceSpan::class.java, R.string.practice_quiz, R.dimen.text_size_title)
                .append(" ")
                .append(buildIconText(IconTypefaceSpan::class.java, R.string.icon_arrow_right, R.dimen.text_size_primary))

        getBinding().fab.text = topText

        // The shuffle and reload labels are built with the learning TypefaceSpan helper, not
        // buildIconText, and each pairs an icon glyph with its caption.
        val shuffleTitleSpannableString = TypefaceSpan.wordsAsSsb(requireContext(), LearningIconTypefaceSpan::class.java, R.string.icon_shuffle, R.dimen.core_text_size_primary)
                .append(" ")
                .append(TypefaceSpan.wordsAsSsb(requireContext(), LearningTextTypefaceSpan::class.java, R.string.learning_shuffle, R.dimen.core_text_size_primary))
        val reloadTitleSpannableString = TypefaceSpan.wordsAsSsb(requireContext(), LearningIconTypefaceSpan::class.java, R.string.icon_reload, R.dimen.core_text_size_primary)
                .append(" ")
                .append(TypefaceSpan.wordsAsSsb(requireContext(), LearningTextTypefaceSpan::class.java, R.string.learning_flip_card, R.dimen.core_text_size_primary))
        getBinding().shuffle.text = shuffleTitleSpannableString
        getBinding().reload.text = reloadTitleSpannableString
    }

    /**
     * Timeline after a tap: the button is disabled, shuffle and reload are hidden, and the grid
     * slides out toward the top over 500 ms while the next page is requested. At 300 ms the grid
     * fades back in and the buttons return. At about 1.3 s the button becomes clickable again. The
     * new words arrive through the liveState observer, not here.
     */
    private val loadNextListener: View.OnClickListener = View.OnClickListener {
        getBinding().studyNextPagedWords.isClickable = false
        if (context != null && isAdded)
            RemoteEventLogger.getInstance(requireContext()).sendEvent("study_word_list_load_next_10_words", "action", "user_taps_load_next_10_words")

        getBinding().shuffle.visibility = View.INVISIBLE
        getBinding().reload.visibility = View.INVISIBLE
        getBinding().practiceWords.setTransition(false, getBinding().base, Slide(Gravity.TOP).apply { duration = 500 }, 4)
        viewModel.practiceWordsRepository.loadNextPageAsync()
        val mainHandler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        mainHandler.postDelayed({
            // The view may be destroyed during the 300 ms wait; the callback then does nothing.
            val currentBinding = binding ?: return@postDelayed
            currentBinding.practiceWords.setTransition(true, currentBinding.base, transitionSet)
            val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
            handler.postDelayed({
                try {
                    binding?.studyNextPagedWords?.isClickable = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 1000)
            currentBinding.shuffle.visibility = View.VISIBLE
            currentBinding.reload.visibility = View.VISIBLE
        }, 300)
    }
    /**
     * AdViews are kept for the fragment's lifetime and reused by index, so ad slot i always holds
     * the same AdView across shuffles and pages.
     */
    private val adViews = ArrayList<AdView>()
    /**
     * An ad is inserted at index 6, then every 6 positions in the grown list (counting the ads),
     * as traced in submitListWithAds.
     */
    private val adInterval = 6
    private fun initGui() {
        RemoteEventLogger.getInstance(requireContext()).sendEvent("study_word_list_view", "action", "user_is_seeing_study_word_list_page")


        if (category == WordCategory.BOOKMARK) {
            var wordListTitle = ""
            // For bookmark lists, the title is the name of the word list whose id equals
            // wordListType.
            for (wp in viewModel.allWordListsRepository.tupleArrayList) {
                if (wp.id == wordListType) {
                    wordListTitle = wp.name
                    break
                }
            }
            getBinding().wordlistTitle.text = wrapInParentheses(wordListTitle)
            getBinding().wordlistSubTitle.setText(R.string.my_word_list)
        } else {
            // Ids 8000 to 8003 get fixed string resources, and 8001 to 8003 share the same
            // subtitle. Any other id is matched against topicId in the topic-wise rows; if nothing
            // matches, the titles keep their layout text.
            when (wordListType) {
                8000 -> {
                    getBinding().wordlistSubTitle.text = requireContext().getString(R.string.everything)
                    getBinding().wordlistTitle.text = wrapInParentheses(requireContext().getString(R.string.every_words))
                }
                8001 -> {
                    getBinding().wordlistSubTitle.text = requireContext().getString(R.string.gre)
                    getBinding().wordlistTitle.text = wrapInParentheses(requireContext().getString(R.string.high_frequency_words))
                }
                8002 -> {
                    getBinding().wordlistSubTitle.text = requireContext().getString(R.string.gre)
                    getBinding().wordlistTitle.text = wrapInParentheses(requireContext().getString(R.string.most_used))
                }
                8003 -> {
                    getBinding().wordlistSubTitle.text = requireContext().getString(R.string.gre)
                    getBinding().wordlistTitle.text = wrapInParentheses(requireContext().getString(R.string.gre_3500_subtitle))
                }
                else -> {
                    StringBuilder().append("debugX wordListType = ").append(wordListType)
                    var studyRowUiModel: StudyRowUiModel? = null
                    for (m in viewModel.studyStartRepository.getTopicWiseStudyRowUiModels()) {
                        if (m.topicId == wordListType) {
                            studyRowUiModel = m
                            break
                        }
                    }
                    if (studyRowUiModel != null) {
                        getBinding().wordlistTitle.text = wrapInParentheses(studyRowUiModel.title)
                        getBinding().wordlistSubTitle.text = studyRowUiModel.subtitle
                    }
                }
            }
        }

        // The label's format argument is 10.
        getBinding().studyNextPagedWords.text = requireContext().getString(R.string.next_10_words, 10)

        getBinding().practiceWords.setAdapter(getAdapter())
        getBinding().practiceWords.setLayoutManager(getGridLayoutManager())
        getBinding().practiceWords.setHasFixedSize(true)
        (getBinding().practiceWords.getItemAnimator() as? SimpleItemAnimator)?.supportsChangeAnimations = false
        getBinding().studyNextPagedWords.setOnClickListener(loadNextListener)
        getBinding().shuffle.setOnClickListener {
            RemoteEventLogger.getInstance(requireContext()).sendEvent("study_word_list_shuffle_cards", "action", "user_shuffles_cards")
            getAdapter().shuffle()
        }
        getBinding().reload.setOnClickListener {
            RemoteEventLogger.getInstance(requireContext()).sendEvent("study_word_list_reset_cards", "action", "user_resets_cards")
            getAdapter().reset()
        }


        // Ignored while detached or before any words are loaded. Otherwise it asks the practice
        // repository for the next multiple-choice question and adds PracticeFragment over
        // android.R.id.content on the back stack. commitAllowingStateLoss lets the commit go
        // through even after state has been saved.
        getBinding().fab.setOnClickListener {
            if (context == null || !isAdded) return@setOnClickListener

            if (viewModel.practiceWordsRepository.practiceModels.size == 0) return@setOnClickListener
            viewModel.practiceRepository.loadNextMcqAsync(true)
            val activity = activity ?: return@setOnClickListener
            activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, PracticeFragment.getInstance(wordListType, category.type), "PracticeFragment")
                    .addToBackStack("PracticeFragment")
                    .commitAllowingStateLoss()
        }

        getBinding().reloadTopRightIcon.setOnClickListener {
            if (!isAdded) return@setOnClickListener
            if (context == null) return@setOnClickListener

            // This is the same dialog that showFinishButton opens, but with -1 where that one
            // passes 8081. The choice comes back through the LearnConfirmRestart_REQUEST_KEY
            // listener registered in onCreate.
            val questionConfirmDialog = QuestionConfirmDialog.newInstance(
                    R.string.learning_confirm_restart_title,
                    R.string.learning_restart,
                    R.string.learning_cancel,
                    -1
            )
            val supportFragmentManager = (requireActivity() as AppCompatActivity).supportFragmentManager
            questionConfirmDialog.show(supportFragmentManager, "LearnConfirmRestart")
        }
    }

    private fun createAdView(someAdSize: AdSize = AdSize.LARGE_BANNER): AdView {
        // Defaults to LARGE_BANNER, and every banner uses the same ad unit id resource.
        val adView = AdView(requireContext())
        adView.setAdSize(someAdSize)
        adView.setAdUnitId(requireContext().getString(R.string.splash_card_after_every_5_swipes))
        return adView
    }

    private fun updateListHeight() {
        val params = getBinding().practiceWords.getLayoutParams() as ConstraintLayout.LayoutParams
        var fractionOfRowFilled = 0f
        // A word fills one of the two columns, so it adds half a row; an AdView spans both columns
        // and adds a full row.
        getAdapter().practiceModels.forEach { o ->
            fractionOfRowFilled += when (o) {
                is AdView -> 1f
                else -> 0.5f
            }
        }
        val maxRowToBeShown = 3
        val rowsToFillFraction = resources.getDimension(R.dimen.grid_word_row_height) + resources.getDimension(R.dimen.common_margin_medium)
        val padding = resources.getDimension(R.dimen.common_margin)
        // Example: 3 words give 1.5, which roundToInt rounds to 2, so the height is 2 rows plus
        // padding plus 1 empty row, for 3 rows in all. With 10 words and 1 ad the total is 6,
        // there are no empty rows, and the height is 6 rows plus padding. An empty list still gets
        // 3 rows plus padding.
        val rowsFilled = rowsToFillFraction * fractionOfRowFilled.roundToInt() + padding
        val rowsEmpty = maxRowToBeShown - fractionOfRowFilled.roundToInt()
        val rowsEmptyHeight = rowsToFillFraction * if (rowsEmpty > 0) rowsEmpty else 0
        params.height = rowsFilled.roundToInt() + rowsEmptyHeight.roundToInt()
        getBinding().practiceWords.setLayoutParams(params)
    }

    private fun getAdViewAt(index: Int): AdView {
        // Returns the cached AdView for this slot, or creates a new one and appends it.
        // submitListWithAds asks for consecutive indexes starting at 0.
        return if (index < adViews.size) {
            adViews[index]
        } else {
            val adView = createAdView()
            adViews.add(adViews.size, adView)
            adView
        }
    }

    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Created once per fragment and kept. Words take one of the two spans and anything else takes
     * both. If reading the item throws, for example because the index is out of range, the
     * exception is printed and the span is 1.
     */
    private fun getGridLayoutManager(): GridLayoutManager {
        if (gridLayoutManager == null) {
            gridLayoutManager = GridLayoutManager(requireContext(), 2)
            gridLayoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    try {
                        return if (getAdapter().practiceModels[position] is WordMeaningModel) 1 else 2
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return 1
                }
            }
        }
        return gridLayoutManager!!
    }

    /**
     * Built lazily; restartPractice sets adapter to null so that the next call builds a new one.
     */
    fun getAdapter(): PracticeAdapter {
        if (adapter == null) {
            adapter = object : PracticeAdapter() {
                // Shuffles a fresh copy of the repository models instead of the displayed list.
                // Ads are therefore never shuffled and are put back into their fixed slots
                // afterward.
                override fun shuffle() {
                    val adObjects: ArrayList<Any?> = ArrayList()
                    adObjects.addAll(viewModel.practiceWordsRepository.practiceModels)
                    Collections.shuffle(adObjects)
                    if (isAdsActive() && mobileAdsReady) {
                        submitListWithAds(adObjects)
                    } else {
                        getAdapter().submitList(adObjects)
                    }
                }
            }
        }
        return adapter!!
    }

    /**
     * Loads banner i, and on either success or failure moves on to i + 1. Banners therefore load
     * one at a time in order, until the index reaches adViews.size. The chain covers every cached
     * AdView, including any left from an earlier, longer list.
     */
    fun loadAdBannerAt(i: Int) {
        if (i >= adViews.size) return
        adViews[i].adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                StringBuilder().append("loadBannerAt ").append(i).append(" succeeded")
                loadAdBannerAt(i + 1)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                StringBuilder().append("loadBannerAt ").append(i).append(" failed")
                String.format("domain: %s, code: %d, message: %s", loadAdError.domain, loadAdError.code, loadAdError.message)
                loadAdBannerAt(i + 1)
            }
        }
        adViews[i].loadAd(AdRequest.Builder().build())
    }

    /**
     * Example with 14 words: at j = 6 ad 0 is inserted and n becomes 15; at j = 12 ad 1 is
     * inserted and n becomes 16; j = 18 ends the loop. The result is 6 words, an ad, 5 words, an
     * ad, then 3 words. Because the test is j < n, an ad always has at least one item after it. A
     * list of 6 or fewer items gets no ads.
     */
    private fun submitListWithAds(adObjects: ArrayList<Any?>) {
        var i = 0
        var j = adInterval
        var n = adObjects.size

        while (j < n) {
            try {
                StringBuilder().append("submitListWithAdsOnMobileAdsReady inside while loop, size = ").append(n)
                    .append(", i = ").append(j).append(", j = ").append(i)
                adObjects.add(j, getAdViewAt(i))
                j += adInterval
                n++
                ++i
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        getAdapter().submitList(adObjects)
        // The load chain starts from slot 0 only after the list has been submitted with its
        // AdViews.
        loadAdBannerAt(0)
        updateListHeight()
    }

    private fun restartPractice() {
        // Restores the paging listener and label that showFinishButton replaced, and drops the
        // adapter so the grid starts from a new one. The repository restart then sends its new
        // state through liveState.
        getBinding().studyNextPagedWords.setOnClickListener(loadNextListener)
        getBinding().studyNextPagedWords.text = requireContext().getString(R.string.next_10_words, 10)
        adapter = null
        getBinding().practiceWords.setAdapter(getAdapter())
        viewModel.practiceWordsRepository.restartPracticeFromStart()
    }

    private fun showFinishButton() {
        getBinding().studyNextPagedWords.setText(R.string.learning_finish)
        // Passes 8081, which the result listener in onCreate handles by restarting the repository
        // and leaving the screen.
        getBinding().studyNextPagedWords.setOnClickListener {
            QuestionConfirmDialog.newInstance(
                    R.string.learning_confirm_restart_title,
                    R.string.learning_restart,
                    R.string.learning_finish,
                    8081
            ).show(requireActivity().supportFragmentManager, "LearnConfirmRestart")
        }
    }

    private fun buildIconText(someClass: Class<*>, wordResId: Int, textSizeResId: Int): SpannableStringBuilder {
        val textSize = requireContext().resources.getDimensionPixelSize(textSizeResId)
        val fontClass = SpannableStringBuilder(requireContext().getString(wordResId))
        // Both spans cover the whole string, so the typeface from the factory and the absolute
        // pixel size apply to every character.
        fontClass.setSpan(CustomTypefaceSpan.dictionaryTypeFaceFactory(requireContext(), someClass), 0, fontClass.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        fontClass.setSpan(AbsoluteSizeSpan(textSize), 0, fontClass.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return fontClass
    }

    private fun wrapInParentheses(s: String): String {
        return "(${s})"
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentPagedWordlistBinding.inflate(inflater, container, false)
        // Makes the root consume taps on empty areas
        getBinding().root.setOnClickListener {
        }
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the fields must be set before setupViewModel uses them, and viewModel
        // must exist before initGui reads its repositories.
        readArguments()
        setupViewModel()
        setupToolbar()
        initGui()
        scheduleTransitions()
        bindTitles()
    }

    override fun onPause() {
        // Lifecycle calls are forwarded to every cached AdView, including ones not currently in
        // the list.
        for (adView in adViews) adView.pause()
        super.onPause()
    }

    override fun onResume() {
        for (adView in adViews) adView.resume()
        super.onResume()
    }

    override fun onDestroy() {
        // AdViews live for the whole fragment, not the view, so they are destroyed here and not in
        // onDestroyView.
        for (adView in adViews) adView.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once this is null, pending delayed callbacks find no binding and stop.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation pops the back stack. The cast requires the host activity to be an
        // AppMainActivity.
        if (item.itemId == android.R.id.home && context != null && isAdded) {
            val appMainActivity = (requireActivity() as AppMainActivity)
            appMainActivity.supportFragmentManager.popBackStack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The result listeners are registered before the view exists. Results are delivered only
        // once the fragment is at least STARTED, and by then onViewCreated has set viewModel.
        setFragmentResultListener("PracticeFragment_request_key") { _, bundle: Bundle ->
            val resultCode = bundle.getInt("PracticeFragment_bundle_key")
            if (resultCode == 8080) {
                // A result of 8080 from the practice screen requests the next page, which then
                // arrives through liveState.
                viewModel.practiceWordsRepository.loadNextPageAsync()
            }
        }
        setFragmentResultListener("LearnConfirmRestart_REQUEST_KEY") { _, bundle: Bundle ->
            val resultCode = bundle.getInt("LearnConfirmRestart_BUNDLE_KEY")
            StringBuilder().append("confirm bottom sheet result = ").append(resultCode)
            // 8080: restart chosen, 8081: finish chosen
            if (resultCode == 8080) {
                restartPractice()
            } else if (resultCode == 8081) {
                viewModel.practiceWordsRepository.restartPracticeFromStart()
                // The repository is reset before the screen is left, so the list starts over the
                // next time it is opened.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    companion object {
        fun getInstance(wordListType: Int, wordCategory: Int, activity: AppCompatActivity): StudyWordListFragment {
            val fragment = StudyWordListFragment()
            val bundle = Bundle()
            bundle.putInt("WORD_LIST_TYPE", wordListType)
            bundle.putInt("WORD_CATEGORY", wordCategory)
            fragment.arguments = bundle
            // Clears every ViewModel scoped to the host activity before the fragment is returned;
            // this fragment's own view model is scoped to the fragment itself.
            activity.viewModelStore.clear()
            return fragment
        }
    }

}
