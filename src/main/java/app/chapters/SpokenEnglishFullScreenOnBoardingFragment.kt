/*
 * Runs a paged on-boarding flow inside one fragment: each page is drawn into the same content
 * binding by showPage, and the continue and skip buttons move a shared page counter forward. Pages
 * 1 to 3 collect a language, a learning goal and a free-text name, and each must be filled in
 * before continue moves on. Pages 4 and 5 advance themselves on timers, then pages 6 and up show
 * slides, with pages from 8 on chosen by the selected language. Page 11 or 12 opens login. A
 * successful login sends the answers to the server and then either hands off to a skill test or
 * saves the language and slides the screen out.
 */
package app.chapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.transition.Slide

import app.R

import com.google.gson.Gson
import com.normeno.account.AuthManager

import app.billing.ThemeUtils
import app.billing.hideSystemUiSimplifiedV1
import app.billing.isDarkThemeEnabledInGivenContext
import app.billing.setTransition

import app.dao.LearningPreferences
import app.dictionary.AppPreferences
import app.gameprogress.GameProgressObservables
import app.history.domain.OnBoardingData
import app.question.data.LanguageMessage
import app.question.data.MultiLanguageManager
import app.selection.LanguageType
import app.selection.LearningGoal
import app.selection.SelectItemData

import app.learn.model.LearnLanguageList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch

import observer.OnBackPressObserveModel

import ui.binding.QuestionInputBinding
import ui.binding.SpokenEnglishOnBoardingDovashiBinding

import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicInteger

import network.ApiClientProvider

import normeno.learning.data.remote.dto.multi_language.Language
import normeno.learning.presentation.ui.LoginActivity

class SpokenEnglishFullScreenOnBoardingFragment : Fragment() {
    companion object {
        fun newInstance(): SpokenEnglishFullScreenOnBoardingFragment {
            return SpokenEnglishFullScreenOnBoardingFragment()
        }
    }

    private var isDarkTheme: Boolean = false
    /**
     * Set by the page 1 row listener; a null value or a null enableSkillTest still takes the
     * skill-test branch in onLoginResult.
     */
    var selectedLanguage: SelectItemData? =
        null
    private var hasLanguages = false
    private lateinit var mContext: Context
    private var hostActivity: Activity? = null

    lateinit var binding: SpokenEnglishOnBoardingDovashiBinding
    /**
     * Code of the tapped language row, such as "bn-en"; it is sent to the server, used to build
     * the skill-test message and used to look up the stored language.
     */
    var selectedLangCode: String = ""

    /**
     * Mirrors the page 3 text field on every change, so clearing the field makes it empty again
     * and continue blocks once more.
     */
    private var userInput: String = ""
    /**
     * Stays NOT_SELECT until a page 1 row is tapped; it decides which language pages are shown
     * from page 8 on.
     */
    private var selectedLanguageType = LanguageType.NOT_SELECT

    private var selectedLevel: LearningGoal =
        LearningGoal.NOT_SELECT
    /**
     * Filled from stored JSON each time page 1 is shown; saveSelectedLanguage searches it later by
     * code.
     */
    private var languages: List<Language> =
        emptyList()

    /**
     * Registered as a field initializer because a result launcher must be registered before the
     * fragment is started; launchLogin uses it and onLoginResult receives the result.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onLoginResult(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?, 
        savedInstanceState: Bundle?
    ): View {
        binding = SpokenEnglishOnBoardingDovashiBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Swallows clicks on the background.
        binding.root.setOnClickListener {

        }
        mContext = binding.root.context
        // If the fragment is no longer attached, setup stops here and no listeners are wired.
        hostActivity = activity ?: return
        isDarkTheme = isDarkThemeEnabledInGivenContext(mContext)

        setupClickListeners()
    }

    /**
     * Returns early without an activity; the gradient colors are read from theme attributes, and
     * isDarkTheme is passed for both of the final flags.
     */
    private fun applySystemBarTheme() {
        hideSystemUiSimplifiedV1(
            activity ?: return,
            binding.root,
            ThemeUtils.getThemedColor(
                requireContext(),
                R.attr.learning_course_on_board_background_gradient_start_color
            ),
            ThemeUtils.getThemedColor(
                requireContext(),
                R.attr.learning_course_on_board_background_gradient_end_color
            ),
            isDarkTheme,
            isDarkTheme
        )
    }

    private fun setupClickListeners() = with(binding) {
        // The counter is shared by the continue and skip listeners below, so both buttons act on
        // the same page number; it starts at 1.
        val currentPageNo = AtomicInteger(1)
        val questionInputBinding = onBoardingContent
        showPage(currentPageNo.get())

        questionInputBinding.continueButton.setOnClickListener {
            onNextClicked(currentPageNo, it)
        }
        questionInputBinding.contentLayout.bringToFront()
        // The system bar styling is posted to the looper rather than run inline, so it runs after
        // the current setup pass has finished.
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).post{
            applySystemBarTheme()
        }

        questionInputBinding.skipButton.setOnClickListener {
            onSkipClicked(currentPageNo, questionInputBinding, it)
        }
    }

    /**
     * Checks the current page, shows a toast and stays put when a required answer is missing;
     * otherwise it advances by one. Example: on page 2 with no goal tapped, the counter stays at
     * 2.
     */
    private fun onNextClicked(currentPageNo: AtomicInteger, it: View) = with(binding) {
        when {
            currentPageNo.get() == 1 && selectedLanguageType == LanguageType.NOT_SELECT -> {
                Toast.makeText(
                    context,
                    "অনুগ্রহ করে একটি ভাষা নির্বাচন করুন",
                    Toast.LENGTH_SHORT
                )
                    .show()
                return@with
            }
            currentPageNo.get() == 2 && selectedLevel== LearningGoal.NOT_SELECT -> {
                Toast.makeText(
                    context,
                    "অনুগ্রহ করে ভাষা শেখার উদ্দেশ্য নির্বাচন করুন",
                    Toast.LENGTH_SHORT
                )
                    .show()
                return@with
            }

            currentPageNo.get() == 3 && userInput.isEmpty() -> {
                Toast.makeText(
                    context,
                    "অনুগ্রহ করে আপনার প্রতিষ্ঠানের নাম লিখুন বা এড়িয়ে যান",
                    Toast.LENGTH_SHORT
                )
                    .show()
                return@with
            }
        }
        // Pages without a check, including the timer-driven pages 4 and 5, always advance here.
        currentPageNo.incrementAndGet()
        showPage(currentPageNo.get())
    }

    private fun onSkipClicked(
        currentPageNo: AtomicInteger,
        questionInputBinding: QuestionInputBinding,
        it: View
    ) {
        // On page 3 with an empty field, skip acts as "leave the name blank" and moves to page 4.
        // On every other page, and on page 3 with text entered, skip ends the on-boarding below.
        if (currentPageNo.get() == 3 && userInput.isEmpty()) {
            currentPageNo.incrementAndGet()
            showPage(currentPageNo.get())
            return
        }

        val learningPreferences = LearningPreferences.getInstance()
        // Moves the next on-boarding show time far into the future.
        val newTime = System.currentTimeMillis() + 1577847600000L

        // Storing the new time keeps the on-boarding from being shown again until then; a missing
        // preferences instance skips the write.
        learningPreferences?.spokenEnglishOnBoardingShowTime = newTime
        transitionTo(questionInputBinding.contentLayout)
    }

    /**
     * The one-second tick interval is unused: only onFinish runs the action. The timer is not tied
     * to the fragment's lifecycle, so callers check that context is still present.
     */
    private fun startDelayedAction(delayMillis: Long, action: () -> Unit) {
        object : CountDownTimer(delayMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() = action()
        }.start()
    }

    /**
     * Hides the input widgets, plays the loading animation for 2.5 seconds, and then either opens
     * login or performs a continue click to reach the next page.
     */
    private fun showLoadingThenNext(isLogin: Boolean= false) = with(binding.onBoardingContent) {
        animationView.visibility = View.VISIBLE
        textFieldLayout.visibility = View.GONE
        subtitleText.visibility = View.GONE

        animationView.setAnimation(R.raw.loading)
        animationView.playAnimation()
        titleText.text = getString(R.string.learn_onboarding_waiting_title)
        continueButton.visibility = View.GONE
        startDelayedAction(2500) {
            if (context == null) return@startDelayedAction
            if (isLogin) {
                launchLogin()
            } else {
                // performClick runs the continue listener even though the button is hidden, so
                // page 4 moves on to page 5 without user input.
                continueButton.performClick()
            }
        }
    }

    /**
     * Shows the welcome texts for 3 seconds with continue hidden; the timer then clicks continue
     * to reach page 6 and shows the button again.
     */
    private fun showWelcomeScreen() = with(binding.onBoardingContent) {
        animationView.visibility = View.GONE
        textFieldLayout.visibility = View.GONE
        subtitleText.visibility = View.VISIBLE

        titleText.text = getString(R.string.learn_onboarding_welcome_title)
        subtitleText.text = getString(R.string.learn_onboarding_welcome_sub_title)
        continueButton.visibility = View.GONE

        startDelayedAction(3000) {

            if (context == null) return@startDelayedAction
            continueButton.performClick()
            // This runs after the click has already drawn page 6, so the button reappears for the
            // slide pages.
            continueButton.visibility = View.VISIBLE
            subtitleText.visibility = View.VISIBLE
        }

    }

    /**
     * Starts a 500 ms slide toward the start edge on the given view. Independently, it posts
     * onAnimationEnded 800 ms later so the activity is told once the slide should be over.
     */
    fun transitionTo(viewGroup: View) {
        binding.root.postDelayed({
            onAnimationEnded()
        }, 800)
        val slide = Slide(Gravity.START)
        slide.duration = 500

        viewGroup.setTransition(false, viewGroup as ViewGroup, slide)
    }

    /**
     * Posts a message through the shared back-press observable, and the activity reacts to it
     * there.
     */
    private fun onAnimationEnded() {
        GameProgressObservables.getInstance()
            .onBackPressObservable.postValue(OnBackPressObserveModel(msg = "Animation_ended_invoke_activity_back_press_to_change_status_bar_color"))
    }

    /**
     * Only RESULT_OK is handled; a cancelled login leaves the screen on its loading page.
     */
    private fun onLoginResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewLifecycleOwner.lifecycleScope.launch {
                // The upload runs on IO and is retried up to three times only for
                // UnknownHostException. Any other failure, or the last one, is swallowed by catch,
                // and collect waits for the flow to finish before the next step.
                saveOnBoardingData()
                    .flowOn(Dispatchers.IO)
                    .retry(3) { cause ->
                        cause is UnknownHostException
                    }
                    // Failures while sending are ignored.
                    .catch { }
                    .collect { }
                val activity = context as AppCompatActivity
                // True or null both take the skill-test branch; only an explicit false saves the
                // language and leaves directly.
                if (selectedLanguage?.enableSkillTest != false) {
                    // Example: selectedLangCode "bn-en" gives "lang_code_skill_test_bn-en", which
                    // is posted after this fragment is popped.
                    val lanCode = "lang_code_skill_test_${selectedLangCode}"
                    activity.supportFragmentManager.popBackStackImmediate()
                    val newTime = System.currentTimeMillis() + 1577847600000L
                    LearningPreferences.getInstance()?.spokenEnglishOnBoardingShowTime = newTime
                    GameProgressObservables.getInstance()
                        .onBackPressObservable.postValue(
                            OnBackPressObserveModel(msg = lanCode)
                        )

                } else {
                    // This branch marks the initial test as done and stores the selected language
                    // before sliding the whole root out.
                    AppPreferences.setBoolean("initial_test_done_key", true)
                    val newTime = System.currentTimeMillis() + 1577847600000L
                    LearningPreferences.getInstance()?.spokenEnglishOnBoardingShowTime = newTime
                    saveSelectedLanguage()

                    transitionTo(binding.root)
                }
            }
        }
    }

    /**
     * Page 8 and later pages for Arabic; a page number with no case falls to a skip click, which
     * ends the on-boarding because the page is not 3.
     */
    private fun showArabicPage(currentPageNo: Int) = with(binding.onBoardingContent) {
        when (currentPageNo) {
            8 -> {
                animationView.setAnimation(R.raw.quran)
                animationView.playAnimation()
                titleText.text = getString(R.string.learn_arabic_onboarding_title_1)
                subtitleText.text = getString(R.string.learn_arabic_onboarding_sub_title_1)
            }

            9 -> {
                animationView.setAnimation(R.raw.learning_on_board_job)
                animationView.playAnimation()
                titleText.text = getString(R.string.learn_arabic_onboarding_title_2)
                subtitleText.text = getString(R.string.learn_arabic_onboarding_sub_title_2)
            }

            10 -> {
                animationView.setAnimation(R.raw.worker)
                animationView.playAnimation()
                titleText.text = getString(R.string.learn_arabic_onboarding_title_3)
                subtitleText.text = getString(R.string.learn_arabic_onboarding_sub_title_3)
            }

            else -> {
                skipButton.performClick()
            }
        }
    }

    /**
     * Every text is formatted with the localized English name. A number outside 8 to 11 ends the
     * on-boarding through a skip click. Page 11 here is never reached from showPage, which handles
     * 11 first.
     */
    private fun showEnglishPage(currentPageNo: Int) = with(binding.onBoardingContent) {
        val language = getString(R.string.english)
        when (currentPageNo) {
            8 -> {
                animationView.setAnimation(R.raw.learning_on_board_job)
                animationView.playAnimation()
                titleText.text = getString(R.string.promotion_in_job_title)
                subtitleText.text = getString(R.string.promotion_in_job_sub_title, language)
            }

            9 -> {
                animationView.setAnimation(R.raw.learning_on_board_movies)
                animationView.playAnimation()
                titleText.text = getString(R.string.learn_english_movie_series_title, language)
                subtitleText.text = getString(R.string.learn_english_movie_series_sub_title, language)
            }

            10 -> {
                animationView.setAnimation(R.raw.learning_on_board_airport)
                animationView.playAnimation()
                titleText.text = getString(R.string.go_abroad_title)
                subtitleText.text = getString(R.string.go_abroad_sub_title, language)
            }


            11 -> {
                animationView.setAnimation(R.raw.learning_on_board_result)
                animationView.playAnimation()
                titleText.text = getString(R.string.get_higher_marks_title, language)
                subtitleText.text = getString(R.string.get_higher_marks_sub_title, language)
            }

            else -> {
                skipButton.performClick()
            }
        }
    }

    fun launchLogin() {
        val intent: Intent = Intent(requireActivity(), LoginActivity::class.java)
        loginLauncher.launch(intent)
    }

    /**
     * Cold flow: nothing is sent until it is collected. It emits true only for a successful HTTP
     * response and false otherwise, while network exceptions reach the collector's retry and
     * catch.
     */
    fun saveOnBoardingData(): Flow<Boolean> = flow {
        // The goal is sent as its value, and an unanswered page 3 sends an empty name.
        val onBoardingData = OnBoardingData(userInput, selectedLevel.value, selectedLangCode)
        val token = AuthManager.getInstance().authenticationToken
        val response = ApiClientProvider.getApiClient().saveOnBoardingData(token, onBoardingData)
        if (response.isSuccessful) {
            emit(response.isSuccessful)
        } else {
            emit(false)
        }
    }

    fun saveSelectedLanguage() {
        // Looks the code up in the list loaded on page 1; the built-in options shown when that
        // list is empty find no match.
        val language = languages.firstOrNull {
            it.languageCode == selectedLangCode
        }

        // With no match, null is saved under the key and no language change is posted.
        LearningPreferences.getInstance()?.saveValue("CURRENT_LANGUAGE", language?.languageCode)
        language?.let {
            MultiLanguageManager.getInstance().multiLanguageObservable
                .postValue(LanguageMessage(language))
        }
    }

    /**
     * With no language type chosen, the flow ends through a skip click rather than showing a page.
     */
    private fun showPageForLanguage(currentPageNo: Int) {
        when (selectedLanguageType) {
            LanguageType.ENGLISH -> showEnglishPage(currentPageNo)
            LanguageType.ARABIC -> showArabicPage(currentPageNo)
            else -> {
                binding.onBoardingContent.skipButton.performClick()
            }
        }
    }

    /**
     * Draws the page for the given number into the shared content binding; pages 11 and 12 are
     * checked first and go to login after the loading screen.
     */
    private fun showPage(currentPageNo: Int) = with(binding) {
        val item = onBoardingContent

        if (currentPageNo == 11 || currentPageNo == 12) {
            val isLogin = true
            showLoadingThenNext(isLogin)
            return@with
        }
        when (currentPageNo) {
            1 -> {
                // Gson returns null for a null JSON string, so the elvis below yields an empty
                // list when nothing is stored.
                val json = AppPreferences.getString("languages")
                val languagesResponse = Gson().fromJson(json, LearnLanguageList::class.java)
                languages = languagesResponse?.languages ?: emptyList()
                val selectableLang = mutableListOf<SelectItemData>()
                languages.forEach {
                    selectableLang.add(
                        SelectItemData(
                            titleRes = -1,
                            titleString = it.title,
                            subTitleRes = -1,
                            subTitleString = it.subTitle,
                            placementRes = -1,
                            placementUrl = it.flagImageUrl,
                            langCode = it.languageCode,
                            enableSkillTest = it.enableSkillTest
                        )
                    )
                }
                // Decides whether the list built from stored languages or the two built-in options
                // is shown.
                hasLanguages = selectableLang.isNotEmpty()

                item.animationView.visibility = View.GONE
                item.selectableItems.visibility = View.VISIBLE

                item.titleText.text = getString(R.string.learn_english_onboarding_title1)
                item.subtitleText.text =
                    getString(R.string.learn_english_onboarding_sub_title1)
                // With no stored languages, two built-in options are shown. Their codes pick the
                // LanguageType below.
                item.selectableItems.setSelectItems(
                    if (!hasLanguages)
                        listOf(
                            SelectItemData(
                                titleRes = R.string.english,
                                subTitleRes = R.string.learning_onboarding_lang_subtitle_1,
                                placementRes = R.drawable.english_flag,
                                langCode = "bn-en"
                            ),
                            SelectItemData(
                                titleRes = R.string.arabic_lang,
                                subTitleRes = R.string.learning_onboarding_lang_subtitle_2,
                                placementRes = R.drawable.arabic_flag,
                                langCode = "bn-ar"
                            )
                        )
                    else selectableLang
                )

                // The tapped row's own code picks the LanguageType, whatever the list's length or
                // order: "bn-ar" takes the Arabic pages, every other code the English ones.
                item.selectableItems.setSelectListener { _, data ->
                    selectedLanguageType =
                        if (data.langCode == "bn-ar") LanguageType.ARABIC else LanguageType.ENGLISH
                    selectedLangCode = data.langCode
                    selectedLanguage = data
                }
            }

            2 -> {
                item.animationView.visibility = View.GONE
                item.selectableItems.visibility = View.VISIBLE

                item.titleText.text = getString(R.string.learn_english_onboarding_title2)
                item.subtitleText.text = getString(R.string.learn_english_onboarding_sub_title2)
                item.continueButton.text = getString(R.string.continue_str)
                item.selectableItems.setSelectItems(listOf(
                    SelectItemData(
                        titleRes = R.string.learning_onboarding_select_item_1,
                        subTitleRes = -1,
                        placementRes = R.drawable.job_place_holder
                    ),
                    SelectItemData(
                        titleRes = R.string.learning_onboarding_select_item_2,
                        subTitleRes = -1,
                        placementRes = R.drawable.somewhat_place_holder
                    ),
                    SelectItemData(
                        titleRes = R.string.learning_onboarding_select_item_3,
                        subTitleRes = -1,
                        placementRes = R.drawable.school_place_holder
                    ),
                    SelectItemData(
                        titleRes = R.string.learning_onboarding_select_item_4,
                        subTitleRes = -1,
                        placementRes = R.drawable.fun_place_holder
                    )
                ))

                // The tapped position indexes LearningGoal in declaration order, so the four rows
                // depend on that enum's order.
                item.selectableItems.setSelectListener { position, _ ->
                    selectedLevel = LearningGoal.values()[position]
                }
            }

            3 -> {
                item.animationView.visibility = View.GONE
                item.selectableItems.visibility = View.GONE
                item.textFieldLayout.visibility = View.VISIBLE

                item.titleText.text = getString(R.string.learn_english_onboarding_title_3)
                item.subtitleText.text = getString(R.string.learn_english_onboarding_sub_title_3)
                val editText = item.inputText
                // A new watcher is added each time page 3 is drawn; each one copies the whole text
                // into userInput.
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        userInput = s.toString()

                    }

                    override fun afterTextChanged(s: Editable?) {

                    }

                })
            }

            // Shows loading, then advances on its own to page 5.
            4 -> {
                showLoadingThenNext()
            }

            // Shows the welcome screen, then advances on its own to page 6.
            5 -> {
                showWelcomeScreen()
            }

            6 -> {
                item.animationView.visibility = View.VISIBLE
                item.textFieldLayout.visibility = View.GONE
                item.animationView.setAnimation(R.raw.interactive_learing)
                item.animationView.playAnimation()

                item.titleText.text = getString(R.string.learn_english_onboarding_title_4)
                item.subtitleText.text = getString(R.string.learn_english_onboarding_sub_title_4)
            }

            7 -> {
                item.animationView.setAnimation(R.raw.video_course)
                item.animationView.playAnimation()

                item.titleText.text = getString(R.string.learn_english_onboarding_title_5)
                item.subtitleText.text = getString(R.string.learn_english_onboarding_sub_title_5)
            }


            else -> {
                // Page numbers from 8 up, except 11 and 12, go to the pages for the chosen
                // language.
                showPageForLanguage(currentPageNo)
            }
        }
    }
}
