package app.mode

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.RemoteEventLogger
import app.answer.domain.UiData
import app.billing.ThemeUtils
import app.billing.px
import app.billing.hideSystemUiSimplifiedV1
import contract.LoginResultContract
import app.dao.LearningPreferences
import app.episode.StudyViewModel
import app.practice.result.BaseFragment
import app.practice.result.CrystalInfoFragment
import app.resources.AttrRes
import app.resources.DrawableIds
import app.resources.StringResources
import com.normeno.account.AuthManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import normeno.learning.data.remote.dto.question.Question
import normeno.learning.domain.utils.AppErrorState
import normeno.learning.presentation.ui.LoginActivity
import normeno.learning.presentation.ui.components.QuestionPlayErrorView
import ui.binding.LessonsFragmentBinding

/**
 * Shows one question's lesson HTML in a WebView; when openFrom is 1 it also shows a study panel
 * with a crystal counter, action buttons and a no-internet error view inflated on demand.
 */
class LessonsFragment : BaseFragment() {

    private var questionId: String = ""
    private var openFrom: Int = -1

    private var lessonStudyState: PanelState = PanelState.Expanded

    /**
     * Set on each onCreateView and cleared in onDestroyView; binding is assigned from it right
     * after inflation.
     */
    private var _binding: LessonsFragmentBinding? = null

    private lateinit var binding: LessonsFragmentBinding

    private val lessonViewModel: StudyViewModel by activityViewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }

    private var errorView: QuestionPlayErrorView? = null

    /**
     * Registered when the fragment is constructed, so the launcher exists before launchLogin can
     * run.
     */
    private val loginLauncher =
        registerForActivityResult(LoginResultContract()) { result ->
            onLoginResult(result)}

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            _binding = LessonsFragmentBinding.inflate(inflater, container, false)
            // Later code reads binding, not _binding, so this assignment has to follow the inflate
            // call.
            binding = _binding!!
            binding.root.setOnClickListener {
                onRootClick(it)
            }
            return binding.root
        }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause:  <>$questionId")
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume <>$questionId")
        // Reloads the question from the arguments on every resume, but only outside the openFrom 1
        // path; that path loads its data through lessonViewModel in onViewCreated instead.
        arguments?.getString(QUESTION_ID)?.let { id ->
            if (openFrom != 1) {
                viewModel.getCurrentQuestion(id)
            }
        }
    }

    override fun onViewCreated(view: View, arguments: Bundle?) {
        super.onViewCreated(view, arguments)
        // All three fields come from the Bundle built by newInstance; if no arguments are set,
        // they keep their defaults of an empty id, -1 and Expanded.
        this.arguments?.let {
            openFrom = it.getInt(OPEN_FROM_PARAM)
            questionId = it.getString(QUESTION_ID) ?: ""
            // Defaults to 1 when the key is absent before it is mapped to a PanelState.
            val value = it.getInt(LESSON_STUDY_STATE, 1)
            lessonStudyState = PanelState.toState(value)
        }

        if (openFrom == 1) {
            lessonViewModel.getLessonDetails(questionId)
            hideSystemUiSimplifiedV1(
                requireActivity(),
                binding.root,
                ThemeUtils.getThemedColor(requireContext(), AttrRes.learningQuestionPlayingBGGradientEndColor),
                ThemeUtils.getThemedColor(requireContext(), AttrRes.learningQuestionPlayingBGGradientStartColor),
                !ThemeUtils.isDarkTheme(requireContext()),
                true
            )
            bindStudyViews()
        }

        lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it drops
            // below, so pausing and resuming subscribes again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (openFrom == 1) {
                    // collectLatest cancels the handling of an older state once a newer one
                    // arrives, so only the latest lesson is rendered.
                    lessonViewModel.lessonDetailsUiState.collectLatest { uiState ->
                        binding.root.background = context?.let {
                            ContextCompat.getDrawable(
                                it,
                                DrawableIds.question_playing_view_background
                            )
                        }
                        // The Loading branch shows the spinner; it is hidden again by
                        // onPageFinished after the HTML loads, or by the error branch.
                        when (uiState) {
                            is UiData.Loading -> { binding.progressBar.visibility = View.VISIBLE }
                            is UiData.LoadedUiData<*> -> {
                                (uiState.data as Question?)?.let {
                                    binding.subtitleText.text = it.title
                                    it.explanation?.let { html ->
                                        Log.d(TAG, "observe Load with id $questionId <>$html")
                                        loadLessonHtml(html)
                                    }
                                }
                            }
                            is UiData.ErrorUiData ->{
                                binding.progressBar.visibility = View.GONE
                                showNoInternetError()
                            }
                        }
                    }
                }
                else {
                    // The single-question state can describe another question, so emissions whose
                    // id differs from this fragment's argument are dropped; a null question id is
                    // also dropped whenever an id argument exists.
                    viewModel.singleUiState.collect { uiState ->
                        val id = uiState.question?.id
                        if (id != this@LessonsFragment.arguments?.getString(QUESTION_ID)) return@collect
                        binding.subtitleText.text = uiState.question?.title
                        uiState.question?.explanation?.let { html ->
                            Log.d(TAG, "observe Load single <>$html")
                            loadLessonHtml(html)
                        }
                    }
                }
            }
        }
    }

    private fun bindStudyViews() {

        binding.group.visibility = View.VISIBLE

        // In Default state both action texts are hidden; every other state shows them.
        if (lessonStudyState == PanelState.Default) {
            binding.emptyText.visibility = View.GONE
            binding.countText.visibility = View.GONE
        } else {
            binding.countText.visibility = View.VISIBLE
            binding.emptyText.visibility = View.VISIBLE
        }

        binding.emptyText.setOnClickListener {
            onRemindLaterClick(it)
        }

        binding.countText.setOnClickListener {
            onCompleteClick(it)
        }

        binding.backToolbar.backButton.setOnClickListener {
            onCloseClick(it)
        }

        lifecycleScope.launch {
            // The collector runs only while the view is at least STARTED, so the counter text is
            // refreshed whenever the account data changes.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                lessonViewModel.accountData.collect { data ->
                    val showCrystalCount = (data?.freeCrystal ?: 0) + (data?.proCrystal ?: 0)
                    val isPremiumUser = data?.premium == true
                    if (isPremiumUser) binding.titleView.text = getString(StringResources.infinity)
                    else binding.titleView.text = getString(StringResources.a_number, showCrystalCount)
                }
            }
        }

        binding.divider.setOnClickListener {
            onContinueClick(it)
        }
    }

    private fun onRemindLaterClick(view: View) {
        RemoteEventLogger.getInstance().sendEvent("action_to_remind_later", mapOf(
            "source" to "study tab"
        ))

        // In Collapsed state the panel closes the screen; otherwise the view model moves to the
        // next lesson page.
        if (lessonStudyState == PanelState.Collapsed) {
            activity?.onBackPressed()
        }
        else {
            lessonViewModel.updateLessonDetailsCurrentPage()
        }
    }

    private fun onCompleteClick(view: View) {

        // The completion is posted before the event is logged and the screen is closed; in
        // non-Collapsed states the screen stays open.
        lessonViewModel.postLessonComplete(questionId)

        RemoteEventLogger.getInstance().sendEvent("action_complete_lesson", mapOf(
            "source" to "study tab"
        ))

        if (lessonStudyState == PanelState.Collapsed) {
            activity?.onBackPressed()
        }
    }

    private fun onCloseClick(view: View) {
        onBackPressed()
    }

    private fun onContinueClick(view: View) {
        // Logged-out users go through login first; onLoginResult then opens the crystal info
        // dialog.
        if(!AuthManager.getInstance().isLoggedIn()){
            launchLogin()
        }
        else {
            openCrystalInfo()
        }
    }

    private fun loadLessonHtml(html: String) {
        // With lesson CSS enabled, lessonCSS must be non-null and is used as a format string with
        // the lesson HTML substituted into it.
        val fullHtml = if (LearningPreferences.getInstance()?.enableLessonCSS == true) {
            String.format(LearningPreferences.getInstance()?.lessonCSS!!, html)
        } else {
            // Without custom CSS the container gets padding and a rounded background, and the page
            // colors come from the current theme.
            binding.explanation.setPadding(10.px,10.px,10.px,10.px)
            binding.explanation.setBackgroundResource(DrawableIds.round_white_background_16bp_radius)
            // toHexString of an opaque ARGB color gives 8 digits, for example ff1a2b3c, and the
            // alpha pair is dropped to leave 1a2b3c for CSS; shorter strings, which occur when the
            // top digit is 0, are kept as they are.
            var backgroundColor = Integer.toHexString(ThemeUtils.getThemedColor(requireContext(), AttrRes.learningCardColor))
            backgroundColor = if (backgroundColor.length == 8) backgroundColor.substring(2) else backgroundColor
            var textColor = Integer.toHexString(ThemeUtils.getThemedColor(requireContext(), AttrRes.learningMainTextColor))
            textColor = if (textColor.length == 8) textColor.substring(2) else textColor
            // The universal selector applies both colors to every element, so the page matches the
            // theme card and text colors.
            val css = "<style>" +
                    "* {background-color:#$backgroundColor;}" +
                    " * {color:#$textColor;}" +
                    "</style>"
            css + html
        }
        Log.d(TAG, "final data: $fullHtml")
        // The WebView background is transparent so the container background shows through.
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        // The HTML is Base64 encoded, and loadData is told the data is base64.
        val encodedHtml: String = Base64.encodeToString(fullHtml.toByteArray(), Base64.NO_PADDING)
        binding.webView.loadData(encodedHtml, "text/html", "base64")
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // The client reveals the explanation and WebView and hides the spinner once the page
        // finishes; the header is shown only in the openFrom 1 layout.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                binding.explanation.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
                binding.webView.visibility = View.VISIBLE
                if(openFrom == 1) {
                    binding.headerLayout.visibility = View.VISIBLE
                }
                super.onPageFinished(view, url)
            }
        }
    }

    companion object Factory {
        private const val QUESTION_ID = "question_id"
        private const val LESSON_STUDY_STATE = "lesson_study_state"
        private const val OPEN_FROM_PARAM = "open_from_param"

        /**
         * openFrom defaults to -1, which selects the single-question path, and the panel state
         * defaults to the value of Expanded.
         */
        fun newInstance(id: String, openFrom: Int = -1, lessonStudyState: Int = PanelState.toValue(PanelState.Expanded)): LessonsFragment {
            val arguments = Bundle().apply {
                putString(QUESTION_ID, id)
                putInt(LESSON_STUDY_STATE, lessonStudyState)
                putInt(OPEN_FROM_PARAM, openFrom)
            }
            return LessonsFragment().apply {
                this.arguments = arguments
            }
        }
    }

    private fun onRootClick(view: View) {
        // NO CODE
    }

    /**
     * Opens the crystal info dialog whatever the login result holds.
     */
    private fun onLoginResult(result: ActivityResult) {
        openCrystalInfo()
    }

    private val TAG = "LessonsFragment"

    private fun openCrystalInfo() {
        // The dialog is shown only while the fragment is attached to an activity, but the event is
        // sent either way.
        activity?.let { CrystalInfoFragment.newInstance().show(it.supportFragmentManager, "CrystalInfoFragment") }
        RemoteEventLogger.getInstance().sendEvent("tap_to_open_crystal_info", mapOf(
            "source" to "study tab"
        ))
    }

    private fun launchLogin() {
        loginLauncher.launch(Intent(requireActivity(), LoginActivity::class.java))
    }

    private fun showNoInternetError() {
        // The first error inflates the stub and the inflate listener applies the error state;
        // later errors update the view that was already stored.
        if(!binding.container.isInflated) {
            binding.container.setOnInflateListener(this::onErrorViewInflated)
            binding.container.viewStub?.inflate()
        }
        else errorView?.setViews(AppErrorState.NO_INTERNET_ERROR)
    }

    private fun onErrorViewInflated(stub: ViewStub?, view: View?) {
        // Any other inflated view type is ignored, and errorView stays null.
        if (view !is QuestionPlayErrorView) return
        errorView = view
        view.setViews(AppErrorState.NO_INTERNET_ERROR)
    }

    private fun onBackPressed() {
        activity?.onBackPressed()
    }
}
