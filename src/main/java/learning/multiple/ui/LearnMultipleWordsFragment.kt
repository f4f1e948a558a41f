/*
 * Shows one multiple-word question as two RecyclerViews, a hint list and an options list, and both
 * report taps back to this fragment as MultipleSelectionListener. onResume asks the view model for
 * the question whose id is in the arguments. A collector started in onViewCreated fills the title
 * and both lists from matching UI states. Taps go to viewModel.select with the tapped position,
 * and a Skipped answer state starts one delayed automatic select. The binding exists only between
 * onCreateView and onDestroyView.
 */
package learning.multiple.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.answer.domain.AnswerState
import app.practice.result.BaseFragment
import app.selection.HintAdapter
import app.selection.MultipleSelectionListener
import app.selection.QuestionAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import normeno.learning.data.remote.dto.question.Question
import normeno.learning.data.remote.dto.question.Type
import ui.binding.LearnMultipleWordBinding

class LearnMultipleWordsFragment : BaseFragment(), MultipleSelectionListener {

    lateinit var hintAdapter: HintAdapter
    lateinit var questionAdapter: QuestionAdapter

    companion object LearnMultipleWordsFragmentFactory {
        /**
         * The id is stored under question_id, the key that onResume and the state filter read
         * back.
         */
        fun newInstance(id: String) =
            LearnMultipleWordsFragment().apply {
                arguments = Bundle().also {
                    it.putString("question_id", id)
                }
            }
    }

    private var binding: LearnMultipleWordBinding? = null

    /**
     * This throws if used before onCreateView or after onDestroyView has cleared the binding.
     */
    private val requireBinding get() = binding!!
    var question: Question? = null
    private var collectJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LearnMultipleWordBinding.inflate(inflater, container, false)

        // An empty listener still makes the root clickable, so taps on blank areas are consumed
        // instead of reaching views underneath.
        requireBinding.root.setOnClickListener(::onRootClick)

        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Cancels a pending delayed selection so it does not run after the view is gone.
        collectJob?.cancel()
    }

    private fun onRootClick(view: View) {
        // Do nothing
    }

    override fun onMultipleSelectionItemSelected(hintPosition: Int?, questionPosition: Int?) {
        // A row being removed or rebound reports -1; that tap is dropped before indexing or pairing.
        if (hintPosition == -1 || questionPosition == -1) return
        hintPosition?.let {
            // Only the upper bound is checked here: with three hints, position 3 is not spoken but
            // is still passed to select below.
            if (hintPosition < hintAdapter.itemList.size) {
                hintAdapter.itemList[hintPosition]?.let { hint ->
                    startSpeakFromHint(hint)
                }
            }
        }

        questionPosition?.let { qPosition ->
            if (qPosition < questionAdapter.itemList.size) {
                questionAdapter.itemList[qPosition]?.let { body ->
                    startSpeakFromQBody(body)
                }
            }
        }

        viewModel.select(hintPosition, questionPosition, false)
    }

    override fun onResume() {
        super.onResume()
        // The question is requested again on every resume.
        arguments?.getString("question_id")?.let {
            viewModel.getCurrentQuestion(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = Type.LEARN_MULTIPLE_WORD
        hintAdapter = HintAdapter(type).apply {
            // Stable ids must be set before the adapter is attached to a RecyclerView, which is
            // why this precedes the adapter assignment.
            setHasStableIds(true)
            setOnMultipleSelectionItemSelected(this@LearnMultipleWordsFragment)
        }
        questionAdapter = QuestionAdapter().apply {
            setHasStableIds(true)
            setOnMultipleSelectionItemSelected(this@LearnMultipleWordsFragment)
        }

        requireBinding.wordsList.apply {
            adapter = hintAdapter
        }
        questionAdapter.setType(type)
        requireBinding.optionsList.apply {
            adapter = questionAdapter
        }

        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and it starts again each
            // time the view returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // States whose question id differs from this fragment's argument are skipped, so
                // another question's state never fills these lists.
                viewModel.singleUiState.collect { uiState ->
                    if (uiState.question?.id != arguments?.getString("question_id")) return@collect
                    this@LearnMultipleWordsFragment.question = uiState.question
                    requireBinding.titleText.text = uiState.question?.title
                    // Null hints or a null body leave the current list contents as they are.
                    uiState.question?.hints?.let(hintAdapter::submitList)
                    uiState.question?.body?.let(questionAdapter::submitList)

                    if (uiState.answerState == AnswerState.Skipped) {
                        // Keep at most one delayed selection pending
                        if (collectJob?.isCompleted == false) return@collect

                        // Waits one second, then calls select with both positions null and the
                        // last flag true; a second Skipped state half a second later finds this
                        // job unfinished and launches nothing.
                        collectJob = lifecycleScope.launch(Dispatchers.IO) {
                            if (isActive) {
                                delay(1000L)
                                viewModel.select(null, null, true)
                            }
                        }
                    }
                }
            }
        }
    }
}
