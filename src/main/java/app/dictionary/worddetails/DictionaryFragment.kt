/*
 * Shows a paged list of words, either for a topic or starting from a search text, and opens a
 * full-screen details fragment when a word is tapped. onCreate reads back the arguments written by
 * newInstance. onViewCreated then creates the view model, asks it for the first 50 rows, builds
 * the list and observes the view model's fetch state, whose loaded pages are appended to the
 * adapter. Scrolling near the end requests 20 more rows: search results when the search box holds
 * text, otherwise the plain word list. A tab layout handed in through setTabLayout gets a listener
 * that scrolls back to the top on reselect, and onDestroyView removes it.
 */
package app.dictionary.worddetails

import app.analytics.RemoteEventLogger
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.notify.WordListHelper
import normeno.words.databinding.DictionaryFragmentBinding
import vo.ItemSpacing
import vo.SpacingDecoration
import app.helpers.EndlessScrollListener
import app.helpers.WordUiState
import app.helpers.hideKeyboard
import mvvm.MainAppViewModel
import app.learn.model.WordRow
import normeno.words.R
import adapters.SearchFragment
import app.dictionary.ui.WordClickListener
import app.dictionary.ui.WordListAdapter

// word list fragment for showing the word list,
// after clicking on any word, it will open details fragment for that word.
class DictionaryFragment : Fragment(), WordClickListener {
    /**
     * Starting text for the plain word list; outside topic mode loadWordList replaces null with
     * "a", and onLoadMore passes this value on for every later page.
     */
    private var searchText: String? = null
    private var topicId = 0
    private var openFromHome = false
    private var openForTopicWord = false
    private var topicName: String? = null
    private var binding: DictionaryFragmentBinding? = null
    private var lastFetchId = 0
    private var adapter: WordListAdapter? = null
    private var viewModel: MainAppViewModel? = null
    private var tabLayout: TabLayout? = null
    /**
     * Text last typed into the search box; empty means onLoadMore pages the plain list, anything
     * else pages search results for this text.
     */
    private var currentQuery: String = ""
    /**
     * Kept so onDestroyView can remove exactly the listener that was added to the tab layout owned
     * elsewhere.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys must match those written in newInstance; a missing topic id reads as 0 and missing
        // booleans read as false.
        arguments?.let {
            searchText = it.getString("search_param")
            topicId = it.getInt("topic_id_param")
            openFromHome = it.getBoolean("OPEN_FROM_HOME")
            openForTopicWord = it.getBoolean("topic_word_open")
            topicName = it.getString("topic_name_param")
        }
    }

    /**
     * Must be called before the view is created, because setupRecyclerView attaches its reselect
     * listener only if a tab layout is already set.
     */
    fun setTabLayout(tabLayout: TabLayout?) {
        this.tabLayout = tabLayout
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DictionaryFragmentBinding.inflate(inflater, container, false)
        binding?.root?.setOnClickListener { view ->
            onRootClicked(
                view
            )
        }
        return binding?.root
    }

    private fun onRootClicked(view: View) {
    }


    override fun onDestroyView() {
        // The tab layout is not part of this view and can outlive it, so the listener, which
        // reaches into binding, is detached here.
        tabSelectedListener?.let { tabLayout?.removeOnTabSelectedListener(it) }
        tabSelectedListener = null
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel is created in loadWordList here, before observeWordFetchState runs, so
        // observeWordFetchState always finds it set.
        RemoteEventLogger.getInstance(context).sendEvent("open_word_list", mapOf("source" to TAG))
        // Search controls stay hidden behind the loader until the first fetch state arrives
        // through the observer.
        setLoadingState(true)
        loadWordList()
        setupRecyclerView()
        observeWordFetchState()
    }

    private fun observeWordFetchState() {
        val wordUiStateLiveData: LiveData<out WordUiState?>? =
            viewModel?.getMutableLiveWordDataWordFetchState()
        // If the view model returns no live data, nothing is observed and the loader stays
        // visible, since only the observer turns it off.
        wordUiStateLiveData?.let {
            val wordStateObserver: (WordUiState?) -> Unit = { wordUiState ->
                if (wordUiState is WordUiState.Initial) {
                } else if (wordUiState is WordUiState.LoadedWord) {
                    val wordListModels = wordUiState.word
                    setLoadingState(false)
                    lastFetchId = wordListModels[wordListModels.size - 1].rowId
                    // Each loaded page is appended rather than swapped in, so pages requested by
                    // onLoadMore extend the list already shown.
                    adapter?.addUIModels(wordListModels)
                } else if (wordUiState is WordUiState.Loading) {
                    setLoadingState(false)
                    adapter?.addUIModels(ArrayList())
                } else {
                    setLoadingState(false)
                }
            }
            // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and
            // the next onViewCreated registers a new one.
            it.observe(viewLifecycleOwner, wordStateObserver)
        }
    }

    override fun onClickForDetails(word: WordRow) {
        // defining event
        RemoteEventLogger.getInstance(context).sendEvent(
            "action_open_word_details",
            mapOf(
                "source" to TAG,
            )
        )
        // Word details open in English mode unless WordListHelper.isBengali reports the word as Bengali.
        val isBengali = WordListHelper.isBengali(word.word)
        val detailsFragment = WordDetailsFragment.newInstance(
            word.rowId,
            isEnglish = !isBengali,
            word = word.word
        )
        // The keyboard is hidden before the full-screen details fragment covers the search box.
        binding?.searchWord?.hideKeyboard()
        val activity = activity
        activity?.run {
            WordListHelper.initFullScreenFragment(
                this.supportFragmentManager, detailsFragment,
                WordDetailsFragment.TAG
            )
        }
    }

    private fun setupRecyclerView() {
        adapter = WordListAdapter(this)
        binding?.wordList?.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(context)
        binding?.wordList?.layoutManager = linearLayoutManager
        // opens search view
        binding?.searchView?.setOnClickListener { view: View -> openSearchFragment(view) }
        binding?.searchWord?.addTextChangedListener(searchTextWatcher)
        val topBottom = SpacingDecoration(
            ItemSpacing(
                top = resources.getDimensionPixelOffset(R.dimen.common_margin)
            ),
            ItemSpacing(
                bottom = resources.getDimensionPixelOffset(R.dimen.common_margin)
            )
        )

        binding?.wordList?.addItemDecoration(topBottom)
        // Each time the endless listener calls onLoadMore, one page of 20 rows is requested; see
        // WordScrollListener.
        val endlessScrollListener = WordScrollListener(linearLayoutManager)
        binding?.wordList?.addOnScrollListener(endlessScrollListener)
        // Only reselection acts: tapping the tab that is already selected scrolls the list back to
        // the first row.
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {
                binding?.wordList?.scrollToPosition(0)
            }
        }
        // If setTabLayout was not called before this runs, tabLayout is null and no listener is
        // attached.
        tabSelectedListener?.let { tabLayout?.addOnTabSelectedListener(it) }
    }

    /**
     * The view's context is cast to AppCompatActivity so that its support fragment manager can
     * host the search screen full-screen.
     */
    private fun openSearchFragment(view: View) {
        val context = view.context as AppCompatActivity
        WordListHelper.initFullScreenFragment(
            context.supportFragmentManager, SearchFragment(),
            "SearchFragment"
        )
    }

    private val searchTextWatcher: SearchTextWatcher = SearchTextWatcher()

    private inner class WordScrollListener(layoutManager: LinearLayoutManager) :
        EndlessScrollListener(
            layoutManager
        ) {
        // The choice follows currentQuery at the moment of the scroll. For example, after typing
        // "ap" more search rows for "ap" are fetched, and after the box is cleared the plain list
        // continues from searchText. The first argument of searchWordList is false here and true
        // in SearchTextWatcher.
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            if (adapter == null) return
            if (currentQuery.isNotEmpty()) {
                viewModel?.searchWordList(
                    false,
                    openForTopicWord,
                    topicId,
                    20,
                    currentQuery
                )
            } else {
                viewModel?.getWordList(
                    openForTopicWord,
                    topicId, 20, searchText
                )
            }
        }
    }

    // loadWordList() loads the word list for the given search text through the view model
    private fun loadWordList() {
        // The view model is scoped to this fragment through ViewModelProvider(this), so it lives
        // as long as this fragment and is not the instance another fragment would get.
        val application = requireActivity().application
        val viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        viewModel = ViewModelProvider(this, viewModelFactory)[MainAppViewModel::class.java]
        if (!openForTopicWord) {
            // without a search text the word list starts from "a"
            searchText = searchText ?: "a"
        }
        // The first request asks for 50 rows, more than the 20 used for each later page.
        viewModel?.getWordList(openForTopicWord, topicId, 50, searchText)
    }

    /**
     * Loader and search controls are exclusive: true shows only the loader, and false shows only
     * the search icon, search view and search box.
     */
    private fun setLoadingState(loading: Boolean) {
        if (loading) {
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

    private inner class SearchTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        /**
         * currentQuery is updated at once, so paging switches to search results immediately. The
         * search itself runs 250 ms later, and s.toString() inside the delayed block reads the
         * text as it is at that point, not as it was when the call was posted.
         */
        override fun afterTextChanged(s: Editable?) {
            currentQuery = s.toString()
            // Scheduled on the list view, so if the binding is already gone no search is posted.
            binding?.wordList?.postDelayed({
                viewModel?.searchWordList(
                    true,
                    openForTopicWord,
                    topicId,
                    50,
                    s.toString()
                )
            }, 250)
        }
    }

    companion object Factory {
        val TAG: String = "DictionaryFragment"

        /**
         * A null topicId leaves the key out, which onCreate reads back as 0, the same value as the
         * default. topicName is stored only when it is non-null.
         */
        fun newInstance(
            searchText: String? = null,
            topicId: Int? = 0,
            topicName: String? = null,
            openFromHome: Boolean = false,
            openForTopicWord: Boolean = false
        ): DictionaryFragment {
            val fragment = DictionaryFragment()
            val args = Bundle()
            args.putString("search_param", searchText)
            if (topicId != null) {
                args.putInt("topic_id_param", topicId)
            }
            args.putBoolean("OPEN_FROM_HOME", openFromHome)
            args.putBoolean("topic_word_open", openForTopicWord)
            if (topicName != null) {
                args.putString("topic_name_param", topicName)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
