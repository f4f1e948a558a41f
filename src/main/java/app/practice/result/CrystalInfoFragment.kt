/*
 * Shows the user's crystal balance in a bottom sheet, along with a refill countdown and ways to
 * get more crystals: a rewarded ad, the crystal store, or inviting friends. While the view is at
 * least STARTED, onViewCreated collects viewModel.crystalInfoUiState through
 * CrystalStateCollector. For each state, the collector redraws the views and restarts the single
 * countdown. When the balance is low, it also preloads a rewarded ad and wires the refill and
 * store taps. When the user earns an ad reward, viewModel.increaseCrystal is called and another ad
 * is loaded. binding is only valid between onCreateView and onDestroyView.
 */
package app.practice.result

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.episode.CrystalViewModel
import app.payment.sheet.CrystalStoreFragment
import app.resources.StringResources
import learning.invitefriends.InviteFriendsFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import normeno.learning.presentation.uistates.CrystalInfoUIState
import ui.binding.FragmentCrystalInfoBinding
import ui.dialog2.LearningBottomSheetFragment

internal class CrystalInfoFragment : LearningBottomSheetFragment() {
    /**
     * Holds at most one countdown. It is replaced on each non-premium state and cancelled in
     * onDestroyView.
     */
    private var refreshTimer: CountDownTimer? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! reads rely on that
     * window.
     */
    private var binding: FragmentCrystalInfoBinding? = null
    /**
     * The factory reads requireActivity(), so the first access must happen while the fragment is
     * attached.
     */
    val viewModel by viewModels<CrystalViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Assigned only in setupBottomSheet when the dialog is shown; reading it earlier throws.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Null until a load succeeds, and reset to null when a load fails. showRewardedAd branches on
     * it.
     */
    private var rewardedAd: RewardedAd? = null
    private fun getBinding() = binding!!

    /**
     * The load is asynchronous and its result arrives in the callback below. Nothing is requested
     * while the fragment is detached and context is null. Every call starts a new request, and a
     * later success overwrites the stored ad.
     */
    fun loadRewardedAd() {
        val adRequest = AdRequest.Builder().build()

        val currentContext = context
        if (currentContext != null) {
            RewardedAd.load(
                currentContext,
                (resources.getString(app.resources.R.string.crystal_reward)),
                adRequest,
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        adError.toString()
                        // Clearing the ad sends the next refill tap to the reload-and-toast
                        // branch.
                        rewardedAd = null
                    }

                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        this@CrystalInfoFragment.rewardedAd = rewardedAd
                    }

                })
        }
    }

    /**
     * Runs each time the dialog is shown. It returns early if the Material sheet container is
     * missing. Otherwise it makes the sheet non-hideable and fully expanded, so it cannot be
     * swiped away.
     */
    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetParentView =
            (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                ?: return
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetParentView)
        bottomSheetBehavior.apply {
            isHideable = false
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun onRootClick(view: View) {}

    /**
     * Dismisses the sheet, then replaces the activity content with the invite screen under
     * back-stack name "InviteFriends". commitAllowingStateLoss avoids the exception a plain commit
     * throws after state is saved. Any other exception is printed and swallowed.
     */
    private fun onInviteFriendsClick(view: View) {
        try {
            dismiss()
            requireActivity().supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    app.resources.R.anim.slide_in_left,
                    app.resources.R.anim.slide_out_left,
                    app.resources.R.anim.slide_in_right,
                    app.resources.R.anim.slide_out_right
                )
                .replace(android.R.id.content, InviteFriendsFragment())
                .addToBackStack("InviteFriends")
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The tag lookup adds the store only when no fragment tagged "CrystalStoreFragment" is
     * present, so repeated taps do not stack copies. A failed context cast or commit is caught and
     * printed.
     */
    fun openCrystalStore() {
        try {
            this.dismiss()
            val activity: AppCompatActivity? = context as AppCompatActivity?
            val supportFragmentManager = activity!!.supportFragmentManager
            val fragment = CrystalStoreFragment.FACTORY.newInstance()
            val existingFragment =
                supportFragmentManager.findFragmentByTag("CrystalStoreFragment")
            if (existingFragment == null) {
                supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, fragment, "CrystalStoreFragment")
                    .addToBackStack("CrystalStoreFragment")
                    .commit()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides both action and content groups, so no refill or store options appear. The collector
     * returns right after this call, so no countdown is started and no ad is loaded for premium
     * users.
     */
    fun showPremiumState() {
        binding!!.apply {
            animationView.setAnimation(app.resources.R.raw.diamond_has_crystal)
            animationView.playAnimation()
            actionGroup.visibility = View.GONE
            contentGroup.visibility = View.GONE
            valueText.text = getString(StringResources.crystal_info_description_premium)
            descriptionText.text = getString(StringResources.infinity)
            titleText.setOnClickListener { onPremiumDismissClick(it) }
        }
    }

    private fun onPremiumDismissClick(view: View) {
        dismiss()
    }

    /**
     * With a loaded ad, the ad is shown and the reward is delivered through onRewardEarned.
     * Without one, a new load is started and a toast is shown. The user has to tap again after the
     * load completes.
     */
    fun showRewardedAd() {
        if (rewardedAd != null) {
            val activityContext = context as Activity
            rewardedAd!!.show(
                activityContext,
                { rewardItem ->
                    onRewardEarned(rewardItem)
                }
            )
        } else {
            try {
                // Try reloading the ad
                loadRewardedAd()
                Toast.makeText(
                    requireContext(),
                    getString(StringResources.learning_crystal_info_no_ad_available),
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The view model update produces a new state, which the collector redraws. A fresh ad is then
     * requested for the next refill.
     */
    private fun onRewardEarned(rewardItem: RewardItem) {
        viewModel.increaseCrystal()
        // reload a new rewarded ad
        loadRewardedAd()
    }

    /**
     * The cast assumes the base class builds a BottomSheetDialog. The show listener defers sheet
     * setup until the dialog's views exist.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog!!.setOnShowListener { dialogInterface ->
            setupBottomSheet(dialogInterface)
        }
        return bottomSheetDialog!!
    }

    companion object {
        fun newInstance() = CrystalInfoFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the dialog attaches the root itself.
        binding = FragmentCrystalInfoBinding.inflate(inflater, container, false)
        getBinding().root.setOnClickListener { onRootClick(it) }
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is cancelled before the binding is cleared, so no further ticks are scheduled
        // for a view that is gone.
        refreshTimer?.cancel()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to viewLifecycleOwner. It stops when the view stops and restarts on
        // the next start, so no emission touches a destroyed binding.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.crystalInfoUiState.collect(CrystalStateCollector(this@CrystalInfoFragment))
            }
        }
        getBinding().highlightView.setOnClickListener { onInviteFriendsClick(it) }
    }
    /**
     * Sends an empty "dismiss_key_event" fragment result after dismissing, so a listener on the
     * same fragment manager can react to the close.
     */
    private fun onCloseClick(view: View) {
        dismiss()
        setFragmentResult("dismiss_key_event", bundleOf())
    }

    private class CrystalStateCollector(
        private val fragment: CrystalInfoFragment
    ) : FlowCollector<CrystalInfoUIState> {
        /**
         * A premium state short-circuits everything else. Otherwise text, animation, title action,
         * countdown and refill options are all rebuilt from this one value.
         */
        override suspend fun emit(value: CrystalInfoUIState) {
            fragment.apply {
                if (value.isPremium) {
                    showPremiumState()
                    return
                }
                binding!!.descriptionText.text = getString(StringResources.a_number, value.crystalCount)
                binding!!.labelText.text = getString(StringResources.crystal_refill_in)

                // A zero balance swaps in the empty animation and run-out texts. In both branches,
                // tapping the title dismisses the sheet and posts the dismiss result.
                if (value.crystalCount == 0) {
                    binding!!.apply {
                        animationView.setAnimation(app.resources.R.raw.diamond_has_no_crystal)
                        animationView.playAnimation()
                        footerText.text = getString(StringResources.run_out_of_crystal)
                        valueText.text = getString(StringResources.run_out_of_crystal_description)
                        titleText.setOnClickListener(::onDismissClick)
                    }
                } else {
                    binding!!.apply {
                        animationView.setAnimation(app.resources.R.raw.diamond_has_crystal)
                        animationView.playAnimation()
                        footerText.text = getString(StringResources.crystal)
                        valueText.text = getString(StringResources.crystal_description)
                        titleText.setOnClickListener(::onCloseClick)
                    }
                }

                // Only one countdown may update the refill text at a time
                refreshTimer?.cancel()
                // The duration is the time left until refreshTime. For example, refreshTime 90 000
                // ms ahead gives a 90 s countdown. If refreshTime has already passed, the duration
                // is zero or negative, and CountDownTimer calls onFinish at once, which clears the
                // text.
                val timer = RefreshCountDownTimer(
                    this,
                    value.refreshTime - System.currentTimeMillis()
                )
                timer.start()
                refreshTimer = timer

                // Below 5 crystals, for example 4, the refill and store options become visible and
                // an ad is preloaded on every such emission. At 5 or more, the options are hidden.
                if (value.crystalCount < 5) {
                    // we need to load ad here
                    fragment.loadRewardedAd()
                    binding!!.contentGroup.visibility = View.VISIBLE
                    binding!!.topDivider.setOnClickListener(::onRefillClick)
                    binding!!.actionText.setOnClickListener(::onStoreClick)
                } else
                    binding!!.contentGroup.visibility = View.GONE
            }

        }

        private fun onDismissClick(view: View) {
            fragment.dismiss()
            fragment.setFragmentResult("dismiss_key_event", bundleOf())
        }

        private fun onRefillClick(view: View) {
            fragment.showRewardedAd()
        }

        private fun onStoreClick(view: View) {
            fragment.openCrystalStore()
        }

        /**
         * Ticks every 1000 ms. Each tick writes the remaining whole seconds in elapsed-time
         * format, for example 3 725 000 ms gives 3725 s, shown as 1:02:05.
         */
        private class RefreshCountDownTimer(
            private val fragment: CrystalInfoFragment,
            millisecond: Long
        ) : CountDownTimer(millisecond, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // The binding is null-checked because a tick can arrive after the view is
                // destroyed.
                fragment.binding?.infoText?.text =
                    DateUtils.formatElapsedTime(null, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                // Clears the countdown text once the refill time is reached.
                fragment.binding?.infoText?.text = ""
            }
        }
    }
}
