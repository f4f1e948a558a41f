/*
 * Shows a swipeable stack of word cards loaded page by page from the view model's repository, with
 * medium-rectangle ad views optionally placed in every sixth slot. onViewCreated reads the
 * arguments, configures the repository, starts the first page load, registers the observers and
 * builds the card stack. Each successful load rebuilds the adapter list, and swipes request the
 * next page as the top card nears the end. The lazily built layout manager and adapter are shared
 * by the swipe listener, the bookmark observer and the drag scaling. Ad views live in adsList
 * across list rebuilds and load in sequence through BannerAdLoadListener.
 */
package app.splashcard

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.Fade
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeableMethod
import app.analytics.RemoteEventLogger
import app.billing.setTransition
import app.dictionary.AppPreferences
import app.learn.model.WordMeaningModel
import app.notify.WordListHelper
import app.practice2.StudyWordListFragment
import mvvm.BookMarkManager
import mvvm.BookMarkModel
import mvvm.BookMarkObserver
import mvvm.LoadState
import java.util.Observable
import kotlin.math.max
import restart.ConfirmRestartBottomSheet
import normeno.learning.utils.AnimationUtilities
import normeno.words.MyApplication
import normeno.words.R
import normeno.words.databinding.FragmentSplashCardBinding

class SplashCardFragment : Fragment() {

    /**
     * Word list id; stays 8000 unless the WORD_LIST_TYPE argument is set, and onNextListClicked
     * advances it.
     */
    private var wordListType = 8000
    /**
     * Passed to WordListHelper.getWordCategory to pick the category for the repository.
     */
    private var isTopic = 0
    private var binding: FragmentSplashCardBinding? = null
    private lateinit var viewModel: SplashViewModel

    private var bookmarkObserver: BookMarkObserver? = null
    /**
     * Kept in a field so the observer can remove itself from the temporary LiveData in resetCards.
     */
    private var oneTimeObserver: Observer<Boolean>? = null
    /**
     * Set by adsReadyObserver; ads are placed in the list only while this is true and
     * AppPreferences reports ads as active.
     */
    private var adsReady = false
    /**
     * Backing fields for the lazy getters below; restartSplashCards sets both to null so new
     * instances are built.
     */
    private var layoutManagerOrNull: CardStackLayoutManager? = null
    private var cardAdapterOrNull: WordCardAdapter? = null
    private val swipeAnimation = Fade(Fade.IN).also { it.duration = 700L }

    companion object {
        /**
         * The second argument is stored under IS_TOPIC.
         */
        fun getInstance(wordListType: Int, which: Int = 0): SplashCardFragment {
            val splashCardFragment = SplashCardFragment()
            val bundle = Bundle()
            bundle.putInt("WORD_LIST_TYPE", wordListType)
            bundle.putInt("IS_TOPIC", which)

            splashCardFragment.arguments = bundle
            return splashCardFragment
        }
    }

    private fun readArguments() {
        if (arguments != null) {
            // The fallback 8000 matches the field default, so a missing key leaves the value
            // unchanged.
            wordListType = requireArguments().getInt("WORD_LIST_TYPE", 8000)
            isTopic = requireArguments().getInt("IS_TOPIC", 0)
        }
    }

    private fun setupToolbar() {
        requireBinding().toolbarInclude.toolbar.title = requireContext().getString(R.string.splash_card_title)
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(requireBinding().toolbarInclude.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.show()
        // Needed so onOptionsItemSelected receives the home (up) button.
        setHasOptionsMenu(true)
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        ).get(SplashViewModel::class.java)
        // The word list type must be set before the first page load, because the load uses it.
        viewModel.splashCardRepository.setWordListType(wordListType, WordListHelper.getWordCategory(isTopic))
        viewModel.splashCardRepository.loadNextPagedWordsAsync()
        initObservers()
    }

    /**
     * SUCCESS rebuilds the list and ERROR does nothing. Every state other than ENDED hides the end
     * panel, and showEndPanel still shows it only when the stack is used up.
     */
    private val stateObserver = Observer<LoadState> { state ->
        if (state == LoadState.SUCCESS) {
            onWordsLoaded()
        } else if (state == LoadState.ERROR) {
            //nothing
        }
        if (state == LoadState.ENDED) showEndPanel() else hideEndPanel()
    }

    private val swipeListener = object : CardStackListener {
        override fun onCardAppeared(view: View, position: Int) {
        }

        override fun onCardDisappeared(view: View, position: Int) {
        }

        override fun onCardRewound() {
        }

        override fun onCardCanceled() {
        }

        override fun onCardDragging(direction: Direction, ratio: Float) {
            onDraggedPercentage(ratio)
        }

        override fun onCardSwiped(direction: Direction) {
            // Requests the next page when the new top position is exactly five before the end or
            // equals itemCount. For example, with 20 items this happens at top 15 or 20. itemCount
            // includes ad slots.
            if (layoutManager.topPosition == cardAdapter.itemCount - 5 || layoutManager.topPosition == cardAdapter.itemCount) {
                viewModel.splashCardRepository.loadNextPagedWordsAsync()
            }
            viewModel.splashCardRepository.setUiLastTopPositionSeenByUser(layoutManager.topPosition)
            onSwiped()
        }
    }
    /**
     * The first value is an adapter position, and -1 means nothing is pending. A second value of
     * exactly 1 redraws that card. Values with bit 2 or bit 4 set swipe the top card: 6 and 3 take
     * the bit-2 branch. Each handled case resets the live value.
     */
    private val typeChangedObserver = object : Observer<Pair<Int, Int?>> {
        override fun onChanged(somePair: Pair<Int, Int?>) {
            if (somePair.first == -1) return
            if (somePair.second == 1) {
                cardAdapter.notifyItemChanged(somePair.first)
                viewModel.splashCardRepository.resetLiveOptionTypeChangedAtPosition()
            } else if (somePair.second == 2 || somePair.second!! and 2 == 2) {
                //2, 6
                binding?.cardStackView?.swipe()
                viewModel.splashCardRepository.resetLiveOptionTypeChangedAtPosition()
            } else if (somePair.second == 4 || somePair.second!! and 4 == 4) {
                binding?.cardStackView?.swipe()
                viewModel.splashCardRepository.resetLiveOptionTypeChangedAtPosition()
            }
        }
    }

    private fun setupCardStack() {
        // Half the common margin, converted by pxToDp, is the offset between stacked cards.
        val padding = WordListHelper.pxToDp(resources.getDimension(R.dimen.common_margin)) / 2
        layoutManager.setStackFrom(StackFrom.Right)
        layoutManager.setVisibleCount(4)
        layoutManager.setTranslationInterval(padding)
        layoutManager.setScaleInterval(0.95f)
        layoutManager.setSwipeThreshold(0.1f)
        layoutManager.setMaxDegree(20.0f)
        layoutManager.setDirections(Direction.HORIZONTAL)
        layoutManager.setCanScrollHorizontal(true)
        layoutManager.setCanScrollVertical(true)
        layoutManager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
        layoutManager.setOverlayInterpolator(LinearInterpolator())
        // The getters create the manager and adapter on first use. The adapter needs viewModel, so
        // this must run after setupViewModel.
        requireBinding().cardStackView.layoutManager = layoutManager
        requireBinding().cardStackView.adapter = cardAdapter
        val itemAnimator = requireBinding().cardStackView.itemAnimator
        // Without change animations, notifyItemChanged redraws a card in place instead of
        // cross-fading it.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        // Uses the current thread's looper, or the main looper if it has none, and starts the
        // entrance animation after 100 ms.
        Handler(Looper.myLooper() ?: Looper.getMainLooper())
            .postDelayed({
                startCardStackAnimation()
            }, 100)
    }

    private fun startCardStackAnimation() {
        // Applies the 700 ms fade through setTransition on the base layout, then springs the stack
        // in from the bottom.
        requireBinding().cardStackView.setTransition(true, requireBinding().base, swipeAnimation)
        AnimationUtilities.showSpringAnimation(
            requireBinding().cardStackView,
            AnimationUtilities.AnimateFrom.BOTTOM,
            100,
            0.5f,
            50f
        )
    }

    /**
     * Built once per instance with swipeListener, so that listener receives the swipe and drag
     * callbacks.
     */
    private val layoutManager: CardStackLayoutManager
        get() {
            if (layoutManagerOrNull == null) {
                layoutManagerOrNull = CardStackLayoutManager(requireContext(), swipeListener)
            }
            return layoutManagerOrNull!!
        }

    /**
     * Reading this before setupViewModel throws, because viewModel is lateinit.
     */
    private val cardAdapter: WordCardAdapter
        get() {
            if (cardAdapterOrNull == null) {
                this.cardAdapterOrNull = WordCardAdapter(viewModel, layoutManager)
            }
            return cardAdapterOrNull!!
        }

    private fun areAdsActive(): Boolean {
        return AppPreferences.isActiveAds()
    }

    /**
     * Ad views are reused by slot index across list rebuilds, paused and resumed with the
     * fragment, and destroyed in onDestroy.
     */
    private val adsList = ArrayList<AdView>()
    /**
     * One ad slot after every five entries.
     */
    private val adInterval = 6

    /**
     * Copies the repository's models into a new list on every call, so ad insertion never changes
     * the repository's list. Runs on each SUCCESS and on each ads-ready emission, then refreshes
     * the top card through onSwiped.
     */
    private fun onWordsLoaded() {
        val models = ArrayList<Any>()
        models.addAll(viewModel.splashCardRepository.wordMeaningModels)
        if (areAdsActive() && adsReady) {
            submitListWithAds(models)
        } else {
            cardAdapter.submitList(models)
        }
        onSwiped()
    }

    private fun showEndPanel() {
        // The panel appears only once every card has been swiped, meaning the top position equals
        // itemCount.
        if (layoutManager.topPosition != cardAdapter.itemCount) return
        requireBinding().onCompleteView.visibility = View.VISIBLE
        requireBinding().studyThisWordList.visibility = View.GONE
        requireBinding().thumbsUp.playAnimation()
        // These listeners are active only while the panel shows; hideEndPanel swaps in empty
        // handlers.
        requireBinding().restart.setOnClickListener { onRestartClicked(it) }
        requireBinding().nextVelraRel.setOnClickListener { onNextListClicked(it) }
    }

    private fun onRestartClicked(view: View) {
        if (context == null || !isAdded) return
        RemoteEventLogger.getInstance(requireContext())
            .sendEvent("restart_this_splash_card_list", "action", "user_taps_restart_button")
        resetCards()
    }

    private fun onNextListClicked(view: View) {
        if (context == null || !isAdded) return

        val someType = wordListType
        // Cycles the id through 1 to 107. For example, 5 becomes 6, 107 becomes 1, and the default
        // 8000 becomes 8000 % 107 + 1 = 83.
        wordListType = someType % 107 + 1

        val dict = HashMap<String, Any>()
        dict["action"] = "user_taps_next_button"
        dict["previous_topic_id"] = someType
        dict["next_topic_id"] = wordListType
        RemoteEventLogger.getInstance(requireContext())
            .sendEvent("go_to_next_splash_card_list", dict)

        // Stored back into the arguments so a recreated view reads the new list id.
        requireArguments().putInt("WORD_LIST_TYPE", wordListType)
        resetCards()
    }

    private fun showRestartConfirm(view: View) {
        if (!isAdded) return
        if (context == null) return

        // The answer comes back through the fragment result listener registered in onCreate.
        val confirm = ConfirmRestartBottomSheet()
        val fm = (requireActivity() as AppCompatActivity).supportFragmentManager
        confirm.show(fm, "ConfirmRestartBottomSheet")
    }

    private fun initGui() {

        RemoteEventLogger.getInstance(requireContext())
            .sendEvent("splash_card_view", "action", "user_is_seeing_splash_card_page")

        setupCardStack()
        // The study button is hidden while the end panel shows.
        requireBinding().studyThisWordList.setOnClickListener { openWordList(it) }
        requireBinding().reloadTopRightIcon.setOnClickListener { showRestartConfirm(it) }
    }

    private fun openWordList(view: View) {
        if (context == null || !isAdded) return
        RemoteEventLogger.getInstance(requireContext()).sendEvent(
            "tap_on_study_word_list",
            hashMapOf<String, Any>().apply {
                put("action", "user_taps_study_this_word_list")
                put("topic_id", wordListType)
            }
        )

        StudyWordListFragment.getInstance(
            wordListType,
            isTopic,
            requireActivity() as AppCompatActivity
        ).also {
            // Adds the word list over android.R.id.content with a back stack entry.
            // commitAllowingStateLoss avoids an exception if state has already been saved.
            activity?.supportFragmentManager?.beginTransaction()?.add(android.R.id.content, it, "PagedWordListFragment")
                ?.addToBackStack("PagedWordListFragment")
                ?.commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a result of 1 restarts the cards; any other value is ignored.
        setFragmentResultListener("ConfirmRestartBottomSheet_REQUEST_KEY") { _, bundle ->
            val result = bundle.getInt("ConfirmRestartBottomSheet_BUNDLE_KEY")
            if (result == 1) restartSplashCards()
        }
        // Created once per instance. It is registered with the singleton manager here and removed
        // in onDestroy, so the manager does not keep this fragment.
        if (bookmarkObserver == null) {
            bookmarkObserver = object : BookMarkObserver() {
                override fun update(observable: Observable?, arg: Any?) {
                    val someBoolean: Boolean
                    val someCount: Int
                    val someWordId: Int
                    // Arguments that are not a BookMarkModel are ignored.
                    if (arg is BookMarkModel) {
                        someCount = arg.savedCount
                        someWordId = arg.wordId
                        someBoolean = arg.isEnglish
                    } else {
                        return
                    }

                    // Only the top card is updated. The bounds check covers a used-up stack, where
                    // top equals the size.
                    val top = layoutManager.topPosition
                    if (top >= cardAdapter.wordMeaningModels.size) return
                    val top1 = cardAdapter.wordMeaningModels[top]

                    // Ad slots are skipped. The count is copied only when the word id matches and
                    // the bookmark is for the English side.
                    if (top1 is WordMeaningModel) {
                        if (top1.eId == someWordId && someBoolean) {
                            top1.isSavedInAtLeastOneBookMark = someCount
                            cardAdapter.notifyItemChanged(top)
                        }
                    } else return
                }
            }
        }
        BookMarkManager.getSingletonInstance().submitObserver(bookmarkObserver!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSplashCardBinding.inflate(inflater, container, false)
        requireBinding().root.setOnClickListener { onRootClick(it) }

        return requireBinding().root
    }

    private fun onRootClick(view: View) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the arguments configure the repository, and the view model must exist
        // before setupCardStack builds the adapter.
        readArguments()
        setupViewModel()
        setupToolbar()
        initGui()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, requireBinding throws until the view is created again.
        binding = null
    }

    override fun onDestroy() {
        // Destroys every ad view and unregisters the bookmark observer so the singleton holds no
        // reference to the fragment.
        for (someAdView in adsList) {
            someAdView.destroy()
        }
        if (bookmarkObserver != null) BookMarkManager.getSingletonInstance().removeObserver(bookmarkObserver!!)
        bookmarkObserver = null
        super.onDestroy()
    }

    private fun onPanelButtonClick(view: View) {
    }

    private fun onPanelSecondaryClick(view: View) {
    }

    /**
     * Scales the card just below the top and the one below that. With ratio 0 they get 0.5 and 1.
     * With ratio 1 they get 0.015 (clamped from 0) and 0.5. Only attached WordCardViewHolder
     * instances are updated; findViewHolderForAdapterPosition returns null otherwise.
     */
    fun onDraggedPercentage(ratio: Float) {
        if (context == null || !isAdded) return
        val topPosition = layoutManager.topPosition + 1
        val secondTopPosition = topPosition + 1
        if (topPosition < cardAdapter.itemCount) {
            val newScale = max((1.0f - ratio) / 2, 0.015f)
            val cardHolder = requireBinding().cardStackView.findViewHolderForAdapterPosition(topPosition)
            if (null != cardHolder && cardHolder is WordCardViewHolder) {
                cardHolder.onPartialBind(newScale)
            }
        }
        if (secondTopPosition < cardAdapter.itemCount) {
            val newScale = 1.0f - ratio / 2
            val cardHolder = requireBinding().cardStackView.findViewHolderForAdapterPosition(secondTopPosition)
            if (null != cardHolder && cardHolder is WordCardViewHolder) {
                cardHolder.onPartialBind(newScale)
            }
        }
    }

    fun onSwiped() {
        try {
            if (context == null || !isAdded) return
            // The top position equals itemCount once every card has been swiped.
            val someTopPosition = layoutManager.topPosition //0-based
            if (someTopPosition >= cardAdapter.itemCount) {
                //do nothing
            } else {
                val someTopItem = cardAdapter.wordMeaningModels[someTopPosition]
                // Logs the word now on top; ad slots are not logged.
                if (someTopItem is WordMeaningModel) RemoteEventLogger.getInstance(requireContext()).sendEvent(
                    "after_swiping_a_splash_card",
                    hashMapOf<String, Any>().apply {
                        put(
                            "user_is_seeing",
                            someTopItem.english
                        )
                        put("word_id", someTopItem.eId)
                    }
                )

                val cardHolder = requireBinding().cardStackView.findViewHolderForAdapterPosition(someTopPosition)
                if (null != cardHolder && cardHolder is WordCardViewHolder) {
                    cardHolder.onPartialBind(1f, true)
                }
            }
            // Puts the two cards below the top back to their ratio-0 scale.
            onDraggedPercentage(0f)
        } catch (ex: IndexOutOfBoundsException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home && context != null && isAdded) {
            requireActivity().onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Saved in the repository so onResume can scroll back; -1 means no position is saved.
        viewModel.splashCardRepository.uiTopPosition = layoutManager.topPosition
        for (someAdView in adsList) {
            someAdView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        val savedTopPosition = viewModel.splashCardRepository.uiTopPosition
        if (savedTopPosition != -1) layoutManager.scrollToPosition(savedTopPosition)
        for (someAdView in adsList) {
            someAdView.resume()
        }
    }

    /**
     * Inserts ads at indices 5, 11, 17 and so on, growing size so the loop accounts for each
     * insertion. For example, 12 words become 5 words, an ad, 5 words, an ad, then 2 words. Slot j
     * reuses adsList[j].
     */
    private fun submitListWithAds(list: ArrayList<Any>) {
        var j = 0
        var i = adInterval - 1
        var size = list.size
        while (i < size) {
            val someAdView = getOrCreateAdView(j)
            j += 1
            list.add(i, someAdView)
            i += adInterval
            size++
        }
        cardAdapter.submitList(list)
        // Starts the chain at index 0; BannerAdLoadListener then requests each following index.
        loadAdBannerAt(0)
    }

    private fun getOrCreateAdView(index: Int): AdView {
        return if (index < adsList.size) {
            adsList[index]
        } else {
            val adView = createAdView()
            // Appends, so the new view's index equals the slot number j.
            adsList.add(adsList.size, adView) //automatically does index count
            adView
        }
    }

    /**
     * Defaults to a medium rectangle, with the unit id taken from a string resource.
     */
    private fun createAdView(someAdSize: AdSize = AdSize.MEDIUM_RECTANGLE): AdView {
        val adView = AdView(requireContext())
        adView.adSize = someAdSize
        adView.adUnitId = requireContext().getString(R.string.splash_card_after_every_5_swipes)
        return adView
    }

    fun loadAdBannerAt(index: Int) {
        // Ends the load chain once every ad view has been requested.
        if (index >= adsList.size) return
        // A new listener replaces the previous one each time the view is loaded.
        adsList[index].adListener = BannerAdLoadListener(index, index, this)
        adsList[index].loadAd(AdRequest.Builder().build())
    }

    /**
     * Empties the adapter and detaches the state and option observers so no stale events arrive
     * during the reset. It then waits for resetLastIdAsync to emit true before resetting and
     * reconfiguring the repository, re-observing and loading the first page. False or null
     * emissions keep it waiting.
     */
    private fun resetCards() {
        cardAdapter.apply {
            recreateViewHolders()
            submitList(ArrayList<Any>())
        }
        viewModel.splashCardRepository.getLiveState().removeObserver(stateObserver)
        viewModel.splashCardRepository.getLiveOptionTypeChangedAtPosition().removeObserver(typeChangedObserver)

        val tempLiveData = viewModel.splashCardRepository.resetLastIdAsync()
        oneTimeObserver = Observer {
            if (it == true) {
                viewModel.resetRepository()
                viewModel.splashCardRepository
                    .setWordListType(wordListType, WordListHelper.getWordCategory(isTopic))
                initObservers()
                viewModel.splashCardRepository.loadNextPagedWordsAsync()
                // Removes itself so later emissions of the temporary LiveData do not repeat the
                // reset.
                oneTimeObserver?.let {
                    tempLiveData.removeObserver(it)
                }
                oneTimeObserver = null
            }
        }
        // Tied to the view lifecycle, so a pending reset is dropped if the view is destroyed
        // first.
        tempLiveData.observe(viewLifecycleOwner, oneTimeObserver!!)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun restartSplashCards() {
        cardAdapterOrNull = null
        layoutManagerOrNull = null
        setupCardStack()
        requireBinding().cardStackView.layoutManager = layoutManager
        requireBinding().cardStackView.adapter = cardAdapter
        cardAdapter.wordMeaningModels.clear()
        cardAdapter.notifyDataSetChanged()
        viewModel.splashCardRepository.restartSplashCardsFromStart()
    }

    /**
     * Each observer is bound to viewLifecycleOwner, so it stops at onDestroyView and must be
     * registered again for a new view.
     */
    private fun initObservers() {
        viewModel.splashCardRepository.getLiveState()
            .observe(viewLifecycleOwner, stateObserver)
        viewModel.splashCardRepository.getLiveOptionTypeChangedAtPosition()
            .observe(viewLifecycleOwner, typeChangedObserver)
        (requireActivity().application as MyApplication).liveMobileAdsInitialized
            .observe(viewLifecycleOwner, adsReadyObserver)
    }

    /**
     * Every emission rebuilds the list, so ads appear as soon as mobile ads initialization reports
     * true.
     */
    private val adsReadyObserver = Observer<Boolean> {
        adsReady = it
        onWordsLoaded()
    }

    /**
     * Pauses the animation and swaps the panel buttons to empty handlers.
     */
    private fun hideEndPanel() {
        requireBinding().thumbsUp.pauseAnimation()
        requireBinding().onCompleteView.visibility = View.GONE
        requireBinding().studyThisWordList.visibility = View.VISIBLE
        requireBinding().restart.setOnClickListener { onPanelButtonClick(it) }
        requireBinding().nextVelraRel.setOnClickListener { onPanelSecondaryClick(it) }
    }

    /**
     * Throws a NullPointerException outside the span from onCreateView to onDestroyView.
     */
    private fun requireBinding(): FragmentSplashCardBinding {
        return binding!!
    }
}
