/*
 * A fragment that lets the user speak a question's sentence, gathers speech recognition matches
 * into a set of spoken strings and hands them to a shared view model for checking. The mic button
 * toggles listening through setListening, which keeps isListening and isListeningStopped opposite
 * and swaps the button icon. As the RecognitionListener, the class pulses a view with the sound
 * level, stores the top match of each result, checks the answer and restarts listening until a
 * Correct state sets answerLocked. A collector on singleUiState, filtered by the "question_id"
 * argument, refreshes the title and the text to speak. onResume requests the question and onPause
 * calls stopToListen.
 */
package ui.speaksentence

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.PixelFormat
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.answer.domain.AnswerState
import app.practice.result.BaseFragment
import app.resources.StringResources
import app.speech.ListenClickListener
import kotlinx.coroutines.launch
import normeno.learning.data.remote.dto.question.Question
import ui.binding.SpeakNowBinding
import app.visualizer.PaintWaveRenderer

class SpeakAfterListeningFragment : BaseFragment(), ListenClickListener, RecognitionListener {

    private var isListening: Boolean = false // enable  after user touch
    private var _binding: SpeakNowBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var question: Question? = null
    /**
     * A set, so a repeated match is stored once; this class never clears it, so each check sees
     * every distinct match collected so far.
     */
    private val spokenWords = HashSet<String>()
    /**
     * Set by onResults and reset to 0 by the stopping branch of onError, which makes the next
     * error's time difference large.
     */
    private var lastResultTime: Long = 0
    private var isListeningStopped: Boolean = true
    private var speechTimeoutMillis = 1000L // an error within this time after a result restarts listening
    /**
     * Once true, onResults stops restarting listening and submitAnswerIfReady sends nothing.
     */
    private var answerLocked: Boolean = false

    /**
     * Scales the view from the RMS level: 10 gives 10 / 20 + 1 = 1.5, while anything at or below 1
     * gives a fixed 1.05, each over a 50 ms linear animation.
     */
    private fun pulseWaveform(rms: Float) {
        if (binding.animateView.animation != null) {
            binding.animateView.animation.cancel()
        }


        val scale = if (rms > 1f) {
            // Map the RMS level to the wave size

            (rms / 20f) + 1f
        } else {
            1.05f
        }

        val scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, scale)
        val scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, scale)

        val animator = ObjectAnimator.ofPropertyValuesHolder(binding.animateView, scaleXHolder, scaleYHolder)
        animator.duration = 50

        animator.interpolator = android.view.animation.LinearInterpolator()
        animator.start()
    }

    /**
     * Reached only from onError's stopping branch; an empty set, a locked answer or a fragment
     * that is not resumed skips the check.
     */
    private fun submitAnswerIfReady() {
        // Check results
        if (spokenWords.isNotEmpty() && !answerLocked && isResumed()) {
            viewModel.checkAnswer(question, spokenWords)
        }
    }

    /**
     * Called after every result, even when the result added nothing to the set.
     */
    private fun submitSpokenAnswer() {
        viewModel.updateQuestionWhenSpeakingAndCheckAnswer(question, spokenWords = spokenWords)
    }

    override fun onPreparedSpeakData() {
        mVisualizerManager?.start(
            binding.questionView.svWave,
            arrayOf(
                PaintWaveRenderer(paint)
            )
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setSpeechRecognitionListener(this)

        binding.speakNow.setOnClickListener {
            if (isListening) {
                setListening(false)
                stopToListen()
            } else {
                // A start needs isListeningStopped, which setListening keeps true whenever
                // isListening is false.
                if (isListeningStopped) {
                    setListening(true)
                    startToListing()
                }

            }

        }

        binding.questionView.speakButton.setOnClickListener {
            onStartSpeakingWithEqualizer(binding.questionView.svWave)
        }


        // The collection runs only while the view lifecycle is at least STARTED and restarts when
        // it returns there.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.singleUiState.collect {
                    // States whose question id differs from this fragment's argument are skipped,
                    // so a view model shared by several fragments does not update this one.
                    if (it.question?.id != arguments?.getString("question_id")) return@collect
                    if (it.answerState is AnswerState.Correct && isListening) {
                        answerLocked = true;
                        setListening(false)
                        stopToListen()
                    }
                    question = it.question
                    binding.titleText.text = it.question?.title
                    // Joins the body words with spaces; a null item appears as "null", and a null
                    // body leaves the text null.
                    val speakText = question?.body?.map { it?.word }?.joinToString(" ")
                    setSpeakText(speakText)
                    reDownload(speakText)

                }
            }
        }

        // Puts the SurfaceView above the window with a translucent format, so the drawn wave shows
        // without an opaque background.
        binding.questionView.svWave.setZOrderOnTop(true)
        binding.questionView.svWave.holder.setFormat(PixelFormat.TRANSLUCENT)

    }

    override fun onClickToListen(url: String?, questionId: String?) {

    }

    private fun setListening(isStartListening: Boolean) {
        if (isStartListening) {
            isListening = true
            isListeningStopped = false
            binding.speakNow.text = getString(StringResources.icon_voice)

        } else {
            isListening = false
            isListeningStopped = true
            binding.speakNow.text = getString(StringResources.icon_mic)
        }
    }

    override fun onReadyForSpeech(p0: Bundle?) {

    }

    override fun onBeginningOfSpeech() {
        binding.animateView.setVisibility(View.VISIBLE)
    }



    override fun onRmsChanged(p0: Float) {
        pulseWaveform(p0)
    }

    override fun onBufferReceived(p0: ByteArray?) {

    }

    override fun onEndOfSpeech() {
        binding.animateView.setVisibility(View.GONE)

    }

    /**
     * Once the answer is Correct or Wrong, an error changes nothing. Example: a result at 5000 ms
     * and an error at 5600 ms give 600 < 1000, so listening restarts; an error at 7000 ms gives
     * 2000, so listening ends and the collected words are checked.
     */
    override fun onError(i: Int) {
        val isAnswerRevealed =
            (viewModel.singleUiState.value.answerState is AnswerState.Correct) ||
                    (viewModel.singleUiState.value.answerState is AnswerState.Wrong)

        if (isAnswerRevealed) return

        val diff = System.currentTimeMillis() - lastResultTime
        if (diff < speechTimeoutMillis && isListening) {
            setListening(true)
            startToListing()
        }
        else {
            setListening(false)
            lastResultTime = 0
            submitAnswerIfReady()
        }

    }

    override fun onResults(results: Bundle?) {
        lastResultTime = System.currentTimeMillis();
        val matches = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        // Only the top-ranked match is kept, and a null bundle or a null or empty list adds nothing.
        val spokenText = matches?.firstOrNull()
        if (spokenText != null) {
            if (!spokenWords.contains(spokenText)) spokenWords.add(spokenText)
        }
        // The answer is checked after every result. Listening then resumes unless a correct answer
        // has locked it or the user stopped it.
        submitSpokenAnswer()
        if (!answerLocked && isListening) {
            setListening(true)
            startToListing()
        }
        else{
            setListening(false)
        }



    }

    override fun onPartialResults(p0: Bundle?) {

    }

    override fun onEvent(p0: Int, p1: Bundle?) {

    }

    companion object Factory {
        /**
         * Stores the id under "question_id", the key onResume and the state collector read.
         */
        fun newInstance(id: String): SpeakAfterListeningFragment {
            val answerFragment = SpeakAfterListeningFragment()
            val arg = Bundle()
            arg.putString("question_id", id)
            answerFragment.arguments = arg
            return answerFragment
        }
    }

    override fun onResume() {
        super.onResume()
        arguments?.getString(
            "question_id",
        )?.let {
            // Requested on every resume, so the collector receives the current question again
            // after returning to the fragment.
            viewModel.getCurrentQuestion(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SpeakNowBinding.inflate(inflater, container, false)
        // Consume clicks on the root view
        binding.root.setOnClickListener { }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep its destroyed views.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Listening is stopped whenever the fragment leaves the foreground.
        stopToListen()
    }
}
