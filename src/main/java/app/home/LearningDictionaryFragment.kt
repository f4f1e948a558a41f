/*
 * Shows the dictionary home screen as a RecyclerView list whose rows come from
 * LearningDictionaryViewModel. onCreateView inflates the binding. onViewCreated builds the adapter
 * and starts collecting the view model's list, and onDestroyView drops both references. While the
 * view is at least STARTED, each emitted list replaces the adapter's contents. Row clicks go to
 * the listener that ModuleBridge holds.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.ModuleBridge
import resources.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ui.binding.LearningDictionaryBinding

class LearningDictionaryFragment : Fragment() {
    val viewModel: LearningDictionaryViewModel by viewModels()
    private var binding: LearningDictionaryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because binding is null then.
     */
    private val requireBinding get() = binding!!
    private var adapter: LearningHomeAdapter? = null

    private fun setupRecyclerView() {
        setupToolbar()
        adapter = LearningHomeAdapter()
        requireBinding.mainList.adapter = adapter
        requireBinding.mainList.layoutManager = LinearLayoutManager(context)
        adapter?.onLearningHomeItemClickListener = ModuleBridge.learningHomeItemClickListener
    }

    private fun setupToolbar() {
        requireBinding.toolbarBinding.toolbar.title = context?.getString(R.string.dictionary_search_string)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LearningDictionaryBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both keeps the fragment from holding views after the view hierarchy is
        // destroyed.
        adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        lifecycleScope.launch {
            // The collection is tied to the view lifecycle, so it stops below STARTED and restarts
            // on return, when the StateFlow re-delivers its current list.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    adapter?.submit(it)
                }
            }
        }

    }

    companion object {
        fun newInstance() = LearningDictionaryFragment().apply {
            arguments = Bundle()
        }
    }
}
