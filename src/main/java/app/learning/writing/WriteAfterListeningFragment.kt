/*
 * Shows one listen-and-write question. newInstance stores the question id in the arguments,
 * onResume asks the shared viewModel for that question, and a collector on singleUiState fills the
 * title and prepares the spoken text from the question's words. Typed text goes to the viewModel
 * on each change, and the speak button starts playback with a wave drawn on a surface view. The
 * binding lives only between onCreateView and onDestroyView.
 */
package app.learning.writing

import android.graphics.PixelFormat
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.practice.result.BaseFragment
import app.visualizer.PaintWaveRenderer
import kotlinx.coroutines.launch
import normeno.learning.data.remote.dto.question.QuestionBody
import ui.binding.WriteAfterListeningFragmentBinding

class WriteAfterListeningFragment : BaseFragment() {

    companion object {
        private const val SINGLE_QUESTION_ID = "question_id"

        fun newInstance(id: String): WriteAfterListeningFragment {
            val args = Bundle()
            args.putString(SINGLE_QUESTION_ID, id)
            val fragment = WriteAfterListeningFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var binding: WriteAfterListeningFragmentBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, since binding is null then.
     */
    private val vb: WriteAfterListeningFragmentBinding get() = binding!!

    /**
     * Dynamic concatenate the body List to a string
     * */
    private fun joinBodyWords(bodyList: List<QuestionBody?>): String {
        val stringBuffer = StringBuffer()
        for (body in bodyList) {
            stringBuffer.append(body?.word ?: continue)
            stringBuffer.append(" ")
        }
        return stringBuffer.toString()
    }

    /***
     * ------------------------------------------
     * Lifecycle callbacks
     * ------------------------------------------
     */

    /**
     * In this method we create the new instance of the binding
     * that generates from the layout's XML file.
     * */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WriteAfterListeningFragmentBinding.inflate(inflater, container, false)
        vb.root.setOnClickListener(::onRootClick)
        return vb.root
    }

    /**
     * The binding is cleared here so the destroyed view is not leaked.
     * */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vb.inputEditText.hint = "Write Here"

        // Add text watcher on input
        vb.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Sends the full current text, not only the changed part, so the viewModel holds what
            // the field shows.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.updateWrittenText(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        vb.givenSound.speakButton.setOnClickListener(::onSpeakClick)

        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on the next
            // start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.singleUiState.collect { state ->
                    // Ignore states that belong to another question
                    if (state.question?.id != arguments?.getString(SINGLE_QUESTION_ID)) return@collect

                    vb.counter.text = state.question?.title

                    // A question without a body leaves the spoken text as it was; the title is
                    // still set.
                    val bodyList = state.question?.body
                    if (bodyList != null) {
                        val textToSpeak = joinBodyWords(bodyList)
                        setSpeakText(textToSpeak)

                        reDownload(textToSpeak)
                    }
                }
            }
        }

        setupSurface()
    }

    private fun setupSurface() {
        // Puts the wave surface above the window with a translucent format, so areas the renderer
        // leaves unpainted show the layout beneath.
        vb.givenSound.svWave.apply {
            setZOrderOnTop(true)
            holder.setFormat(PixelFormat.TRANSLUCENT)
        }
    }

    /**
     * Loads the question whose id was passed in the arguments.
     * */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the question is requested again on return; without an id
        // nothing is requested.
        arguments?.getString(SINGLE_QUESTION_ID)?.let {
            viewModel.getCurrentQuestion(questionID = it)
        }
    }

    /**
     * We override this method from the [BaseFragment] and from here
     * we set a renderer for the wave animation.
     * */
    override fun onPreparedSpeakData() {
        super.onPreparedSpeakData()
        // If mVisualizerManager is null no animation starts; otherwise the wave is drawn on svWave
        // with a renderer built from paint.
        mVisualizerManager?.start(vb.givenSound.svWave, PaintWaveRenderer(paint))
    }

    /***
     * ------------------------------------------
     * Listener functions
     * ------------------------------------------
     */
    private fun onRootClick(view: View) { }
    private fun onSpeakClick(view: View) {
        // Uses the same svWave that setupSurface prepared.
        onStartSpeakingWithEqualizer(vb.givenSound.svWave)
    }
}
