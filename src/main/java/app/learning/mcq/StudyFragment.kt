/*
 * Runs one multiple-choice vocabulary practice screen: it shows a word, lists its options through
 * WordListAdapter, and lets the learner move through questions, hear the word and bookmark it. All
 * data comes from the activity-scoped StudyViewModel, where two observable states are watched:
 * SUCCESS from the practice controller repaints the heading and options, and SUCCESS from the
 * vocabulary controller starts a new batch. The binding exists only between onCreateView and
 * onDestroyView, so getBinding must stay inside that window and delayed callbacks check binding
 * first. Questions advance until the controller queue is empty, and then a finished state offers
 * either leaving or another batch.
 */
package app.learning.mcq

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Visibility
import app.analytics.RemoteEventLogger
import app.billing.ModuleBridge
import app.billing.ThemeUtils
import app.billing.setTransition
import app.episode.StudyViewModel
import app.learn.model.McqModel
import app.learn.model.WordMeaningModel
import app.resources.AttrRes
import app.resources.DimenRes
import app.resources.StringResources
import com.google.android.material.snackbar.Snackbar
import dictionary.host.TextToSpeechHost
import learning.typeface.LearningIconTypefaceSpan
import learning.typeface.NormalTypefaceSpan
import learning.typeface.TypefaceSpan
import normeno.learning.presentation.ui.components.game_progress.GameProgressState
import normeno.learning.utils.AnimationUtilities
import ui.binding.LearningFragmentPracticeBinding

internal class StudyFragment : Fragment() {
    private val studyViewModel: StudyViewModel by activityViewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }


    private var binding: LearningFragmentPracticeBinding? = null

    companion object {
        /**
         * Starts the first question loading on the given view model before the fragment exists, so
         * the practice state may already be SUCCESS when observeViewModel attaches; the fragment
         * itself reads the activity-scoped view model declared above, not this argument.
         */
        fun getInstance(studyViewModel: StudyViewModel): StudyFragment {

            studyViewModel.learningPracticeController.loadNextMcqAsync(triggeredFromGui = true)



            return StudyFragment()
        }
    }



    /**
     * Throws a NullPointerException when called before onCreateView or after onDestroyView; code
     * that may run late, such as posted runnables and adapter callbacks, reads binding directly or
     * checks it first.
     */
    private fun getBinding(): LearningFragmentPracticeBinding {
        return binding!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LearningFragmentPracticeBinding.inflate(inflater, container, false)
       // Setting a click listener makes the root clickable, so taps on empty areas are consumed
       // here and do nothing.
       getBinding().root.setOnClickListener { onRootClick(it) }
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The order matters: the toolbar is set up first, and the observers are registered before
     * initGui attaches the adapter, but both paths reach the same lazy adapter instance.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeViewModel()
        initGui()
    }

    private fun onRootClick(view: View) {
        Unit
    }

    private fun onEmptyClick(view: View) {
        Unit
    }

    private fun onIgnoredClick(view: View) {
        Unit
    }

    /**
     * One shared fade-in, 700 ms long, used both for the first entrance and for every later
     * question entrance.
     */
    private val transitionAnimation = Fade(Visibility.MODE_IN).apply {
        duration = 700
    }



    /**
     * Lazy, so the observer and initGui share one instance however they are ordered; its callback
     * re-enables the next button, which each new question disables, so advancing waits for the
     * adapter to call back, and the context and isAdded checks skip this once the fragment is
     * detached.
     */
    private val wordListAdapterLazy: WordListAdapter by lazy {
        WordListAdapter(studyViewModel) {
            this.context?.let {
                if(isAdded) {
                    binding?.nextQuestionButton?.isEnabled = true
                }
            }
        }
    }

    /**
     * Runs from a posted runnable in initGui so the heading is laid out before it fades in and
     * springs up from the bottom.
     */
    private fun animateLayoutIn(thisApply: LearningFragmentPracticeBinding) {
        val headingLayout = thisApply.headingLayout
        headingLayout.setTransition(true, getBinding().rootLayout, transitionAnimation)
        AnimationUtilities.showSpringAnimation(headingLayout, AnimationUtilities.AnimateFrom.BOTTOM, 100, 0.5f, 50f)
    }



    /**
     * Makes the toolbar the activity's action bar, with an up arrow and the studied item's title;
     * a null item gives a null title.
     */
    private fun setupToolbar() {
        val title = studyViewModel.currentStudyingVocabularyItem?.title
        getBinding().toolbarInclude.toolbar.setTitle(title)
        val myActivity = (requireActivity() as AppCompatActivity)
        myActivity.setSupportActionBar(getBinding().toolbarInclude.toolbar)
        myActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        myActivity.supportActionBar?.show()

        setHasOptionsMenu(true)
    }

    private fun observeViewModel() {
        // Read once here, so the subtitle keeps this page size even if the current item changes
        // later.
        val pageSize = studyViewModel.currentStudyingVocabularyItem?.count
        studyViewModel.vocabularyController.mutableStartIndexObserver.observe(viewLifecycleOwner) { state ->
            if(state == GameProgressState.SUCCESS) {
                showDefaultViews()
                loadNextMcq()
                if(pageSize != null) {
                    getBinding().practiceSubTitleText.text = "${studyViewModel.vocabularyController.minStartIndexPlusPageSizeOrTotal}/$pageSize"
                }
                // Resetting to NORMAL stops a later observer, such as the one attached when the
                // view is recreated, from receiving SUCCESS again and loading a second question.
                studyViewModel.vocabularyController.mutableStartIndexObserver.postValue(GameProgressState.NORMAL)
            }
        }

        val liveState = studyViewModel.learningPracticeController.getLiveState()
        liveState.observe(viewLifecycleOwner) { state ->
            if(state == GameProgressState.SUCCESS) {
                // The adapter and the heading both read the controller's current model, so they
                // stay on the same question.
                wordListAdapterLazy.submitMcqModel(studyViewModel.learningPracticeController.getPracticeMcqModel())

                binding?.let {
                    val practiceWordMcqModel = studyViewModel.learningPracticeController.getPracticeMcqModel()

                    it.practiceWordText.setText(practiceWordMcqModel.word)

                    // Resizes the word to fit its length on every question, because the previous
                    // word's size would otherwise persist.
                    updateWordTextSize(practiceWordMcqModel.word)



                    it.questionText.text = getString(StringResources.learning_mcq_synonym_question, practiceWordMcqModel.word)
                    it.pronunciationText.setOnClickListener { view ->
                        speakWord(practiceWordMcqModel, view)
                    }

                    // Saving words is only available in English mode
                    if(practiceWordMcqModel.isEnglish) {
                        updateSaveButton()

                        it.saveButton.setOnClickListener { view -> toggleSavedWord(practiceWordMcqModel, view) }
                    } else {
                        it.saveButton.setVisibility(View.INVISIBLE)
                    }

                    it.let {
                        // Each new question starts with the next button disabled until the adapter
                        // callback enables it again.
                        it.nextQuestionButton.isEnabled = false
                        it.nextQuestionButton.setOnClickListener(loadNextQuestionClickListener)
                    }
                }
            }
        }
    }

    /**
     * Speech goes through the fragment registered under this tag only when it implements
     * TextToSpeechHost; QUEUE_FLUSH cuts off any word still being spoken so repeated taps do not
     * queue up.
     */
    private fun speakWord(practiceWordMcqModel: McqModel, view: View) {
        this.context?.let { safeContext ->
            if(!isAdded) { return }

            val fragmentByTag = requireActivity().supportFragmentManager.findFragmentByTag("LearnVelraRel")
            if(fragmentByTag is TextToSpeechHost) {
                fragmentByTag.textToSpeech?.speak(practiceWordMcqModel.word, TextToSpeech.QUEUE_FLUSH, null)
            }


        }
    }

    /**
     * The first tap marks both the MCQ model and the word-meaning model as saved, notifies the
     * bridge and shows a snackbar; once the flag is 1, taps open the saved-word list instead, and
     * both paths log the same analytics event.
     */
    private fun toggleSavedWord(practiceWordMcqModel: McqModel, view: View) {
        if(!isAdded) { return }
        this.context?.let { safeContext ->
            if(practiceWordMcqModel.isSavedAtLeastOnce == 0) {
                practiceWordMcqModel.isSavedAtLeastOnce = 1
                val practiceWordMeaningModel = studyViewModel.learningPracticeController.getPracticeWordMeaningModel()
                practiceWordMeaningModel.isSavedInAtLeastOneBookMark = 1

                ModuleBridge.learningSplashCardCommunicator?.onSavedWordClick(practiceWordMeaningModel)
                updateSaveButton()


                showSavedSnackbar(studyViewModel.learningPracticeController.getPracticeWordMeaningModel())

            } else {
                ModuleBridge.learningSplashCardCommunicator?.onOpenSavedWordList(studyViewModel.learningPracticeController.getPracticeWordMeaningModel())
            }
            // Logging errors are caught and printed, so an analytics failure never interrupts
            // saving.
            try {
                RemoteEventLogger.getInstance(safeContext).sendEvent("action_save_word", HashMap<String, Any?>().apply {
                    put("word", practiceWordMcqModel.word)
                    put("word_id", practiceWordMcqModel.wordId)
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun loadNextMcq() {
        studyViewModel.learningPracticeController.loadNextMcqAsync()
    }

    /**
     * With an empty queue the batch is over and the finished state is shown; otherwise the heading
     * slides out toward the start over 500 ms, the next question loads, and 300 ms later it is
     * brought back in.
     */
    private fun onNextQuestionClick(view: View) {
        this.context?.let {
            if(isAdded) {
                if(studyViewModel.learningPracticeController.queue.isEmpty()) {
                    showFinishedState()
                    return
                }
                val headingLayout = getBinding().headingLayout
                headingLayout.setTransition(false, getBinding().rootLayout, Slide(Gravity.START).apply {
                    duration = 500
                })
                loadNextMcq()
                // Uses the current thread's looper and falls back to the main looper; the binding
                // check skips the animation if the view was destroyed during the delay.
                Handler(Looper.myLooper()?:Looper.getMainLooper()).postDelayed({
                    if(binding != null) animateNextQuestionIn()
                }, 300)
            }
        }
    }

    private fun animateNextQuestionIn() {
        val headingLayout = getBinding().headingLayout
        headingLayout.setTransition(true, getBinding().rootLayout, transitionAnimation)
        // Same as the first entrance except the spring starts from the END edge, so each new
        // question seems to arrive from the opposite side of the slide-out.
        AnimationUtilities.showSpringAnimation(headingLayout, AnimationUtilities.AnimateFrom.END, 100, 0.5f, 50f)
    }

    /**
     * Undoes showFinishedState: the subtitle and back button come back, the completion view is
     * hidden, and the next button goes back to advancing questions.
     */
    private fun showDefaultViews() {
        getBinding().practiceSubTitleText.visibility = View.VISIBLE
        getBinding().backButton.visibility = View.VISIBLE
        getBinding().onCompleteView.visibility = View.GONE

        getBinding().restartButton.setOnClickListener { onEmptyClick(it) }
        getBinding().nextQuestionButton.setOnClickListener(loadNextQuestionClickListener)
    }

    private fun resetStartIndex(view: View) {
        studyViewModel.vocabularyController.changeStartIndexWithObserver()
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The finish text and listener set here are replaced at the end of this method by the
     * next-batch text and listener, and are only restored when the delayed runnable runs 350 ms
     * after the first layout.
     */
    private fun showFinishedState() {
        this.context?.let {
            if(!isAdded) { return }

            getBinding().nextQuestionButton.setText(StringResources.learning_finish)
            getBinding().nextQuestionButton.setOnClickListener(finishClickListener)
            getBinding().practiceSubTitleText.visibility = View.GONE
            getBinding().backButton.visibility = View.GONE
            getBinding().onCompleteView.visibility = View.VISIBLE
            val lottie = getBinding().thumbsUpAnimation
            val viewTreeObserver = lottie.viewTreeObserver
            viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed at once so this runs only on the first layout pass after the
                    // completion view is shown.
                    getBinding().thumbsUpAnimation.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val springForce = SpringForce()
                    springForce.dampingRatio = 0.5f
                    // A damping ratio of 0.5 gives a visible overshoot and bounce, and a stiffness
                    // of 50 makes the spring slow.
                    springForce.stiffness = 50f

                    val spX = SpringAnimation(getBinding().thumbsUpAnimation, DynamicAnimation.SCALE_X)
                    spX.spring = springForce
                    val spY = SpringAnimation(getBinding().thumbsUpAnimation, DynamicAnimation.SCALE_Y)
                    spY.spring = springForce

                    lottie.visibility = View.INVISIBLE
                    lottie.pauseAnimation()
                    // The animation is hidden, paused and shrunk toward zero scale first, so the
                    // delayed spring back to 1 reads as a pop-in.
                    spX.animateToFinalPosition(0f)
                    spY.animateToFinalPosition(0f)

                    Handler(Looper.myLooper()?:Looper.getMainLooper()).postDelayed(Runnable {
                        spX.animateToFinalPosition(1f)
                        spY.animateToFinalPosition(1f)
                        lottie.visibility = View.VISIBLE
                        lottie.playAnimation()
                        // Uses binding? because the view may be gone after 350 ms; this again
                        // makes the next button leave the screen through finishClickListener.
                        binding?.nextQuestionButton?.setText(StringResources.learning_finish)
                        binding?.nextQuestionButton?.setOnClickListener(finishClickListener)
                    }, 350)

                }
            })

            getBinding().onCompleteView.setOnClickListener { onIgnoredClick(it) }
            getBinding().restartButton.setOnClickListener { onNextBatchClick(it) }
            // Until the delayed runnable runs, the next button offers a new batch through
            // resetStartIndex.
            getBinding().nextQuestionButton.setText(requireContext().getString(StringResources.learning_next_10_words, 6))
            getBinding().nextQuestionButton.setOnClickListener(nextBatchClickListener)

        }
    }

    /**
     * The restart handler in the finished state: showDefaultViews first sets the next button to
     * advance questions, and the last two lines then override it with the next-batch text and
     * listener.
     */
    private fun onNextBatchClick(it: View) {
        binding?.thumbsUpAnimation?.pauseAnimation()
        showDefaultViews()
        loadNextMcq()
        getBinding().nextQuestionButton.setText(requireContext().getString(StringResources.learning_next_10_words, 6))
        getBinding().nextQuestionButton.setOnClickListener(nextBatchClickListener)
    }

    private val finishClickListener = View.OnClickListener {
        onBackClick(it)
    }

    private val loadNextQuestionClickListener = View.OnClickListener {
        onNextQuestionClick(it)
    }

    private val nextBatchClickListener = View.OnClickListener {
        // Only asks the vocabulary controller to change its start index; the start-index observer
        // in observeViewModel handles any SUCCESS that follows.
        resetStartIndex(it)
    }

    /**
     * Does nothing for non-English words; an unsaved word gets the main text color and the outline
     * icon, and a saved one gets the primary color and the filled icon.
     */
    private fun updateSaveButton() {
        this.context ?: return
        val practiceWordMcqModel = studyViewModel.learningPracticeController.getPracticeMcqModel()
        if(!practiceWordMcqModel.isEnglish) { return }

        binding?.saveButton?.setVisibility(View.VISIBLE)

        val (textColorInt, drawableResId) = if(practiceWordMcqModel.isSavedAtLeastOnce == 0) {
            Pair(ThemeUtils.getThemedColor(requireContext(), AttrRes.learningMainTextColor),
                StringResources.icon_save)
        } else {
            Pair(ThemeUtils.getThemedColor(requireContext(), AttrRes.colorPrimary),
                StringResources.icon_save_fill)
        }
        binding?.saveButton?.setTextColor(textColorInt)
        binding?.saveButton?.setText(drawableResId)
    }

    /**
     * For example, a 10-letter word gets 44 sp, an 11- or 12-letter word gets 32 sp, and a
     * 15-letter word gets 26 sp.
     */
    private fun updateWordTextSize(word: String) {
        // Font size depends on the word length
        val textSizeSp = when {
            word.length <= 10 -> 44                    // Short words - large font
            word.length <= 12 -> 32                    // Medium words - medium font
            else -> 26                                 // Long words - smaller font
        }

        getBinding().practiceWordText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat())
    }

    /**
     * Loads the string and covers its full length with the requested typeface and with an absolute
     * size in pixels taken from the dimension; EXCLUSIVE_EXCLUSIVE keeps text appended later from
     * picking up these spans.
     */
    private fun <T: TypefaceSpan> buildTitleSpan(typeClass : Class<T>, wordResId: Int, textSizeResId: Int): SpannableStringBuilder {
        val titleSize = requireContext().resources.getDimensionPixelSize(textSizeResId)

        NormalTypefaceSpan(requireContext())
        val fontSpan = TypefaceSpan.learningTypeFaceFactory(requireContext(), typeClass)
        val titleFirstString = requireContext().getString(wordResId)
        val titleFirstLine = SpannableStringBuilder(titleFirstString)
        titleFirstLine.setSpan(fontSpan, 0, titleFirstLine.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        titleFirstLine.setSpan(AbsoluteSizeSpan(titleSize), 0, titleFirstLine.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return titleFirstLine
    }

    private fun initGui() {
        val pageSize = studyViewModel.currentStudyingVocabularyItem?.count

        if(pageSize != null) {
            getBinding().practiceSubTitleText.text = "${studyViewModel.vocabularyController.minStartIndexPlusPageSizeOrTotal}/$pageSize"
        }

        val recyclerView = getBinding().mcqRecyclerView
        val linearLayoutManager = LinearLayoutManager(this.requireContext())
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = wordListAdapterLazy

        // The back button text joins a normal-font label and an icon-font arrow, each with its own
        // size, separated by one space.
        val titleFirstLine = buildTitleSpan(NormalTypefaceSpan::class.java, StringResources.learning_study_word_list, DimenRes.core_text_size_title_small)
        val titleSecondLine = buildTitleSpan(LearningIconTypefaceSpan::class.java, StringResources.icon_arrow_forward, DimenRes.core_text_size_primary)
        val append = titleFirstLine.append(" ").append(titleSecondLine)

        getBinding().backButton.setText(append)
        getBinding().backButton.setOnClickListener{ goBack(it) }



        val practiceBinding = getBinding()
        // Posted so the entrance animation starts after the root has been measured and laid out.
        practiceBinding.root.post {
                animateLayoutIn(practiceBinding)
        }
    }

    /**
     * Reached from the back button label, while the finish listener uses onBackClick through the
     * back-pressed dispatcher; any exception here is caught and printed.
     */
    private fun goBack(view: View) {
        try {
            requireActivity().onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // -------------------- Snack bar items -------------------
    private fun showSavedSnackbar(wordItem: WordMeaningModel, isSaved: Boolean = true) {


        // Both names are wrapped in quotes; in the shown calls isSaved keeps its default of true,
        // so the added-to-bookmark message is used.
        val message = if(isSaved) {
            requireContext().getString(StringResources.learning_some_word_added_to_bookmark, "\"${wordItem.english}\"", "\"Saved Words\"")
        } else {
            requireContext().getString(StringResources.learning_some_word_removed_from_bookmark, "\"${wordItem.english}\"")
        }
        val changeStr = requireContext().getString(StringResources.change_str)
        // The snackbar's action reopens the saved list for the same word through the module
        // bridge.
        Snackbar.make(getBinding().root,
            message,
            Snackbar.LENGTH_LONG)
            .setAction(changeStr) {
                openSavedWordList(wordItem, it)
            }.show()
    }

    /**
     * Nothing happens if the bridge communicator is null, and exceptions thrown by it are caught
     * and printed.
     */
    private fun openSavedWordList(wordItem: WordMeaningModel, it: View) {
        try {
            ModuleBridge.learningSplashCardCommunicator?.onOpenSavedWordList(wordItem)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
