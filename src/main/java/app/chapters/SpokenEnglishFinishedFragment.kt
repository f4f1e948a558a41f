/*
 * Shows the finished chapters as a paged list inside a parent fragment and handles taps on the
 * rows. onViewCreated builds a ChapterListAdapter with a retry footer and asks the view model to
 * load finished chapters. It then runs two collectors: one feeds PagingData into the adapter, and
 * the other maps load states onto a progress bar, an empty-state group and the list. A normal tap
 * opens a chapter starter screen, and a premium tap opens a store sheet.
 */
package app.chapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.episode.SpokenEnglishViewModel
import app.practice.result.ChapterStarterFragment
import app.resources.AnimRes
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import normeno.learning.data.remote.dto.question.ChapterListItem
import ui.binding.SpokenEnglishFinishedBinding

class SpokenEnglishFinishedFragment : Fragment(), ChapterListAdapter.ChapterListListener {

    companion object Factory {
        fun newInstance(): SpokenEnglishFinishedFragment = SpokenEnglishFinishedFragment()
    }

    private var _binding: SpokenEnglishFinishedBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView, and reading it outside that
     * window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    // Shared with the parent fragment
    private val viewModel: SpokenEnglishViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application) }
    )

    lateinit var adapter: ChapterListAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SpokenEnglishFinishedBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding frees the view hierarchy while the fragment instance lives on.
        _binding = null
    }

    override fun onItemCLickListener(chapterListItem: ChapterListItem) { //onClick of item in recyclerview
        // The cast throws ClassCastException if the host is not an AppCompatActivity. The starter
        // goes on the activity's manager under android.R.id.content, so it covers the whole
        // screen.
        val activity = context as AppCompatActivity
        val fm: FragmentManager = activity.supportFragmentManager
        val chapterStarterFragment = ChapterStarterFragment.newInstance(
            chapterListItem,
            true
        )
        //prevent double tap
        if (fm.findFragmentByTag(
                "ChapterStarterFragment"
            ) == null
        ) {
            // A second tap while the tagged starter is still in the manager adds nothing. On back,
            // the pop exit animation is slide_out_right.
            fm.beginTransaction().setCustomAnimations(
                AnimRes.slide_in_left, 0, 0,
                AnimRes.slide_out_right
            )
                .add(android.R.id.content, chapterStarterFragment, "ChapterStarterFragment")
                .addToBackStack("ChapterStarterFragment")
                .commit()
        }
    }

    override fun onPremiumItemClicked(position: Int) {

        //show bottom sheet
        StoreSheetFragment().show(parentFragmentManager, "PremiumChapterBottomSheet")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ChapterListAdapter(false, this)

        // Create a ConcatAdapter with your actual data adapter and footer adapter
        val retryAdapter = RetryLoadStateAdapter { adapter.retry() }
        // The footer follows the append load state, and its retry calls adapter.retry() to rerun
        // the failed load.
        val concatAdapter = adapter.withLoadStateFooter(retryAdapter)


        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Inside apply, adapter resolves to the RecyclerView's property, so this sets the
            // concatenated adapter on the view and not on the fragment's field.
            adapter = concatAdapter
        }


        // Load chapters first
        viewModel.loadFinishedChapter()

        // Load the content and update the list adapter.
        lifecycleScope.launch {
            // The collection stops below STARTED and restarts on return. With ?., a null flow at
            // that moment means nothing is collected until the next restart. collectLatest drops
            // an older PagingData when a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle: once the view Lifecycle is at least STARTED, collect chapters
                viewModel.finishedPagingDataFlow?.collectLatest { pagingData ->
                    adapter.submitData(pagingData)
                }
            }
        }

        // Handle loading state changes properly
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collect { loadStates ->
                val isListEmpty =
                    loadStates.refresh !is LoadState.Error && adapter.itemCount == 0
                val isEmpty = loadStates.prepend.endOfPaginationReached
                        && loadStates.append.endOfPaginationReached
                        && adapter.itemCount == 0
                // Some cases traced through the checks. A first load in progress with 0 items and
                // no end reached shows the spinner. A finished load with both ends reached and 0
                // items shows the empty group. A refresh error with 0 items makes isListEmpty
                // false and shows the list.
                when {
                    isListEmpty && !isEmpty -> {

                        // Show loading UI when data is being fetched
                        binding.progressBar.visibility = View.VISIBLE
                        binding.group.visibility = View.GONE
                        binding.recyclerView.visibility = View.GONE

                    }

                    isListEmpty && isEmpty -> {

                        // Show the empty state
                        binding.progressBar.visibility = View.GONE
                        binding.group.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    }

                    else -> {

                        // Show the loaded list
                        binding.progressBar.visibility = View.GONE
                        binding.group.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE

                    }
                }
            }
        }


    }

    override fun onNotAvailableItemClicked() {
    }

}
