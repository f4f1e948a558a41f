/*
 * Shows a sentence-building question: the fragment reads its question id from its arguments, asks
 * the shared view model for that question on each resume, and collects the view model's UI state
 * while the view is started. Each state for this question fills the title, the given sentence, a
 * row of invisible placeholder words, the input word list and the output list. Selection trackers
 * on both lists are built once per view and report taps to observers. The observers add or remove
 * hint selections in the view model, whose selected hints then flow back into the output adapter.
 * A "close_call_2" result from the parent manager is passed on as "close_call".
 */
package learning.highlight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import app.dao.LearningPreferences
import app.episode.QuestionsViewModel
import app.practice.result.BaseFragment
import app.selection.EmptyItemSelectionPredicate
import app.selection.HintAdapter
import app.selection.HintItemKeyProvider
import app.selection.HintItemLookup
import app.selection.HintSelectionPredicate
import app.sentence.ui.SentenceOutputView
import app.speech.HighlightWordListener
import app.speech.ListenClickListener
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.launch
import normeno.learning.data.remote.dto.question.Hint
import normeno.learning.data.remote.dto.question.Type
import normeno.learning.utils.OnHighLightWordPopupWindowDelegateImp
import ui.binding.SentenceBuildingFragmentBinding
import ui.dialog.DownloadDictionaryBottomSheet

class SentenceBuildingFragment : BaseFragment(), ListenClickListener, HighlightWordListener {

    private var binding: SentenceBuildingFragmentBinding? = null

    /**
     * Non-null accessor, valid only from onCreateView to onDestroyView, since onDestroyView clears
     * binding and the collector runs only while the view is started.
     */
    private val getBinding get() = binding!!

    private lateinit var inputAdapter: HintAdapter
    private lateinit var outputAdapter: HintAdapter
    /**
     * Both trackers are built on the first state that carries hints or selected hints.
     * onDestroyView nulls them, so a recreated view gets new trackers bound to its new
     * RecyclerViews rather than the destroyed ones.
     */
    private var hintSelectionTracker: SelectionTracker<String>? = null
    private var questionSelectionTracker: SelectionTracker<String>? = null
    private val highlightPopupDelegate: OnHighLightWordPopupWindowDelegateImp = OnHighLightWordPopupWindowDelegateImp()
    private val hintSelectionObserver = HintSelectionObserver()
    private val questionSelectionObserver = QuestionSelectionObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the listener goes away when the
        // fragment is destroyed.
        this.parentFragmentManager.setFragmentResultListener("close_call_2", this) { _, _ ->
            sendCloseCallResult()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = SentenceBuildingFragmentBinding.inflate(inflater, container, false).let {
        binding = it
        it.root.also { rootView ->
            rootView.setOnClickListener {
                onRootClicked(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hintSelectionTracker = null
        questionSelectionTracker = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Asking on every resume means a return to this fragment loads the question again; with no
        // id argument nothing is asked for.
        this.arguments?.getString(ARG_QUESTION_ID)?.let { id ->
            viewModel.getCurrentQuestion(id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inputAdapter = HintAdapter(Type.LEARN_SENTENCE_BUILDING)
        with(getBinding.inputList) {
            adapter = inputAdapter
            layoutManager = FlexboxLayoutManager(requireContext()).also {
                it.flexWrap = FlexWrap.WRAP
            }
        }

        outputAdapter = HintAdapter(Type.LEARN_SENTENCE_BUILDING_OUTPUT)
        with(getBinding.outputList) {
            adapter = outputAdapter
            layoutManager = FlexboxLayoutManager(requireContext()).also {
                it.flexWrap = FlexWrap.WRAP
            }
        }

        with(getBinding.givenSentenceView) {
            setHighlightItemClickListener(this@SentenceBuildingFragment)
            setSpeakerClickListener(this@SentenceBuildingFragment)
        }

        // The coroutine lives in the fragment's scope, but repeatOnLifecycle follows the view
        // lifecycle, so collection is cancelled when the view drops below STARTED and restarted
        // when it comes back.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.singleUiState.collect { state ->
                    // Ignore states that belong to another question
                    if (state.question?.id != this@SentenceBuildingFragment.arguments?.getString(ARG_QUESTION_ID)) return@collect

                    getBinding.titleText.text = state.question?.title
                    state.question?.body?.let {
                        getBinding.givenSentenceView.setItems(it)
                    }
                    showHints(state.question?.hints)
                    state.question?.hints?.let { hints ->
                        if (hintSelectionTracker == null) {
                            inputAdapter.submitList(hints)
                            hintSelectionTracker = SelectionTracker.Builder(
                                HINT_SELECTION_ID,
                                getBinding.inputList,
                                HintItemKeyProvider(inputAdapter),
                                HintItemLookup(getBinding.inputList),
                                StorageStrategy.createStringStorage()
                            )
                                .withSelectionPredicate(HintSelectionPredicate).build()
                                .also {
                                    inputAdapter.setTracker(it)
                                    it.addObserver(hintSelectionObserver)
                                }
                        }
                    }
                    state.selectedHints?.let {
                        // The tracker is built once, but the output list is resubmitted on every
                        // state, so it follows the view model's current selected hints.
                        if (questionSelectionTracker == null) {
                            questionSelectionTracker = SelectionTracker.Builder(
                                QUESTION_SELECTION_ID,
                                getBinding.outputList,
                                HintItemKeyProvider(outputAdapter),
                                HintItemLookup(getBinding.outputList),
                                StorageStrategy.createStringStorage()
                            )
                                .withSelectionPredicate(EmptyItemSelectionPredicate).build()
                                .also {
                                    outputAdapter.setTracker(it)
                                    it.addObserver(questionSelectionObserver)
                                }
                        }
                        outputAdapter.submitList(it)
                    }
                }
            }
        }
    }

    // Adds one invisible view per hint, only once
    private fun showHints(list: List<Hint?>?) {
        // After the first non-null list, the childCount guard turns later states into no-ops; a
        // second emission with three hints adds nothing once three views exist.
        if (list == null || getBinding.wordFlexbox.childCount != 0) return
        list.forEach { hint ->
            val outputView = SentenceOutputView(requireContext())
            // INVISIBLE rather than GONE keeps each word's space in the flexbox layout.
            outputView.visibility = View.INVISIBLE
            hint?.hint?.let {
                outputView.setText(it)
            }
            getBinding.wordFlexbox.addView(outputView)
        }
    }

    // Does nothing; the listener only makes the root consume clicks
    private fun onRootClicked(view: View) {
    }

    override fun onClickHighLightWord(searchMeaning: String?, wordList: List<String>?, anchorView: View) {
        // Looking up a meaning needs the local dictionary database; when the preference is missing
        // or false, the download sheet is offered instead, and a null searchMeaning shows nothing.
        if (LearningPreferences.getInstance()?.isDictionaryDatabaseCreated == true) {
            searchMeaning?.let {
                initPopupWithAnchorView(viewModel, viewLifecycleOwner.lifecycle, it, wordList, anchorView)
            }
        } else {
            // Showing a dialog can throw, for instance after the fragment manager has saved its
            // state; the exception is printed and the tap is dropped.
            try {
                DownloadDictionaryBottomSheet.newInstance(true).show(parentFragmentManager, "DownloadDictionaryBS")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onClickToListen(text: String?, language: String?) {
        text?.let {
            startToSpeak(it, language, true)
        }
    }

    fun initPopupWithAnchorView(
        questionsViewModel: QuestionsViewModel?,
        lifecycle: Lifecycle,
        searchMeaning: String,
        list: List<String>?,
        anchorView: View
    ) {
        highlightPopupDelegate.initPopupWithAnchorView(questionsViewModel, lifecycle, searchMeaning, list, anchorView)
    }

    private fun sendCloseCallResult() {
        setFragmentResult("close_call", bundleOf())
    }

    inner class HintSelectionObserver : SelectionTracker.SelectionObserver<String>() {
        override fun onItemStateChanged(key: String, selected: Boolean) {
            super.onItemStateChanged(key, selected)
            // Keys are matched against hint ids; when no hint matches, null is still passed to the
            // view model.
            val hint = inputAdapter.itemList.find { it?.id == key }
            if (selected) {
                viewModel.updateHintSelection(hint)
                // Selecting a word also speaks it, while deselecting is silent.
                hint?.let { startSpeakFromHint(it) }
            } else {
                viewModel.removeHintSelection(hint)
            }
        }
    }

    inner class QuestionSelectionObserver : SelectionTracker.SelectionObserver<String>() {
        override fun onItemStateChanged(key: String, selected: Boolean) {
            super.onItemStateChanged(key, selected)
            // Output keys are looked up in the input adapter, so output items are matched to input
            // hints by shared id. Any state change on an output item, select or deselect, removes
            // that hint and deselects it in the input tracker. If the hint was selected there,
            // this also runs HintSelectionObserver's removal path.
            val hint = inputAdapter.itemList.find { it?.id == key }
            viewModel.removeHintSelection(hint)
            hintSelectionTracker?.deselect(key)
        }
    }

    companion object {
        private const val ARG_QUESTION_ID = "question_id"
        private const val HINT_SELECTION_ID = "hintSelection"
        private const val QUESTION_SELECTION_ID = "question_selection"

        /**
         * The id stored here is the one onResume asks for and the one the state filter compares
         * against.
         */
        fun newInstance(id: String) = SentenceBuildingFragment().apply {
            arguments = bundleOf().apply {
                putString(ARG_QUESTION_ID, id)
            }
        }
    }
}
