/*
 * Shows the episode list in a RecyclerView, fed from an activity-scoped EpisodeViewModel, and
 * sends the user's choice back as a fragment result under "AllEpisodes_request_code", usually
 * followed by a back press to leave the page. onViewCreated drives the setup: it reads the
 * language count, wires the list, starts the list and account collectors, logs a page-view event
 * and then posts the system-bar styling. Every path that touches the binding must run between
 * onCreateView and onDestroyView, because the binding is cleared when the view is destroyed.
 */
package app.allepisodes

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.transition.TransitionInflater
import com.normeno.account.AuthManager
import app.episode.EpisodeViewModel
import ui.binding.AllEpisodesFragmentBinding
import app.billing.ThemeUtils
import app.billing.learnLangList
import app.billing.hideSystemUiSimplifiedV1
import app.resources.AttrRes
import app.resources.DimenRes
import app.resources.StringResources
import app.resources.TransitionRes
import kotlinx.coroutines.launch
import app.ui.DebouncedClickListener
import app.analytics.RemoteEventLogger
import vo.ItemSpacing
import vo.SpacingDecoration
import app.practice.result.CrystalInfoFragment

class AllEpisodesFragment: Fragment() {

    // This property is only valid between onCreateView and onDestroyView.
    private var _binding: AllEpisodesFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding: AllEpisodesFragmentBinding get() = _binding!!

    private val analytics: RemoteEventLogger = RemoteEventLogger.getInstance()

    /**
     * Each action sends a bundle on the same request key, and the receiver tells them apart by the
     * bundle key: the episode id goes under "AllEpisodes_reSULT_code", and the other two actions
     * use fixed marker strings. Any exception, such as requireActivity on a detached fragment, is
     * printed and swallowed.
     */
    private val episodeSelectListener = object : EpisodeActionListener {
        override fun selectEpisode(episodeId: String) {
            try {
                val resultBundle = Bundle()
                resultBundle.putString("AllEpisodes_reSULT_code", episodeId)
                setFragmentResult("AllEpisodes_request_code",  resultBundle)
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }catch (e : Exception){
                e.printStackTrace()
            }
        }

        override fun openTestEpisode() {
            try {
                requireActivity().onBackPressedDispatcher.onBackPressed()
                val resultBundle = Bundle()
                resultBundle.putString("test_episode_event", "test_episode_event")
                setFragmentResult("AllEpisodes_request_code",  resultBundle)
            } catch (e: Exception){
                e.printStackTrace()
            }
        }

        // Unlike the other two actions, this one posts the result but stays on the page.
        override fun onLangClick() {
            try {
                val resultBundle = Bundle()
                resultBundle.putString("select_lang_event", "select_lang_event")
                setFragmentResult("AllEpisodes_request_code",  resultBundle)
            } catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Lazy, so the adapter is first built when initGui runs. As a fragment field it outlives the
     * view, so a recreated view reuses the same adapter.
     */
    private val adapter by lazy {
        EpisodeListAdapter(
            selectEpisode = episodeSelectListener
        )
    }

    /**
     * Scoped to the activity, so the episode list and account data outlive this fragment's view.
     * The first access must happen while the fragment is attached, because of requireActivity.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        )[EpisodeViewModel::class.java]
    }

    /**
     * Set in onViewCreated before the list is filled. A value above 1 lets the adapter put the
     * language-selection row first.
     */
    var selectedLanguageCount = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transition = TransitionInflater.from(requireContext()).inflateTransition(
            TransitionRes.slide_right
        )
        enterTransition = transition
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AllEpisodesFragmentBinding.inflate(inflater, container, false)
        // The handler does nothing, but setting a click listener makes the root clickable, so it
        // consumes taps instead of passing them to views behind it.
        binding.root.setOnClickListener {
            onRootClick(it)
        }
        return binding.root
    }

    /**
     * Leaves the page by the same back-dispatcher route that the listener actions use.
     */
    fun onCrossClicked() {
        try {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The rootLayout handler is also a no-op. The decoration adds the small-padding dimension to
     * the right and bottom of each item. Submitting the current cached list here fills the list at
     * once, without waiting for the collector.
     */
    private fun initGui() {
        binding.rootLayout.setOnClickListener {
            onBackButtonClick(it)
        }

        binding.episodeList.adapter = adapter
        binding.episodeList.addItemDecoration(
            SpacingDecoration(
                right = ItemSpacing(
                    right = resources.getDimensionPixelOffset(DimenRes.core_small_padding),
                ),
                bottom = ItemSpacing(
                    bottom = resources.getDimensionPixelOffset(DimenRes.core_small_padding),
                ),
            )
        )
        val episodes = viewModel.uiEpisodeListState.value.episodes
        "episodes = $episodes"
        if (episodes != null) {
            adapter.submitList(episodes, selectedLanguageCount > 1)
        }
    }

    /**
     * A fetch is requested only when the cached list is null or empty, so returning to this page
     * reuses the activity-scoped data. The collector runs in the view lifecycle scope and is
     * cancelled when the view is destroyed.
     */
    private fun initViewModelAndObservers(){
        val episodes = viewModel.uiEpisodeListState.value.episodes
        if (episodes.isNullOrEmpty()) {
            viewModel.getEpisodeList()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiEpisodeListState.collect { uiState ->
                val episodes = uiState.episodes
                if (episodes != null) {
                    adapter.submitList(episodes, selectedLanguageCount > 1)
                }
            }
        }
    }

    /**
     * The count is free plus pro crystals, with a null account or null fields counted as 0; for
     * example, 3 free and 5 pro show "8". Premium accounts show the infinity string whatever the
     * count. Collection pauses below STARTED and restarts each time the view is started again.
     */
    private fun showCrystalCount() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.accountData.collect { accountData ->
                    val crystalCount = (accountData?.freeCrystal?:0)+(accountData?.proCrystal?:0)
                    if(accountData?.premium == true){
                        binding.titleText.text = getString(StringResources.infinity)
                    }else{
                        binding.titleText.text = getString(StringResources.a_number, crystalCount)
                    }
                }
            }
        }

        // The tap is debounced and its work deferred with post. A logged-out user only produces an
        // event with open=login_page. A logged-in user gets the CrystalInfoFragment sheet, added
        // only if no fragment already holds that tag, so repeated taps don't stack sheets. On an
        // exception, faced_error=yes is added and the event is still sent.
        binding.contentLayout.setOnClickListener(DebouncedClickListener { view ->
            view.post {
                val eventProps = RemoteEventLogger.createEventMap()
                eventProps["action"] = "user_taps_on_crystal_icon"
                eventProps["source"] = "course_map_page"
                try {
                    val authManager = AuthManager.getInstance(view.context)
                    if (!authManager.isLoggedIn) {
                        eventProps["is_logged_in"] = "no"
                        eventProps["open"] = "login_page"
                        analytics.sendEvent("tap_on_crystal", eventProps)
                        return@post
                    }
                    eventProps["is_logged_in"] = "yes"
                    eventProps["open"] = "crystal_details_page"
                    val hostActivity = requireActivity() as AppCompatActivity
                    val supportFragmentManager = hostActivity.supportFragmentManager
                    val existingFragment = supportFragmentManager.findFragmentByTag("CrystalInfoFragment")
                    if (existingFragment == null) {
                        val bottomFragment = CrystalInfoFragment.newInstance()
                        bottomFragment.show(supportFragmentManager, "CrystalInfoFragment")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    eventProps["faced_error"] = "yes"
                }
                analytics.sendEvent("tap_on_crystal", eventProps)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment no longer refers to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null list, or null languages, counts as 0 languages.
        selectedLanguageCount = learnLangList?.languages?.size ?: 0
        initGui()
        initViewModelAndObservers()
        showCrystalCount()

        val eventProps = RemoteEventLogger.createEventMap()
        eventProps["action"] = "user_is_seeing_all_episodes_page"
        eventProps["source"] = "all_episodes_page"
        analytics.sendEvent("View_all_episodes", eventProps)

        // Posted, so it runs after onViewCreated returns. If the view is gone by then, the
        // exception from requireActivity or binding is caught inside hideSystemUi.
        Handler(Looper.getMainLooper()).post {
            hideSystemUi(this@AllEpisodesFragment)
        }

    }
    companion object {
        private fun onBackButtonClick(view: View) {
        }

        private fun onRootClick(view: View) {
        }

        /**
         * The button flags follow the theme: a dark theme sets forceBlackButtons, and a light
         * theme sets forceWhiteButtons. The two themed colours are passed on unchanged.
         */
        private fun hideSystemUi(fragment: AllEpisodesFragment) {
            try {
                val activity = fragment.requireActivity()
                val isDarkBackground = ThemeUtils.isDarkTheme(activity)
                val darkThemeColor = ThemeUtils.getThemedColor(fragment.requireContext(), AttrRes.learningCheckpointPopupProgressTrack)
                val backgroundColor =      ThemeUtils.getThemedColor(fragment.requireContext(), AttrRes.learningBackgroundColor)
                val hostActivity = fragment.requireActivity()
                val container = fragment.binding.root
                val forceWhiteButtons = !isDarkBackground
                val forceBlackButtons = isDarkBackground
                hideSystemUiSimplifiedV1(
                    hostActivity,
                    container,
                    darkThemeColor,
                    backgroundColor,
                    forceWhiteButtons,
                    forceBlackButtons
                )
            }catch (e : Exception){
                e.printStackTrace()
            }

        }
    }
}
