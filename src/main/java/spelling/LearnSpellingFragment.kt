/*
 * Shows one spelling question as two wrapping, centred lists: option hints on top, chosen through
 * a SelectionTracker, and output hints below, which are clicked to undo a choice. The question id
 * travels in the fragment arguments. onResume asks the view model to load that question, and a
 * collector fed by singleUiState fills both lists. Selection changes reach the view model through
 * HintSelectionObserver, keyed by each option's index. Clicking an output hint deselects the
 * option at the output hint's correctPos.
 */
package spelling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import app.practice.result.BaseFragment
import ui.binding.LearnSpellingFragmentBinding
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import app.answer.domain.SingleQuestionUIState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import normeno.learning.data.remote.dto.question.Hint
import normeno.learning.data.remote.dto.question.Type
import app.selection.HintAdapter
import app.selection.HintClickListener
import app.selection.HintItemKeyProvider
import app.selection.HintItemLookup
import app.selection.HintSelectionPredicate

class LearnSpellingFragment : BaseFragment(), HintClickListener {

    lateinit var optionAdapter: HintAdapter
    lateinit var outputAdapter: HintAdapter
    /**
     * Stays null until the first state that carries hints, and is reset with the view, so each new
     * view builds its own tracker.
     */
    var hintSelection: SelectionTracker<String>? = null
    private var binding: LearnSpellingFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when binding is null.
     */
    private val requireBinding: LearnSpellingFragmentBinding get() = binding!!
    private val selectionObserver = HintSelectionObserver()

    companion object Factory {
        // The id is stored under "question_id", the key that onResume and UiStateEmitter read
        // back.
        fun newInstance(id: String): LearnSpellingFragment {
            val bundle = Bundle()
            bundle.putString("question_id", id)
            val fragment = LearnSpellingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The clicked hint is an output item whose correctPos indexes the option list, so correctPos 2
     * deselects the option at index 2. A null correctPos or option id throws.
     */
    override fun onClick(clickedHint: Hint) {
        val hint: Hint? = optionAdapter.itemList[clickedHint.correctPos!!]
        hintSelection?.deselect(hint?.id!!)
        viewModel.removeHintSelection(hint, clickedHint.correctPos)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LearnSpellingFragmentBinding.inflate(inflater, container, false)
        binding!!.root.setOnClickListener(::onRootClick)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the tracker lets the next view's first emission build a tracker bound to the
        // new RecyclerView instead of the destroyed one.
        hintSelection = null
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // The question is requested on every resume. Without an id nothing is loaded.
        arguments?.getString("question_id")?.let {
            viewModel.getCurrentQuestion(it)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = FlexboxLayoutManager(requireContext())
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.CENTER
        requireBinding.optionList.layoutManager = layoutManager
        optionAdapter = HintAdapter(Type.LEARN_SPELLING)
        requireBinding.optionList.adapter = optionAdapter


        val layoutManager1 = FlexboxLayoutManager(requireContext())
        layoutManager1.flexWrap = FlexWrap.WRAP
        layoutManager1.justifyContent = JustifyContent.CENTER
        requireBinding.secondList.layoutManager = layoutManager1
        outputAdapter = HintAdapter(Type.LEARN_SPELLING_OUTPUT)
        requireBinding.secondList.adapter = outputAdapter
        // Only the output list gets a click listener. Option taps are handled by the selection
        // tracker built later.
        outputAdapter.setClickListener(this)


        // Collection follows the view lifecycle. It stops below STARTED and starts again when the
        // view returns to STARTED, so the latest state reaches the view again.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                viewModel.singleUiState.collect(UiStateEmitter())
            }
        }
    }

    private fun onRootClick(view: View) {
    }

    private inner class UiStateEmitter : FlowCollector<SingleQuestionUIState> {
        override suspend fun emit(value: SingleQuestionUIState) {
            // States for any other question are dropped before touching the views.
            if (value.question?.id != arguments?.getString("question_id")) return
            requireBinding.subtitleText.text = value.question?.title
            val body = value.question?.body
            // The large title shows only the first word of the body. An empty body list would
            // throw from first().
            requireBinding.titleText.text = body?.first()?.word
            val hints = value.question?.hints
            // The option list and tracker are set up once per view. Later emissions, including those
            // replayed when collection restarts, leave the options and selection alone.
            if (hints != null && hintSelection == null) {
                optionAdapter.submitList(hints)

                // Hint ids serve as the string selection keys. String storage lets the tracker
                // save and restore those keys.
                hintSelection = SelectionTracker.Builder(
                    "hintSelection",
                    requireBinding.optionList,
                    HintItemKeyProvider(optionAdapter),
                    HintItemLookup(requireBinding.optionList),
                    StorageStrategy.createStringStorage()
                ).withSelectionPredicate(HintSelectionPredicate).build()
                optionAdapter.setTracker(hintSelection)
                hintSelection?.addObserver(selectionObserver)
            }

            val spellingOutputList = value.spellingOutputList
            if (spellingOutputList != null) {
                // The output list is replaced on every matching emission. A null list keeps what
                // is already shown.
                outputAdapter.submitList(spellingOutputList)
            }

        }
    }

    private inner class HintSelectionObserver : SelectionTracker.SelectionObserver<String>() {
        override fun onItemStateChanged(key: String, selected: Boolean) {
            super.onItemStateChanged(key, selected)
            // The key is mapped back to its hint by id. If no hint matches, a null hint and index
            // -1 are passed to the view model.
            val currentHint: Hint? = optionAdapter.itemList.firstOrNull { it?.id == key }
            if (selected) {
                viewModel.updateHintSelection(
                    currentHint,
                    optionAdapter.itemList.indexOf(currentHint)
                )
            } else {
                viewModel.removeHintSelection(
                    currentHint,
                    optionAdapter.itemList.indexOf(currentHint)
                )
            }
        }

    }

}
