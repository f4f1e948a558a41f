/*
 * Runs the study home screen. It shows a list of study items fed by the activity-scoped study view
 * model and a crystal counter fed by account data, and it opens lessons, vocabulary cards, reading
 * material, spoken English chapters, alphabet and more-study screens. The list adapter calls back
 * into this fragment through the StudyHomeListener methods, and most of them add a full-screen
 * fragment on the activity's fragment manager and log an analytics event. Actions that need an
 * account first send the user to LoginActivity. When the user comes back, a reload_data flag
 * triggers a progress reload. onViewCreated wires the list and starts collection, and each onStart
 * asks the view model to rebuild the list data.
 */
package app.lesson.study

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.RemoteEventLogger
import app.billing.ModuleBridge
import app.billing.initFullScreenFragment
import app.billing.tryToReloadGameProgressData
import app.episode.EpisodeViewModel
import app.episode.StudyViewModel
import app.mode.LessonsFragment
import app.mode.PanelState
import app.practice.result.ChapterStarterFragment
import app.practice.result.CrystalInfoFragment
import app.reading.ReadingMaterialListFragment
import app.resources.AnimRes
import app.resources.DimenRes
import app.resources.StringResources
import app.study.StudyItemAdapter
import app.tts.LearnAlphabetFragment
import app.chapters.SpokenEnglishParentFragment
import app.ui.DebouncedClickListener
import learning.readingmaterial.ReadingMaterialDetailsFragment
import ui.dialog.DownloadDictionaryBottomSheet
import ui.binding.StudyFragmentBinding
import ui.callback.StudyHomeListener
import learning.cards.VocabularyCardsFragment
import com.google.firebase.installations.FirebaseInstallations
import com.normeno.account.AuthManager
import normeno.learning.data.remote.dto.question.ChapterListItem
import normeno.learning.presentation.ui.LoginActivity
import vo.BackgroundStyle
import vo.ItemSpacing
import vo.SpacingDecoration
import kotlinx.coroutines.launch

class LearningStudyFragment : Fragment(), StudyHomeListener {
    /**
     * Set in onCreateView and read null-safely everywhere else, so any call made while no view
     * exists does nothing.
     */
    private var binding: StudyFragmentBinding? = null
    private var adapter: StudyItemAdapter? = null

    /**
     * Remembers the chapter tapped while logged out, so onChapterResult can open it once login
     * returns with reload_data set.
     */
    private var selectedChapter: ChapterListItem? = null

    /**
     * Scoped to the activity, so every fragment of the same activity that asks for StudyViewModel
     * this way gets the same instance and the same list data.
     */
    private val mainViewModel: StudyViewModel by activityViewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }
    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * constructed. That is before it is created, which registerForActivityResult requires.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onStudyResult(
                result
            )
        }

    /**
     * This is kept apart from loginLauncher because a login started from a chapter must also
     * reopen that chapter, not only reload progress.
     */
    private val chapterLoginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onChapterResult(
                result
            )
        }


    /**
     * Stays empty until the asynchronous installation id request succeeds. Until then toolbar taps
     * are ignored and not counted.
     */
    private var firebaseInstallationId: String = ""
    /**
     * Always in the range 0 to 6 because of the modulo in the toolbar click handler.
     */
    private var clickCount = 0
    private val analytics: RemoteEventLogger by lazy {
        RemoteEventLogger.getInstance(requireContext())
    }


    /**
     * Also activity-scoped, so account data collected here is the same data other fragments of
     * this activity observe.
     */
    private val homeViewModel: EpisodeViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        )[EpisodeViewModel::class.java]
    }


    private fun setupCrystalCount() {
        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop and
            // restarted on the next start, so the counter catches up with the latest account data.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeViewModel.accountData.collect { accountData ->
                    val freeCrystal = accountData?.freeCrystal ?: 0
                    val proCrystal = accountData?.proCrystal ?: 0
                    val crystalCount = freeCrystal + proCrystal
                    val isPremium = accountData?.premium == true
                    // Premium accounts show the infinity text instead of a number, whatever their
                    // crystal totals.
                    if (isPremium) {
                        binding?.crystalCount?.text = getString(StringResources.infinity)
                    } else {
                        binding?.crystalCount?.text =
                            getString(StringResources.a_number, crystalCount)
                    }
                }
            }
        }

        binding?.openCrystalInfo?.setOnClickListener(DebouncedClickListener {
            // The handler body is posted to the view's queue, so it runs after the current click
            // dispatch has finished.
            it.post {
                val eventProperties = RemoteEventLogger.createEventMap()
                eventProperties["action"] = "user_taps_on_crystal_icon"
                eventProperties["source"] = "course_map_page"
                try {
                    val isUserLogin = AuthManager.getInstance(it.context).isLoggedIn()
                    if (!isUserLogin) {
                        eventProperties["is_logged_in"] = "no"
                        eventProperties["open"] = "login_page"
                        openLogin()
                    } else {
                        eventProperties["is_logged_in"] = "yes"
                        eventProperties["open"] = "crystal_details_page"
                        val fragmentManager = (requireActivity() as AppCompatActivity).supportFragmentManager
                        val isFragmentAlreadyAdded =
                            fragmentManager.findFragmentByTag("CrystalInfoFragment")
                        // The tag lookup keeps a second tap from stacking another crystal info
                        // dialog on one that is already showing.
                        if (isFragmentAlreadyAdded == null) {
                            val fragment = CrystalInfoFragment.newInstance()
                            fragment.show(
                                fragmentManager,
                                "CrystalInfoFragment"
                            )
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    eventProperties["faced_error"] = "yes"
                }

                // Sent on every tap, whether login, the dialog or an error was the outcome.
                analytics.sendEvent("tap_on_crystal", eventProperties)
            }

        })
    }

    private fun addItems() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.studyMainUiData.collect {
                    // An empty emission is ignored, so the list keeps whatever items it last
                    // showed instead of being cleared.
                    if (it.isNotEmpty()) {
                        adapter?.submitItems(it)
                    }
                }
            }
        }
    }

    private fun setupToolbarClick() {
        FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                firebaseInstallationId = task.result
            }
        }

        binding?.toolbar?.toolbar?.setOnClickListener {
            // Repeated taps on the toolbar show the installation id and copy it to the clipboard
            if (firebaseInstallationId.isEmpty()) return@setOnClickListener

            // Worked count: taps one to six give 1 to 6, and the sixth shows the id. The seventh
            // wraps to 0, so after the first display the id shows again on every seventh tap.
            clickCount = (clickCount + 1) % 7
            if (clickCount == 6) {
                try {
                    Toast.makeText(requireContext(), firebaseInstallationId, Toast.LENGTH_LONG)
                        .show()
                    val clip = ClipData.newPlainText("simple text", firebaseInstallationId)
                    // The result is cast without a null check. If no clipboard service is
                    // returned, the cast throws, and the catch below swallows it after the toast
                    // has already shown.
                    val clipboard = ContextCompat.getSystemService(
                        requireContext(),
                        ClipboardManager::class.java
                    ) as ClipboardManager
                    clipboard.setPrimaryClip(clip)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    private fun handleShortcutIntent(intent: Intent?) {
        // Maps launcher shortcut actions to the matching view-all screen. A null intent or any
        // other action does nothing.
        when (intent?.action) {
            "practice_general_lessons" -> {
                onViewAll("Lessons")
            }

            "practice_vocabulary" -> {
                onViewAll("Vocabulary")
            }
        }
    }

    private fun setupToolbar() {
        binding?.toolbar?.toolbar?.title = context?.getString(StringResources.study)
        setupToolbarClick()


    }

    private fun setupRecyclerView() {
        // The toolbar is configured here, before the list, so its title and tap handler are set
        // whenever the list is built.
        setupToolbar()
        adapter =
            StudyItemAdapter(this, ModuleBridge.learningHomeItemClickListener)

        binding?.mainList?.adapter = adapter
        binding?.mainList?.layoutManager = LinearLayoutManager(context)

        val itemSpacing = resources.getDimensionPixelOffset(DimenRes.core_margin)

        val dividers = SpacingDecoration(
            top = ItemSpacing(
                top = itemSpacing
            ),
            bottom = ItemSpacing(
                bottom = itemSpacing
            ),
            background = BackgroundStyle(
                spanCount = 3
            )
        )

        binding?.mainList?.addItemDecoration(dividers)

        // Collection starts only after the adapter is assigned, so the first emission has an
        // adapter to receive it.
        addItems()

    }

    @JvmName("mainViewModelOf")
    private fun getMainViewModel(): StudyViewModel {
        return mainViewModel
    }

    private fun onStudyResult(result: ActivityResult) {
        // A missing result intent yields null, which the explicit comparison with true treats like
        // false.
        val reload = result.data?.getBooleanExtra("reload_data", false)
        if (reload == true) {
            tryToReloadGameProgressData(activity)
        }
    }

    private fun onChapterResult(result: ActivityResult) {
        val reload = result.data?.getBooleanExtra("reload_data", false)
        if (reload == true) {
            // The remembered chapter is opened before the progress reload starts. If no chapter
            // was remembered, only the reload happens.
            selectedChapter?.let {
                openChapterStarter(it)
            }
            tryToReloadGameProgressData(activity)
        }
    }

    private fun openChapterStarter(item: ChapterListItem) {
        // The context is cast to AppCompatActivity, so the fragment must be attached to such an
        // activity when this runs.
        val activity = context as AppCompatActivity
        val fragmentManager = activity.supportFragmentManager

        val chapterStarterFragment = ChapterStarterFragment.newInstance(
            item,
            true
        )

        val isAlreadyAdded =
            fragmentManager.findFragmentByTag("ChapterStarterFragment")
        // The tag check keeps a second chapter starter from being added over one that is already
        // open.
        if (isAlreadyAdded == null) {
            fragmentManager.beginTransaction()
                .setCustomAnimations(
                    AnimRes.slide_in_left,
                    0,
                    0,
                    AnimRes.slide_out_right
                )
                .add(
                    android.R.id.content,
                    chapterStarterFragment,
                    "ChapterStarterFragment"
                )
                .addToBackStack("ChapterStarterFragment")
                .commit()
        }

    }

    private fun openLogin() {
        val intent = Intent(requireActivity(), LoginActivity::class.java)
        loginLauncher.launch(intent)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on every attach, so a shortcut action on the activity's intent opens its view-all
        // screen each time this fragment attaches to that activity.
        handleShortcutIntent(activity?.intent)

    }

    override fun onClickContinue(
        data: StudyItemData,
    ) {
        // Logged-out users are sent to login and nothing else happens. No study screen opens and
        // no event is logged.
        if (!AuthManager.getInstance().isLoggedIn()) {
            openLogin()
            return
        }
        if (data.type == StudyType.Lessons) {
            activity?.let {
                val framentManager = it.supportFragmentManager
                // Finished lessons open the lesson list screen, and unfinished ones open the
                // lesson study screen. A null id is passed as an empty string in both cases.
                if (data.finished) {
                    initFullScreenFragment(
                        framentManager,
                        LessonsFragment.newInstance(
                            data.id ?: "",
                            1,
                            PanelState.toValue(PanelState.Default)
                        ), "LessonFragment", false
                    )
                } else {
                    initFullScreenFragment(
                        framentManager,
                        LessonStudyFragment.newInstance(
                            data.id ?: "",
                            0,
                            false,
                            -1
                        ), "LessonStudyParentFragment"
                    )
                }

            }
            // The event is sent even when the fragment has no activity and so nothing was opened.
            RemoteEventLogger.getInstance().sendEvent(
                "start_currently_studying_lesson",
                mapOf("source" to "main study tab")
            )
        } else {
            activity?.let {
                val framentManager = it.supportFragmentManager
                val f = VocabularyCardsFragment.newInstance(
                    data.id ?: "", data.currentProgressCount, data.totalWords, data.title,
                    data.finished
                )
                // commitAllowingStateLoss lets this commit after the activity state has been
                // saved, at the risk that the transaction is not restored later.
                framentManager.beginTransaction().add(android.R.id.content, f, "LearnVelraRel")
                    .addToBackStack("LearnVelraRel")
                    .commitAllowingStateLoss()
            }

            RemoteEventLogger.getInstance().sendEvent(
                "start_currently_studying_vocabulary",
                mapOf(
                    "progress" to data.currentProgressCount,
                    "total_word" to data.totalWords,
                    "source" to "main study tab"
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = StudyFragmentBinding.inflate(inflater, container, false)
        // The non-null assertion holds because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onOpenDictionaryDataDownload() {
        // Any failure while showing the download sheet is printed and otherwise ignored.
        try {
            DownloadDictionaryBottomSheet().show(
                requireActivity().supportFragmentManager,
                "DownloadDictionaryBS"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        val mainViewModel = getMainViewModel()
        // Each start requests fresh list data. The collector started in addItems then pushes any
        // non-empty result into the adapter.
        mainViewModel.updateMainStudyUi()
    }

    override fun onStartGreStudy(greStudyUiData: GreStudyUiData) {
        // If studyCommunicator is null, no cards open, but the analytics event below is still
        // sent.
        ModuleBridge.studyCommunicator?.openSplashCards(greStudyUiData.greType)
        RemoteEventLogger.getInstance().sendEvent(
            "click_on_gre_item_${greStudyUiData.totalWords}",
            mapOf(
                "source" to "main study tab",
                "progress" to greStudyUiData.currentProgress,
                "status" to if (greStudyUiData.currentStatus > -1) "Currently studying" else "not  start yet"
            )
        )
    }

    override fun onStartReading(readingMaterialId: String) {
        val fm = requireActivity().supportFragmentManager

        // The tag check keeps repeated taps from stacking several detail screens for reading
        // material.
        if (fm.findFragmentByTag("ReadingMaterialDetails") == null) {
            fm.beginTransaction()
                .setCustomAnimations(
                    AnimRes.learning_slide_in_left,
                    AnimRes.learning_slide_out_right,
                    AnimRes.learning_slide_in_left,
                    AnimRes.learning_slide_out_right
                )
                .add(
                    android.R.id.content,
                    ReadingMaterialDetailsFragment.getInstance(
                        readingMaterialId
                    ),
                    "ReadingMaterialDetails"
                )
                .addToBackStack("ReadingMaterialDetails")
                .commit()
        }
    }

    override fun onStartSpokenEnglishChapter(chapterListItem: ChapterListItem) {
        selectedChapter = chapterListItem

        val isLogin = AuthManager.getInstance().isLoggedIn()
        // The chapter is stored above before branching, so the login result can reopen it.
        if (!isLogin) {
            activity?.let {
                val intent = Intent(it, LoginActivity::class.java)
                chapterLoginLauncher.launch(intent)
            }
        } else {
            openChapterStarter(chapterListItem)
        }
    }

    override fun onStartStudy(studyType: String) {
        // Alphabet gets its own screen, and every other type opens the more-study screen with that
        // type passed through.
        if (studyType == "Alphabet") {
            activity?.let {
                val framentManager = it.supportFragmentManager
                initFullScreenFragment(
                    framentManager,
                    LearnAlphabetFragment(),
                    "LearningAlphabet", false
                )
            }
        } else {
            activity?.let {
                val framentManager = it.supportFragmentManager
                initFullScreenFragment(
                    framentManager,
                    StudyMoreFragment.newInstance(studyType),
                    "StudyMoreFragment", false
                )
            }
        }

        val event =
            if (studyType == "Lessons") "click_on_lets_start_lesson" else "click_on_lets_start_vocabulary"
        RemoteEventLogger.getInstance().sendEvent(event, mapOf("source" to "main study tab"))
    }

    override fun onViewAll(studyType: String) {
        // This branches the same way as onStartStudy but logs view-all events instead of start
        // events.
        if (studyType == "Alphabet") {
            activity?.let {
                val framentManager = it.supportFragmentManager
                initFullScreenFragment(
                    framentManager,
                    LearnAlphabetFragment(),
                    "LearningAlphabet", false
                )
            }
        } else {
            activity?.let {
                val framentManager = it.supportFragmentManager
                initFullScreenFragment(
                    framentManager,
                    StudyMoreFragment.newInstance(studyType),
                    "StudyMoreFragment", false
                )
            }
        }
        val event =
            if (studyType == "Lessons") "click_on_view_all_lesson" else "click_on_view_all_vocabulary"
        RemoteEventLogger.getInstance().sendEvent(event, mapOf("source" to "main study tab"))
    }

    override fun onViewAllReadingMaterials() {
        // Unlike the other view-all handlers, this one opens its screen with the final flag set to
        // true. Any failure is printed and otherwise ignored.
        try {
            val framentManager = requireActivity().supportFragmentManager
            initFullScreenFragment(
                framentManager, ReadingMaterialListFragment.newInstance(),
                "RmaListFragment", true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewAllSpokenEnglish(title: String?) {
        val eventProperties = mutableMapOf<String, Any>()
        eventProperties["action"] = "Opening all Spoken topics"
        eventProperties["source"] = "Learning Study Fragment"
        // The event is sent before the duplicate check, so it is logged even when the screen is
        // already open.
        RemoteEventLogger.getInstance().sendEvent("action_open_all_spoken_topic", eventProperties)
        val fragmentManager = requireActivity().supportFragmentManager

        val dialog = fragmentManager.findFragmentByTag(
            "SpokenEnglishParentFragment"
        )
        if (dialog == null) {
            try {
                // A null title makes the non-null assertion throw inside this try. The exception
                // is caught and printed, and no screen opens.
                initFullScreenFragment(
                    requireActivity().supportFragmentManager,
                    SpokenEnglishParentFragment.newInstance(
                        title!!
                    ),
                    "SpokenEnglishParentFragment"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list and toolbar are set up first, and then crystal collection and the crystal click
        // handler, all on the newly bound view.
        setupRecyclerView()
        setupCrystalCount()
    }

    companion object {
        /**
         * Returns a fragment with an empty arguments bundle. All its state comes from the
         * activity-scoped view models rather than arguments.
         */
        fun newInstance(): LearningStudyFragment {
            val fragment = LearningStudyFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
