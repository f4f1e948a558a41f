/*
 * Shows a spoken-sentence question, captures the user's speech and hands the recognized phrases to
 * the view model to check. The mic button toggles the listening flags and calls the BaseFragment
 * start and stop helpers. RecognitionListener callbacks add each result's top phrase to
 * spokenTexts and restart recognition while listening continues and the answer is not yet correct.
 * An error that comes outside the timeout window ends the session and submits the phrases. A
 * lifecycle-bound collector on singleUiState fills the title and sentence view, tracks
 * currentQuestion and stops listening once the state turns Correct.
 */
package ui.speaksentence

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.answer.domain.AnswerState
import app.billing.callStack
import app.dao.LearningPreferences
import app.episode.QuestionsViewModel
import app.practice.result.BaseFragment
import app.resources.StringResources
import app.speech.HighlightWordListener
import app.speech.ListenClickListener
import ui.binding.SpeakEnglishSentenceBinding
import ui.dialog.DownloadDictionaryBottomSheet
import kotlinx.coroutines.launch
import normeno.learning.data.remote.dto.question.Question
import normeno.learning.data.remote.dto.question.Type
import normeno.learning.utils.OnHighLightWordPopupWindowDelegateImp

class SpeakSentenceFragment : BaseFragment(), ListenClickListener, HighlightWordListener, RecognitionListener {
    /**
     * This is set only by the state collector, when Correct arrives while listening. From then on
     * it blocks restarts in onResults and any further submitSpokenAnswer call.
     */
    private var isAnsweredCorrect: Boolean = false
    private var currentQuestion: Question? = null
    private var _binding: SpeakEnglishSentenceBinding? = null
    /**
     * This is the time of the last onResults call. onError measures against it, and it is reset to
     * 0 when a session ends through the error path.
     */
    private var lastResultTime = 0L
    private var isListening = false
    private var isStopped = true
    /**
     * An error 600 ms after a result restarts recognition. One 1500 ms after a result ends the
     * session and submits.
     */
    private var listenTimeoutMs = 1000L
    /**
     * Being a set, a phrase recognized twice is stored once. This class never clears it, so
     * phrases from earlier sessions stay included in later checks.
     */
    private val spokenTexts = HashSet<String>()

    private fun submitSpokenAnswer() {
        // Nothing is submitted while paused, when nothing was heard, or after the answer was
        // already judged correct.
        if (spokenTexts.isNotEmpty() && !isAnsweredCorrect && isResumed) {
            viewModel.checkAnswer(
                currentQuestion,
                spokenTexts
            )
        }
    }

    /**
     * A null phrase adds nothing but still pushes the current set to the view model.
     */
    private fun addSpokenText(speech: String?) {
        if(speech != null) {
            if (!spokenTexts.contains(speech)) {
                spokenTexts.add(speech)
            }
        }
        updateAnswerWithSpeech()
    }

    private val binding
        get() = _binding!!

    override fun onEvent(eventType: Int, params: Bundle?) {
    }

    override fun onReadyForSpeech(params: Bundle?) {
    }

    override fun onPartialResults(partialResults: Bundle?) {

    }

    /**
     * Relays any "close_call_2" result upward as an empty "close_call" result on this fragment's
     * parent FragmentManager.
     */
    private fun onCloseCallResult(requestKey: String, result: Bundle) {
        setFragmentResult("close_call", bundleOf())
    }

    // Scales the pulse view with the current input level
    private fun animatePulse(rms: Float) {
        // Cancels any running view animation so the new scale starts from the current state.
        if(binding.animateView.animation != null) {
            binding.animateView.animation.cancel()
        }
        // For rms 10 the scale is 1 + 10/20 = 1.5, for rms 40 it is 3.0, and any rms of 1 or below
        // gives a fixed 1.05.
        val scale: Float = if(rms > 1f) {
            val maxScale = rms / 20
            1f + maxScale
        } else {
            1.05f
        }
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, scale)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, scale)
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            binding.animateView,
            scaleX,
            scaleY)
        animator.duration = 50

        animator.interpolator = LinearInterpolator()
        animator.start()
    }
    /**
     * The two flags are always set as opposites here, and the mic label switches between the voice
     * and mic icons.
     */
    fun setListening(isStartListening: Boolean) {
        callStack("TTS")
        if(isStartListening) {
            isListening = true
            isStopped = false
            binding.speakNow.text = getString(StringResources.icon_voice)
        } else {
            isListening = false
            isStopped = true
            binding.speakNow.text = getString(StringResources.icon_mic)
        }
    }

    private fun updateAnswerWithSpeech() {
        viewModel.updateQuestionWhenSpeakingAndCheckAnswer(currentQuestion, spokenTexts)
    }

    override fun onBufferReceived(buffer: ByteArray?) {
    }

    override fun onBeginningOfSpeech() {
        binding.animateView.visibility = View.VISIBLE
    }

    override fun onRmsChanged(rmsdB: Float) {
        animatePulse(rmsdB)
    }

    override fun onEndOfSpeech() {
        binding.animateView.visibility = View.GONE
    }

    private fun onMicClick(view: View?) {
        // When not listening, a new session starts only if isStopped is true.
        if(isListening) {
            setListening(false)
            stopToListen()
        } else {
            if(isStopped) {
                setListening(true)
                startToListing()
            }
        }
    }

    override fun onResults(results: Bundle?) {
        lastResultTime = System.currentTimeMillis()
        val voiceList = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        // Only the recognizer's first candidate is kept.
        addSpokenText(voiceList?.firstOrNull())
        // Recognition keeps restarting after each result until the answer is marked correct or
        // the user stops listening.
        if (!isAnsweredCorrect && isListening) {
            setListening(true)
            startToListing()
        } else {
            setListening(false)
        }
    }

    override fun onError(error: Int) {
        // Once the answer is Correct or Wrong, errors are ignored, with no restart and no second
        // submission.
        when(viewModel.singleUiState.value.answerState) {
            is AnswerState.Wrong -> {
                return
            }
            is AnswerState.Correct -> {
                return
            }
            else -> {

            }
        }
        // Restart listening if the error came shortly after a result
        if((System.currentTimeMillis() - lastResultTime) < listenTimeoutMs && isListening) {
            setListening(true)
            startToListing()
        } else {
            // Outside the window, or after the user stopped, the session ends and the collected
            // phrases go for checking.
            setListening(false)
            lastResultTime = 0
            submitSpokenAnswer()
        }
    }

    override fun onClickToListen(text: String?, language: String?) {
        if(text != null) {
            startToSpeak(text, language)
        }
    }

    override fun onClickHighLightWord(
        word: String?,
        meaning: List<String>?,
        anchorView: View,
    ) {
       val dbInstance= LearningPreferences.getInstance()
        // Word meanings are shown only when the dictionary database exists. Otherwise a download
        // sheet is offered, and any exception from showing it is printed.
        if(dbInstance?.isDictionaryDatabaseCreated==true) {
            if (word != null) {
                initPopupWithAnchorView(viewModel,viewLifecycleOwner.lifecycle,word, meaning, anchorView)
            }
        } else {
            try {

                val bottomSheet = DownloadDictionaryBottomSheet.newInstance(true)
                bottomSheet.show(this.parentFragmentManager, "DownloadDictionaryBS")
            }catch (e: Exception){
                e.printStackTrace()
            }
        }


    }

    // Consumes clicks on the root so they don't fall through
    private fun onRootClick(view: View) {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this fragment as lifecycle owner removes the listener when the fragment
        // is destroyed.
        this.parentFragmentManager.setFragmentResultListener("close_call_2", this) { requestKey, result -> this.onCloseCallResult(requestKey, result) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SpeakEnglishSentenceBinding.inflate(inflater, container, false)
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
        // Recognition stops whenever the fragment leaves the foreground.
        stopToListen()
    }

    override fun onResume() {
        super.onResume()
        // The question is requested again on every resume, and the state collector then refreshes
        // the view from it.
        val questionId =  arguments?.getString("question_id")
        if(questionId != null)
            viewModel.getCurrentQuestion(questionId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.givenSentenceView.setHighlightItemClickListener(this)
        binding.givenSentenceView.setSpeakerClickListener(this)
        binding.givenSentenceView.setQuestionType(Type.SPEAK_ENGLISH_SENTENCE)
        setSpeechRecognitionListener(this)
        binding.speakNow.setOnClickListener {
            onMicClick(it)
        }
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so binding is touched only
            // while the view is alive.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.singleUiState.collect {
                    // States carrying a different question id from this fragment's argument are
                    // skipped.
                    if (it.question?.id != arguments?.getString("question_id"))
                        return@collect
                    if (it.answerState is AnswerState.Correct && isListening) {
                        isAnsweredCorrect = true
                        setListening(false)
                        stopToListen()
                    }
                    currentQuestion = it.question
                    binding.title.text = it.question?.title
                    it.question?.body?.let { body ->
                        binding.givenSentenceView.setItems(body)
                    }
                }
            }
        }
    }

    private val highlightPopupDelegate = OnHighLightWordPopupWindowDelegateImp()
    fun initPopupWithAnchorView(QuestionViewModel: QuestionsViewModel?,lifecycle : Lifecycle, searchMeaning:String,list: List<String>?,anchorView: View){
        highlightPopupDelegate.initPopupWithAnchorView(QuestionViewModel, lifecycle, searchMeaning,list,anchorView)
    }

    companion object {
        /**
         * onResume and the state collector both read the id back under the "question_id" key.
         */
        fun newInstance(id: String): SpeakSentenceFragment {
            val fragment = SpeakSentenceFragment()
            val args = Bundle()
            args.putString("question_id", id)
            fragment.arguments = args
            return fragment
        }
    }
}
