/*
 * Shows one tab of paged study items, either lessons or vocabulary sets, picked by a tab position
 * and study type read from the fragment arguments. In onViewCreated it builds the list adapter and
 * its load-state listener, asks the activity-shared view model to start paginated loading, then
 * feeds the resulting paging stream into the adapter. Item taps come back through the listener
 * callbacks. Each callback first requires a logged-in user, launching the login screen for a
 * result if there is none. Otherwise it records the item in the view model, opens a lesson or
 * vocabulary-card screen and logs an event.
 */
package app.lesson.study

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.RemoteEventLogger
import app.answer.domain.ErrorType
import app.billing.initFullScreenFragment
import app.billing.tryToReloadGameProgressData
import app.episode.StudyViewModel
import app.mode.LessonsFragment
import app.mode.PanelState
import app.resources.DimenRes
import app.resources.DrawableIds
import app.resources.StringResources
import app.study.LoadStateFooterAdapter
import app.study.StudyItemListAdapter
import app.util.CommonUtils
import com.google.android.material.tabs.TabLayout
import com.normeno.account.AuthManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import normeno.learning.data.remote.dto.study.MoreStudyItem
import normeno.learning.presentation.ui.LoginActivity
import learning.cards.VocabularyCardsFragment
import ui.binding.StudyMoreTabItemBinding
import ui.callback.MoreStudyListener
import vo.SpacingDecoration
import vo.ItemSpacing

/**
 * Implements MoreStudyListener so the adapter, built with this fragment as its listener, routes
 * item actions to the callbacks below.
 */
class StudyMoreTabItemFragment : Fragment() , MoreStudyListener {

    /**
     * Created in setupRecyclerView; until then every call through it is a null-safe no-op.
     */
    private var pagingAdapter: StudyItemListAdapter? = null

    var tabLayout: TabLayout? = null

    // Shared with the hosting activity, created through the application-level factory
    private val viewModel: StudyViewModel by activityViewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }
    /**
     * Assigned in onCreateView; every access below is null-safe.
     */
    private var binding: StudyMoreTabItemBinding?=null
    /**
     * Stays at 1 in this code and is passed as currentPage when a lesson study screen opens.
     */
    private var lessonType=1
    /**
     * Defaults to -1 when no argument is given; the value 1 marks the completed tab, which drives
     * the adapter flag, the load request and the empty-state text.
     */
    private var tabPosition=-1
    /**
     * Only the exact value "Lessons" selects the lesson paths; any other value takes the
     * vocabulary paths.
     */
    private var studyType="Lessons"
    /**
     * Registered as a property initializer, so registration happens before the fragment is
     * created, as the Activity Result API requires.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onLoginResult)


    /**
     * collectLatest drops an unfinished submit when a newer PagingData arrives, and
     * repeatOnLifecycle restarts collection if the view lifecycle falls below and re-enters
     * CREATED. If getPageData returns null, nothing is collected.
     */
    private fun fetchDataWithPaged() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getPageData()?.collectLatest { pagingData ->
                    pagingAdapter?.submitData(pagingData)
                }
            }
        }
    }

    /**
     * Missing keys keep the defaults, so a fragment built without newInstance acts as a
     * non-completed "Lessons" tab.
     */
    private fun  readArguments()  {
        arguments?.apply {
            tabPosition=getInt("tab_position_param",-1)
            studyType=getString("STUDY_TYPE_PARAM",studyType)
        }
    }
    /**
     * With isVisible true it shows the placeholder and text and hides the loader; with false it
     * hides the placeholder, text and retry button but leaves the loader as it is. A null
     * errorType leaves the text unchanged.
     */
    private fun  updateEmptyState( isVisible:Boolean=false, errorType: ErrorType?=null, message:String?=null) {
        if(isVisible)  {
            binding?.emptyPlaceHolder?.visibility = View.VISIBLE
            binding?.emptyStateText?.visibility = View.VISIBLE
            binding?.loader?.visibility = View.GONE
        }
        else {
            binding?.emptyPlaceHolder?.visibility = View.GONE
            binding?.emptyStateText?.visibility = View.GONE
            binding?.btnTryAgain?.visibility = View.GONE
        }

        when(errorType) {
            ErrorType.EmptyDaTa-> {
                // Tab 1 gets "completed" wording per study type; the other tabs get their own
                // completion strings, and for lessons the placeholder image is swapped too.
                if(tabPosition==1) {
                    binding?.emptyStateText?.text=if (studyType=="Lessons") context?.resources?.getString(StringResources.completed_lesson_text_str) else context?.resources?.getString(StringResources.completed_vocabulary_study_text_str)
                }
                else {
                    binding?.emptyStateText?.text=if (studyType=="Lessons") {
                        binding?.emptyPlaceHolder?.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.ic_lesson_completed_place_holder))
                        getString(StringResources.string_lesson_completed)
                    } else  getString(StringResources.string_vocabulaary_completed)

                }

            }
            // Only this case reveals the retry button; a null message clears the text.
            ErrorType.NetworkError ->{
                binding?.btnTryAgain?.visibility = View.VISIBLE
                binding?.emptyStateText?.text=message?:""
            }
            ErrorType.Other -> {
                binding?.emptyStateText?.text=message?:""
            }
            else -> {}
        }
    }

    private fun setupRecyclerView() {

        pagingAdapter = StudyItemListAdapter(this)
        // The footer's retry re-runs a failed append through the same paging adapter.
        val footerAdapter = LoadStateFooterAdapter { pagingAdapter?.retry() }
        // The list receives the concatenated adapter, so the footer shows append loading and
        // errors below the items.
        binding?.mainList?.adapter = pagingAdapter?.withLoadStateFooter(footerAdapter)
        binding?.mainList?.layoutManager = LinearLayoutManager(context)

        // Every item gets right padding, and only the last item also gets bottom padding.
        val spacingDecoration = SpacingDecoration(
            itemSpacing = ItemSpacing(
                right = resources.getDimensionPixelOffset(DimenRes.learning_common_padding)
            ),
            lastItem = ItemSpacing(
                bottom = resources.getDimensionPixelOffset(
                    DimenRes.core_medium_padding
                )
            )
        )
        binding?.mainList?.addItemDecoration(spacingDecoration)
        pagingAdapter?.studyType = studyType
        // Set before any data is submitted, so the first items bind with the right type and
        // completed flag.
        pagingAdapter?.isCompletedStudyItems = tabPosition==1
        // Toggles loader, error and empty placeholders from the paging load state
        pagingAdapter?.addLoadStateListener {
            // Example: refresh Loading with 0 items shows the loader. Refresh Error with 0 items
            // shows the network error with retry. A mediator append NotLoading with
            // endOfPaginationReached and 0 items shows the completed message. With no mediator,
            // isEmptyDataState is false, so an empty list falls to the else branch.
            val isEmptyData = (pagingAdapter?.itemCount ?: 0) == 0
            val isError = it.refresh is LoadState.Error && isEmptyData
            val isEmptyDataState = isEmptyData && it.mediator?.append is LoadState.NotLoading && it.mediator?.append?.endOfPaginationReached ?: false

            when {
                it.refresh is LoadState.Loading && isEmptyData -> {
                    binding?.loader?.visibility = View.VISIBLE
                }

                isError || isEmptyDataState -> {
                    // The no-internet message is passed in both cases, but the EmptyDaTa branch
                    // ignores it.
                    updateEmptyState(
                        true
                        , if (isEmptyDataState ) ErrorType.EmptyDaTa else ErrorType.NetworkError
                        , getString(StringResources.no_internet_description)
                    )
                }
                else -> {
                    // An empty list that is neither loading, failed nor finished keeps the loader
                    // showing.
                    binding?.loader?.visibility = if(isEmptyData) View.VISIBLE else View.GONE
                    updateEmptyState()
                }}
        }
        binding?.btnTryAgain?.setOnClickListener {onRetryClick(it)}
    }

    /**
     * Clears the placeholders and shows the loader at once; the load-state listener replaces this
     * once the retried load reports.
     */
    private fun onRetryClick(it:View?) {
        pagingAdapter?.retry()
        updateEmptyState()
        binding?.loader?.visibility = View.VISIBLE
    }

    /**
     * Reloading happens only when the result carries reload_data true; a result without data gives
     * null and skips it.
     */
    private fun  onLoginResult(result: ActivityResult) {
        val reload = result.data?.getBooleanExtra("reload_data", false)
        if (reload == true) {
            tryToReloadGameProgressData(activity)
        }
    }

    /**
     * The key is unused; a bundle without "pos" gives 0 from getInt.
     */
    private fun  onLessonResult(key: String, bundle: Bundle)  {
        pagingAdapter?.updatePageAdapter(bundle.getInt("pos"))
    }

    private fun  openLoginActivity() {
        loginLauncher.launch(
            Intent(requireActivity(), LoginActivity::class.java)
        )
    }

    /**
     * For lessons it opens LessonsFragment full screen with an empty id when the item id is null.
     * For vocabulary it adds the card screen over android.R.id.content as a back-stack entry,
     * passing the item's finished flag.
     */
    override fun  onCompleted(data: MoreStudyItem) {
        if (!AuthManager.getInstance().isLoggedIn()) {
            openLoginActivity()
            return
        }
        if (studyType=="Lessons") {
            viewModel.setCurrentStudyingLessonItem(data)
            activity?.supportFragmentManager?.let { fm -> initFullScreenFragment(fm,
                LessonsFragment.newInstance(data.id?:"", openFrom = 1, PanelState.toValue(PanelState.Default)),
                "LessonFragment",
                false
            ) }
            RemoteEventLogger.getInstance()
                .sendEvent("start_completed_lesson_studying", mapOf("source" to "lesson study  tab"))

        } else {
            viewModel.currentStudyingVocabularyItem = data
            activity?.supportFragmentManager?.apply {
                val w1sCardFragment= VocabularyCardsFragment.newInstance(vocabularyId = data.id, progressVal = data.progress?:0, totalWordCount = data.count, title = data.title, isCompleted = data.finished)
                // commitAllowingStateLoss commits even after state is saved, so the transaction
                // can be lost if the activity is recreated before it runs.
                beginTransaction()
                    .add(android.R.id.content, w1sCardFragment, "LearnVelraRel")
                    .addToBackStack("LearnVelraRel")
                    .commitAllowingStateLoss()
            }

            RemoteEventLogger.getInstance()
                .sendEvent("start_completed_vocabulary_studying", mapOf("source" to "vocabulary study  tab"))
        }
    }

    /**
     * Always takes the vocabulary path whatever studyType is. It omits isCompleted and logs
     * progress (0 when null) and the word count.
     */
    override fun  onContinue(data: MoreStudyItem) {
        if (!AuthManager.getInstance().isLoggedIn()) {
            openLoginActivity()
            return
        }
        viewModel.currentStudyingVocabularyItem = data
        activity?.supportFragmentManager?.apply {
            val w1sCardFragment= VocabularyCardsFragment.newInstance(vocabularyId = data.id, progressVal = data.progress?:0, totalWordCount = data.count, title = data.title)
            beginTransaction()
                .add(android.R.id.content, w1sCardFragment, "LearnVelraRel")
                .addToBackStack("LearnVelraRel")
                .commitAllowingStateLoss()
        }

        RemoteEventLogger.getInstance()
            .sendEvent("start_continue_vocabulary_studying", mapOf("source" to "vocabulary study  tab", "progress" to (data.progress ?: 0), "total_word" to data.count))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading here, before the view exists, makes tabPosition and studyType ready for
        // setupRecyclerView and the load request.
        readArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the fragment framework adds the returned root to the
        // container.
        binding = StudyMoreTabItemBinding.inflate(inflater, container, false)
        return binding?.root
    }


    /**
     * Only the lesson path checks connectivity and shows a toast instead of opening the screen;
     * the vocabulary path opens its card screen directly and forwards no item position.
     */
    override fun  onTapToStart(data: MoreStudyItem, itemPos: Int?) {
        if (!AuthManager.getInstance().isLoggedIn()) {
            openLoginActivity()
            return
        }
        if (studyType=="Lessons") {
            if (!CommonUtils.checkForInternet(context)) {
                Toast.makeText(context, StringResources.no_internet_description, Toast.LENGTH_SHORT)
                    .show()
            } else {
                activity?.supportFragmentManager?.let { fm -> initFullScreenFragment(fm,
                    LessonStudyFragment.newInstance(data.id, currentPage = lessonType, itemPos = itemPos),
                    "LessonStudyParentFragment"
                ) }
                RemoteEventLogger.getInstance().sendEvent("tap_to_start_lesson", mapOf("source" to "lesson study  tab"))
            }
        } else {

            viewModel.currentStudyingVocabularyItem = data
            activity?.supportFragmentManager?.apply {
                val w1sCardFragment= VocabularyCardsFragment.newInstance(vocabularyId = data.id, progressVal = data.progress?:0, totalWordCount = data.count, title = data.title)
                beginTransaction()
                    .add(android.R.id.content, w1sCardFragment, "LearnVelraRel")
                    .addToBackStack("LearnVelraRel")
                    .commitAllowingStateLoss()
            }
            RemoteEventLogger.getInstance().sendEvent("tap_to_start_vocabulary_study", mapOf("source" to "vocabulary study  tab"))

        }
    }


    /**
     * The adapter and its listener are set up before loading starts and collection begins, so the
     * first load states reach a configured list. The lesson_result listener is registered on the
     * activity's fragment manager and tied to this fragment's lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        viewModel.loadedStudyItemsDataWithPagination((tabPosition==1), studyType)
        fetchDataWithPaged()
        activity?.supportFragmentManager
            ?.setFragmentResultListener(
                "lesson_result",
                this, ::onLessonResult
            )
    }



    companion object {
        /**
         * Stores position and type under the same keys readArguments reads, and arguments are kept
         * when the fragment is recreated.
         */
        fun newInstance(position:Int, studyType:String) =
            StudyMoreTabItemFragment().apply {
                arguments = Bundle().apply {
                   putInt("tab_position_param",position)
                   putString("STUDY_TYPE_PARAM",studyType)
                }
            }
    }
}
