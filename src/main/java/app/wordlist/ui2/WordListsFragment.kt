/*
 * Screen that lists the user's word lists from the shared AllWordListsRepository, reached through
 * the activity-scoped MainAppViewModel. onViewCreated sets up the toolbar, then the view model,
 * then the RecyclerView. The view model step starts a load when needsReload is set and observes
 * the repository's load state, handing tupleArrayList to the adapter on each SUCCESS. Tapping a
 * row opens a full-screen fragment with that list's words, and the title opens
 * CreateWordListDialog. A fragment result from that dialog triggers another load. The binding
 * exists only between onCreateView and onDestroyView.
 */
package app.wordlist.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.wordlist.ui.CreateWordListDialog
import mvvm.LoadState
import mvvm.MainAppViewModel
import normeno.words.R
import normeno.words.databinding.AllCustomWordlistsBinding
import normeno.words.ui.AppMainActivity
import saved.words.ViewAllWordsInWordListFragment
import app.notify.WordListHelper

class WordListsFragment : Fragment() {
    /**
     * Set only by getInstance and loadData. An instance the system recreates through the
     * no-argument constructor starts with false and does not start a load by itself.
     */
    private var needsReload = false
    private var binding: AllCustomWordlistsBinding? = null

    /**
     * Lazy, so it is built once per fragment instance and outlives view recreation. The long-press
     * callback does nothing.
     */
    private val adapter: WordListAdapter by lazy {
        WordListAdapter(
            { _, _ -> }) lambda@{
            // requireActivity would throw on a detached fragment, so late taps are ignored.
            if (context == null || !isAdded)
                return@lambda
            val hostActivity = requireActivity() as AppCompatActivity
            val goToFrag: Fragment = ViewAllWordsInWordListFragment.getInstance(hostActivity, it)
            WordListHelper.initFullScreenFragment(hostActivity.supportFragmentManager,
                goToFrag, "SeeAllBookMarkedWords")
        }
    }

    private lateinit var viewModel: MainAppViewModel


    companion object Factory {
        fun getInstance(): WordListsFragment {
            val wordListsFragment = WordListsFragment()
            wordListsFragment.needsReload = true
            return wordListsFragment
        }
    }

    private fun initGui() {
        getBinding().wordlistsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        getBinding().wordlistsRecyclerView.adapter = adapter
        getBinding().title.setOnClickListener(::onAddWordListClick)
    }

    private fun reloadIfNeeded() {
        // The flag is cleared once the load is queued, so later calls do nothing until loadData
        // sets it again.
        if (needsReload) {
            viewModel.allWordListsRepository.loadWordListsAndCount()
            needsReload = false
        }
    }

    private fun getBinding(): AllCustomWordlistsBinding {
        // Throws IllegalStateException if used outside the view's lifetime, that is, before
        // onCreateView or after onDestroyView.
        return checkNotNull(binding)
    }

    private fun onAddWordListClick(view: View) {
        val frg = CreateWordListDialog()
        val fragMan = activity?.supportFragmentManager
        if (fragMan != null)
            frg.show(fragMan, "CreateNewWordListFrag")
    }

    private fun setupToolbar() {
        getBinding().commonToolbar.toolbar.title = getString(R.string.my_word_list)
        val hostActivity = requireActivity() as AppCompatActivity
        hostActivity.setSupportActionBar(getBinding().commonToolbar.toolbar)
        hostActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        hostActivity.supportActionBar?.show()
        getBinding().commonToolbar.toolbar.setNavigationOnClickListener {
            onToolbarBackClick(hostActivity, it)
        }
    }

    private fun onToolbarBackClick(hostActivity: AppCompatActivity, view: android.view.View) {
        hostActivity.onBackPressed()
    }

    private fun setupViewModel() {
        // Scoped to the activity, so every fragment of that activity shares this view model and
        // its repository.
        viewModel = ViewModelProvider(requireActivity(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)).get(MainAppViewModel::class.java)

        // Any host other than AppMainActivity is tagged "SettingsActivity".
        val activityName = when (requireActivity()) {
            is AppMainActivity -> {
                "AppMainActivity"
            }
            else -> {
                "SettingsActivity"
            }
        }
        viewModel.setActivityTag(activityName)
        reloadIfNeeded()
        // LiveData replays its latest value to a new observer. If the repository is already at
        // SUCCESS, the list appears without a new load. States other than SUCCESS leave the
        // current rows in place.
        viewModel.allWordListsRepository.liveState.observe(viewLifecycleOwner
        ) {
            when (it) {
                LoadState.SUCCESS -> {
                    adapter.submitList(viewModel.allWordListsRepository.tupleArrayList)
                }
                else -> {

                }
            }
        }
    }

    fun loadData() {
        // Forces a reload even if one already ran for this instance.
        needsReload = true
        reloadIfNeeded()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragment results arrive only once the fragment is at least STARTED, which is after
        // onViewCreated has initialized viewModel for loadData.
        setFragmentResultListener("CreateNewWordListFrag_request_key") { key, bundle ->
            StringBuilder().apply {
                append("created word list ")
                append(key)
            }
            loadData()
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AllCustomWordlistsBinding.inflate(inflater, container, false)
        getBinding().root.setOnClickListener(::onRootClick)
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is dropped to
        // release the destroyed views.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button pops the back stack only while the fragment is attached; otherwise the
        // default handling applies.
        if (item.itemId == android.R.id.home && context != null && isAdded) {
            val hostActivity = this.requireActivity() as AppMainActivity
            hostActivity.supportFragmentManager.popBackStack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViewModel()
        initGui()
    }

    // Swallows clicks on the root so they don't fall through to views underneath.
    private fun onRootClick(v: View) {

    }

}
