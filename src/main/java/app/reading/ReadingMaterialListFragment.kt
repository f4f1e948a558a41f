/*
 * Shows a paged list of reading materials under a toolbar that displays the account's crystal
 * count, and opens a detail screen, a crystal info dialog or a login screen on taps. onViewCreated
 * sets up the toolbar, starts the view model, wires the list and starts the crystal counter, in
 * that order. The paging stream is collected only after the view model's async init callback, and
 * it feeds the adapter. The adapter's load-state flow then decides which of the error view,
 * progress bar and list are visible. Three private collector classes keep a reference to the
 * fragment and reach its adapter and binding.
 */
package app.reading

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.normeno.account.AuthManager
import app.episode.StudyViewModel
import ui.binding.ReadingMaterialListBinding
import app.resources.DrawableIds
import app.resources.StringResources
import app.ui.DebouncedClickListener
import app.analytics.RemoteEventLogger
import app.practice.result.CrystalInfoFragment
import app.lesson.study.GreStudyUiData
import app.lesson.study.StudyItemData
import app.lesson.study.StudyUiState
import ui.callback.StudyHomeListener
import learning.readingmaterial.ReadingMaterialDetailsFragment
import normeno.learning.data.remote.dto.account.UserAccountDataItem
import normeno.learning.data.remote.dto.question.ChapterListItem
import normeno.learning.domain.utils.AppErrorState
import normeno.learning.presentation.ui.LoginActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ReadingMaterialListFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views after its
     * view is gone.
     */
    private var binding: ReadingMaterialListBinding? = null
    /**
     * Scoped to the host activity, so every fragment in that activity gets the same StudyViewModel
     * instance, built by the application-level factory.
     */
    private val viewModel by activityViewModels<StudyViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }
    private val analytics: RemoteEventLogger by lazy { RemoteEventLogger.getInstance() }

    companion object {
        fun newInstance(): ReadingMaterialListFragment {
            return ReadingMaterialListFragment()
        }
    }

    private val callbacks: StudyHomeListener by lazy { ReadingMaterialCallbacks() }
    /**
     * Lazy, so one adapter belongs to the fragment instance and outlives view recreation; it is
     * reattached to each new RecyclerView in initGui.
     */
    private val adapter: ReadingMaterialAdapter by lazy { ReadingMaterialAdapter(callbacks) }

    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReadingMaterialListBinding.inflate(inflater, container, false)
        // Setting a listener makes the root clickable, so touches on empty areas stop at this view
        // instead of reaching views behind it.
        getBinding().root.setOnClickListener { onRootClick(it) }
        return getBinding().root
    }

    // Intentionally does nothing.
    private fun onRootClick(view: View) {

    }

    override fun onDestroyView() {
        // Cleared before super so nothing reaches views that are being destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        initViewModel()
        initGui()
        showCrystalCount()
    }

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView; the
     * load-state collector uses the nullable field instead.
     */
    private fun getBinding(): ReadingMaterialListBinding {
        return binding!!
    }

    private fun setupToolbar() {
        getBinding().includedLayout.toolbar.setTitle("")
        val activity = requireActivity() as AppCompatActivity
        // The fragment's toolbar replaces the activity's action bar, and the up arrow it enables
        // is handled in onOptionsItemSelected.
        activity.setSupportActionBar(getBinding().includedLayout.toolbar)
        activity.getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        activity.getSupportActionBar()?.show()
        val hasMenu = true
        // Required for this fragment to receive onOptionsItemSelected, including the home item.
        setHasOptionsMenu(hasMenu)
        val drawable = ResourcesCompat.getDrawable(
            this.getResources(),
            DrawableIds.learning_arrow_left_angle_white,
            null
        )
    }


    private fun initViewModel() {
        val app = requireActivity().application
        // Captured at call time, so the later callback launches in this view's scope; if that view
        // is destroyed first, its cancelled scope runs nothing.
        val owner = viewLifecycleOwner
        viewModel.initContextDependentVariablesAndDoNextThingAsync(app) {
            // Collection starts only after the async init callback and runs in the view's
            // scope; the collector touches only the adapter, never the binding.
            owner.lifecycleScope.launch {
                viewModel.rmaListController.streamOfReadingMaterialArticles()
                    .collect(PagingDataSubmitter(this@ReadingMaterialListFragment))
            }
        }
    }


    /**
     * Passes each PagingData emitted by the stream to the adapter.
     */
    private class PagingDataSubmitter(private val fragment: ReadingMaterialListFragment) :
        FlowCollector<PagingData<StudyUiState>> {

        override
        suspend fun emit(value: PagingData<StudyUiState>) {
            fragment.adapter.submitData(value)
        }
    }


    private fun openLoginScreen() {
        try {
            val intent = Intent(requireActivity(), LoginActivity::class.java)
            requireActivity().startActivity(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    private class CrystalCountCollector(private val fragment: ReadingMaterialListFragment) :
        FlowCollector<UserAccountDataItem?> {


        override
        suspend fun emit(value: UserAccountDataItem?) {
            // A null account counts as zero crystals, and the free and pro counts are summed; for
            // example, 3 free and 2 pro show 5.
            val freeCrystalCount = value?.freeCrystal ?: 0
            val proCrystalCount = value?.proCrystal ?: 0
            val crystalCount = freeCrystalCount + proCrystalCount

            val premium = value?.premium ?: false
            // Premium accounts see the infinity string, and the summed count is ignored.
            if (premium) {
                val infinity = fragment.getString(StringResources.infinity)
                fragment.getBinding().titleText.setText(infinity)
            } else {
                val crystalCountFormat =
                    fragment.getString(StringResources.a_number, crystalCount)
                fragment.getBinding().titleText.setText(crystalCountFormat)
            }
        }
    }


    private fun showCrystalCount() {
        // The launch uses the fragment's scope, but repeatOnLifecycle ties collection to the view
        // lifecycle: it runs while the view is STARTED, is cancelled on stop, and restarts on the
        // next start.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.accountData
                    .collect(CrystalCountCollector(this@ReadingMaterialListFragment))
            }
        }



        val contentLayout = getBinding().contentLayout

        contentLayout.setOnClickListener(DebouncedClickListener { view ->
            view.post {
                val paramMap = RemoteEventLogger.createEventMap()
                paramMap.put("action", "user_taps_on_crystal_icon")
                paramMap.put("source", "garrabex_page")
                try {
                    val authManager = AuthManager.getInstance(view.context)
                    // Logged-in users open the crystal info dialog. The tag lookup prevents a
                    // second copy when the dialog is already showing, and logged-out users go to
                    // login instead.
                    if (authManager.isLoggedIn()) {
                        paramMap.put("is_logged_in", "yes")
                        paramMap.put("open", "crystal_details_page")
                        val activity = requireActivity() as AppCompatActivity
                        val fragmentManager = activity.supportFragmentManager
                        if (fragmentManager.findFragmentByTag("CrystalInfoFragment") == null) {
                            CrystalInfoFragment.newInstance()
                                .show(fragmentManager, "CrystalInfoFragment")
                        }
                    } else {
                        paramMap.put("is_logged_in", "no")
                        paramMap.put("open", "login_page")
                        openLoginScreen()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On any exception the flag is added and the event is still sent below,
                    // because the send sits outside the try.
                    paramMap.put("faced_error", "yes")
                }
                analytics.sendEvent("tap_on_crystal", paramMap)
            }
        })
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val menuItemId = item.getItemId()
        // Home triggers back navigation only while the fragment is attached and has a context;
        // otherwise the default handling applies.
        if (menuItemId == android.R.id.home && getContext() != null && isAdded()) {
            requireActivity().onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun initGui() {
        // Both the header and the footer call retry on the same paging adapter, so either one
        // re-attempts a failed load.
        val header = LoadStateAdapter { adapter.retry() }
        val footer = LoadStateAdapter { adapter.retry() }
        getBinding().recyclerView.adapter = adapter.withLoadStateHeaderAndFooter(header, footer)
        getBinding().recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Runs in the view's scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's scope, so each new view replaces the previous collector.
            adapter.loadStateFlow.collect(LoadStateCollector(this@ReadingMaterialListFragment))
        }
    }

    private class LoadStateCollector(private val fragment: ReadingMaterialListFragment) :
        FlowCollector<CombinedLoadStates> {

        override
        suspend fun emit(value: CombinedLoadStates) {
            // The error view appears only when refresh failed and nothing is shown. For example, a
            // refresh error with 10 items already loaded keeps the list visible and hides the
            // error view.
            val isListEmpty =
                (value.refresh is LoadState.Error) && fragment.adapter.itemCount == 0
            // Safe calls skip these updates whenever binding is null.
            fragment.binding?.errorView?.visibility = if (isListEmpty) View.VISIBLE else View.GONE
            if (isListEmpty) {
                fragment.binding?.errorView?.setViews(AppErrorState.SOMETHING_WENT_WRONG_ERROR)
            }

            val recyclerViewVisible =
                value.source.refresh is LoadState.NotLoading || value.mediator?.refresh is LoadState.NotLoading
            fragment.binding?.recyclerView?.visibility =
                if (recyclerViewVisible) View.VISIBLE else View.GONE
            fragment.binding?.progressBar?.visibility =
                if (value.mediator?.refresh is LoadState.Loading) View.VISIBLE else View.GONE

            val errorState = value.source.append as? LoadState.Error
                ?: value.source.prepend as? LoadState.Error
                ?: value.append as? LoadState.Error
                ?: value.prepend as? LoadState.Error
        }
    }


    /**
     * An inner class, so it can call requireActivity on the fragment; onStartReading is the only
     * callback here with a body.
     */
    private inner class ReadingMaterialCallbacks : StudyHomeListener {
        override
        fun onStartGreStudy(greStudyUiData: GreStudyUiData) {
            //NO OP
        }


        override
        fun onOpenDictionaryDataDownload() {
            //NO OP
        }

        override
        fun onClickContinue(data: StudyItemData) {
            //NO OP
        }

        override
        fun onStartSpokenEnglishChapter(chapterListItem: ChapterListItem) {
            //NO OP
        }

        override
        fun onStartStudy(studyType: String) {
            //NO OP
        }

        override
        fun onViewAll(studyType: String) {
            //NO OP
        }

        override
        fun onViewAllSpokenEnglish(variableType: String?) {
            //NO OP
        }

        override
        fun onViewAllReadingMaterials() {
            //NO OP
        }


        override
        fun onStartReading(readingMaterialId: String) {
            val fragmentManager = requireActivity().supportFragmentManager
            val tag = "ReadingMaterialDetails"
            // The tag lookup prevents stacking duplicate detail screens on repeated taps. The new
            // screen is added over android.R.id.content and put on the back stack, so pressing
            // back removes it.
            if (fragmentManager.findFragmentByTag(tag) == null) {
                val readingMaterialDetailsFragment =
                    ReadingMaterialDetailsFragment.getInstance(
                        readingMaterialId
                    )
                fragmentManager
                    .beginTransaction()
                    .add(android.R.id.content, readingMaterialDetailsFragment, tag)
                    .addToBackStack(tag)
                    .commit()
            }
        }
    }
}
