/*
 * Shows the outcome of an episode unlock attempt: a crystal count, a success or failure message
 * with animations and music, an error view, and one action button whose label and click handler
 * follow the state. The state passed in the arguments is drawn at once, and then each
 * ResultUIState the view model emits goes through the same renderState path. Sound and the
 * analytics event are each guarded by flags in the state. After using them, the fragment reports
 * back to the view model so that later emissions do not replay them. Error states inflate a view
 * stub the first time one is needed.
 */
package app.practice.result

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.RemoteEventLogger
import app.billing.SoundPlayer
import app.billing.tryToReloadGameProgressData
import app.episode.ResultViewModel
import app.resources.DrawableIds
import app.resources.StringResources
import kotlinx.coroutines.launch
import normeno.learning.domain.utils.AppErrorState
import normeno.learning.presentation.ui.LoginActivity
import normeno.learning.presentation.ui.components.QuestionPlayErrorView
import normeno.learning.presentation.uistates.Loader
import normeno.learning.presentation.uistates.ResultUIState
import ui.binding.EpisodeUnlockResultBinding
import java.lang.ref.WeakReference

class EpisodeUnlockerResultFragment : Fragment() {

    /**
     * Read from the arguments in onCreate and used to reload the result on retry or after login.
     * If the arguments lack it, those reloads are skipped.
     */
    private var chapterId: String? = null
    /**
     * Initial state from the arguments. After the first render it is replaced by a copy with sound
     * off and the event marked as sent.
     */
    private var resultState: ResultUIState? = null

    private var _binding: EpisodeUnlockResultBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; using it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Set when the view stub inflates into a QuestionPlayErrorView. Before that it is null, and
     * calls on it are skipped.
     */
    private var errorView: QuestionPlayErrorView? = null
    private var soundPlayer: SoundPlayer? = null

    /**
     * Scoped to this fragment and created on first use. That first use needs the fragment to be
     * attached to an activity.
     */
    private val viewModel: ResultViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))[ResultViewModel::class.java]
    }

    /**
     * Registered as a field so that it exists before the fragment is created, as the Activity
     * Result API requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onLoginResult)

    companion object {
        private const val CHAPTER_ID = "chapter_id"
        private const val RESULT_UI_STATE = "result_ui_state"
        // Packs both values into the arguments so they survive recreation. The state is read back
        // with getParcelable in onCreate.
        fun newInstance(chapterId: String, resultUIState: ResultUIState): EpisodeUnlockerResultFragment {
            val fragment = EpisodeUnlockerResultFragment()
            fragment.arguments = bundleOf(CHAPTER_ID to chapterId, RESULT_UI_STATE to resultUIState)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            chapterId = bundle.getString(CHAPTER_ID)
            resultState = bundle.getParcelable(RESULT_UI_STATE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = EpisodeUnlockResultBinding.inflate(inflater, container, false)

        // Empty listener keeps clicks from passing through the root
        _binding?.root?.setOnClickListener { }

        return _binding!!.root
    }

    /**
     * Drops the binding so the fragment does not hold on to the destroyed view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gets the activity only through a weak reference.
        soundPlayer = SoundPlayer(WeakReference(requireActivity()))

        binding.progressState.backButton.setOnClickListener(::closeClicked)

        binding.tabDivider.setOnClickListener(::openCrystalInfo)

        // Renders the state from the arguments immediately, without waiting for the view model's
        // first emission. A recreated view shows it again without sound, animations or a second
        // result event.
        resultState?.let { renderState(if (savedInstanceState == null) it else it.copy(playSound = false, isResultEventSent = true)) }
        // Later view recreations in this same instance, such as a return from the back stack, also
        // skip sound, animations and logging.
        resultState = resultState?.copy(playSound = false, isResultEventSent = true)

        // Collection runs only while the view is at least STARTED. Each restart collects again and
        // renders whatever uiState delivers.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    renderState(state)
                }
            }
        }
    }

    /**
     * Crystals and the button are updated for every state, and the branch then picks the body.
     * DO_NOTHING leaves the body as it was. NO_ERROR and UNLOCK_FAILED draw and log the result.
     * Any other error shows the error view instead of the result group.
     */
    private fun renderState(resultUIState: ResultUIState) {
        showCrystals(resultUIState)
        updateActionButton(resultUIState)
        when (resultUIState.appErrorState) {
            AppErrorState.NO_ERROR -> {
                showSuccessState(resultUIState)
                logResultEvent(resultUIState, true)
            }

            AppErrorState.DO_NOTHING -> {
            }

            AppErrorState.UNLOCK_FAILED -> {
                showFailureState(resultUIState)
                logResultEvent(resultUIState, false)
            }

            else -> {
                setLoadingVisible(false)
                // The inflate listener is set before inflating, so the first error state reaches
                // the new view. Later errors reuse errorView.
                if (!binding.viewStub.isInflated) {
                    binding.viewStub.setOnInflateListener { stub, inflated ->
                        onErrorViewInflated(resultUIState, stub, inflated)
                    }
                    binding.viewStub.viewStub?.inflate()
                } else {
                    errorView?.setViews(resultUIState.appErrorState)
                }
            }
        }

    }

    /**
     * With playSound true, the sad icon and texts are set and each view gets a one-shot bounce on
     * its next layout. Otherwise the same content is set without animation, as on a redrawn view.
     */
    private fun showFailureState(resultUIState: ResultUIState) {
        setLoadingVisible(true)

        val currentBinding = binding

        if (resultUIState.playSound) {
            val thumbsIcon = currentBinding.closeIcon
            thumbsIcon.setImageDrawable(ResourcesCompat.getDrawable(thumbsIcon.resources, DrawableIds.learning_ic_sad_cat, null))

            // Each view bounces into place once it has been laid out
            thumbsIcon.viewTreeObserver.addOnGlobalLayoutListener(
                ThumbsUpBounceListener(currentBinding, thumbsIcon)
            )

            val congrats = currentBinding.resultMessage
            congrats.text = getString(StringResources.learning_test_failed)
            congrats.viewTreeObserver.addOnGlobalLayoutListener(
                UnlockedTitleBounceListener(currentBinding, congrats)
            )

            val desc = currentBinding.actionText
            desc.text = getString(StringResources.learning_test_failed_description)
            desc.viewTreeObserver.addOnGlobalLayoutListener(
                FailedDescriptionBounceListener(currentBinding, desc)
            )
        } else {
            currentBinding.closeIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.learning_ic_sad_cat, null))
            currentBinding.resultMessage.text = getString(StringResources.learning_test_failed)
            currentBinding.actionText.text = getString(StringResources.learning_test_failed_description)
        }

        // Music plays once, and the view model is then asked to turn playSound off.
        if (resultUIState.playSound) {
            soundPlayer?.playFailureMusic()
            viewModel.updatePlayMusic(false)
        }
    }

    /**
     * Any inflated view that is not a QuestionPlayErrorView is ignored, and errorView stays null.
     */
    private fun onErrorViewInflated(resultUIState: ResultUIState, stub: ViewStub, inflated: View) {
        if (inflated is QuestionPlayErrorView) {
            val errorViewCustom = inflated
            errorView = errorViewCustom
            errorView?.setViews(resultUIState.appErrorState)
        }
    }

    /**
     * While loading, the spinner shows and the button text is blanked, and the button keeps
     * whatever click handler it had. Otherwise the error state picks the label and handler: retry
     * for network or generic errors, login for auth errors, back for a failed unlock, and the map
     * for success.
     */
    private fun updateActionButton(resultUIState: ResultUIState) {
        if (resultUIState.loader == Loader.Loading) {
            binding.loadingIndicator.smoothToShow()
            binding.titleText.text = ""
            return
        }

        binding.loadingIndicator.smoothToHide()

        when (resultUIState.appErrorState) {
            AppErrorState.NO_INTERNET_ERROR, AppErrorState.SOMETHING_WENT_WRONG_ERROR -> {
                binding.titleText.text = getString(StringResources.try_again)
                binding.titleText.setOnClickListener { retryLoad(it) }
            }
            AppErrorState.AUTH_ERROR -> {
                binding.titleText.text = getString(StringResources.continue_to_login)
                binding.titleText.setOnClickListener { openLogin(it) }
            }
            AppErrorState.UNLOCK_FAILED -> {
                binding.titleText.text = getString(StringResources.go_back)
                binding.titleText.setOnClickListener { goBackClicked(it) }
            }
            // DO_NOTHING and any unlisted state leave the label and handler unchanged.
            AppErrorState.DO_NOTHING -> { }
            AppErrorState.NO_ERROR -> {
                binding.titleText.text = getString(StringResources.learning_go_to_the_map)
                binding.titleText.setOnClickListener { navigateToMap(it) }
            }
            else -> {}
        }
    }

    /**
     * Going to the map is done by leaving this screen through the activity's back handling.
     */
    private fun navigateToMap(it: View) {
        activity?.onBackPressed()
    }

    private fun openLogin(view: View) {
        activity?.let { mAppActivity ->
            val intent = Intent(mAppActivity, LoginActivity::class.java)
            resultLauncher.launch(intent)
        }
    }

    /**
     * Asks the view model to load the result again. The new state arrives through uiState.
     */
    private fun retryLoad(it: View) {
        chapterId?.let { chapterId ->
            viewModel.getResultForEpisodeUnlocker(chapterId)
        }
    }

    private fun goBackClicked(view: View) {
        activity?.onBackPressed()
    }

    /**
     * true shows the result group and hides the error view; false does the reverse.
     */
    private fun setLoadingVisible(loading: Boolean) {
        if (loading) {
            errorView?.isVisible = false
            binding.group.isVisible = true
        } else {
            errorView?.isVisible = true
            binding.group.isVisible = false
        }
    }

    /**
     * Reloads only when the login screen returns data with reload_data set to true. A result
     * without data reloads nothing. A reload refreshes both the episode result and the game
     * progress.
     */
    private fun onLoginResult(activityResult: ActivityResult) {
        val intent = activityResult.data
        if (intent?.getBooleanExtra("reload_data", false) == true) {
            chapterId?.let { chapterId ->
                viewModel.getResultForEpisodeUnlocker(chapterId)
            }
            tryToReloadGameProgressData(activity)
        }
    }

    private fun closeClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun openCrystalInfo(view: View) {
        val currentContext = context ?: return
        // The context must be an AppCompatActivity, or the cast throws.
        val fragmentManager = (currentContext as AppCompatActivity).supportFragmentManager
        val dialog = CrystalInfoFragment.newInstance()
        // The tag check keeps a second tap from opening another dialog. The tap is logged either
        // way.
        if (fragmentManager.findFragmentByTag("CrystalInfoFragment") == null) {
            dialog.show(fragmentManager, "CrystalInfoFragment")
        }
        RemoteEventLogger.getInstance().sendEvent("tap_to_open_crystal_info", mapOf("source" to "Result Fragment"))
    }

    /**
     * A state with isResultEventSent true is skipped. After sending, the view model is told that
     * the event went out.
     */
    private fun logResultEvent(resultUIState: ResultUIState, haveUnlockEpisode: Boolean) {
        if (resultUIState.isResultEventSent) return
        val logMap = mutableMapOf<String, Any?>()
        logMap["action"] = "Episode unlocker finish action"
        logMap["source"] = "EpisodeUnlockerFragment"
        logMap["episode_id"] = resultUIState.episodeId
        logMap["episode_name"] = resultUIState.episodeName
        logMap["chapter_id"] = resultUIState.chapterId
        logMap["chapter_name"] = resultUIState.chapterName
        logMap["total_question_count"] = resultUIState.totalQuestion
        logMap["correct_question_count"] = resultUIState.correctQuestion
        // Worked out as total minus correct, so 10 questions with 7 correct logs 3.
        logMap["wrong_question_count"] = resultUIState.totalQuestion - resultUIState.correctQuestion
        logMap["have_unlock_episode"] = haveUnlockEpisode

        @Suppress("UNCHECKED_CAST")
        RemoteEventLogger.getInstance().sendEvent("action_finish_episode_unlocker", logMap as Map<String, Any>)
        viewModel.updateResultSent()
    }

    /**
     * DO_NOTHING keeps the current text. Premium users see the infinity string, and others see
     * totalCrystal formatted into a_number.
     */
    private fun showCrystals(resultUIState: ResultUIState) {
        if (resultUIState.appErrorState == AppErrorState.DO_NOTHING) return
        if (resultUIState.isPremium) {
            binding.subtitleText.text = getString(StringResources.infinity)
        } else {
            binding.subtitleText.text = getString(StringResources.a_number, resultUIState.totalCrystal)
        }
    }

    /**
     * Follows the same pattern as the failure state, but animates four views. The result texts are
     * set after the listeners are attached and before the layout pass that fires them.
     */
    private fun showSuccessState(resultUIState: ResultUIState) {
        setLoadingVisible(true)

        val currentBinding = binding

        if (resultUIState.playSound) {
            val thumbsIcon = currentBinding.closeIcon
            thumbsIcon.setImageDrawable(ResourcesCompat.getDrawable(thumbsIcon.resources, DrawableIds.learning_ic_thumbs_up, null))

            // Each view is animated in once it has been laid out
            thumbsIcon.viewTreeObserver.addOnGlobalLayoutListener(
                ThumbsUpSettleListener(currentBinding, thumbsIcon)
            )

            val congrats = currentBinding.resultMessage
            congrats.viewTreeObserver.addOnGlobalLayoutListener(
                UnlockedTitleFlingListener(currentBinding, congrats)
            )

            val unlocked = currentBinding.actionText
            unlocked.viewTreeObserver.addOnGlobalLayoutListener(
                FailedTitleFlingListener(currentBinding, unlocked)
            )

            // The action button text is the view that slides in here.
            val unlockedDescription = currentBinding.titleText
            unlockedDescription.viewTreeObserver.addOnGlobalLayoutListener(
                DescriptionSlideInListener(currentBinding, unlockedDescription)
            )
        } else {
            currentBinding.closeIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.learning_ic_thumbs_up, null))
        }

        binding.resultMessage.text = getString(StringResources.learning_episode_unlocked)
        binding.actionText.text = getString(StringResources.learning_episode_unlocked_description)

        if (resultUIState.playSound) {
            soundPlayer?.playAchievementMusic()
            viewModel.updatePlayMusic(false)
        }
    }

}
