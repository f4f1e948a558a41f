/*
 * Renders one fill-in-the-gaps question, with the sentence and its gaps in the top list and
 * tappable hint words below, both laid out with Flexbox so they wrap and center. The question id
 * comes from the arguments. onResume asks the view model to load that question, and a collector
 * started in onViewCreated fills both lists whenever the view model's state carries the same id.
 * Hint selection goes through a SelectionTracker built once per view, on the first matching state
 * that has hints. Its predicate caps selections at the number of gaps, and its observer forwards
 * each select or deselect to the view model.
 */
package app.questions.gaps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import app.answer.domain.SingleQuestionUIState
import app.practice.result.BaseFragment
import app.selection.EmptyItemSelectionPredicate
import app.selection.HintAdapter
import app.selection.HintItemKeyProvider
import app.selection.HintItemLookup
import app.selection.QuestionAdapter
import ui.binding.FillInTheGapsFragmentBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import normeno.learning.data.remote.dto.question.QuestionBody
import normeno.learning.data.remote.dto.question.Type

class FillGapsWithTextFragment : BaseFragment(), QuestionAdapter.OnGapSelectedListener {

    /**
     * Nullable so the view is not held after onDestroyView; requireBinding throws if it is called
     * outside the view's lifetime.
     */
    private var binding: FillInTheGapsFragmentBinding? = null


    lateinit var inputAdapter: HintAdapter
    lateinit var givenAdapter: QuestionAdapter
    /**
     * Built lazily by SingleUiStateCollector and cleared with the view, so each new view gets a
     * new tracker.
     */
    var selectionTracker: SelectionTracker<String>? = null
    /**
     * Cached count of gaps, where 0 means not counted yet; it is not reset in onDestroyView.
     */
    private var gapCount = 0
    private val hintSelectionObserver = HintSelectionObserver(this)

    /**
     * Counts the body entries whose type is "gap" and caches the result, so a body of [word, gap,
     * word, gap] returns 2. A body with no gaps leaves the cache at 0 and is recounted on every
     * call. A null body throws.
     */
    private fun countGaps(questionBody: List<QuestionBody?>?): Int {
        if (gapCount == 0) {
            questionBody!!.forEach {
                if (it?.type == "gap") {
                    gapCount++
                }
            }
        }
        return gapCount
    }

    private fun requireBinding() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FillInTheGapsFragmentBinding.inflate(inflater, container, false)
        requireBinding().root.setOnClickListener { onRootClick(it) }
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both are cleared so a recreated view rebuilds the binding and the tracker from scratch.
        binding = null
        selectionTracker = null
    }

    private fun onRootClick(view: View) {

    }


    /**
     * Deselects the first hint whose text equals the tapped gap's word; the observer then reports
     * that removal to the view model. Nothing happens if no hint matches or the tracker is not
     * built yet.
     */
    override fun onGapSelected(questionBody: QuestionBody) {

        val hint = inputAdapter.itemList.firstOrNull { it?.hint == questionBody.word }
        if (hint != null) {
            selectionTracker?.deselect(hint.id)
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests the question on every resume; the collector ignores states carrying any other
        // id.
        val questionId = arguments?.getString("question_id")
        questionId?.let { viewModel.getCurrentQuestion(it) }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fbmGiven = FlexboxLayoutManager(requireContext()).apply {
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.CENTER
        }
        requireBinding().topList.layoutManager = fbmGiven
        givenAdapter = QuestionAdapter()
        givenAdapter.setType(Type.FILL_IN_GAPS_WITH_TEXT)
        givenAdapter.setOnGapSelectedLister(this)
        requireBinding().topList.adapter = givenAdapter

        val fbmInput = FlexboxLayoutManager(requireContext()).apply {
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.CENTER
        }
        requireBinding().inputList.layoutManager = fbmInput
        inputAdapter = HintAdapter(Type.LEARN_SENTENCE_BUILDING)
        requireBinding().inputList.adapter = inputAdapter


        // Collection runs only while the view is at least STARTED and restarts on each return, so
        // the same state can arrive again; the tracker null check prevents rebuilding.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.singleUiState.collect(SingleUiStateCollector(this@FillGapsWithTextFragment))
            }
        }

    }


    /**
     * Applies each emitted state to the fragment's views; it holds the fragment, not the binding,
     * because the binding changes with each view.
     */
    class SingleUiStateCollector(private val fragment: FillGapsWithTextFragment) :
        FlowCollector<SingleQuestionUIState> {

        override suspend fun emit(value: SingleQuestionUIState) {
            val body = value.question
            // If both the state's question and the argument are null, the ids compare equal and
            // the state is applied.
            if (body?.id != fragment.arguments?.getString("question_id")) {
                return
            }
            fragment.requireBinding().promptText.text = body?.title

            // The sentence list is resubmitted on every matching emission.
            body?.body?.let { fragment.givenAdapter.submitList(it) }

            body?.hints?.let {  hints ->


                if (fragment.selectionTracker == null) {
                    fragment.inputAdapter.submitList(hints)
                        fragment.selectionTracker = SelectionTracker.Builder<String>(
                            "hintSelection",
                            fragment.requireBinding().inputList,
                            HintItemKeyProvider(fragment.inputAdapter),
                        HintItemLookup(fragment.requireBinding().inputList),
                        StorageStrategy.createStringStorage()
                    ).withSelectionPredicate(
                        if (fragment.countGaps(body.body) == 1) EmptyItemSelectionPredicate
                        else HintSelectionPredicate(fragment, value)
                    ).build()
                    // The observer and the adapter's tracker reference are attached only after
                    // build, because both need the finished tracker.
                    fragment.selectionTracker?.addObserver(fragment.hintSelectionObserver)
                    fragment.inputAdapter.setTracker(fragment.selectionTracker)
                }
            }
        }



        /**
         * Blocks a new selection once the selection already holds as many keys as there are gaps;
         * with 2 gaps and 2 hints selected, a third select returns false while deselects still
         * pass. The empty placeholder item can never change state, whether checked by key or by
         * position.
         */
        class HintSelectionPredicate(
            private val fragment: FillGapsWithTextFragment,
            private val state: SingleQuestionUIState
        ) :
            SelectionTracker.SelectionPredicate<String>() {
            override fun canSetStateForKey(key: String, nextState: Boolean): Boolean {
                val gapCount = fragment.countGaps(state.question!!.body)
                if (nextState) {
                    val size = fragment.selectionTracker?.selection?.size()!!
                    if (size >= gapCount) {
                        return false
                    }
                }
                return key != HintItemLookup.EMPTY_ITEM.selectionKey
            }

            override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean {
                return position != HintItemLookup.EMPTY_ITEM.position
            }

            /**
             * Multiple selection is allowed, bounded only by the gap count in canSetStateForKey.
             */
            override fun canSelectMultiple(): Boolean {
                return true
            }


        }
    }


    /**
     * Finds the hint by its selection key; a selection records it in the view model and speaks it,
     * and a deselection removes it. An unmatched key passes null to the view model.
     */
    class HintSelectionObserver(private val fragment: FillGapsWithTextFragment) :
        SelectionTracker.SelectionObserver<String>() {
        override fun onItemStateChanged(key: String, selected: Boolean) {
            super.onItemStateChanged(key, selected)
            val hint = fragment.inputAdapter.itemList.firstOrNull { it?.id == key }
            if (selected) {
                fragment.viewModel.updateHintSelection(hint)
                hint?.let { fragment.startSpeakFromHint(it) }
            } else {
                fragment.viewModel.removeHintSelection(hint)
            }
        }
    }


    companion object {
        /**
         * Stores the id under "question_id", the key that onResume and the collector read back.
         */
        fun newInstance(id: String): FillGapsWithTextFragment {
            val args = Bundle()
            args.putString("question_id", id)
            return FillGapsWithTextFragment().also { it.arguments = args }
        }
    }
}
