/*
 * Shows a vocabulary list as a swipeable stack of word cards, with spoken pronunciation and a
 * count of words the user marks as known. When the view is created, arguments are read into
 * fields, text-to-speech starts, details are requested from the shared StudyViewModel, and the
 * card stack is configured. On SUCCESS, the controller's status observer clears the adapter, takes
 * over any pending next study item, and submits the words the user does not know yet. Swipes go
 * through cardStackListener to onDraggedPercentage and onSwiped, which rescale the cards
 * underneath and switch the bottom panel between study and completed states. onPause writes the
 * progress counter back through the view model unless the list is already completed.
 */
package learning.cards

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.transition.Fade as FlipAnimator
import app.analytics.RemoteEventLogger
import app.answer.domain.UiData.ErrorUiData
import app.answer.domain.UiData.LoadedUiData
import app.answer.domain.UiData.Loading
import app.billing.ModuleBridge
import app.billing.pxToDp
import app.billing.setTransition
import app.episode.StudyViewModel
import app.learn.model.WordMeaningModel
import app.learning.words.WordReminderListener
import app.resources.DimenRes
import app.resources.DrawableIds
import app.resources.StringResources
import app.ui.DebouncedClickListener
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeableMethod
import dictionary.host.TextToSpeechHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import normeno.learning.data.remote.dto.study.StudyDetails
import normeno.learning.data.remote.dto.study.WordStudyProgress
import normeno.learning.presentation.ui.components.game_progress.GameProgressState
import normeno.learning.utils.AnimationUtilities
import ui.binding.LearningFragmentSydelixBinding
import ui.confirmdialog.QuestionConfirmDialog
import ui.flashcard.StudyWordListFragment
import java.util.Locale

class VocabularyCardsFragment : Fragment(), WordReminderListener, TextToSpeech.OnInitListener,
    TextToSpeechHost {

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws
     * IllegalStateException outside that window, so delayed callbacks check binding or isAdded
     * first.
     */
    private var binding: LearningFragmentSydelixBinding? = null
    private val requireBinding: LearningFragmentSydelixBinding get() = checkNotNull(binding)
    /**
     * These fields are filled by readArguments and may be replaced by applyNextStudyItem;
     * progressCount is raised by onIKnowThisClick and compared with totalWordCount in
     * saveProgress.
     */
    private var totalWordCount: Int = 0
    private var progressCount: Int = 0
    private var vocabularyTitle: String? = null
    private var isCompleted: Boolean = false
    private var vocabularyId = ""

    /**
     * Created in initGui and shut down in onDestroy; the setter is private, so the engine can be
     * read through TextToSpeechHost but not replaced from outside.
     */
    override var textToSpeech: TextToSpeech? = null
        private set

    /**
     * Scoped to the activity, so nextMoreStudyItem and currentStudyingVocabularyItem are shared
     * with other fragments and outlive this fragment's view.
     */
    private val viewModel by activityViewModels<StudyViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so a result posted under this key is received even while the
        // confirm dialog is on screen; only the value 8080 triggers refreshCards.
        setFragmentResultListener("LearnConfirmRestart_REQUEST_KEY") { _, bundle ->
            val result = bundle.getInt("LearnConfirmRestart_BUNDLE_KEY")
            "confirm bottom sheet result = $result"
            if (result == 8080) {
                refreshCards()
            }
        }
    }

    private fun setupCardStack() {
        // Half of the converted padding becomes the offset between stacked cards; if pxToDp
        // returned 16, each lower card would sit 8 further along.
        val tmp = pxToDp(requireContext().resources.getDimension(
            DimenRes.learning_common_padding
        ))

        // Four cards are visible, each lower one at 95% scale, rotating at most 20 degrees.
        // AutomaticAndManual lets both finger drags and the swipe() calls in onIKnowThisClick and
        // onRemindMeClick dismiss the top card.
        _cardLayoutManager.apply {
            setStackFrom(StackFrom.Right)
            setVisibleCount(4)
            setTranslationInterval(tmp / 2.0f)
            setScaleInterval(0.95f)
            setSwipeThreshold(0.1f)
            setMaxDegree(20.0f)
            setDirections(Direction.HORIZONTAL)
            setCanScrollHorizontal(true)
            setCanScrollVertical(true)
            setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
            setOverlayInterpolator(LinearInterpolator())
        }

        requireBinding.cardStackView.apply {
            layoutManager = _cardLayoutManager
            adapter = cardAdapter
            val itemAnimator = this.itemAnimator
            // Change animations are turned off so that notifyDataSetChanged and list submissions
            // redraw cards in place.
            if (itemAnimator is DefaultItemAnimator) {
                itemAnimator.supportsChangeAnimations = false
            }
        }
        // The entry animation is posted 100 ms later on the current looper, or the main one if
        // this thread has none; the binding check covers a view destroyed in that gap.
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
            if (binding != null) startEntryAnimation()
        }, 100)
    }

    /**
     * Fade mode 1 is Fade.IN, so the card layout fades in over 700 ms.
     */
    private val flipAnimator = FlipAnimator(1).apply { setDuration(700L) }

    private fun startEntryAnimation() {
        requireBinding.cardStackView.setTransition(
            true,
            requireBinding.cardLayout,
            flipAnimator
        )
        // animate list from bottom to up
        AnimationUtilities.showSpringAnimation(
            requireBinding.cardStackView,
            AnimationUtilities.AnimateFrom.BOTTOM,
            100,
            0.5f,
            50.0f
        )
    }

    /**
     * The completion panel is reused for errors: its image and texts are swapped, and the study
     * button becomes a restart button wired to onRestartClick.
     */
    private fun showErrorState() {
        requireBinding.onCompleteView.visibility = View.VISIBLE
        requireBinding.studyThisWordList.visibility = View.VISIBLE
        requireBinding.run {
            thumbsUp.setImageResource(DrawableIds.learning_sth_went_wrong)
            awesomeTitle.setText(StringResources.learning_something_went_wrong)
            awesomeSubtitle.setText(StringResources.something_went_wrong_description)
            restart.setText("")
            restart.setOnClickListener { onErrorViewClick(it) }
            studyThisWordList.setText(StringResources.learning_restart)
            studyThisWordList.setOnClickListener { onRestartClick(it) }
        }
    }

    private fun onErrorViewClick(view: View) {
    }

    /**
     * Requests the same list again with the current id and completed flag, then returns the panel
     * to the study state.
     */
    private fun onRestartClick(view: View) {
        if (context == null || !isAdded) return
        viewModel.getVocabularyDetails(vocabularyId, isCompleted)
        refreshStudyState()
    }

    /**
     * Both the adapter and the layout manager are lazy so that requireContext runs only on first
     * use in setupCardStack, after attachment; by then cardStackListener, declared later, has
     * already been initialized.
     */
    private val cardAdapter by lazy {
        WordCardAdapter(
            ModuleBridge.learningSplashCardCommunicator,
            this,
            _cardLayoutManager
        )
    }

    private val _cardLayoutManager by lazy {
        CardStackLayoutManager(requireContext(), cardStackListener)
    }

    private val cardStackListener = object : CardStackListener {

        override fun onCardAppeared(view: View?, position: Int) {}

        override fun onCardCanceled() {}

        override fun onCardDisappeared(view: View?, position: Int) {}

        // Only dragging and swiping are forwarded; the other stack events need no handling here.
        override fun onCardDragging(direction: Direction, ratio: Float) {
            "ratio = $ratio"
            onDraggedPercentage(ratio)
        }

        override fun onCardRewound() {}

        override fun onCardSwiped(direction: Direction?) {
            this@VocabularyCardsFragment.onSwiped()
        }
    }

    /**
     * Requests the list after the current one, identified by vocabularyId and isCompleted.
     */
    private val loadNextListClickListener = DebouncedClickListener {
        viewModel.getVocabularyDetailsForNextItemAsync(vocabularyId, isCompleted)
    }

    /**
     * StudyWordListFragment is added over the activity content rather than replacing this
     * fragment, so Back returns here with the card stack intact.
     */
    private val studyListClickListener = DebouncedClickListener {
        if (context == null || !isAdded) return@DebouncedClickListener
        val hostActivity = activity ?: return@DebouncedClickListener
        hostActivity.supportFragmentManager.beginTransaction()
            .add(
                android.R.id.content, StudyWordListFragment.newInstance(),
                "LearningPracticeWord"
            )
            .addToBackStack("LearningPracticeWord")
            .commitAllowingStateLoss()
    }

    // call this method every time a card is dragged and scrolled by a percentage
    // ratio is a number between 0 and 1
    fun onDraggedPercentage(ratio: Float) {
        if (context == null || isAdded.not()) return

        // The two cards under the top one are rescaled from the drag ratio. The middle card gets
        // (1 - ratio) / 2, floored at 0.015, and the bottom card gets 1 - ratio / 2. At ratio 0.4
        // these are 0.3 and 0.8; at ratio 1 they are 0.015 and 0.5; at ratio 0 they are 0.5 and
        // 1.0.
        val middlePos = _cardLayoutManager.topPosition + 1
        val bottomPos = middlePos + 1
        if (middlePos < cardAdapter.itemCount) {
            val percent = Math.max((1.0f - ratio) / 2.0f, 0.015f)
            // A position with no laid-out holder, or a holder of another type, is skipped.
            val viewHolder = requireBinding.cardStackView.findViewHolderForAdapterPosition(middlePos)
            if (viewHolder is WordCardViewHolder) {
                viewHolder.onPartialBind(percent)
            }
        }
        if (bottomPos < cardAdapter.itemCount) {
            val percent = 1.0f - ratio / 2.0f
            val viewHolder = requireBinding.cardStackView.findViewHolderForAdapterPosition(bottomPos)
            if (viewHolder is WordCardViewHolder) {
                viewHolder.onPartialBind(percent)
            }
        }
    }

    // call this method when a card has been swiped and the top card is about to be detached.
    fun onSwiped() {
        if (context == null || isAdded.not()) return

        // The card now at topPosition is bound at full size with the flag set, and the lower cards
        // are reset as if the drag ratio were 0.
        val topPos = _cardLayoutManager.topPosition
        if (topPos < cardAdapter.itemCount) {
            val viewHolder = requireBinding.cardStackView.findViewHolderForAdapterPosition(topPos)
            if (viewHolder is WordCardViewHolder) {
                viewHolder.onPartialBind(1.0f, true)
            }
        }
        onDraggedPercentage(0f)
        "allWordsHaveBeenScrolled: topPos = $topPos, itemCount = ${cardAdapter.itemCount}"
        // topPosition equals itemCount only after every card has been swiped; with five words,
        // that is after the fifth swipe.
        if (_cardLayoutManager.topPosition == cardAdapter.itemCount) {
            showCompletedState()
        } else {
            showStudyButton()
        }
    }

    private fun initGui() {
        // Any earlier engine is shut down before a new one is made, so each view creation leaves
        // this fragment with a single engine; onInit is called back once the engine is ready.
        textToSpeech?.shutdown()
        textToSpeech = TextToSpeech(context, this)
        viewModel.getVocabularyDetails(vocabularyId, isCompleted)
        // This runs on Dispatchers.IO in viewModelScope, so the next-page load continues even if
        // this view is destroyed.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadNextPageIfNecessaryV2(vocabularyId, isCompleted)
        }
    }

    private fun initObservers() {
        // Collection is cancelled with the view's lifecycle scope, so requireBinding inside the
        // handler refers to a live view; only ErrorUiData changes the screen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.vocabularyDetailsUiState.collect {
                when (it) {
                    is ErrorUiData -> {
                        "errorUiData -> ${it.errorType}, ${it.errorMessage}"
                        requireBinding.loader.visibility = View.GONE
                        showErrorState()
                    }

                    is LoadedUiData<*> -> {
                        if (it.data is StudyDetails) {
                            val networkUiState = it.data as StudyDetails
                            "networkUiState = $networkUiState"
                        }
                    }

                    Loading -> {
                        "loading $it"
                    }
                }
            }
        }

        // Observed with viewLifecycleOwner, so updates arrive only while this view is started.
        viewModel.vocabularyController.queryLiveStatus.observe(viewLifecycleOwner) { gameProgressState ->
            when (gameProgressState) {
                GameProgressState.LOADING -> {
                    requireBinding.loader.visibility = View.VISIBLE
                }

                GameProgressState.SUCCESS -> {
                    requireBinding.loader.visibility = View.GONE
                    "all wmms = ${viewModel.vocabularyController.wordMeaningModels}"
                    // resetCards empties the adapter and takes over any next study item before the
                    // words not yet known are submitted.
                    resetCards()
                    val _wmms =
                        viewModel.vocabularyController.userDoesNotKnowYetWordMeaningModels
                    cardAdapter.submitList(_wmms as ArrayList<Any>)
                }

                GameProgressState.ERROR -> {
                    requireBinding.loader.visibility = View.GONE
                }

                else -> {}
            }
        }
    }

    /**
     * Old view holders are rebuilt and the list is emptied first, so cards from the previous list
     * do not remain under the new ones.
     */
    private fun resetCards() {
        cardAdapter.apply {
            recreateViewHolders()
            submitList(arrayListOf())
        }

        // set next level details
        applyNextStudyItem()
        showStudyButton()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshCards() {
        cardAdapter.notifyDataSetChanged()
    }

    private fun refreshStudyState() {
        showStudyButton()
    }

    /**
     * Hides the completion panel; the button opens the word list, and restart is wired to
     * onNextClick.
     */
    private fun showStudyButton() {
        requireBinding.apply {
            thumbsUp.pauseAnimation()
            onCompleteView.visibility = View.GONE
            studyThisWordList.visibility = View.VISIBLE
            studyThisWordList.setText(StringResources.learning_study_word_list)
            studyThisWordList.setOnClickListener(studyListClickListener)
            restart.setOnClickListener { onNextClick(it) }
        }
    }

    private fun onNextClick(view: View) {
    }

    private fun showCompletedState() {
        // This repeats the check in onSwiped, so the completed panel appears only after the last
        // card.
        if (_cardLayoutManager.topPosition != cardAdapter.itemCount)
            return
        requireBinding.run {
            thumbsUp.playAnimation()
            awesomeTitle.setText(StringResources.learning_splash_cards_done_title)
            awesomeSubtitle.setText(StringResources.learning_splash_cards_done_sub_title)
            restart.setText(StringResources.learning_restart)
            onCompleteView.visibility = View.VISIBLE
            studyThisWordList.visibility = View.VISIBLE
            // In the completed state, the main button loads the next list and restart rebinds the
            // current cards.
            restart.setOnClickListener { onLoadNextClick(it) }
            studyThisWordList.setText(StringResources.learning_load_next_word_list)
            studyThisWordList.setOnClickListener(loadNextListClickListener)
        }
    }

    private fun onLoadNextClick(view: View) {
        if (context == null || isAdded.not()) return
        showStudyButton()
        cardAdapter.notifyDataSetChanged()
    }

    override fun onIKnowThisClick(wordMeaningModel: WordMeaningModel) {
        // The programmatic swipe reaches onCardSwiped and then onSwiped like a manual one; the
        // safe calls skip it when no view exists.
        binding?.cardStackView?.swipe()

        // Only known words count toward the progress that saveProgress stores.
        progressCount++
        RemoteEventLogger.getInstance().sendEvent(
            "action_i_know_this_from_vocabulary_card",
            mapOf(
                "source" to "learning sydeLix",
                "progress" to progressCount,
                "title" to vocabularyTitle
            )
        )
    }

    override fun onRemindMeClick(wordMeaningModel: WordMeaningModel) {
        // Swipes the card without counting it as known.
        binding?.cardStackView?.swipe()
        RemoteEventLogger.getInstance().sendEvent(
            "action_remind_me_later_from_vocabulary_card",
            mapOf(
                "source" to "learning sydeLix",
                "title" to vocabularyTitle
            )
        )
    }

    private fun saveProgress() {

        val currentStudy = viewModel.currentStudyingVocabularyItem
        val savedProgress = currentStudy?.progress ?: 0
        // Nothing is sent when progressCount equals the stored progress, which counts as 0 when
        // there is no current item.
        if (progressCount == savedProgress) return

        // Progress is capped at the list size. With totalWordCount 20, a count of 23 sends
        // WordStudyProgress(20, true) and a count of 12 sends (12, false).
        val requestBody = if (progressCount >= totalWordCount) {
            // every word of the list has been studied
            viewModel.currentStudyingVocabularyItem =
                viewModel.currentStudyingVocabularyItem?.copy(progress = totalWordCount)
            WordStudyProgress(totalWordCount, true)
        } else {
            viewModel.currentStudyingVocabularyItem =
                viewModel.currentStudyingVocabularyItem?.copy(progress = progressCount)
            WordStudyProgress(progressCount, false)
        }
        "requestBody $requestBody"
        // The shared item is copied first, so updateMainStudyUi reads the new progress before the
        // update for vocabularyId is sent.
        viewModel.updateMainStudyUi()
        viewModel.updateVocabulary(vocabularyId, requestBody)
    }

    override fun onWordPronunciationClick(wordMeaningModel: WordMeaningModel) {
        val textToBeSpoken = wordMeaningModel.english
        // QUEUE_FLUSH drops any utterance still pending, so repeated taps speak only the latest
        // word; nothing is spoken while the engine is null.
        textToSpeech?.speak(textToBeSpoken, TextToSpeech.QUEUE_FLUSH, null, "utteranceId")
        RemoteEventLogger.getInstance().sendEvent(
            "action_word_pronounce_from_vocabulary_card",
            mapOf(
                "source" to "learning sydeLix",
                "title" to vocabularyTitle
            )
        )
    }

    private fun setupToolbar() {
        requireBinding.commonToolbar.toolbar.title = vocabularyTitle
        (requireActivity() as AppCompatActivity).setSupportActionBar(requireBinding.commonToolbar.toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
        // Without this, onOptionsItemSelected would not receive the Up button.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up acts as a back press only while the fragment is attached; otherwise the
                // default handling runs.
                if (context != null && isAdded) {
                    requireActivity().onBackPressed()
                    return true
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun readArguments() {
        if (arguments != null) {
            vocabularyId =
                requireArguments().getString("VOCABULARY_ID").orEmpty()
            // The missing-key defaults are 0, null and false, matching what newInstance writes.
            progressCount = (arguments?.getInt("progress_param_word") ?: 0)
            totalWordCount =
                (arguments?.getInt("total_word_count") ?: 0)
            vocabularyTitle = (arguments?.getString("vocabulary_title"))
            isCompleted =
                (arguments?.getBoolean("IS_COMPLETED", false) ?: false)

            // DO_FIRST_TIME is true only on the first read of a bundle from newInstance. Writing
            // false back keeps a later view creation from clearing viewModel.nextMoreStudyItem,
            // while the first access clears any next item left over from an earlier list.
            val isFirstTimeAccess = requireArguments().getBoolean("DO_FIRST_TIME", false)
            requireArguments().putBoolean("DO_FIRST_TIME", false) // reset value
            if (isFirstTimeAccess) {
                viewModel.nextMoreStudyItem = null
            }
        }
    }

    private fun applyNextStudyItem() {
        val item = viewModel.nextMoreStudyItem
        // With a pending next item, every field switches to it, and the list counts as completed
        // only at exactly 100 percent; the toolbar title is refreshed either way.
        item?.let {
            vocabularyId = it.id
            progressCount = it.progress ?: 0
            totalWordCount = it.count
            vocabularyTitle = it.title
            isCompleted = it.progressPercentage() == 100
        }
        requireBinding.commonToolbar.toolbar.title = vocabularyTitle
    }

    private fun setupListeners() {
        // setupCardStack creates the lazy adapter and layout manager and attaches them to the
        // view.
        setupCardStack()
        requireBinding.studyThisWordList.setOnClickListener(studyListClickListener)
        requireBinding.studyThisWordList.setText(StringResources.learning_study_word_list)
        requireBinding.reloadTopRightIcon.setOnClickListener { showRestartConfirmation(it) }
    }

    private fun showRestartConfirmation(view: View) {
        if (isAdded.not()) {
            return
        }
        if (context == null) {
            return
        }
        // The bottom sheet goes into the activity's fragment manager, and its result returns
        // through the listener registered in onCreate.
        val questionConfirmBottomSheet = QuestionConfirmDialog()
        questionConfirmBottomSheet.show(
            (requireActivity() as AppCompatActivity).supportFragmentManager,
            "LearnConfirmRestart"
        )
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // US English is set once the engine reports SUCCESS; if that language is missing or
            // unsupported, the engine keeps its default.
            val result = textToSpeech?.setLanguage(Locale.US)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                // Language not supported
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is created here and released in onDestroyView.
        binding = LearningFragmentSydelixBinding.inflate(inflater, container, false)
        requireBinding.root.setOnClickListener { onCardClick(it) }
        return requireBinding.root
    }

    private fun onCardClick(view: View) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // readArguments runs first because initGui and setupToolbar read vocabularyId, isCompleted
        // and vocabularyTitle.
        readArguments()
        initGui()
        initObservers()
        setupListeners()
        setupToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The engine lives until the fragment itself is destroyed, across view recreations.
        textToSpeech?.shutdown()
    }

    override fun onPause() {
        super.onPause()
        // Speech stops on every pause, and progress is saved on each pause of a list not yet
        // completed.
        textToSpeech?.stop()
        // progress of a completed list is not saved again
        if (isCompleted) return

        saveProgress()
    }

    companion object Factory {
        /**
         * Packs the arguments that readArguments expects, with DO_FIRST_TIME set so the first view
         * creation clears any stale next study item.
         */
        fun newInstance(
            vocabularyId: String,
            progressVal: Int = 0,
            totalWordCount: Int,
            title: String?,
            isCompleted: Boolean = false
        ) = VocabularyCardsFragment().apply {
            arguments = Bundle().apply {
                putInt("progress_param_word", progressVal)
                putString("VOCABULARY_ID", vocabularyId)
                putInt("total_word_count", totalWordCount)
                putString("vocabulary_title", title)
                putBoolean("IS_COMPLETED", isCompleted)
                putBoolean("DO_FIRST_TIME", true)
            }
        }
    }
}
