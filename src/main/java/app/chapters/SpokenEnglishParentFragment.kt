/*
 * Hosts a two-tab pager of spoken-English topics under a toolbar and a title showing the user's
 * crystal count, or infinity for premium users. The episode id travels in the fragment arguments
 * to the view model, whose parentUIState flow is collected while the view is started and written
 * into the title. The divider opens the crystal info dialog for a logged-in user, and otherwise
 * starts login. When login returns with the reload_data flag, the fragment asks for the UI state
 * again and reloads game progress. All view access goes through binding, which is valid only
 * between onCreateView and onDestroyView.
 */
package app.chapters

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.normeno.account.AuthManager
import androidx.activity.result.contract.ActivityResultContracts
import app.episode.SpokenEnglishViewModel
import ui.binding.SpokenEnglishParentBinding
import app.billing.tryToReloadGameProgressData
import app.resources.StringResources
import kotlinx.coroutines.launch
import normeno.learning.presentation.ui.LoginActivity
import app.practice.result.CrystalInfoFragment

class SpokenEnglishParentFragment : Fragment() {

    private var binding: SpokenEnglishParentBinding? = null
    private val viewModel: SpokenEnglishViewModel by viewModels { factory }
    /**
     * Throws IllegalStateException if used before onCreateView or after onDestroyView.
     */
    private val getBinding get() = checkNotNull(binding)
    private val factory: ViewModelProvider.Factory
        get() {
            // This getter is read only when viewModel is first accessed, so it needs the fragment
            // to be attached to an activity at that time.
            return ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        }

    /**
     * Set up the toolbar.
     */
    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).let { activity ->
            activity.setSupportActionBar(getBinding.commonToolbar.toolbar.also {
                // Clears the toolbar's own title; the visible heading is the separate title view
                // that the state collector fills in.
                it.title = ""
            })
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.show()

            getBinding.commonToolbar.toolbar.setNavigationOnClickListener(::onNavigationClicked)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SpokenEnglishParentBinding.inflate(inflater)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be freed; any later getBinding
        // call fails fast.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // A missing id becomes an empty string, which is still passed to the view model.
            val episodeId = it.getString(EPISODE_ID, "")
            viewModel.getParentFragmentUIState(episodeId)
        }

        setupToolbar()

        getBinding.divider.setOnClickListener(crystalClickListener)

        val pagerAdapter = SpokenPagerAdapter(this)
        getBinding.viewPager.adapter = pagerAdapter
        // With only two pages, a limit of 1 keeps both tab fragments created while either one is
        // shown.
        getBinding.viewPager.offscreenPageLimit = 1

        //Instantiate and attach the TabLayoutMediator
        TabLayoutMediator(getBinding.tabLayout, getBinding.viewPager, ::configureTab).attach()

        lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED and is cancelled
            // when it stops, so getBinding is never used after the view has gone.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                viewModel.parentUIState.collect { state ->
                    val crystalInfoUiState = state.crystalInfoUIState
                    // Premium shows the infinity string; otherwise the count is formatted, so 12
                    // crystals give a_number with 12, and a missing crystal state gives 0.
                    getBinding.title.text =
                        if (crystalInfoUiState?.isPremium == true) getString(StringResources.infinity) else getString(
                            StringResources.a_number,
                            state.crystalInfoUIState?.crystalCount ?: 0
                        )
                }
            }
        }
    }

    // log in result listener
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onLoginResult)

    // log in result
    private fun onLoginResult(result: ActivityResult) {
        // A result with no data intent, such as a cancelled login, changes nothing.
        result.data?.let {
            val reloadData = it.getBooleanExtra("reload_data", false)
            if (reloadData) {
                // get data
                arguments?.let { bundle ->
                    val episodeId = bundle.getString(EPISODE_ID, "")
                    // Repeats the request made in onViewCreated, so the title picks up the
                    // logged-in user's crystals.
                    viewModel.getParentFragmentUIState(episodeId)
                }

                tryToReloadGameProgressData(activity)
            }
        }
    }

    // Crystal button clicked
    private val crystalClickListener = View.OnClickListener {
        // Login is checked at click time, so a user who has just logged in gets the dialog on the
        // next tap.
        if (AuthManager.getInstance().isLoggedIn()) {

            activity?.supportFragmentManager?.let { fragmentManager ->
                CrystalInfoFragment.newInstance().show(
                    fragmentManager,
                    "CrystalInfoFragment"
                )
            }
        } else {
            activity?.let {
                val intent = Intent(it, LoginActivity::class.java)
                // The outcome is delivered to onLoginResult through loginLauncher.
                loginLauncher.launch(intent)
            }
        }
    }

    /**
     * Navigation back button click listener.
     * @param view current view.
     */
    private fun onNavigationClicked(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Sets the title of each tab.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Position 0 is the first tab and any other position is the second; this matches the page
        // order in SpokenPagerAdapter.
        if (position == 0) {
            tab.text = getString(StringResources.learning_spoken_topics)
        } else {
            tab.text = getString(StringResources.completed_str)
        }
    }

    companion object {

        private const val EPISODE_ID = "episode_id"

        /**
         * Storing the id in the arguments lets it survive fragment recreation; it is read back in
         * onViewCreated and onLoginResult.
         */
        fun newInstance(episodeId: String) = SpokenEnglishParentFragment().apply {
            arguments = Bundle().apply {
                putString(EPISODE_ID, episodeId)
            }
        }
    }
}
