/*
 * Fills the profile screen from two state flows, one from UserProfileViewModel and one from
 * CrystalViewModel. Both are collected on the view's lifecycle, so they stop with the view.
 * Account data is requested in onViewCreated, and each new profile state goes through updateUi,
 * which sets the header, image, badges, stats and daily target. Crystal updates redraw only the
 * stats. The stat and daily-target panels are view stubs inflated on first use, and every drawing
 * method returns early once onDestroyView has cleared the bindings.
 */
package profile

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.answer.domain.UserProfileUIState
import app.billing.ModuleBridge
import app.billing.ThemeUtils
import app.billing.hideSystemUiSimplifiedV1
import app.dao.LearningPreferences
import app.episode.CrystalViewModel
import app.episode.UserProfileViewModel
import app.resources.AttrRes
import app.resources.DrawableIds
import badges.list.BadgeListController
import com.bumptech.glide.Glide
import imagepicker.ImagePickerBottomSheet
import kotlinx.coroutines.launch
import normeno.learning.presentation.ui.components.DailyTargetProgressBar
import ui.binding.UserProfileBinding
import ui.binding.UserProgressInfoBinding

/**
 * The signed-in user's profile tab: picture (tap the camera to change it), name, pro mark, points,
 * level, crystals (∞ for premium), the days in a row with a chapter finished and the badge strip;
 * the header buttons open the leaderboard and the settings.
 */
class UserProfileFragment : Fragment() {
    private var binding: UserProfileBinding? = null
    /**
     * Set by the inflate listener in bindStats, so it stays null until the stats stub is first
     * inflated.
     */
    private var statsBinding: UserProgressInfoBinding? = null
    private val viewModel: UserProfileViewModel by viewModels()
    private val crystalViewModel: CrystalViewModel by viewModels()
    /**
     * Built in onViewCreated before the flows are collected, since updateUi calls it.
     */
    private lateinit var badgeController: BadgeListController

    companion object {
        fun newInstance() = UserProfileFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserProfileBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        badgeController = BadgeListController(requireActivity() as AppCompatActivity, binding)
        binding.headerSection.toolbar.title = ""
        binding.nameText.setOnClickListener { ModuleBridge.pageNavigator?.openLeaderBoardPage() }
        binding.emailText.setOnClickListener { ModuleBridge.pageNavigator?.openSettingsPage() }
        binding.upgradeButton.setOnClickListener { ModuleBridge.pageNavigator?.openCrystalStorePage() }
        binding.levelText.setOnClickListener { openImagePicker() }
        binding.frameImage.setOnClickListener { openImagePicker() }
        // The picker sheet returns the chosen image's URI as a string under these keys; an absent
        // string is ignored.
        setFragmentResultListener("ImagePickerBottomSheet_request_key") { _, bundle ->
            bundle.getString("ImagePickerBottomSheet_bundle_key")?.let { viewModel.handleImageV2(Uri.parse(it)) }
        }
        // The emitted URL itself is not read; the image is redrawn from the current profile state.
        viewModel.mutableLiveUrl.observe(viewLifecycleOwner) { showImage(viewModel.userProfileUIState.value.image) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.userProfileUIState.collect(::updateUi) }
        // A crystal change redraws the stats with the latest profile state, so the crystal count
        // updates without a new profile state.
        viewLifecycleOwner.lifecycleScope.launch { crystalViewModel.crystalInfoUiState.collect { bindStats(viewModel.userProfileUIState.value) } }
        // Shown until updateUi receives a state with a user name or an error message.
        binding.progressBar.visibility = View.VISIBLE
        viewModel.getUserAccountInformation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        statsBinding = null
    }

    /**
     * Reloads the account, so points earned since the tab was built show up. The tab calls it right
     * after committing a new fragment, before it is attached: onViewCreated loads the account then.
     */
    fun updateXpForcefully() {
        if (view == null) return
        viewModel.getUserAccountInformation()
    }

    private fun openImagePicker() {
        ImagePickerBottomSheet().show(parentFragmentManager, "ImagePickerBottomSheet")
    }

    private fun updateUi(state: UserProfileUIState) {
        val binding = binding ?: return
        binding.progressBar.visibility = if (state.userName == null && state.errorMessage == null) View.VISIBLE else View.GONE
        binding.footerText.text = state.userName ?: ""
        val proVisibility = if (state.isPremium) View.VISIBLE else View.GONE
        binding.upgradeBadge.visibility = proVisibility
        binding.editAvatar.visibility = proVisibility
        binding.upgradeButton.visibility = if (state.isPremium) View.GONE else View.VISIBLE
        showImage(state.image)
        // Falls back to "-1" when the preferences or their account data are missing.
        val userId = LearningPreferences.getInstance()?.userAccountData?.userId ?: "-1"
        badgeController.loadBadges(userId, state.badges)
        bindStats(state)
        showDailyTarget(state.dailyTarget)
    }

    private fun showDailyTarget(days: Int) {
        val stub = binding?.statStubOne ?: return
        // The stub is inflated once. Later calls only set the progress, and only if the inflated
        // root is a DailyTargetProgressBar.
        if (!stub.isInflated) stub.viewStub?.inflate()
        (stub.root as? DailyTargetProgressBar)?.progress = days
    }

    private fun showImage(image: String?) {
        val binding = binding ?: return
        val placeHolder = DrawableIds.ic_user_profile_pic_placeholder
        // The placeholder shows while loading, and also as the fallback when image is null.
        Glide.with(this).load(image).placeholder(placeHolder).fallback(placeHolder).into(binding.fff)
    }

    private fun bindStats(state: UserProfileUIState) {
        val stub = binding?.statStubThree ?: return
        if (!stub.isInflated) {
            // The listener must be set before inflate, so that statsBinding exists for the
            // assignments below on the very first call.
            stub.setOnInflateListener { _, view -> statsBinding = DataBindingUtil.bind(view) }
            stub.viewStub?.inflate()
        }
        statsBinding?.apply {
            tvUsersCurrentXP.text = state.points.toString()
            tvUserSkillLevel.text = state.difficultyLevel ?: ""
            // For example, lastPlayedChapterNo 3 and totalChapterCount 10 show "Level 3/10".
            tvUsersCurrentLevel.text = "Level ${state.lastPlayedChapterNo}/${state.totalChapterCount}"
            tvUsersCurrentLevel1.text = state.episodeName ?: ""
            val crystals = crystalViewModel.crystalInfoUiState.value
            // Premium from either the profile state or the crystal state shows ∞ instead of the
            // count.
            tvUserSkillLevel1.text = if (state.isPremium || crystals.isPremium) "∞" else crystals.crystalCount.toString()
        }
    }

    fun changeStatusBarColor() {
        // Does nothing when the fragment is not attached or has no view.
        val activity = context as AppCompatActivity? ?: return
        val root = binding?.root ?: return
        val isDarkTheme = ThemeUtils.isDarkTheme(activity)
        val color = ThemeUtils.getThemedColor(activity, AttrRes.learningBackgroundColor)
        // The same colour goes to both colour arguments, and the dark-theme flag is passed both
        // negated and as is.
        hideSystemUiSimplifiedV1(activity, root, color, color, !isDarkTheme, isDarkTheme)
    }
}
