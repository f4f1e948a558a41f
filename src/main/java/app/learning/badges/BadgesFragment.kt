/*
 * Shows one user's badges in a vertical list, loaded through SeeAllBadgesViewModel, under a
 * toolbar whose up arrow goes back. The fragment is built by newInstance, which stores the user id
 * in the arguments. onCreateView inflates the binding. onViewCreated then sets up the toolbar,
 * reads the id, wires the adapter and starts observing. The id must be read before the last two
 * steps, because both use it. The observer switches the loader on each result state and passes
 * successful data to the adapter, and item taps open BadgeDetailFragment in a details or share
 * mode.
 */
package app.learning.badges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.result.ApiError
import app.api.result.Idle
import app.api.result.Loading
import app.api.result.NetworkFailure
import app.api.result.Success
import app.api.result.UnauthorizedFailure
import app.api.result.UnknownFailure
import app.badge.BadgeItemClickCallback
import app.badge.BadgesAdapter
import app.billing.initFullScreenFragment
import app.dao.LearningPreferences
import app.resources.DrawableIds
import app.resources.StringResources
import badge.share.BadgeDetailFragment
import normeno.learning.data.remote.dto.question.Badge
import ui.binding.LearningSeeAllBadgesBinding

class BadgesFragment : Fragment() {
    private var _binding: LearningSeeAllBadgesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws on
     * the null backing field.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModels<SeeAllBadgesViewModel>()
    /**
     * Stays empty if the fragment has no arguments. initGui then treats the list as another user's
     * unless the stored logged-in id is also empty.
     */
    private var userId = ""
    private val badgeListener by lazy { BadgeActionListener() }
    /**
     * Lazy, so the adapter is built once, on first use in initGui, and keeps the same listener
     * instance.
     */
    private val adapter: BadgesAdapter by lazy { BadgesAdapter(badgeListener) }

    private fun readUserIdArgument() {
        arguments?.let {
            // "-1" is used only when a bundle exists but the key is missing or null.
            userId = it.getString(ARG_USER_ID, "-1")
        }
    }

    private fun initGui() {
        binding.recyclerView.adapter = adapter
        val loggedInUserId = LearningPreferences.getInstance()?.userAccountData?.userId
        // If the preferences or the account data is null, loggedInUserId is null and never equals
        // a String, so the list is marked as another profile.
        val isOtherProfile = userId != loggedInUserId
        adapter.setIsOtherProfile(isOtherProfile)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun observeBadges() {
        // Runs on every view creation, including a return from the back stack, so start receives
        // the id each time the view is rebuilt.
        viewModel.start(userId)
        // Bound to viewLifecycleOwner, so the observer is removed with the view, and its binding
        // reads stay inside the window where _binding is set.
        viewModel.getLiveApiResult().observe(viewLifecycleOwner) { result ->
            when (result) {
                is UnauthorizedFailure -> {
                    // Failure states only hide the loader. The list keeps whatever it showed
                    // before.
                    binding.loader.visibility = View.GONE

                }

                is Loading -> {
                    binding.loader.visibility = View.VISIBLE
                }

                is Success -> {
                    val badges = result.data
                    // submitList replaces the adapter's current list with this result.
                    adapter.submitList(badges)
                    binding.loader.visibility = View.GONE
                }

                is ApiError -> {
                    binding.loader.visibility = View.GONE

                }

                is NetworkFailure -> {
                    binding.loader.visibility = View.GONE

                }

                is Idle -> {}
                is UnknownFailure -> {
                    binding.loader.visibility = View.GONE
                }
            }
        }
    }

    private fun setupToolbar() {
        val toolbarTitle = requireContext().getString(StringResources.learning_badges)
        binding.includedToolbar.toolbar.title = toolbarTitle
        val appCompatActivity = requireActivity() as AppCompatActivity
        appCompatActivity.setSupportActionBar(binding.includedToolbar.toolbar)
        appCompatActivity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            show()
        }
        // Without this, the toolbar's home item is not delivered to onOptionsItemSelected.
        setHasOptionsMenu(true)
        val arrowLeftId = DrawableIds.learning_arrow_left_angle_white
        appCompatActivity.supportActionBar?.setHomeAsUpIndicator(ResourcesCompat.getDrawable(resources, arrowLeftId, null))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The context and isAdded checks keep requireActivity from throwing if the fragment is
        // detached when the event arrives.
        if (item.itemId == android.R.id.home && context != null && isAdded) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        readUserIdArgument()
        initGui()
        observeBadges()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LearningSeeAllBadgesBinding.inflate(inflater, container, false)
        // Giving the root a click listener makes it clickable, so taps on empty areas are consumed
        // here and do not reach views behind this fragment.
        binding.root.setOnClickListener { v: View? -> onRootClick(v) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // Intentionally does nothing.
    private fun onRootClick(clickedView: View?) {

    }

    private inner class BadgeActionListener : BadgeItemClickCallback {
        override fun onSeeDetails(badge: Badge) {
            val createInstance =
                BadgeDetailFragment.createInstance(badge, "DETAILS")
            val fragmentManager = requireActivity().supportFragmentManager
            initFullScreenFragment(fragmentManager, createInstance, "ShareBadge")
        }

        /**
         * Unlike onSeeDetails, this adds the detail fragment over android.R.id.content and puts it
         * on the back stack under the same tag. commitAllowingStateLoss does not throw if state
         * was already saved, but the transaction can then be lost.
         */
        override fun onShareAchievement(badge: Badge) {
            val createInstance =
                BadgeDetailFragment.createInstance(badge, "SHARE")
            val fragmentManager = requireActivity().supportFragmentManager
            fragmentManager.beginTransaction()
                .add(android.R.id.content, createInstance, "ShareBadge")
                .addToBackStack("ShareBadge")
                .commitAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(userId: String): BadgesFragment {
            val args = Bundle()
            args.putString(ARG_USER_ID, userId)
            val fragment = BadgesFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Shared key between newInstance and readUserIdArgument.
         */
        private const val ARG_USER_ID = "USER_ID"
    }
}
