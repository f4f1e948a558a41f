/*
 * A FrameLayout that shows the search pop-up: typed text goes to the view model's search
 * repository, and results appear in a RecyclerView that asks for more rows as the list scrolls.
 * Views are built in the constructor, but repository work only starts after initSearch stores the
 * view model and host callback, subscribes to the repository's search and delete LiveData, and
 * loads suggestions for an empty query. Tapping a row saves it to history and hands its word and
 * id to the host; the cross deletes a history entry. On detach the binding, both observers and the
 * view model are dropped.
 */
package search.popup

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.RemoteEventLogger
import app.db.model.SearchHistory
import app.helpers.PaginationCallback
import adapters.SearchResultAdapter
import adapters.SearchRowClickActions
import app.learn.model.WordRow
import app.util.KeyboardUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import normeno.words.databinding.SearchPopupBinding
import normeno.learning.utils.learning_exceptions.CLoseSearchPopUpException
import mvvm.LoadState
import mvvm.MainAppViewModel

class SearchPopUpView
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
        // Set in initViews and cleared in onDetachedFromWindow; requireBinding throws once it is
        // null.
        private var binding: SearchPopupBinding? = null
        // Null before initSearch and after detach; every repository call goes through ?. so those
        // calls then do nothing.
        private var viewModel: MainAppViewModel? = null
        private var popUpCallBack: SearchPopUpCallBack? = null
        // Assigned in initViews, which init runs, so it is set before any use.
        private lateinit var paginationCallBack: PaginationCallback
        // Kept so onDetachedFromWindow can remove exactly the observers this view added.
        private var searchObserver: Observer<LoadState>? = null
        private var deleteObserver: Observer<LoadState>? = null

        // The adapter and the keyboard Done action share this one handler.
        private val searchRowClickActions: SearchRowClickHandler by lazy { SearchRowClickHandler() }

        private val searchAdapter: SearchResultAdapter by lazy { SearchResultAdapter(searchRowClickActions) }

        // Throws NullPointerException if used after onDetachedFromWindow.
        private val requireBinding: SearchPopupBinding
            get() = binding!!

        init {
            initViews()
        }

        private fun initViews() {
            binding = SearchPopupBinding.inflate(LayoutInflater.from(context), this, true)

            // Consume clicks on the background so they don't reach views underneath
            requireBinding.root.setOnClickListener {  }

            val watcher =
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    // Each edit sends a new query with surrounding spaces trimmed, e.g. "  ost "
                    // becomes "ost"; results come back through the liveState observer, not from
                    // this call.
                    override fun afterTextChanged(s: Editable?) {
                        if (s != null) {
                            "s $s"

                            viewModel?.searchRepository?.loadSearchSuggestionsAsync(s.trim().toString())

                            // Analytics failures are only printed, so typing is not affected.
                            try {
                                RemoteEventLogger.getInstance(context)
                                    .sendEvent(
                                        "search_page_typing",
                                        "action",
                                        "user_is_typing",
                                    )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

            // Done opens details for the first result row when the field has text;
            // onClickForDetails itself returns early if the list is empty.
            requireBinding.searchWord.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        val text = requireBinding.searchWord.text
                        if (text.isNotEmpty()) {
                            searchRowClickActions.onClickForDetails(0)
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the system's default handling of
                // the action still runs.
                false
            }

            requireBinding.searchWord.addTextChangedListener(watcher)

            val layoutManager = LinearLayoutManager(this.context)

            // The list and the pagination listener share one layout manager, so the listener reads
            // the list's actual scroll position.
            paginationCallBack = SearchPaginationListener(layoutManager)

            // The title works as a clear button while text is present and closes the pop-up
            // otherwise.
            requireBinding.titleText.setOnClickListener {
                val text = requireBinding.searchWord.text

                if (text.isNotEmpty()) {
                    // Clearing fires afterTextChanged with empty text, which loads the empty-query
                    // suggestions again.
                    requireBinding.searchWord.text.clear()
                } else closePopUp()
            }

            with(requireBinding.resultList) {
                setLayoutManager(layoutManager)
                adapter = searchAdapter
                addOnScrollListener(paginationCallBack)
            }
        }

        private fun observeSearchState() {
            // Does nothing if initSearch has not set the view model yet.
            val vm = viewModel ?: return

            // Only SUCCESS refreshes the list; the rows and the showLoader() value are read from
            // the repository, not from the state.
            val onSearchResult = Observer<LoadState> { state ->
                when (state) {
                    LoadState.SUCCESS -> {
                        try {
                            searchAdapter.submitList(
                                viewModel!!.searchRepository.searchResult,
                                viewModel!!.searchRepository.showLoader(),
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> {}
                }
            }

            // The context must be an AppCompatActivity; observers follow its lifecycle until this
            // view detaches.
            vm.searchRepository.liveState.observe(context as AppCompatActivity, onSearchResult)
            searchObserver = onSearchResult

            // Refreshes the list after a deletion so a removed history entry disappears.
            val onDeleteResult = Observer<LoadState> { state ->
                when (state) {
                    LoadState.SUCCESS -> {
                        try {
                            searchAdapter.submitList(
                                viewModel!!.searchRepository.searchResult,
                                viewModel!!.searchRepository.showLoader(),
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> {}
                }
            }

            // Observers tied to the activity's lifecycle are also removed by LiveData when that
            // activity is destroyed.
            vm.searchRepository.liveDelete.observe(context as AppCompatActivity, onDeleteResult)
            deleteObserver = onDeleteResult
        }

        // An exception from the host is printed and reported to Crashlytics wrapped in
        // CLoseSearchPopUpException, not rethrown.
        fun closePopUp() {
            try {
                popUpCallBack?.closePopUp()
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(
                    CLoseSearchPopUpException(
                        "Error while removing searchView programmatically",
                        e,
                    ),
                )
            }
        }

        fun initSearch(
            vm: MainAppViewModel,
            searchPopUpCallBack: SearchPopUpCallBack,
        ) {
            // Both fields must be set before observeSearchState, which returns early while
            // viewModel is null.
            viewModel = vm
            popUpCallBack = searchPopUpCallBack
            observeSearchState()
            viewModel?.searchRepository?.loadSearchSuggestionsAsync("")

            // Opens the keyboard on the search field; the context must be an AppCompatActivity.
            KeyboardUtils.openKeyboard(requireBinding.searchWord, context as AppCompatActivity)
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            binding = null
            // Observers are removed before viewModel is cleared, because the repository is reached
            // only through it.
            viewModel?.searchRepository?.let { repo ->
                searchObserver?.let { repo.liveState.removeObserver(it) }
                deleteObserver?.let { repo.liveDelete.removeObserver(it) }
            }
            searchObserver = null
            deleteObserver = null
            viewModel = null
        }

        inner class SearchPaginationListener(layoutManager: LinearLayoutManager) :
            PaginationCallback(layoutManager) {
            override fun onLoadMore() {
                // Through binding?. this yields null after detach, so no request is made.
                val query = binding?.searchWord?.text?.toString()
                if (query != null) {
                    viewModel?.searchRepository?.loadSearchSuggestionsAsync(query.trim())
                }
            }
        }

        inner class SearchRowClickHandler : SearchRowClickActions {
            override fun onClickCross(position: Int) {
                "onCrossClicked at $position"

                // Only SearchHistory rows can be deleted; other row types are ignored, and the
                // refreshed list arrives through liveDelete.
                val input = searchAdapter.adOrSearchList[position]

                if (input is SearchHistory) {
                    viewModel?.searchRepository?.deleteFromHistory(input)
                }
            }

            override fun onClickForDetails(position: Int) {
                // Guards against positions past the end, including position 0 sent by the Done
                // action when the list is empty.
                if (position >= searchAdapter.adOrSearchList.size) return

                val input = searchAdapter.adOrSearchList[position]

                // Rows that are neither history nor word rows are ignored.
                val collection =
                    if (input is SearchHistory || input is WordRow) {
                        input
                    } else {
                        return
                    }

                // Stops if the view model is gone or the repository returns null.
                val id =
                    viewModel
                        ?.searchRepository
                        ?.saveHistoryAndGetWordIdAtUiPos(collection) ?: return

                val word = if (collection is SearchHistory) collection.word else (collection as WordRow).word

                // Only a positive id opens details; otherwise the pop-up stays open and the text
                // is kept.
                if (id > 0) {
                    popUpCallBack?.openWordDetailsInNewFragment(word, id)

                    closePopUp()
                    // Clearing is skipped through binding?. if closing the pop-up has already
                    // detached this view.
                    binding?.searchWord?.setText("")
                }
            }
        }

        companion object
    }
