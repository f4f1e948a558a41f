/*
 * Shows one page of vocabulary flashcards in a two-column grid for the study item held by an
 * activity-scoped StudyViewModel, with controls to shuffle, flip cards back, page forward, restart
 * or open a practice quiz. A SUCCESS on the controller's queryLiveStatus runs initGui, which fills
 * the adapter from pagedWordMeaningModels. Each SUCCESS on mutableStartIndexObserver resubmits the
 * current page and updates the progress counter. The fifth text runs restartStudy, which hides
 * controls, moves the controller's start index and reveals the cards after timed delays. Confirm
 * dialogs report back through a fragment result that onCreate handles.
 */
package ui.flashcard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.analytics.RemoteEventLogger
import app.billing.dpToPx
import app.billing.setTransition
import app.episode.StudyViewModel
import app.learn.model.WordMeaningModel
import app.learning.mcq.StudyFragment
import app.resources.DimenRes
import app.resources.StringResources
import learning.typeface.LearningIconTypefaceSpan
import learning.typeface.NormalTypefaceSpan
import learning.typeface.TypefaceSpan
import normeno.learning.presentation.ui.components.game_progress.GameProgressState
import androidx.transition.Fade
import ui.binding.PracticeWordListBinding
import ui.confirmdialog.QuestionConfirmDialog
import kotlin.math.roundToInt

class StudyWordListFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter throws outside that
     * window, so delayed callbacks read this field instead.
     */
    private var _binding: PracticeWordListBinding? = null
    private val binding get() = _binding!!
    private var adapter: WordListAdapter? = null

    /**
     * List position captured at the end of initGui and restored by showCardsAfterDelay after a
     * restart.
     */
    private var recyclerY = 0f

    /**
     * Fade-in run by setTransition on the counter and the title once initGui has posted past the
     * current layout pass.
     */
    private val transition =
        Fade(Fade.IN).apply { setDuration(700L) }

    /**
     * Scoped to the activity, so StudyFragment, which receives it in onPracticeClick, works on the
     * same controller state.
     */
    private val viewModel by activityViewModels<StudyViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }

    private var isShuffleApplied = false

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val layoutManager: GridLayoutManager by lazy {
        GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // A WordMeaningModel takes one of the two columns; any other item fills the
                    // whole row. The position indexes the adapter's own list, so that list must
                    // match what the grid shows.
                    return when (getAdapter().getPracticeModels()[position]) {
                        is WordMeaningModel -> 1
                        else -> 2
                    }
                }
            }
        }
    }

    private val restartClickListener = View.OnClickListener { view ->
        onRestartClick(view)
    }

    private val noOpOnClickListener = View.OnClickListener { onNoOpClick() }

    // Consumes clicks on the root view.
    private fun onNoOpClick() {
    }

    private fun onRestartClick(view: View) {
        restartStudy()
    }

    private fun buildIconLabel(
        typefaceType: Class<*>,
        @StringRes wordResId: Int,
        @androidx.annotation.DimenRes textSizeResId: Int
    ): SpannableStringBuilder {
        // getDimensionPixelSize turns the dimension into whole pixels, which AbsoluteSizeSpan
        // expects by default.
        val textSize = requireContext().resources.getDimensionPixelSize(textSizeResId)
        // Both spans cover the whole string. When callers append one built label to another, each
        // part keeps its own typeface and size.
        return SpannableStringBuilder(requireContext().getString(wordResId)).apply {
            setSpan(
                TypefaceSpan.learningTypeFaceFactory(requireContext(), typefaceType),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(textSize),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun restartStudy() {
        // The next button is disabled first so repeated taps cannot queue several restarts;
        // enableNextButton turns it back on later.
        binding.fifthText.isClickable = false
        binding.run {
            fourthText.visibility = View.INVISIBLE
            firstText.visibility = View.INVISIBLE
        }
        // This check runs only after the binding writes above, so it guards the controller call
        // and the delayed reveal, not those writes.
        if (context == null || isAdded.not()) return
        // The next page reaches the screen through the mutableStartIndexObserver observer set in
        // observeViewModel.
        viewModel.vocabularyController.changeStartIndexWithObserver()
        // Posts to the calling thread's looper, falling back to the main looper, and reveals the
        // cards 300 ms later.
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
            showCardsAfterDelay()
        }, 300)
    }

    private fun showCardsAfterDelay() {
        // The safe call turns this into a no-op if the view was destroyed during the 300 ms wait.
        _binding?.run {
            wordList.visibility = View.VISIBLE
            // The next button stays disabled for another 1000 ms after the cards appear, so a full
            // restart locks it for about 1.3 s.
            Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
                enableNextButton()
            }, 1000)
            wordList.y = recyclerY
            fourthText.visibility = View.VISIBLE
            firstText.visibility = View.VISIBLE
        }
    }

    private fun enableNextButton() {
        _binding?.fifthText?.isClickable = true
    }

    private fun setupToolbar() {
        val currentItem = viewModel.currentStudyingVocabularyItem
        binding.includedBinding.toolbar.title = currentItem?.title

        (requireActivity() as AppCompatActivity).apply {
            setSupportActionBar(binding.includedBinding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.show()
        }

        // Lets this fragment add items to the toolbar that was just installed as the action bar.
        setHasOptionsMenu(true)
    }

    private fun observeViewModel() {
        // Read once when the observers are registered, so the counter uses that total for every
        // later update.
        val totalCount = viewModel.currentStudyingVocabularyItem?.count

        viewModel.vocabularyController.mutableStartIndexObserver.observe(viewLifecycleOwner) { gameProgressState ->
            if (gameProgressState == GameProgressState.SUCCESS) {
                viewModel.vocabularyController.run {
                    // Submits a copy of the page list, so later changes to the controller's list
                    // do not alter what the adapter holds.
                    getAdapter().submitList(pagedWordMeaningModels.toList())
                    binding.sixthText.text = "$minStartIndexPlusPageSizeOrTotal/$totalCount"
                    // On the last page, for example 50/50, the button switches to finish and opens
                    // a dialog whose code 8081 is handled in onCreate. On any other page, such as
                    // 20/50, the label returns to the next text, but the finish listener stays
                    // until onCreate restores restartClickListener.
                    if (totalCount != null && minStartIndexPlusPageSizeOrTotal == totalCount) {
                        binding.fifthText.setText(StringResources.learning_finish)
                        binding.fifthText.setOnClickListener {
                            QuestionConfirmDialog.newInstance(
                                StringResources.learning_confirm_restart_title,
                                StringResources.learning_restart,
                                StringResources.learning_finish,
                                8081
                            ).show(
                                requireActivity().supportFragmentManager,
                                "LearnConfirmRestart"
                            )
                        }
                    } else {
                        binding.fifthText.text = getString(StringResources.learning_next_10_words, 6)
                    }
                }
            }
        }

        // initGui also runs directly from onViewCreated, so a SUCCESS here sets up the list,
        // listeners and labels a second time.
        viewModel.vocabularyController.queryLiveStatus.observe(viewLifecycleOwner) {
            if (it == GameProgressState.SUCCESS) {
                initGui()
            }
        }
    }

    private fun initGui() {
        RemoteEventLogger.getInstance(requireContext())
            .sendEvent("study_word_list_view", ACTION, ACTION_WORD_LIST_VIEW)
        viewModel.currentStudyingVocabularyItem?.count?.let {
            val viewedWords = viewModel.vocabularyController.minStartIndexPlusPageSizeOrTotal
            binding.sixthText.text = "$viewedWords/$it"
            // Posted so the transitions start after the current layout pass, and skipped if the
            // view is gone by then.
            Handler(Looper.getMainLooper()).post {
                val binding = _binding ?: return@post
                binding.sixthText.setTransition(true, binding.base, transition)

                binding.titleText.setTransition(true, binding.base, transition)
            }
        }

        binding.fifthText.text = getString(StringResources.learning_next_10_words, 6)

        binding.wordList.apply {
            adapter = this@StudyWordListFragment.getAdapter()
            layoutManager = this@StudyWordListFragment.layoutManager
            // Disabling change animations stops cards from cross-fading when shuffle or reset
            // resubmits the list.
            setHasFixedSize(true)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        getAdapter().submitList(ArrayList<Any>().apply {
            addAll(viewModel.vocabularyController.pagedWordMeaningModels)
        })

        // Deferred until the root has been laid out, and skipped if the view was destroyed first.
        binding.root.post { if (_binding != null) showRecyclerAdjusted() }

        binding.fifthText.setOnClickListener(restartClickListener)

        binding.fourthText.setOnClickListener { onShuffleClick(it) }
        binding.firstText.setOnClickListener { onResetClick(it) }

        val titleText = buildIconLabel(
            NormalTypefaceSpan::class.java,
            StringResources.learning_practice_quiz,
            DimenRes.core_text_size_primary
        )
            .append(" ")
            .append(
                buildIconLabel(
                    LearningIconTypefaceSpan::class.java,
                    StringResources.icon_arrow_forward,
                    DimenRes.core_text_size_primary
                )
            )

        binding.titleText.text = titleText
        binding.titleText.setOnClickListener { onPracticeClick(it) }

        binding.secondText.setOnClickListener { onRestartConfirmClick(it) }

        val refreshText = buildIconLabel(
            LearningIconTypefaceSpan::class.java,
            StringResources.icon_shuffle,
            DimenRes.core_text_size_primary
        )
            .append(" ")
            .append(
                buildIconLabel(
                    NormalTypefaceSpan::class.java,
                    StringResources.learning_shuffle,
                    DimenRes.core_text_size_primary
                )
            )

        val resetText = buildIconLabel(
            LearningIconTypefaceSpan::class.java,
            StringResources.icon_reload,
            DimenRes.core_text_size_primary
        )
            .append(" ")
            .append(
                buildIconLabel(
                    NormalTypefaceSpan::class.java,
                    StringResources.learning_flip_card,
                    DimenRes.core_text_size_primary
                )
            )

        binding.fourthText.text = refreshText
        binding.firstText.text = resetText

        binding.fourthText.visibility = View.VISIBLE
        binding.firstText.visibility = View.VISIBLE

        recyclerY = binding.wordList.y
    }

    /**
     * Height is dpToPx(170) × 6 / 2. If dpToPx gives 340 px, the height is 340 × 6 / 2 = 1020 px.
     * A NaN result leaves the layout params unchanged.
     */
    private fun adjustRecyclerHeight() {
        val padding = 0f
        val ROWS_COUNT = 6f
        val WORD_ITEM_HEIGHT = 170f
        val calculatedHeight = padding + dpToPx(WORD_ITEM_HEIGHT) * ROWS_COUNT / 2
        if (calculatedHeight.isNaN()) {
            return
        }
        (binding.wordList.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = calculatedHeight.roundToInt()
            // The params are set again so the view requests a new layout with the new height.
            binding.wordList.layoutParams = this
        }
    }

    private fun onShuffleClick(view: View) {
        RemoteEventLogger.getInstance(requireContext()).sendEvent(
            "study_word_list_shuffle_cards",
            ACTION,
            ACTION_SHUFFLE_CARDS
        )
        getAdapter().shuffle()
    }

    private fun onResetClick(view: View) {
        RemoteEventLogger.getInstance(requireContext()).sendEvent(
            "study_word_list_reset_cards",
            ACTION,
            ACTION_RESET_CARDS
        )
        getAdapter().reset()
    }

    private fun onPracticeClick(view: View) {
        if (context == null || isAdded.not()) return
        // The quiz is added over android.R.id.content rather than replacing this fragment, so this
        // view stays underneath. commitAllowingStateLoss does not throw if the activity has
        // already saved its state.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.add(
                android.R.id.content,
                StudyFragment.getInstance(viewModel),
                PRACTICE_FRAG_TAG
            )
            ?.addToBackStack(PRACTICE_FRAG_TAG)
            ?.commitAllowingStateLoss()
    }

    private fun onRestartConfirmClick(view: View) {
        try {
            // The -1 code matches no branch of the result listener in onCreate, so choosing that
            // action changes nothing.
            QuestionConfirmDialog.newInstance(
                StringResources.learning_confirm_restart_title,
                StringResources.learning_restart,
                StringResources.learning_cancel,
                -1
            ).show(
                requireActivity().supportFragmentManager,
                "LearnConfirmRestart"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showRecyclerAdjusted() {
        adjustRecyclerHeight()
        binding.wordList.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so it outlives view recreation, but both branches need a live
        // view or activity when the result arrives.
        setFragmentResultListener("LearnConfirmRestart_REQUEST_KEY") { _, bundle ->
            val actionId = bundle.getInt("LearnConfirmRestart_BUNDLE_KEY")
            when (actionId) {
                // Restart
                8080 -> {
                    // Puts back the restart listener in case the last-page branch of
                    // observeViewModel had replaced it with the finish dialog.
                    binding.fifthText.setOnClickListener(restartClickListener)
                    restartStudy()
                }
                // Finish
                8081 -> {
                    // Resets the controller to the first page before leaving, so the next visit
                    // starts from the beginning.
                    viewModel.vocabularyController.changeStartIndex(0)
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The no-op listener makes the root clickable. Because screens are added over
        // android.R.id.content, touches on empty areas then do not reach views below.
        _binding = PracticeWordListBinding.inflate(inflater, container, false).also { binding ->
            binding.root.setOnClickListener(noOpOnClickListener)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeViewModel()
        initGui()
    }

    private val isShuffleBlocked: Boolean
        get() {
            return false
        }

    private fun getAdapter(): WordListAdapter {
        // Built once and cached in adapter, so getSpanSize, observers and click handlers all share
        // one instance.
        return adapter ?: object : WordListAdapter() {
            override fun shuffle() {
                // Shuffles a fresh copy of the controller's current page, so the controller's own
                // order is left as it is.
                val list = mutableListOf<WordMeaningModel>()
                list.addAll(viewModel.vocabularyController.pagedWordMeaningModels)
                list.shuffle()
                // Skips the shuffle only when isShuffleBlocked and isShuffleApplied are both true.
                if (isShuffleBlocked && this@StudyWordListFragment.isShuffleApplied) {
                    return
                } else {
                    this@StudyWordListFragment.getAdapter().submitList(list)
                }
            }
        }.also { adapter = it }
    }

    companion object {
        /**
         * Action values sent with the event names to RemoteEventLogger under the ACTION key.
         */
        private const val ACTION_SHUFFLE_CARDS = "user_shuffles_cards"
        private const val ACTION_RESET_CARDS = "user_resets_cards"
        private const val ACTION_WORD_LIST_VIEW = "user_is_seeing_study_word_list_page"
        private const val ACTION = "action"
        /**
         * Used as both the transaction tag and the back stack name for the practice quiz.
         */
        private const val PRACTICE_FRAG_TAG = "LearningPracticeFrag"
        fun newInstance() = StudyWordListFragment()
    }
}
