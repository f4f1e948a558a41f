/*
 * Shows a locked chapter's title, instruction and practice count, and lets the user unlock it
 * through the view model. The chapter is read from the arguments in onCreate and bound in
 * onViewCreated. The view model's uiState is then collected while the view is started, and each
 * loader state changes the button: it unlocks when idle, does nothing while loading, and retries
 * or logs in on error. On completion the fragment posts the chapter id as a fragment result, pops
 * the back stack and opens the questions screen for that chapter. If login returns reload_data
 * true, the unlock is retried and a game progress reload is attempted.
 */
package app.practice.result

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import contract.LoginResultContract
import ui.binding.EpisodeUnlockerBinding
import kotlinx.coroutines.launch
import app.billing.tryToReloadGameProgressData
import app.quiz.adapters.QuestionsParentFragment
import app.resources.AnimRes
import app.resources.StringResources
import normeno.learning.data.remote.dto.question.ChapterListItem
import normeno.learning.data.remote.dto.question.ChapterType
import normeno.learning.domain.utils.AppErrorState
import normeno.learning.presentation.ui.LoginActivity
import normeno.learning.presentation.ui.components.QuestionPlayErrorView
import normeno.learning.presentation.uistates.ChapterStarterLoaderUIState
import normeno.learning.presentation.uistates.Loader
import app.episode.ChapterStarterViewModel

class EpisodeUnlockerFragment : Fragment(), View.OnClickListener {

    private var _binding: EpisodeUnlockerBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    private var chapterListItem: ChapterListItem? = null
    /**
     * The factory builds the view model with the application, and the view model is scoped to this
     * fragment.
     */
    private val viewModel by viewModels<ChapterStarterViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }

    /**
     * Registered as a field initializer so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    private val loginResultLauncher =
        registerForActivityResult(LoginResultContract()) { activityResult -> handleLoginResult(activityResult) }

    private var errorView: QuestionPlayErrorView? = null

    private fun handleLoginResult(activityResult: ActivityResult) {
        val data = activityResult.data
        // reloadData is null when no intent comes back, so the == true check treats missing data
        // like false.
        val reloadData = data?.getBooleanExtra("reload_data", false)
        if (reloadData == true) {
            chapterListItem?.let { episode -> viewModel.unlockEpisode(episode) }
            tryToReloadGameProgressData(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one newInstance writes. When it is absent, chapterListItem
            // stays null and every text and action that needs it is skipped or left empty.
            val safeItem = it.getParcelable<ChapterListItem>("chapter_list_item")
            chapterListItem = safeItem
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = EpisodeUnlockerBinding.inflate(inflater, container, false).apply {
            // The empty listener makes the root take the clicks, so taps don't pass to views
            // behind this screen.
            root.setOnClickListener {
                /* do nothing */
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // errorView belonged to the destroyed view hierarchy. Clearing it makes bindUiState
        // inflate the stub again for the next view.
        errorView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.unlockEpisodeText.text = chapterListItem?.getLocalizedTitle()
        binding.description.text = chapterListItem?.instruction
        binding.questionCount.text =
            getString(StringResources.a_number, chapterListItem?.practicesCount)

        binding.gameToolbar.backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // Collection runs only while the view is at least STARTED and is cancelled when it drops
        // below, so binding isn't touched after the view is gone.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    when (state.loader) {
                        is Loader.Idle -> {
                            binding.pulseIndicator.hide()
                            binding.button.text = getString(StringResources.con)
                            // While idle, taps go to onClick, which asks the view model to unlock
                            // the chapter.
                            binding.button.setOnClickListener(this@EpisodeUnlockerFragment)
                        }

                        is Loader.Loading -> {
                            binding.pulseIndicator.smoothToShow()
                            binding.button.text = ""
                            // Swapping in a no-op listener stops repeated taps during loading from
                            // starting a second unlock.
                            binding.button.setOnClickListener {
                                /* do nothing */
                            }
                        }

                        is Loader.Completed -> {
                            binding.pulseIndicator.smoothToHide()
                            // The result is posted before navigating, and the id is null if no
                            // chapter was passed.
                            setFragmentResult(
                                "EpisodeUnlockerFragment",
                                bundleOf("EpisodeUnlockerFragment" to chapterListItem?.id)
                            )
                            // With no chapter, the lambda returns for this emission and no
                            // navigation happens.
                            val item = chapterListItem?:return@collect
                            (context as AppCompatActivity).supportFragmentManager.run {
                                popBackStack()
                                val questionFragment =
                                    QuestionsParentFragment.newInstance(
                                        item.id,
                                        ChapterType.UNLOCKER_CHAPTER,
                                    )
                                // The tag check keeps a second questions screen from being added
                                // if Completed is delivered again, for example after the view
                                // restarts.
                                if (findFragmentByTag("QuestionsParentFragment") == null) {
                                    // Only the pop-exit animation is set, so the questions screen
                                    // appears without animation and slides out to the right when
                                    // popped.
                                    beginTransaction().setCustomAnimations(
                                        0,
                                        0,
                                        0,
                                        AnimRes.slide_out_right
                                    )
                                        .replace(
                                            android.R.id.content,
                                            questionFragment,
                                            "QuestionsParentFragment"
                                        )
                                        .addToBackStack("QuestionsParentFragment").commit()
                                }
                            }
                        }

                        is Loader.Dismissed -> {
                            binding.pulseIndicator.smoothToHide()
                            // The main content is hidden so that the inflated error view and the
                            // button show the error state instead.
                            binding.mainContainer.isVisible = false
                            bindUiState(state)
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        chapterListItem?.let { episode -> viewModel.unlockEpisode(episode) }
    }

    private fun bindUiState(state: ChapterStarterLoaderUIState) {
        // The first error inflates the ViewStub, and its listener stores the view before showing
        // the state. Later errors reuse the stored view.
        if (errorView == null) {
            binding.errorStub.viewStub?.setOnInflateListener { _, inflated ->
                errorView = inflated as QuestionPlayErrorView
                showErrorState(state.appErrorState)
            }
            binding.errorStub.viewStub?.inflate()
        } else {
            showErrorState(state.appErrorState)
        }
    }

    private fun showErrorState(state: AppErrorState) {
        // Error values other than the three handled below only update the error view and leave the
        // button as it was.
        errorView?.setViews(state)
        when (state) {
            AppErrorState.NO_INTERNET_ERROR,
            AppErrorState.SOMETHING_WENT_WRONG_ERROR -> {
                binding.button.text = getString(StringResources.try_again)
                // Retry goes through onClick, which repeats the unlock request.
                binding.button.setOnClickListener(this)
            }

            AppErrorState.AUTH_ERROR -> {
                binding.button.text = getString(StringResources.continue_to_login)
                binding.button.setOnClickListener { openLoginScreen() }
            }

            else -> Unit
        }
    }

    private fun openLoginScreen() {
        activity?.let {
            val intent = Intent(it, LoginActivity::class.java)
            // The login result comes back to handleLoginResult through the registered contract.
            loginResultLauncher.launch(intent)
        }
    }

    companion object {
        /**
         * The chapter is stored under the key that onCreate reads, and arguments are kept when the
         * fragment is recreated.
         */
        fun newInstance(chapterListItem: ChapterListItem) = EpisodeUnlockerFragment().apply {
            val bundle = Bundle()
            bundle.putParcelable("chapter_list_item", chapterListItem)
            arguments = bundle
        }
    }
}
