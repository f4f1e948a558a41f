/*
 * Shows one learn-one-word question as a title, a word and a two-column grid of hints the user can
 * select. The question id travels in the arguments. onResume asks the view model for that
 * question, and onViewCreated collects the view model's single UI state while the view is started.
 * The first state with hints fills the adapter and builds a SelectionTracker. The tracker's
 * observer copies each selection change into the view model and speaks each newly selected hint.
 */
package learning.ui.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.GridLayoutManager
import app.practice.result.BaseFragment
import app.selection.EmptyItemSelectionPredicate
import app.selection.HintAdapter
import app.selection.HintItemKeyProvider
import app.selection.HintItemLookup
import kotlinx.coroutines.launch
import normeno.learning.data.remote.dto.question.Type
import ui.binding.LearnOneWordFragmentBinding

class LearnSingleWordFragment : BaseFragment() {

    private var _binding: LearnOneWordFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Null also means the hints have not been submitted yet; the collector builds the tracker once
     * for each view.
     */
    var selectionTracker: SelectionTracker<String>? = null
    lateinit var adapter: HintAdapter

    companion object {
        /**
         * The id is stored under "question_id", the key that both onResume and the state collector
         * read back.
         */
        fun newInstance(id: String): LearnSingleWordFragment {
            return LearnSingleWordFragment().apply {
                arguments = Bundle().apply {
                    putString("question_id", id)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LearnOneWordFragmentBinding.inflate(inflater)
        binding.root.setOnClickListener {
            onRootClicked(it)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that a recreated view submits its hints again and builds a new tracker for
        // its new RecyclerView.
        selectionTracker = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the fragment requests the question again; with
        // no id, nothing is requested.
        arguments?.getString("question_id")?.let {
            viewModel.getCurrentQuestion(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = GridLayoutManager(requireContext(), 2)
        adapter = HintAdapter(Type.LEARN_ONE_WORD)
        binding.optionList.adapter = adapter
        binding.optionList.layoutManager = layoutManager
        // repeatOnLifecycle on the view's lifecycle runs the collection only while the view is at
        // least STARTED and restarts it each time the view returns to STARTED.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getSingleUiState().collect {
                    // Skips states for another question id; a null question is skipped unless the
                    // argument is also null.
                    if (it.question?.id != arguments?.getString("question_id")) {
                        return@collect
                    }
                    binding.detailsView.text = it.question?.title
                    // A null body leaves the title null, while an empty body list makes first()
                    // throw NoSuchElementException.
                    binding.titleView.text = it.question?.body?.first()?.word
                    it.question?.hints?.let { hints ->
                        if (selectionTracker == null) {
                            adapter.submitList(hints)
                            // Keys are hint ids held as strings, which is what the observer
                            // matches against the adapter's items.
                            selectionTracker = SelectionTracker.Builder(
                                "selectionSingHint",
                                binding.optionList,
                                HintItemKeyProvider(adapter),
                                HintItemLookup(binding.optionList),
                                StorageStrategy.createStringStorage()
                            )
                                .withSelectionPredicate(EmptyItemSelectionPredicate)
                                .build()
                            selectionTracker?.addObserver(object : SelectionTracker.SelectionObserver<String>() {
                                override fun onItemStateChanged(key: String, selected: Boolean) {
                                    super.onItemStateChanged(key, selected)
                                    // If no item has this key, the lookup gives null and that null
                                    // is what reaches the view model.
                                    val hint = adapter.itemList.firstOrNull { hint -> hint?.id == key }
                                    if (selected) {
                                        viewModel.updateHintSelection(hint)
                                        hint?.let {
                                            // Speaks only for a selection whose hint was found,
                                            // never for a deselection.
                                            startSpeakFromHint(hint)
                                        }
                                    } else {
                                        viewModel.removeHintSelection(hint)
                                    }
                                }
                            })
                            // The adapter gets the tracker last, after the observer is attached.
                            adapter.setTracker(selectionTracker)
                        }
                    }
                }
            }
        }
    }

    // Intentionally empty: the listener only makes the root consume clicks.
    private fun onRootClicked(v: View) {

    }
}
