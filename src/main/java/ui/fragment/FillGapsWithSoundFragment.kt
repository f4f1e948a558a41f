/*
 * Shows a fill-in-the-gaps question: the question body goes in one flex-wrapped list and the
 * selectable hints go in another. onResume asks the view model to load the question named by the
 * question_id argument. A state flow collected while the view is started then fills both lists.
 * Selecting a hint records it in the view model and passes it to startSpeakFromHint, and
 * deselecting removes it. Tapping a gap in the body deselects the hint whose text equals that
 * gap's word. The binding and the selection tracker live only as long as the view and are cleared
 * in onDestroyView.
 */
package ui.fragment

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
import app.selection.EmptyItemSelectionPredicate
import app.selection.HintAdapter
import app.selection.HintItemKeyProvider
import app.selection.HintItemLookup
import app.selection.QuestionAdapter
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.coroutines.launch
import normeno.learning.data.remote.dto.question.Hint
import normeno.learning.data.remote.dto.question.QuestionBody
import normeno.learning.data.remote.dto.question.Type
import ui.binding.FillInTheGapsSoundFragmentBinding

class FillGapsWithSoundFragment : BaseFragment(), QuestionAdapter.OnGapSelectedListener {

    companion object {
        /**
         * The same id is read again in onResume and by the state collector to pick this fragment's
         * question.
         */
        fun newInstance(id: String): FillGapsWithSoundFragment {
            val args = Bundle()
            args.putString("question_id", id)

            val fragment = FillGapsWithSoundFragment()
            fragment.arguments = args;
            return fragment;
        }
    }

    private lateinit var inputAdapter: HintAdapter
    private lateinit var givenAdapter: QuestionAdapter
    private val selectionObserver = HintSelectionObserver()

    private var binding: FillInTheGapsSoundFragmentBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView, so reading it outside that window
     * throws.
     */
    private val bindingInstance get() = binding!!

    private var hintTracker: SelectionTracker<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FillInTheGapsSoundFragmentBinding.inflate(
            inflater,
            container,
            false
        )

        bindingInstance.root.setOnClickListener { onRootClick(it) }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared together with the binding because the tracker holds the destroyed view's
        // RecyclerView. Because the collector builds a tracker only while this is null, the next
        // view gets a fresh one.
        hintTracker = null
        binding = null
    }


    override fun onGapSelected(questionBody: QuestionBody) {
        // Matches by hint text, not id, so if words repeat only the first matching hint is
        // deselected. The deselect fires the selection observer, which removes the hint from the
        // view model.
        var hint: Hint? = inputAdapter.itemList.firstOrNull { it?.hint == questionBody.word }
        if (hint != null) {
            hintTracker?.deselect(hint.id)
        }

    }

    override fun onResume() {
        super.onResume()

            // Reloaded on every resume. When there is no id, nothing is requested.
            val id = arguments?.getString("question_id")

            if (id != null) {
            viewModel.getCurrentQuestion(id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindingInstance.givenWordList.layoutManager =
            FlexboxLayoutManager(requireContext()).apply {
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.CENTER
            }
        givenAdapter =
            QuestionAdapter()
        givenAdapter.setType(Type.FILL_IN_GAPS_WITH_TEXT)
        // Registers this fragment so that gap taps in the body reach onGapSelected.
        givenAdapter.setOnGapSelectedLister(this)
        bindingInstance.givenWordList.adapter = givenAdapter

        bindingInstance.inputList.layoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.CENTER
        }
        inputAdapter = HintAdapter(Type.FILL_IN_GAPS_WITH_SOUND)

        bindingInstance.inputList.apply {
            adapter = inputAdapter

        }

        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and it restarts from the
            // current state each time the view returns there.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.singleUiState.collect { uiState ->

                    if(uiState.question?.id != arguments?.getString("question_id")) return@collect

                    // Only states whose question id equals this fragment's argument reach this
                    // point. A null argument matches only a state with no question or a question
                    // with a null id.
                    bindingInstance.titleView.text = uiState.question?.title
                    uiState.question?.body?.let {
                        // The body is resubmitted on every matching state, unlike the hints below.
                        givenAdapter.submitList(it)
                    }

                    uiState.question?.hints?.let {
                        // The tracker is built once per view from the first state with hints. Later
                        // hint lists are not resubmitted. The list is submitted first so the key
                        // provider has items to map.
                        if(hintTracker == null) {
                            inputAdapter.submitList(it)
                            hintTracker = SelectionTracker.Builder<String>(
                                "hintSelection",
                                bindingInstance.inputList,
                                HintItemKeyProvider(inputAdapter),
                                HintItemLookup(bindingInstance.inputList),
                                StorageStrategy.createStringStorage()
                            )
                                .withSelectionPredicate(EmptyItemSelectionPredicate)
                                .build()



                            hintTracker?.addObserver(selectionObserver)
                            inputAdapter.setTracker(hintTracker)
                        }
                    }
                }
            }
        }
    }

    // Intentionally empty; the listener only makes the root view clickable.
    private fun onRootClick(view: View) {

    }

    /**
     * Inner, so it can reach this fragment's hint adapter and view model.
     */
    inner class HintSelectionObserver : SelectionTracker.SelectionObserver<String>() {
        override fun onItemStateChanged(key: String, selected: Boolean) {
            super.onItemStateChanged(key, selected)

            // Looks up the hint by its id key. The result is null if the list no longer holds that
            // key, and the null still reaches the view model calls below.
            val item = inputAdapter.itemList.firstOrNull { it?.id == key }

            if (selected) {
                viewModel.updateHintSelection(item)
                if (item != null) {
                    startSpeakFromHint(item)
                }


            } else {
                // Runs for every deselection, including those triggered by onGapSelected.
                viewModel.removeHintSelection(item)
            }
        }
    }

}
