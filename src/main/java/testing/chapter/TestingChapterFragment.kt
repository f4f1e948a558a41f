/*
 * A screen where the user types an ID, chooses question, episode or chapter with a radio group,
 * and loads it. Episode IDs skip the view model and are handed to a fragment tagged
 * "GameProgress". Question and chapter IDs go to the view model's loadData, and a coroutine
 * collecting uiState swaps the button label and pulse indicator and reattaches the click listener.
 * When a load completes, the collector opens QuestionsParentFragment for the state's chapterId and
 * resets the view model state. The binding exists only while the view does, so the collector bails
 * out when it is null.
 */
package testing.chapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ui.binding.TestingChapterBinding
import app.gameprogress.GameProgressFragmentV2 as EpisodesScrollingFragment
import kotlinx.coroutines.launch
import app.quiz.adapters.QuestionsParentFragment
import app.resources.AnimRes
import app.resources.ResourceIds
import app.resources.StringResources
import normeno.learning.data.remote.dto.question.ChapterType
import normeno.learning.presentation.uistates.Loader
import app.episode.TestingChapterViewModel

class TestingChapterFragment : Fragment() {
    private var _binding: TestingChapterBinding? = null

    // Only valid between onCreateView and onDestroyView
    private val binding get() = _binding!!

    /**
     * Built lazily on first access; requireActivity throws if the fragment is not attached at that
     * point.
     */
    private val viewModel by viewModels<TestingChapterViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }

    /**
     * Held as fields so the collector can reattach the same listener and call the chapter listener
     * directly.
     */
    private val loadClickListener = View.OnClickListener { onLoadClick(it) }
    private val episodeClickListener = View.OnClickListener { onEpisodeClick(it) }
    private val chapterClickListener = View.OnClickListener { onChapterClick(it) }
    /**
     * Empty input only shows a toast; nothing is loaded or navigated.
     */
    private fun onLoadClick(view: View) {
        if (binding.editText.text.isNullOrEmpty()) {
            context?.run {
                Toast.makeText(this, "Input is empty or invalid", Toast.LENGTH_SHORT).show()
            }
            return
        }
        // Episode loads never reach the view model; otherwise the flag passed to loadData is true
        // for chapter mode and false for question mode.
        if (binding.radioButtonEpisode.isChecked) {
            episodeClickListener.onClick(view)
        } else viewModel.loadData(binding.editText.text.toString(), binding.radioButtonChapter.isChecked)
    }

    /**
     * Any checked ID other than question or episode falls through to the chapter label and hint.
     */
    private fun onTypeChanged(radioGroup: RadioGroup, checkId: Int) {
        if (checkId == ResourceIds.radio_button_question) {
            binding.continueButton.text = getString(StringResources.load_question)
            binding.editText.hint = getString(StringResources.enter_question_id_number)
        } else if (checkId == ResourceIds.radio_button_episode) {
            binding.continueButton.text = getString(StringResources.load_episode)
            binding.editText.hint = getString(StringResources.enter_episode_id_number)
        } else {
            binding.continueButton.text = getString(StringResources.load_chapter)
            binding.editText.hint = getString(StringResources.enter_chapter_id_number)
        }
    }

    private fun onClearCacheClick(view: View) {
        viewModel.clearCache()
    }

    /**
     * Acts only when the "GameProgress" fragment exists; back navigation runs first, then that
     * fragment is asked to load the typed ID with the true flag.
     */
    private fun onEpisodeClick(view: View) {
        context?.run {
            val episodeId = binding.editText.text.toString()
            val activity = this as AppCompatActivity
            val manager = activity.supportFragmentManager
            val fragment = manager.findFragmentByTag("GameProgress")
            if (fragment is EpisodesScrollingFragment) {
                activity.onBackPressed()
                fragment.forceFullyLoadEpisode(episodeId, true)
            }
        }
    }

    private fun onChapterClick(view: View) {
        context?.run {
            // Without a chapterId in the current state, nothing is opened.
            val chapterId = viewModel.uiState.value.chapterId ?: return
            val manager = (this as AppCompatActivity).supportFragmentManager
            val fragment = QuestionsParentFragment.newInstance(chapterId, ChapterType.TESTING_CHAPTER)
            // The tag lookup keeps a second QuestionsParentFragment from being stacked if one is
            // already present.
            if (manager.findFragmentByTag("QuestionsParentFragment") == null) {
                manager
                    .beginTransaction()
                    .setCustomAnimations(0, 0, 0, AnimRes.slide_out_right)
                    .replace(android.R.id.content, fragment, "QuestionsParentFragment")
                    .addToBackStack("QuestionsParentFragment")
                    .commit()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TestingChapterBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Clearing the binding here releases the views and is why the getter is only safe between view
     * creation and this call.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.radioGroup.setOnCheckedChangeListener { radioGroup, id -> onTypeChanged(radioGroup, id) }
        binding.clearText.setOnClickListener { onClearCacheClick(it) }

        // repeatOnLifecycle tied to the view lifecycle starts collection each time the view
        // reaches STARTED and cancels it when it drops below.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The continue button gets its click listener only from the Dismissed and fallback
                // branches, so it stays inert until a state arrives.
                viewModel.uiState.collect { state ->
                    _binding ?: return@collect
                    when (state.loader) {
                        is Loader.Loading -> {
                            // Removing the listener makes taps do nothing while a load is running.
                            binding.continueButton.text = ""
                            binding.pulseIndicator.smoothToShow()
                            binding.continueButton.setOnClickListener(null)
                        }

                        is Loader.Dismissed -> {
                            // Dismissed is treated as a failed load: the label returns to chapter
                            // or question (question also when episode is checked) and an error
                            // toast is shown.
                            binding.continueButton.text = if (binding.radioButtonChapter.isChecked) getString(
                                StringResources.load_chapter
                            )
                            else getString(StringResources.load_question)
                            binding.pulseIndicator.smoothToHide()
                            binding.continueButton.setOnClickListener(loadClickListener)
                            context?.run {
                                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
                            }
                        }

                        is Loader.Completed -> {
                            // Navigation reuses the chapter listener, then the view model state is
                            // reset.
                            chapterClickListener.onClick(binding.continueButton)
                            viewModel.resetUiState()
                        }

                        else -> {
                            // Any other loader state resets the form to question mode with empty
                            // input.
                            binding.pulseIndicator.hide()
                            binding.radioButtonQuestion.isChecked = true
                            binding.editText.text?.clear()
                            binding.continueButton.text = getString(StringResources.load_question)
                            binding.editText.hint = getString(StringResources.enter_question_id_number)
                            binding.continueButton.setOnClickListener(loadClickListener)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; no bundle is attached.
         */
        fun newInstance() = TestingChapterFragment()
    }
}
