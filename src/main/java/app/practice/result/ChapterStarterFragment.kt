/*
 * Shows a starter screen for either a chapter or a skill test and, on a tap, asks the view model
 * to download its questions. The fields are filled from arguments in onCreate, so the fragment
 * must be built through the companion factories. onViewCreated fills the texts and then collects
 * the view model's uiState: idle enables the button, loading blanks it, completed pops the back
 * stack and opens the question player, and dismissed shows an error view inflated from a stub. An
 * auth error can open a login screen, and its result may trigger a fresh download.
 */
package app.practice.result

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.R
import contract.LoginResultContract
import app.dao.LearningPreferences
import ui.binding.ChapterStarterFragmentBinding
import kotlinx.coroutines.launch
import app.billing.getUserProgressByLang
import app.billing.tryToReloadGameProgressData
import app.quiz.adapters.QuestionsParentFragment
import normeno.learning.data.remote.dto.question.ChapterListItem
import normeno.learning.data.remote.dto.question.ChapterType
import normeno.learning.domain.utils.AppErrorState
import normeno.learning.presentation.ui.LoginActivity
import normeno.learning.presentation.ui.components.QuestionPlayErrorView
import normeno.learning.presentation.uistates.ChapterStarterLoaderUIState
import normeno.learning.presentation.uistates.Loader
import app.episode.ChapterStarterViewModel

class ChapterStarterFragment : Fragment(), View.OnClickListener {

    /**
     * The factory calls requireActivity(), and viewModels is lazy, so this only works once the
     * fragment is attached; here it is first read in onViewCreated.
     */
    private val viewModel : ChapterStarterViewModel by viewModels(factoryProducer = {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    })
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding : ChapterStarterFragmentBinding?     = null
    internal var chapterItem   : ChapterListItem?             = null
    /**
     * When non-null, the fragment is in skill test mode: the title text, onClick,
     * showContinueButton and the retry path all check it before chapterItem.
     */
    internal var skillTestId                                  : String? = null
    /**
     * Holds a view inflated from a ViewStub on first use; cleared in onDestroyView so that the
     * next view inflates its own copy.
     */
    private var errorView                                     : QuestionPlayErrorView?                       = null
    private var contentLayout                                 : ConstraintLayout?                            = null
    internal var isSpokenEnglish                              = false

    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // On API 33 and up, the typed getParcelable overload is used; older versions fall back
            // to the untyped call.
            chapterItem    = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                it.getParcelable(ARG_CHAPTER_LIST_ITEM, ChapterListItem::class.java)
            }
            else {
                it.getParcelable(ARG_CHAPTER_LIST_ITEM)
            }
            // Stays null for chapters built by newInstance, which never store this key.
            skillTestId   = it.getString(ARG_SKILL_TEST_ID_PARAM, null)
            isSpokenEnglish = it.getBoolean(ARG_IS_SPOKEN_ENGLISH, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ChapterStarterFragmentBinding.inflate(inflater, container, false)
        // An empty listener makes the root clickable, so taps are consumed by it rather than
        // passing to views behind it.
        binding.root.setOnClickListener { }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        errorView = null
        contentLayout = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on skillTestId having been read in onCreate; for a chapter it returns at once.
        showContinueButton()
        // For a skill test, chapterItem is null, so these formats receive null arguments.
        binding.description.text   = if (isSpokenEnglish) chapterItem?.getLocalizedTitle() else getString(R.string.learning_level_count, chapterItem?.serial)
        binding.subtitle.text      = chapterItem?.instruction
        binding.value.text         = getString(R.string.learning_chapter_starter_count, chapterItem?.practicesCount)
        // Lessons count reuses the same format string as the practices count above.
        binding.counter.text       = getString(R.string.learning_chapter_starter_count, chapterItem?.lessonsCount)
        binding.note.text          = getString(R.string.a_number, chapterItem?.points)
        binding.includedLayout.backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // repeatOnLifecycle on the view lifecycle stops collection when the view drops below
        // STARTED and restarts it on return, so binding is only touched while the view exists.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
                viewModel.uiState.collect{ state ->
                    when(state.loader){
                        is Loader.Idle      -> {
                            binding.loader.hide()
                            binding.title.text = if (skillTestId != null) getString(R.string.continue_skill_test) else getString(
                                R.string.con
                            )
                            // Routes the button to onClick, which starts the download for the
                            // current mode.
                            binding.title.setOnClickListener(this@ChapterStarterFragment)
                        }
                        is Loader.Loading   -> {
                            binding.loader.smoothToShow()
                            binding.title.text = ""
                            // A no-op listener replaces the real one while loading, so repeated
                            // taps do not start more downloads.
                            binding.title.setOnClickListener { }
                        }
                        is Loader.Completed -> {
                            binding.loader.smoothToHide()
                            // A non-null id from the view model selects the skill test player;
                            // otherwise the chapter player opens. The language code is the text
                            // after the prefix, e.g. "lang_code_skill_test_es" gives "es"; if the
                            // prefix is missing, substringAfter returns the whole string.
                            viewModel.skillTestId()?.also { id ->
                                val activity = context as AppCompatActivity
                                activity.supportFragmentManager.popBackStack()
                                val questionsFragment = QuestionsParentFragment.newInstanceSkillTest(id, ChapterType.SKILL_TEST, skillTestId?.substringAfter("lang_code_skill_test_"))
                                val questionsFragmentTag = "QuestionsParentFragment"
                                // Skips the transaction when a player with this tag already
                                // exists, so two players are not stacked. Only the pop-exit
                                // animation is set, sliding the player out to the right on back.
                                if (activity.supportFragmentManager.findFragmentByTag(questionsFragmentTag) == null) {
                                    activity.supportFragmentManager.beginTransaction()
                                        .setCustomAnimations(   0,
                                            0,
                                            0,
                                            R.anim.slide_out_right)
                                        .replace(android.R.id.content, questionsFragment, questionsFragmentTag)
                                        .addToBackStack(questionsFragmentTag)
                                        .commit()
                                }
                            } ?: chapterItem?.also { chapterItem ->
                                val activity = context as AppCompatActivity
                                activity.supportFragmentManager.popBackStack()
                                // The spoken flag picks the chapter type the player receives.
                                val questionsFragment = QuestionsParentFragment.newInstance(chapterItem.id, if(isSpokenEnglish) ChapterType.SPOKEN_CHAPTER else ChapterType.NORMAL_CHAPTER)
                                val questionsFragmentTag = "QuestionsParentFragment"
                                if (activity.supportFragmentManager.findFragmentByTag(questionsFragmentTag) == null) {
                                    activity.supportFragmentManager.beginTransaction()
                                        .setCustomAnimations(   0,
                                                                0,
                                                                0,
                                                                R.anim.slide_out_right)
                                        .replace(android.R.id.content, questionsFragment, questionsFragmentTag)
                                        .addToBackStack(questionsFragmentTag)
                                        .commit()
                                }
                            }
                        }
                        is Loader.Dismissed -> {
                            binding.loader.smoothToHide()
                            // Hides the main content before the error view is shown in its place.
                            binding.content.visibility = View.GONE
                            bindUiState(state)
                        }
                    }
                }
            }
        }

    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the fragment starts. Only a result carrying reload_data = true triggers a chapter download
     * and a progress reload; skill tests are not retried here.
     */
    private val loginLauncher = registerForActivityResult(LoginResultContract()){
        if(it.data?.getBooleanExtra("reload_data", false) == true) {
            chapterItem?.also { chapterItem -> viewModel.downloadQuestion(chapterItem, isSpokenEnglish)}
            tryToReloadGameProgressData(activity)
        }
    }

    /**
     * errorView may still be null on this call; the button changes only for the three listed
     * states, and any other state leaves it as it was.
     */
    private fun showError(state: AppErrorState) {
        errorView?.setViews(state)
        when(state) {
            AppErrorState.NO_INTERNET_ERROR, AppErrorState.SOMETHING_WENT_WRONG_ERROR -> {
                binding.title.text = getString(R.string.try_again)
                // Sets the button back to onClick, so a tap retries the same download.
                binding.title.setOnClickListener(this)
            }
            AppErrorState.AUTH_ERROR -> {
                binding.title.text = getString(R.string.continue_to_login)
                // The login result goes to loginLauncher, which decides whether to reload.
                binding.title.setOnClickListener {
                    activity?.let{
                        val intent = Intent(it, LoginActivity::class.java)
                        loginLauncher.launch(intent)
                    }
                }
            }

            else -> { }
        }
    }

    /**
     * On the first call, the stub is inflated and the listener caches the error view before
     * showing the error; later calls reuse the cached view directly.
     */
    internal fun bindUiState(uiState: ChapterStarterLoaderUIState) {
        errorView?.let {
            showError(uiState.appErrorState)
        } ?: run {
            val viewStub = binding.stubProxy.viewStub
            viewStub?.setOnInflateListener { stub, inflated ->
                errorView = inflated as QuestionPlayErrorView
                showError(uiState.appErrorState)
            }
            viewStub?.inflate()
        }
    }

    /**
     * Skill test mode takes priority: the chapter download runs only when skillTestId is null.
     */
    override fun onClick(view: View?) {
        skillTestId?.also { skillTestId ->
            viewModel.downloadSkillTestQuestion(skillTestId)
        }?: chapterItem?.also { chapterItem ->
            viewModel.downloadQuestion(chapterItem, isSpokenEnglish)
        }
    }

    /**
     * Used only in skill test mode: swaps the main content for a second stub layout, inflating it
     * once and just reshowing it afterwards, and shows the info button.
     */
    private fun showContinueButton() {
        if(skillTestId == null) return
        binding.content.visibility = View.GONE
        if (contentLayout == null) {
            val viewStub = binding.secondStub.viewStub
            viewStub?.setOnInflateListener { stub, inflated -> contentLayout = inflated as ConstraintLayout }
            viewStub?.inflate()
        } else contentLayout?.visibility = View.VISIBLE
        binding.info.visibility = View.VISIBLE
        binding.info.setOnClickListener {
            val result = Bundle()
            // Sends the user's current episode for the language back to the caller; any null link
            // in the chain stores null under the key.
            result.putString("AllEpisodes_reSULT_code", LearningPreferences.instance?.userAccountData?.languageProgress?.getUserProgressByLang()?.episode)
            // The request key must match the one the listener registered, or the result is not
            // delivered.
            setFragmentResult("AllEpisodes_request_code", result)
            activity?.onBackPressed()
        }
    }

    companion object {
        private const val ARG_SKILL_TEST_ID_PARAM = "skill_test_id_param"
        private const val ARG_CHAPTER_LIST_ITEM = "chapter_list_item"
        private const val ARG_IS_SPOKEN_ENGLISH = "is_spoken_english_chapter"

        /**
         * Stores no skill test id, so the fragment runs in chapter mode.
         */
        fun newInstance(chapterListItem: ChapterListItem, isSpokenEnglish: Boolean) =
            ChapterStarterFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CHAPTER_LIST_ITEM, chapterListItem)
                    putBoolean(ARG_IS_SPOKEN_ENGLISH, isSpokenEnglish)
                }
            }

        /**
         * Stores no chapter item, so chapterItem stays null and only the skill test paths run.
         */
        fun newInstanceSkillTest(skillTestId: String) =
            ChapterStarterFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SKILL_TEST_ID_PARAM, skillTestId)
                }
            }
    }
}
