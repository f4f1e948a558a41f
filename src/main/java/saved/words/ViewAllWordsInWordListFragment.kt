/*
 * Shows the words of one saved word list as a paged, swipe-to-delete RecyclerView, backed by a
 * repository inside an activity-scoped MainAppViewModel. getInstance stores the list id and name
 * in the arguments and resets the repository for that id. onViewCreated then reads the arguments,
 * sets up the toolbar, gets the view model again, observes the repository's load state and builds
 * the list, which asks for a page straight away. A left swipe deletes the word on the IO
 * dispatcher and offers undo through a Snackbar; both the delete and the undo resubmit the
 * repository's pagedWords on Main.
 */
package saved.words

import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import normeno.words.databinding.WordListBinding
import app.db.model.CustomWordList
import app.db.model.CustomWordListWord
import app.db.model.WordListCount
import app.dictionary.worddetails.WordDetailsFragment
import app.helpers.PaginationCallback
import app.learn.model.WordCategory
import app.learn.model.WordRow
import mvvm.LoadState
import mvvm.MainAppViewModel
import app.notify.WordListHelper
import app.practice2.StudyWordListFragment
import app.splashcard.SplashCardFragment
import app.wordlist.ui2.WordListsFragment as AllCustomWordListsFragment
import app.wordlist.ui2.WordListOptionsSheet as ModifyWordListBottomSheet
import adapters.SearchRowClickActions
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import normeno.words.R
import timber.log.Timber

class ViewAllWordsInWordListFragment : Fragment() {

    /**
     * Backing field for binding: it is set in onCreateView and cleared in onDestroyView, so
     * binding throws outside that window, which is why the delete coroutine checks _binding before
     * touching views.
     */
    private var _binding: WordListBinding? = null
    private val binding: WordListBinding
        get() = _binding!!
    /**
     * Assigned in getInstance and again in onViewCreated; when the system recreates the fragment,
     * getInstance is not called, so the onViewCreated assignment is what makes it ready before
     * initObservers and initGui.
     */
    lateinit var viewModel: MainAppViewModel


    private lateinit var paginationCallBack: PaginationCallback

    /**
     * Stays -1 until readArguments copies the id from the arguments; the practice, flashcard, edit
     * and delete actions all use it.
     */
    private var wordListId = -1

    /**
     * Updated by the result listener in onCreate as well as readArguments, so the edit sheet is
     * opened with the latest name.
     */
    private var wordListName = ""


    companion object {

        /**
         * Builds the view model from the given activity before the fragment is attached, so
         * resetVariables and initVariables(tuple.id) clear any earlier list's pages before this
         * fragment starts observing them.
         */
        fun getInstance(
            appCompatActivity: AppCompatActivity, tuple: WordListCount
        ): ViewAllWordsInWordListFragment {
            return ViewAllWordsInWordListFragment().apply {
                val bundle = Bundle()
                bundle.putInt("WORDLIST_ID", tuple.id)
                bundle.putString("WORDLIST_NAME", tuple.name)
                arguments = bundle

                initViewModel(appCompatActivity)
                viewModel.seeAllWordListsRepository.apply {
                    resetVariables()
                    initVariables(tuple.id)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so it survives view recreation; fragment results are delivered
        // only once the fragment is at least STARTED, by which point the view, and so binding,
        // exists.
        setFragmentResultListener(
            "CreateNewWordListFrag_request_key_MODIFY"
        ) { request, result: Bundle ->
            val output = result.getString("CreateNewWordListFrag_bundle_key")
            // A missing JSON string leaves the title, the name and the other screen untouched.
            if (output != null) {
                Timber.d("created word list<> $request")
                val wordList: CustomWordList = Gson().fromJson(output, CustomWordList::class.java)

                binding.toolbar.toolbar.title = wordList.name

                wordListName = wordList.name


                // The other screen is looked up by tag in the activity's manager; if it is absent
                // or of another type, nothing is reloaded.
                val fragment = activity?.supportFragmentManager?.findFragmentByTag(
                    "AllCustomWLs"
                )
                if (fragment is AllCustomWordListsFragment) {
                    fragment.loadData()
                }
            }
        }
    }

    /**
     * Lazy because adapterListener is declared below it: an eager initialiser would run first and
     * pass a still-null listener.
     */
    private val wordsAdapter: SavedWordsAdapter by lazy {
        SavedWordsAdapter(adapterListener)
    }

    private val adapterListener = object : SearchRowClickActions {
        override fun onClickForDetails(i: Int) {
            // Assumes every adapter item at a clicked position is a WordRow; any other item type
            // makes this cast throw.
            val word = wordsAdapter.arrayList[i] as WordRow
            val someWord = word.word

            val wordId = word.rowId

            // The negated result is passed as newInstance's second argument.
            val isBengaliWord = (WordListHelper.isBengali(someWord))

            Timber.d("someWord = $someWord, isBengaliWord = $isBengaliWord")

            val fragment = WordDetailsFragment.newInstance(
                wordId,
                !isBengaliWord,
                false,
                someWord
            )
            activity?.let {
                WordListHelper.initFullScreenFragment(
                    it.supportFragmentManager,
                    fragment,
                    WordDetailsFragment.TAG
                )

            }
        }

        // Cross clicks are ignored on this screen.
        override fun onClickCross(i: Int) {}
    }

    private val swipeCallback by lazy {
        // Zero drag flags and LEFT only: rows can be swiped left but never dragged, so onMove can
        // always return false.
        object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ) = false

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean,
            ) {
                // Paints the red background, delete icon and label in the gap that dX opens,
                // before super draws the shifted row on top of it.
                RecyclerViewSwipeDecorator.Builder(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                ).addSwipeLeftBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.learning_cardinal_red
                    )
                ).addSwipeLeftActionIcon(R.drawable.learning_delete)
                    .addSwipeLeftLabel(getString(R.string.delete))
                    .setSwipeLeftLabelColor(Color.WHITE).create().decorate()

                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

                try {
                    // Can be NO_POSITION (-1) while the row is being removed; the index then
                    // throws, and the catch calls notifyDataSetChanged to redraw the row that was
                    // swiped off screen.
                    val position = viewHolder.bindingAdapterPosition
                    onSwipedDelete(position)

                } catch (ex: Exception) {
                    Timber.e(ex)
                    wordsAdapter.notifyDataSetChanged()
                }

            }
        }
    }

    /**
     * method is used to delete word. Also refresh paged list
     */
    private fun onSwipedDelete(position: Int) {

        // Read on the main thread before launching, so the WordRow is still available for the
        // Snackbar text and for undo after the repository removes it.
        val word: WordRow = wordsAdapter.arrayList[position] as WordRow


        val scope = viewModel.viewModelScope
        scope.launch(Dispatchers.IO) {

            // Deletes from the database and from the in-memory pages; the returned
            // CustomWordListWord is kept so undo can insert the same row again.
            val customWordListWord =
                viewModel.seeAllWordListsRepository.swipeDeleteFromDbAndInMemory(
                    wordListId, word
                )

            // viewModelScope belongs to the activity-scoped view model and outlives this view, so
            // the work may finish after onDestroyView; the check below skips UI work in that case.
            scope.launch(Dispatchers.Main) {
                if (_binding == null || !isAdded) return@launch
                val deleted = requireContext().getString(R.string.deleted)

                wordsAdapter.submitList(viewModel.seeAllWordListsRepository.pagedWords)

                // For the word apple the message is the quoted word, the text of R.string.deleted
                // and a full stop, e.g. "apple" followed by that text.
                val snackbar = Snackbar.make(
                    binding.root, "\"" + word.word + "\" " + deleted + ".", Snackbar.LENGTH_LONG
                ).setAction(
                    R.string.undo
                ) {
                    try {
                        // Passes the original adapter position so the repository can put the word
                        // back at the same index.
                        onUndoSwipeDelete(customWordListWord, word, position)
                    } catch (ex: Exception) {
                        ex.message!!
                    }
                }
                snackbar.show()
            }


        }

    }

    /**
     * re-insert the word that was deleted on call of [onSwipedDelete]
     */
    private fun onUndoSwipeDelete(
        customWordListWord: CustomWordListWord,
        word: WordRow,
        adapterPosition: Int,
    ) {
        val scope = viewModel.viewModelScope

        // Re-inserts on IO, then resubmits the updated pagedWords on Main; unlike the delete path,
        // this does not touch binding.
        scope.launch(Dispatchers.IO) {
            viewModel.seeAllWordListsRepository.swipeUndoInsertInDbAndInMemory(
                customWordListWord,
                word,
                adapterPosition
            )

            scope.launch(Dispatchers.Main) {
                wordsAdapter.submitList(viewModel.seeAllWordListsRepository.pagedWords)
            }
        }

    }

    private fun initGui() {
        val mLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = mLayoutManager

        // Each load request goes to the repository asynchronously; the loaded pages come back
        // through liveState in initObservers, not through a return value.
        paginationCallBack = object : PaginationCallback(mLayoutManager) {
            override fun onLoadMore() {
                viewModel.seeAllWordListsRepository.loadPagedBookmarkedWordsAsync()
            }
        }

        binding.recyclerView.addOnScrollListener(paginationCallBack)
        binding.recyclerView.adapter = wordsAdapter

        ItemTouchHelper(swipeCallback).attachToRecyclerView(binding.recyclerView)


        // If the repository already holds pages, for example after the view is recreated, they are
        // shown at once instead of after the next load; an empty list is not submitted.
        if (viewModel.seeAllWordListsRepository.pagedWords.size != 0) {
            wordsAdapter.submitList(viewModel.seeAllWordListsRepository.pagedWords)

        }
        // Asks for a page explicitly, because the scroll listener only reacts once the user
        // scrolls.
        paginationCallBack.onLoadMore()

        binding.sydeLix.setOnClickListener {
            if (!isAdded) return@setOnClickListener

            if (context == null) return@setOnClickListener

            val fragment: Fragment = SplashCardFragment.getInstance(
                wordListId, WordCategory.BOOKMARK.type
            )

            // Added over android.R.id.content with a back-stack entry, so Back removes it;
            // commitAllowingStateLoss lets the tap work even after state has been saved.
            parentFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment, "SydeLixFragment")
                .addToBackStack("SydeLixFragment")

                .commitAllowingStateLoss()
        }

        binding.practiceButton.setOnClickListener {
            if (!isAdded) return@setOnClickListener

            if (context == null) return@setOnClickListener

            val wordCategory = WordCategory.BOOKMARK

            Timber.d("wordListId = $wordListId, wordCategory = ${wordCategory.type}")

            val fragment = StudyWordListFragment.getInstance(
                wordListId,
                wordCategory.type,
                requireActivity() as AppCompatActivity
            )

            // Uses the same full-screen helper as the word details screen, with this fragment's
            // parent manager.
            WordListHelper.initFullScreenFragment(
                parentFragmentManager,
                fragment,
                "PagedWordListFragment"
            )
        }

        binding.editButton.setOnClickListener {
            // Opens the options sheet on the activity's manager with the current name and id.
            val modifyWordListBottomSheet = ModifyWordListBottomSheet.newInstance(
                wordListName, wordListId
            )
            activity?.supportFragmentManager?.let { fm ->
                modifyWordListBottomSheet.show(fm, "ModifyWordListBottomSheet")
            }
        }
    }

    private fun initObservers() {
        val liveState = viewModel.seeAllWordListsRepository.liveState

        // Tied to viewLifecycleOwner, so updates stop at onDestroyView, when binding is cleared.
        liveState.observe(viewLifecycleOwner, Observer { state ->
            Timber.d("state my words $state")

            // SUCCESS submits the pages and toggles the empty state; ENDED only re-checks
            // emptiness, because there is nothing new to submit.
            if (state == LoadState.SUCCESS) {
                val items = viewModel.seeAllWordListsRepository.pagedWords

                wordsAdapter.submitList(items)

                showEmptyState(items.isEmpty())
            }

            if (state == LoadState.ENDED) {
                showEmptyState(viewModel.seeAllWordListsRepository.pagedWords.isEmpty())
            }
        })
    }

    private fun showEmptyState(show: Boolean) {

        // noWordLayout is nullable in the binding, so its visibility change is skipped when that
        // layout is absent.
        if (show) {
            binding.noWordLayout?.root?.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.sydeLix.visibility = View.GONE
            binding.practiceButton.visibility = View.GONE
        } else {
            binding.noWordLayout?.root?.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            binding.sydeLix.visibility = View.VISIBLE
            binding.practiceButton.visibility = View.VISIBLE
        }
    }

    private fun readArguments() {
        if (arguments != null) {
            // getInt returns 0 and getString returns "" when a key is missing; the arguments null
            // check only guards against there being no bundle at all.
            wordListId = requireArguments().getInt("WORDLIST_ID")
            wordListName = requireArguments().getString("WORDLIST_NAME", "")


            Timber.d("wordListId = $wordListId, wordListName = $wordListName")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        _binding = WordListBinding.inflate(inflater, container, false)
        // Swallow clicks so they don't reach the views underneath
        binding.root.setOnClickListener { }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // Home pops the activity's back stack; if the fragment is detached, the event falls
            // through to super.
            android.R.id.home -> {
                if (context != null && isAdded) {
                    val activity: AppCompatActivity = requireActivity() as AppCompatActivity
                    val fragmentManager = activity.supportFragmentManager
                    fragmentManager.popBackStack()
                    return true
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments must be read first: setupToolbar needs the name and initGui needs the id.
        // The view model must also be set before the observers and the list are built.
        readArguments()

        setupToolbar()

        initViewModel(requireActivity() as AppCompatActivity)
        initObservers()
        initGui()
    }

    private fun setupToolbar() {
        binding.toolbar.toolbar.title = wordListName

        val activity = requireActivity() as AppCompatActivity

        // Makes this layout's toolbar the activity's action bar; setHasOptionsMenu below is what
        // routes the home button to onOptionsItemSelected.
        activity.setSupportActionBar(binding.toolbar.toolbar)

        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        activity.supportActionBar?.show()

        setHasOptionsMenu(true)
    }

    private fun initViewModel(appCompatActivity: AppCompatActivity) {
        // Scoped to the activity, so every fragment of that activity gets the same instance, and
        // the repository state reset in getInstance is the state used here.
        viewModel = ViewModelProvider(
            appCompatActivity,
            ViewModelProvider.AndroidViewModelFactory.getInstance(
                appCompatActivity.application
            )
        )[MainAppViewModel::class.java]
    }

}
