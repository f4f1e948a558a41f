/*
 * Shows a fill-in-the-gap question heard as audio, identified by the question_id argument.
 * onResume asks the shared view model for that question. The view collects singleUiState while
 * started, ignores states for other ids, fills in the title and the QuestionAdapter word list, and
 * sets the speak text from the hints. Typed text goes back to the view model through onTextChange.
 * The binding exists only between onCreateView and onDestroyView, so mBinding throws outside that
 * window.
 */
package app.questions

import android.graphics.PixelFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.practice.result.BaseFragment
import app.selection.QuestionAdapter
import app.visualizer.PaintWaveRenderer
import app.visualizer.VisualizerRenderer
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.coroutines.launch
import normeno.learning.data.remote.dto.question.Hint
import normeno.learning.data.remote.dto.question.Type
import ui.binding.FillInGapAfterListeningBinding

class FillGapAfterListeningFragment : BaseFragment(), OnTextChangeListener {
    private var binding: FillInGapAfterListeningBinding? = null
    private val mBinding get() = binding!!

    companion object {
        fun newInstance(id: String): FillGapAfterListeningFragment {
            val args = Bundle().apply { putString("question_id", id) }
            return FillGapAfterListeningFragment().apply { arguments = args }
        }
    }

    /**
     * Places the wave SurfaceView on top and makes its surface translucent, so the drawn wave
     * shows over the layout behind it.
     */
    private fun setupVisualizer() {
        mBinding.givenSound.svWave.setZOrderOnTop(true)
        val success: SurfaceHolder = mBinding.givenSound.svWave.getHolder()
        success.setFormat(PixelFormat.TRANSLUCENT)
    }

    /**
     * If any hint has a langCode, only those hints' originalHintText values are joined and spoken
     * in the first such code. Otherwise every hint's hint text is joined and spoken in
     * startToSpeak's default language. Example: hint A with a langCode and hint B without one
     * speak only A's text.
     */
    fun speakHints(hintList: List<Hint?>) {
        var text = ""
        var language: String? = ""
        // keep only the hints that carry a language code
        val separateHints: List<Hint?> =  hintList.filter {
            // The filter lambda also overwrites language as a side effect; it is reassigned before
            // use below.
            language = it?.langCode
            language != null
        }

        if (separateHints.isNotEmpty()) {
            separateHints.forEach {
                text = "$text${it?.originalHintText} "
            }

            // After the filter, every remaining hint has a non-null langCode, so this is the first
            // hint's code.
            language = separateHints.firstOrNull { it?.langCode != null }?.langCode
            startToSpeak(text, language)

        } else {
            hintList.forEach {
                text = "$text${it?.hint} "
            }
            startToSpeak(text)
        }
    }

    /**
     * Each hint text is followed by a space, so a non-empty result ends in one; an empty list
     * yields an empty string.
     */
    fun getSentenceFromQuestionHint(hintList: List<Hint?>): String {
        var text = ""
        hintList.forEach {
            text = "$text${it?.hint} "
        }
        return text
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FillInGapAfterListeningBinding.inflate(inflater, container, false)
        // An empty listener makes the root clickable, so it consumes taps instead of letting them
        // reach views beneath the fragment.
        mBinding.root.setOnClickListener {}
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Starts the wave visualizer on svWave once the base class reports the speech data is ready,
     * using the inherited paint.
     */
    override fun onPreparedSpeakData() {
        super.onPreparedSpeakData()
        mVisualizerManager?.start(
            mBinding.givenSound.svWave,
            arrayOf<VisualizerRenderer>(PaintWaveRenderer(paint))
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the fragment requests the question again.
        arguments?.getString("question_id")?.let {
            viewModel.getCurrentQuestion(it)
        }
    }

    override fun onTextChange(text: String) {
        viewModel.updateWrittenText(text)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.CENTER
        }

        mBinding.recyclerView.layoutManager = layoutManager
        val adapter = QuestionAdapter().apply {
            setType(Type.FILL_IN_GAPS_AFTER_LISTENING)
            setTextChangeListener(this@FillGapAfterListeningFragment)
        }
        mBinding.recyclerView.adapter = adapter
        // First speak action; it is replaced by the hints-based one once a matching question with
        // hints arrives.
        mBinding.givenSound.speakButton.setOnClickListener {
            onStartSpeakingWithEqualizer(mBinding.givenSound.svWave)
        }

        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts each time the
            // view returns to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.singleUiState.collect {
                    val question = it.question
                    // The state is shared, so states for other question ids are skipped.
                    if (question?.id != arguments?.getString("question_id")) return@collect
                    mBinding.emptyText.text = question?.title
                    val hints = question?.hints
                    hints?.let { list -> mBinding.givenSound.speakButton.setOnClickListener {
                        speakHints(list) // Speak the separate hint with langCode here
                        }
                    }

                    question?.body?.let { list -> adapter.submitList(list) }
                    // The joined hint text becomes the speak text and is passed to reDownload as
                    // well.
                    hints?.let { sentenceData ->
                        val sentenceFromQuestionHint = getSentenceFromQuestionHint(sentenceData)
                        setSpeakText(sentenceFromQuestionHint)
                        reDownload(sentenceFromQuestionHint)
                    }
                }
            }
        }

        setupVisualizer()
    }
}
