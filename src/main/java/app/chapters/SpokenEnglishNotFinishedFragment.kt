/*
 * Shows a paged list of unfinished chapters from a view model shared with the parent fragment, and
 * routes taps on its items. A tap on a normal chapter opens the chapter starter over the activity
 * content. A tap on an unavailable item shows an info sheet, and a tap on a premium item shows a
 * store sheet. When no user is logged in, a login activity runs first, and only a result carrying
 * reload_data set to true resumes the action and reloads game progress. The selected chapter and
 * premium position are saved before login so the result handlers can act on them later, while the
 * adapter's load state switches between spinner, list and error views.
 */
package app.chapters

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.answer.domain.ChapterItemUiState
import app.billing.tryToReloadGameProgressData
import app.episode.SpokenEnglishViewModel
import app.practice.result.ChapterStarterFragment
import app.resources.AnimRes
import app.resources.StringResources
import com.normeno.account.AuthManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import normeno.learning.data.remote.dto.question.ChapterListItem
import normeno.learning.presentation.ui.LoginActivity
import ui.binding.SpokenEnglishNotFinishedBinding

class SpokenEnglishNotFinishedFragment : Fragment(),
    ChapterListAdapter.ChapterListListener {

    companion object {
        fun newInstance() = SpokenEnglishNotFinishedFragment()
    }

    private var _binding: SpokenEnglishNotFinishedBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws on
     * the null backing field.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent share this
     * instance; requireParentFragment throws if this fragment is not nested.
     */
    private val viewModel by viewModels<SpokenEnglishViewModel>(ownerProducer = { requireParentFragment() }, factoryProducer = {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    })

    private lateinit var adapter: ChapterListAdapter

    /**
     * Set on every chapter tap so the login result can open the same chapter afterwards.
     */
    private var selectedChapter: ChapterListItem? = null
    /**
     * Adapter position of the last premium tap; the item is looked up again after login instead of
     * being stored.
     */
    private var selectedPremiumPosition: Int? = null

    /**
     * Launchers are registered as fields because the Activity Result API needs registration before
     * the fragment is started.
     */
    private val chapterLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onNotAvailableLoginResult(result)
    }

    private val premiumLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onPremiumLoginResult(result)
    }

    /**
     * Results from this launcher go to onChapterLoginResultReload, which shows the not-available
     * sheet.
     */
    private val notAvailableLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onChapterLoginResultReload(result)
    }

    private fun onChapterLoginResultReload(result: androidx.activity.result.ActivityResult) {
        val data = result.data
        // A null result intent or a missing extra gives false, so a cancelled login does nothing.
        val shouldReloadData = data?.getBooleanExtra("reload_data", false) == true
        if (shouldReloadData) {
            showNotAvailableSheet()
            tryToReloadGameProgressData(activity)
        }
    }

    /**
     * After a reload, re-reads the item at the saved position: a ChapterItem with isPremiumAccount
     * true opens the starter, and anything else falls back to the store sheet. For example, if
     * position 3 holds a ChapterItem whose isPremiumAccount is false, the store sheet opens.
     */
    private fun onPremiumLoginResult(result: androidx.activity.result.ActivityResult) {
        val data = result.data
        val shouldReloadData = data?.getBooleanExtra("reload_data", false) == true

        if (shouldReloadData) {
            tryToReloadGameProgressData(activity)
            val pos = selectedPremiumPosition
            if (pos != null) {
                val item = adapter.getItemByPosition(pos)
                // A non-ChapterItem or null item yields false here.
                val isPremium = (item as? ChapterItemUiState.ChapterItem)?.isPremiumAccount == true
                if (isPremium && item is ChapterItemUiState.ChapterItem) {
                    openChapterStarter(item.chapterListItem)
                } else {
                    showPremiumSheet()
                }
            } else {
                showPremiumSheet()
            }
        }
    }

    private fun onNotAvailableLoginResult(result: androidx.activity.result.ActivityResult) {
        val data = result.data
        val shouldReloadData = data?.getBooleanExtra("reload_data", false) == true
        if (shouldReloadData) {
            // With no saved chapter, only the progress reload runs.
            selectedChapter?.let { openChapterStarter(it) }
            tryToReloadGameProgressData(activity)
        }
    }

    private fun openChapterStarter(chapter: ChapterListItem) {
        // Throws if the fragment is detached or its host is not an AppCompatActivity.
        val activity = context as AppCompatActivity
        val fragmentManager = activity.supportFragmentManager

        val fragment = ChapterStarterFragment.newInstance(chapter, true)
        val tag = "ChapterStarterFragment"

        // The tag check stops repeated taps from stacking a second starter; the fragment built
        // above is simply dropped.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            // Added over android.R.id.content and put on the back stack, so Back pops it with the
            // slide_out_right animation.
            fragmentManager.beginTransaction()
                .setCustomAnimations(
                    AnimRes.slide_in_left,
                    0,
                    0,
                    AnimRes.slide_out_right
                )
                .add(android.R.id.content, fragment, tag)
                .addToBackStack(tag)
                .commit()
        }
    }

    private fun showNotAvailableSheet() {
        SheetDialogFragment().show(parentFragmentManager, "NotAvailableChapterBottomSheet")
    }

    private fun showPremiumSheet() {
        StoreSheetFragment().show(parentFragmentManager, "PremiumChapterBottomSheet")
    }

    /**
     * The chapter is stored before the login check so that onNotAvailableLoginResult can open it
     * after login.
     */
    override fun onItemCLickListener(chapterListItem: ChapterListItem) {
        selectedChapter = chapterListItem
        val isLoggedIn = AuthManager.getInstance().isLoggedIn()
        if (!isLoggedIn) {
            // If the fragment is detached, activity is null and the tap is ignored.
            this@SpokenEnglishNotFinishedFragment.activity?.let { activity ->
                val loginIntent = Intent(activity, LoginActivity::class.java)
                chapterLoginLauncher.launch(loginIntent)
            }
        } else {
            openChapterStarter(chapterListItem)
        }
    }

    override fun onNotAvailableItemClicked() {
        val isLoggedIn = AuthManager.getInstance().isLoggedIn()

        if (!isLoggedIn) {
            this@SpokenEnglishNotFinishedFragment.activity?.let { loginActivity ->
                val loginIntent = Intent(loginActivity, LoginActivity::class.java)
                notAvailableLoginLauncher.launch(loginIntent)
            }
        } else {
            showNotAvailableSheet()
        }
    }

    override fun onPremiumItemClicked(pos: Int) {
        // Stored before the login check; onPremiumLoginResult reads it after login.
        selectedPremiumPosition = pos
        val isLoggedIn = AuthManager.getInstance().isLoggedIn()
        if (!isLoggedIn) {
            this.activity?.let { activity ->
                val loginIntent = Intent(activity, LoginActivity::class.java)
                premiumLoginLauncher.launch(loginIntent)
            }
        } else {
            showPremiumSheet()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SpokenEnglishNotFinishedBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so views are not held after the view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ChapterListAdapter(true, this)

        // The footer's retry button retries failed page loads through the same adapter.
        val header = RetryLoadStateAdapter { adapter.retry() }
        val listAdapter = adapter.withLoadStateFooter(header)

        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = listAdapter

        // Trigger initial load
        viewModel.loadNotFinishedChapter()

        // Collect paging data
        lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and stops when it falls below
            // that state; collectLatest cancels a running submitData when newer PagingData
            // arrives. If the flow is still null, nothing is collected until the next restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.notFinishedPagingDataFlow?.collectLatest { pagingData ->
                    adapter.submitData(pagingData)
                }
            }
        }

        // Observe load state
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collect { loadState ->
                val isInitialLoading = loadState.refresh is LoadState.Loading && adapter.itemCount == 0
                // The spinner and error views appear only while the list is empty. For example, a
                // refresh error with 20 items already shown falls to the else branch and keeps the
                // list visible.
                val isInitialError = loadState.refresh is LoadState.Error && adapter.itemCount == 0

                if (isInitialLoading) {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.list.visibility = View.GONE
                    binding.contentGroup.visibility = View.GONE
                } else if (isInitialError) {
                    binding.progressBar.visibility = View.GONE
                    binding.list.visibility = View.GONE
                    binding.contentGroup.visibility = View.VISIBLE
                    showErrorState()
                } else {
                    binding.progressBar.visibility = View.GONE
                    binding.list.visibility = View.VISIBLE
                    binding.contentGroup.visibility = View.GONE
                }
            }
        }
    }

    private fun showErrorState() {
        binding.messageText.text = getString(StringResources.something_went_wrong_title)
        // The listener is set again on every error pass and replaces the earlier one.
        binding.actionText.setOnClickListener { onRetryClicked(it) }
    }

    private fun onRetryClicked(it: View) {
        // Retries the last failed load, which drives loadStateFlow back through the branches
        // above.
        adapter.retry()
    }

}
