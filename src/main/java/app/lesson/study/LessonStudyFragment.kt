/*
 * Shows a lesson's study items in a ViewPager2 that the user cannot swipe, driven by the
 * activity-shared StudyViewModel. Arguments seed the lesson id, page, position and completed flag,
 * and onViewCreated passes them to the view model before wiring the pager and collectors. Each
 * loaded state replaces the adapter list, jumps to the reported position and runs checkEndOfPage.
 * Page selection sends the chosen item back to the view model and updates currentPage and
 * lessonId.
 */
package app.lesson.study

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.answer.domain.UiData
import app.episode.StudyViewModel
import app.resources.StringResources
import app.study.StudyPagerAdapter
import extensions.onPageSelected
import kotlinx.coroutines.launch
import pager.StudyLessonRemoteMediator
import ui.binding.LessonStudyParentBinding

class LessonStudyFragment : Fragment() {

    /**
     * Index of the selected pager page, which checkEndOfPage compares against the list size.
     */
    private var currentPage: Int = 1
    private var itemPosition: Int = 0
    internal lateinit var uiItems: LessonDetailsTabUiState
    private var completedLesson: Boolean = false

    private var adapter: StudyPagerAdapter? = null

    /**
     * Scoped to the activity, so the activity and its fragments share one view model instance.
     */
    private val viewModel: StudyViewModel by activityViewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }

    private var binding: LessonStudyParentBinding? = null

    private var pageEnded = false

    /**
     * Set after a fragment result is sent near the end of the list, so the next loaded state calls
     * fetchMoreLessonData once.
     */
    private var pendingFetch = false
    private var isActive = true

    companion object {
        fun newInstance(
            lessonId: String,
            currentPage: Int = 1,
            alreadyCompletedLesson: Boolean = false,
            itemPos: Int?
        ) =
            LessonStudyFragment().apply {
                arguments = Bundle().apply {
                    putString("lesson_id_param_for_tab", lessonId)
                    putInt("current_page_param", currentPage)
                    putBoolean("completed_lesson_param", alreadyCompletedLesson)
                    putInt("position_item", itemPos ?: 0)
                }
            }
    }

    private var lessonId = ""


    /**
     * Missing keys fall back to Bundle defaults: an empty id, zero page and position, and false
     * for completed.
     */
    private fun readArguments() {
        arguments?.apply {
            lessonId = getString("lesson_id_param_for_tab", "")
            currentPage = getInt("current_page_param")
            itemPosition = getInt("position_item")
            completedLesson = getBoolean("completed_lesson_param")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = LessonStudyParentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, before the collectors start, with the values read from the
        // arguments.
        viewModel.initLessonFetchFromDb(lessonId, itemPosition, completedLesson)

        setupPager()
        setupObservers()
    }

    private fun setupObservers() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops when the view drops below STARTED and starts again when it
                // returns.
                viewModel.lessonStudyTabItems.collect { data: UiData ->
                    when (data) {
                        is UiData.ErrorUiData -> {
                            binding?.loader?.visibility = View.GONE
                            "Error data ${data.errorType} error message ${data.errorMessage}"
                            // This error type closes the screen rather than leaving an empty
                            // pager.
                            if (data.errorType.name == "EmptyDaTa") {
                                activity?.onBackPressed()
                                return@collect
                            }
                        }
                        is UiData.LoadedUiData<*> -> {
                            binding?.loader?.visibility = View.GONE

                            // Unchecked cast: a loaded payload of any other type throws
                            // ClassCastException here.
                            uiItems = data.data as LessonDetailsTabUiState
                            adapter?.submit(uiItems.uiData)

                            "currentPos  ${uiItems.currentPos} lesson $lessonId"
                            // A position past the list, for example currentPos 0 with an empty
                            // list, leaves the screen and skips checkEndOfPage.
                            if(uiItems.currentPos >= uiItems.uiData.size){
                                activity?.onBackPressed()
                                return@collect
                            }
                            // Jumps without animation, because the view model rather than the user
                            // picks the page.
                            binding?.tabViewpager?.setCurrentItem(uiItems.currentPos, false)
                            itemPosition = uiItems.currentPos

                            checkEndOfPage()
                        }
                        UiData.Loading -> binding?.loader?.visibility = View.VISIBLE
                        else -> {}
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.errorEventFlow
                .collect {
                    "error $it"
                    // The fragment may be detached when an event arrives, and then the event is
                    // dropped without a toast.
                    context ?: return@collect
                    Toast.makeText(
                        context?.applicationContext, resources.getString(
                            StringResources.something_went_wrong_title
                        ), Toast.LENGTH_SHORT
                    ).show()
                }
        }
    }

    /**
     * Example: with 20 items, selecting page 15 meets 15 >= 20 - 5, so unless pagination has
     * ended, the activity gets "lesson_result" with pos 15, and the next load calls
     * fetchMoreLessonData and clears the flag.
     */
    internal fun checkEndOfPage() {
        "page ended ${pageEnded} size ${uiItems.uiData.size} end Of page ${StudyLessonRemoteMediator.endOfPagination}"
        if (pendingFetch) {
            viewModel.fetchMoreLessonData(lessonId, itemPosition, completedLesson)
            pendingFetch = false
        } else if (currentPage >= uiItems.uiData.size - 5) {
            if (!StudyLessonRemoteMediator.endOfPagination) {
                "endOfPage ${StudyLessonRemoteMediator.endOfPagination}"
                activity?.supportFragmentManager?.setFragmentResult(
                    "lesson_result", bundleOf(
                        "pos" to currentPage
                    )
                )
                pendingFetch = true
            }
        }
    }

    private fun setupPager() {
        adapter = StudyPagerAdapter(this@LessonStudyFragment)
        binding?.tabViewpager?.apply {
            // With swiping off, pages change only through setCurrentItem calls from loaded states.
            this.isUserInputEnabled = false
            this.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            this.adapter = this@LessonStudyFragment.adapter
        }
        binding?.tabViewpager?.onPageSelected {
            // uiItems is lateinit, so without this guard a page callback that fires before the
            // first load would throw.
            if (this@LessonStudyFragment::uiItems.isInitialized.not()) return@onPageSelected
            viewModel.setCurrentStudyingLessonItem(uiItems.uiData[it])
               "current data ${uiItems.uiData[it]}  pos $it"
            currentPage = it
            // Later fetches use the selected item's id, and a null item or id gives an empty
            // string.
            lessonId = uiItems.uiData[it]?.id ?: ""
        }
    }


}
