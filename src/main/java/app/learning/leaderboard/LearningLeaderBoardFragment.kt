/*
 * Shows a paged leaderboard chosen by two values: the selected tab (0 week, 1 month) and the view
 * model's thisOrLast (0 this, 1 last). One LeaderBoardAdapter is kept for each of the four
 * combinations, so returning to a combination reuses its already-loaded pages. Tapping the title
 * reveals the subtitle, and tapping the subtitle toggles thisOrLast, whose LiveData observer
 * retitles the tabs and reloads the list. Each load attaches the chosen adapter to the
 * RecyclerView and starts its paging collection on first use. It also reads the user's own row on
 * the IO dispatcher and fills the pinned panel on the main thread.
 */
package app.learning.leaderboard

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.ModuleBridge
import app.dao.LearningPreferences
import app.leaderboard.LeaderBoardAdapter
import app.leaderboard.OnItemClickListener
import app.reading.LoadStateAdapter
import app.resources.DrawableIds
import app.resources.StringResources
import badges.list.OtherUsersProfileFragment
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import leaderboard.LeaderBoardViewModel
import ui.binding.LeaderBoardFragmentBinding

class LearningLeaderBoardFragment : Fragment() {

    /**
     * Tracks whether the subtitle is shown. onExpandClick flips it, and setupButtons and
     * onRefreshClick reset it to false.
     */
    private var isExpanded = false

    /**
     * Labels are resolved on first use, which must come after the fragment is attached because
     * requireContext throws before that. They are combined in pairs such as thisLabel plus
     * weekLabel.
     */
    private val thisLabel by lazy { requireContext().getString(StringResources.learning_this) }
    private val lastLabel by lazy { requireContext().getString(StringResources.learning_last) }
    private val weekLabel by lazy { requireContext().getString(StringResources.learning_week) }
    private val monthLabel by lazy { requireContext().getString(StringResources.learning_month) }
    private val youLabel by lazy { requireContext().getString(StringResources.learning_you)  }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LeaderBoardFragmentBinding.inflate(inflater, container, false)
        // A click listener makes the root clickable, so taps on empty areas stop here instead of
        // reaching views underneath.
        binding.root.setOnClickListener(::onRootClick)
        return binding.root
    }

    private var _binding: LeaderBoardFragmentBinding? = null

    /**
     * Throws NullPointerException outside the view's lifetime, so code that can run after
     * onDestroyView uses _binding or a try/catch instead.
     */
    private val binding: LeaderBoardFragmentBinding
        get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed before the binding is cleared, because the binding getter throws
        // once _binding is null.
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        _binding = null
    }

    /**
     * The tabs are created in initGui before the observer is registered, so when the LiveData
     * delivers its current value there are tabs to retitle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        initGui()
        observeThisOrLast()
    }

    private val viewModel: LeaderBoardViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(
            requireActivity().application
        )
    }

    // Swallows clicks on the root view.
    private fun onRootClick(v: View) {
    }

    @SuppressLint("SetTextI18n")
    private fun observeThisOrLast() {
        viewModel.mutableLiveThisOrLast.observe(viewLifecycleOwner) { thisOrLast ->
            // Update UI based on thisOrLast value
            when (thisOrLast) {
                // The subtitle names the period pair the tabs do not show: with 0 the tabs read
                // "this" and the subtitle reads "last". Any value other than 0 or 1 throws.
                0 -> _binding?.subtitleText?.text = "$lastLabel $weekLabel / $lastLabel $monthLabel"
                1 -> _binding?.subtitleText?.text = "$thisLabel $weekLabel / $thisLabel $monthLabel"
                else -> throw IllegalStateException("Possibly some codes changed, and a case is not handled for thisOrLast = $thisOrLast")
            }

            updateTabTitles()

            loadLeaderBoard()
        }
    }

    private fun setupButtons() {
        isExpanded = false

        binding.titleText.setOnClickListener(::onExpandClick)

        binding.subtitleText.setOnClickListener(::onRefreshClick)
    }

    /**
     * Alternates between showing and hiding the subtitle on each tap of the title.
     */
    private fun onExpandClick(v: View) {
        if (!isExpanded) {
            showButtons()
        } else {
            hideButtons()
        }

        isExpanded = !isExpanded
    }

    private fun onRefreshClick(v: View) {
        hideButtons()

        isExpanded = false

        // Only the view model is changed here; the observer in observeThisOrLast does the
        // retitling and reloading.
        viewModel.toggleThisOrLast()
    }

    private fun showButtons() {
        binding.subtitleText.visibility = View.VISIBLE
        binding.subtitleText.isEnabled = true
    }

    private fun hideButtons() {
        binding.subtitleText.visibility = View.GONE
        binding.subtitleText.isEnabled = false
    }

    private fun updateTabTitles() {
        // Only 0 gives thisLabel, while 1 or a null value gives lastLabel, matching how
        // selectAdapter maps 0 to the "this" adapters.
        val label = when(viewModel.mutableLiveThisOrLast.value) {
            0 -> thisLabel
            else -> lastLabel
        }

        binding.tabLayout.getTabAt(0)?.text = "$label $weekLabel"

        binding.tabLayout.getTabAt(1)?.text = "$label $monthLabel"
    }

    private fun initGui() {

        setupButtons()

        setupTabs()

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // loadLeaderBoard dereferences the LiveData value with !!, so the view model must already
        // hold a value at this point.
        loadLeaderBoard()
    }

    private fun loadOwnItem(thisOrLast: Int, weekOrMonth: Int) {
        // The repository lookup and own-row read run off the main thread, and the view updates are
        // posted back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val repo = viewModel.getLeaderBoardRepo(thisOrLast, weekOrMonth)

            val ownItem = repo.leaderBoardItemOwn()
            "$thisOrLast, $weekOrMonth  OwnItem = $ownItem"

            ownItem?.user?.listOfBadgesWithCount

            lifecycleScope.launch(Dispatchers.Main) {
                // The catch also covers the binding getter throwing if the view was destroyed
                // while the IO work ran.
                try {
                    with(binding.includedPanel) {
                        // Shows "~" when there is no own row or it has no rank.
                        val rank = ownItem?.rank?.toString() ?: "~"
                        position.setText(rank)

                        val ownUser = LearningPreferences.getInstance()?.userAccountData
                        name.text = ownUser?.name

                        Glide
                            .with(requireContext())
                            .load(ownUser?.image)
                            .placeholder(DrawableIds.ic_user_profile_pic_placeholder) // Optional: Show a placeholder while loading.
                            .fallback(DrawableIds.ic_user_profile_pic_placeholder) // Shown when the image is null.
                            .into(imageView)

                        // The pro badge is shown only when premium is exactly true, so a null
                        // account hides it.
                        if(ownUser?.premium == true) {
                            pro.visibility = View.VISIBLE
                        } else {
                            pro.visibility = View.GONE
                        }


                        root.setOnClickListener {
                            openOwnProfile()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    internal fun openOwnProfile() {
        try {
            // Nothing happens when pageNavigator is null.
            ModuleBridge.pageNavigator?.openUserProfilePage()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each adapter is created the first time its combination is shown and is kept for the
     * fragment's lifetime, so its paging data survives tab and period switches.
     */
    private val thisWeekAdapter by lazy {
        LeaderBoardAdapter(userClickListener)
    }

    private val thisMonthAdapter by lazy {
        LeaderBoardAdapter(userClickListener)
    }

    private val lastWeekAdapter by lazy {
        LeaderBoardAdapter(userClickListener)
    }

    private val lastMonthAdapter by lazy {
        LeaderBoardAdapter(userClickListener)
    }

    private fun loadLeaderBoard() {
        // 0 is the week tab and 1 is the month tab, in the order setupTabs adds them.
        val weekOrMonth = binding.tabLayout.selectedTabPosition

        val thisOrLast = viewModel.mutableLiveThisOrLast.value!!

        val adapter = selectAdapter(weekOrMonth, thisOrLast)

        lifecycleScope.launch() {

            // For example, [1][0] records whether the last-week repository has been requested.
            if(!viewModel.isRepoInitialzed[thisOrLast][weekOrMonth]) {
                viewModel.getLeaderBoardRepo(thisOrLast, weekOrMonth)
            }

            viewModel.isRepoInitialzed[thisOrLast][weekOrMonth] = true

            // isLazyInitialized is set only after the first PagingData is submitted. From then on,
            // showing the same combination again skips both the listener and the collection and
            // reuses the adapter's data.
            if(!adapter.isLazyInitialized) {
                // The own row comes with the server's pages: read it again once they are stored.
                adapter.addOnPagesUpdatedListener {
                    // This listener outlives the current visit, so the check skips reloading the
                    // own row once the user has moved to another tab or period.
                    if (_binding?.tabLayout?.selectedTabPosition == weekOrMonth && viewModel.mutableLiveThisOrLast.value == thisOrLast) loadOwnItem(thisOrLast, weekOrMonth)
                }
                viewModel.getLeaderBoardRepo(thisOrLast, weekOrMonth)
                    .leaderBoardItemsFlow()
                    .collect { pagingData ->
                        adapter.submitData(pagingData)
                        adapter.isLazyInitialized = true
                    }
            }
        }

        // The header and footer show the paging load state, and retry asks the adapter to repeat
        // the failed load.
        binding.recyclerView.adapter = adapter.withLoadStateHeaderAndFooter(
            header = LoadStateAdapter { adapter.retry() },
            footer = LoadStateAdapter { adapter.retry() }
        )

        // The own row is read immediately as well as each time the pages-updated listener fires.
        loadOwnItem(thisOrLast, weekOrMonth)
    }

    /**
     * For example, thisOrLast 1 with weekOrMonth 0 gives lastWeekAdapter. A tab position of -1,
     * meaning no tab is selected, throws.
     */
    private fun selectAdapter(weekOrMonth: Int, thisOrLast: Int) : LeaderBoardAdapter {
        val adapter = when {
            thisOrLast == 0 && weekOrMonth == 0 -> thisWeekAdapter
            thisOrLast == 0 && weekOrMonth == 1 -> thisMonthAdapter
            thisOrLast == 1 && weekOrMonth == 0 -> lastWeekAdapter
            thisOrLast == 1 && weekOrMonth == 1 -> lastMonthAdapter
            else -> throw java.lang.IllegalStateException("Possibly invalid value of thisOrLast, and weekOrMonth")
        }

        return adapter
    }

    private fun setupTabs() {
        with(binding) {
            // TabLayout selects the first tab added, so week at position 0 is the default. Both
            // titles start with thisLabel until updateTabTitles replaces them.
            val weekTab = tabLayout.newTab()
            weekTab.contentDescription = "left tab"
            weekTab.text = "$thisLabel $weekLabel"
            tabLayout.addTab(weekTab)

            val monthTab = tabLayout.newTab()
            monthTab.contentDescription = "right tab"
            monthTab.text = "$thisLabel $monthLabel"
            tabLayout.addTab(monthTab)

            tabLayout.addOnTabSelectedListener(tabSelectedListener)
        }
    }

    /**
     * Only selecting a different tab reloads; reselecting the current tab does nothing.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            loadLeaderBoard()
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }
    }

    private fun setupToolbar() {
        binding.includedHeader.toolbar.title = requireContext()
            .getString(StringResources.learning_leader_board)
    }

    companion object {
        fun getInstance(): LearningLeaderBoardFragment {
            return LearningLeaderBoardFragment()
        }
    }

    private val userClickListener by lazy {
        object : OnItemClickListener {
            override fun onItemClick(userId: String) {
                try {

                    // Tapping the user's own row opens their own profile page instead of the
                    // other-user profile.
                    if(LearningPreferences.getInstance()?.userAccountData?.userId == userId) {
                        openOwnProfile()

                        return
                    }

                    val fragment = OtherUsersProfileFragment.getInstance(userId)
                    with(requireActivity().supportFragmentManager) {
                        // The profile is added over the whole activity content and put on the back
                        // stack so Back removes it. Allowing state loss keeps the commit from
                        // throwing after the activity has saved its state.
                        beginTransaction()
                            .add(android.R.id.content, fragment, "OthersProfile")
                            .addToBackStack("OthersProfile")
                            .commitAllowingStateLoss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
