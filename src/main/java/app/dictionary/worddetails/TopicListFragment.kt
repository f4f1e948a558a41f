/*
 * Shows a searchable, endlessly scrolling list of topics and opens a full-screen dictionary view
 * for a tapped topic. Once the view exists, the fragment hides the search controls behind a
 * loader, requests 50 topics from a fragment-scoped MainAppViewModel, wires the RecyclerView, and
 * observes the ViewModel's topic state. Each state update re-shows the search controls and, for
 * loaded topics, hands the list to TopicAdapter. Typing stores the query and schedules a search;
 * scrolling near the end asks for 20 more, from the search when a query is set or from the plain
 * list otherwise.
 */
package app.dictionary.worddetails

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dictionary.ui.TopicAdapter
import app.dictionary.ui.TopicWordClickListener
import app.helpers.EndlessScrollListener
import app.helpers.TopicUiState
import app.helpers.hideKeyboard
import app.helpers.showKeyboard
import app.learn.model.TopicModel
import app.notify.WordListHelper
import normeno.words.R
import normeno.words.databinding.TopicListFragmentBinding
import mvvm.MainAppViewModel
import vo.ItemSpacing
import vo.SpacingDecoration

class TopicListFragment : Fragment(), TopicWordClickListener {

    var adapter: TopicAdapter? = null
    private var binding: TopicListFragmentBinding? = null
    private var viewModel: MainAppViewModel? = null
    /**
     * Latest search text; the scroll listener reads it to choose between paging the search and
     * paging the plain topic list.
     */
    private var searchQuery = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TopicListFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Search controls stay hidden until the first non-Initial state reaches the observer.
        setLoading(true)
        // Must run before observeTopicState, since a null viewModel makes the observe call a
        // silent no-op.
        initViewModel()
        setupRecyclerView()
        observeTopicState()
    }

    private fun setupRecyclerView() {
        adapter = TopicAdapter(this)
        binding?.wordList?.adapter = adapter
        val linearLayout = LinearLayoutManager(context)
        binding?.wordList?.layoutManager = linearLayout
        binding?.let {
            it.searchWord.addTextChangedListener(searchWatcher)
            it.searchIcon.setOnClickListener { _ ->
                binding?.searchWord?.showKeyboard()
            }
        }

        // Both offsets use the same common_margin dimension, one on the right side and one at the
        // bottom.
        val itemSpacing = ItemSpacing(right = resources.getDimensionPixelOffset(R.dimen.common_margin))
        val resultItemSpacing = ItemSpacing(bottom = resources.getDimensionPixelOffset(R.dimen.common_margin))
        val spacingDecoration = SpacingDecoration(itemSpacing, resultItemSpacing)

        binding?.wordList?.addItemDecoration(spacingDecoration)

        // The listener keeps the fragment itself so that it reads the current adapter, query and
        // viewModel on each load.
        val scrollListener = TopicScrollListener(linearLayout, this)
        binding?.wordList?.addOnScrollListener(scrollListener)
    }

    private val searchWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(text: Editable?) {
            StringBuilder().append("text change ").append(text)
            searchQuery = text.toString()
            // Search shortly after the text changes
            binding?.wordList?.postDelayed({
                // The lambda calls toString when it runs, so it searches the field's content 250
                // ms after this edit; every edit schedules its own call. A first search asks for
                // 50 with true, while paging asks for 20 with false.
                viewModel?.searchTopic(true, 50, text.toString())
            }, 250)
        }

    }

    private class TopicScrollListener(
        layoutManager: LinearLayoutManager,
        private val fragment: TopicListFragment,
    ) : EndlessScrollListener(layoutManager) {

        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            // Without an adapter there is nowhere to show more rows, so nothing is requested.
            if (fragment.adapter == null) return
            // An empty query falls back to the plain list; the page number is not passed on, so
            // the ViewModel decides which rows come next.
            if (fragment.searchQuery.isNotEmpty()) {
                fragment.viewModel?.searchTopic(false, 20, fragment.searchQuery)
            } else fragment.viewModel?.getTopicList(20)

            StringBuilder().append(" load more ").append(page)
        }
    }

    private fun observeTopicState() {
        viewModel?.mutableLiveTopicState?.observe(viewLifecycleOwner) { state ->
            StringBuilder().append("inside observer, state = ").append(state)
            // The Loading and LoadedTopics branches both show the controls and call addTopics,
            // Loading with an empty list; any other non-Initial state only re-shows the controls.
            when (state) {
                is TopicUiState.Loading -> {
                    setLoading(false)
                    adapter?.addTopics(mutableListOf())
                }
                is TopicUiState.LoadedTopics -> {
                    setLoading(false)
                    StringBuilder().append("inside observer: loaded ").append(state.topics.size)
                    adapter?.addTopics(state.topics)
                }

                is TopicUiState.Initial -> {
                    // Initial state needs no UI change
                }
                else -> {
                    setLoading(false)
                }
            }
        }
    }

    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).apply {
            // The fragment's toolbar becomes the activity's action bar, and its up arrow is
            // forwarded to the activity's back handling.
            this.setSupportActionBar(binding?.commonToolbar?.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.show()
        }
        setHasOptionsMenu(true)
        binding?.commonToolbar?.toolbar?.title = context?.getString(R.string.topics)

        binding?.commonToolbar?.toolbar?.setNavigationOnClickListener { _ ->
            activity?.onBackPressed()
        }
    }

    override fun onClickForTopicWord(topic: TopicModel) {
        // The keyboard is hidden before the full-screen fragment covers this one.
        binding?.searchWord?.hideKeyboard()
        val fragment = DictionaryFragment.newInstance(null, topic.id, topic.name, true, true)
        activity?.supportFragmentManager?.let {
            WordListHelper.initFullScreenFragment(it, fragment, DictionaryFragment.TAG)
        }
    }

    private fun initViewModel() {
        // The provider is scoped to this fragment, and the factory supplies the application to the
        // ViewModel.
        viewModel = ViewModelProvider(this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        ).get(MainAppViewModel::class.java)
        viewModel?.getTopicList(50)
    }

    /**
     * true hides the search icon, view and field and shows the loader; false does the reverse.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding?.searchIcon?.visibility = View.GONE
            binding?.searchView?.visibility = View.GONE
            binding?.searchWord?.visibility = View.GONE
            binding?.loader?.visibility = View.VISIBLE
        } else {
            binding?.searchIcon?.visibility = View.VISIBLE
            binding?.searchView?.visibility = View.VISIBLE
            binding?.searchWord?.visibility = View.VISIBLE
            binding?.loader?.visibility = View.GONE
        }
    }

    companion object {
        val TAG = "TopicListFragment"

        fun newInstance(): TopicListFragment {
            // The instance always gets an empty argument bundle.
            val fragment = TopicListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
