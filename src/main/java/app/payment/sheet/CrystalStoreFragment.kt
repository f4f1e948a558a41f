/*
 * Fetches the store's products on view creation and turns each CrystalStoreUIState into two lists,
 * two optional offer rows and purchase navigation. A buy runs in steps: a tapped plan stores
 * selectedPlan and the product type and opens PaymentMethodSheet, whose fragment result starts the
 * order in the view model. The order's purchaseState then either opens Play billing (Google Pay
 * with product details present) or goes straight to PaymentStatusFragment. Play's answer returns
 * through onPurchasesUpdated, which hands the order id and token to the view model before the
 * status screen. The selected plan, product type and payment method are fields shared across these
 * steps and are read again when the status screen is built.
 */
package app.payment.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.answer.domain.PlaybackState
import app.dao.LearningPreferences
import app.datasource.LocalEpisodeDataSource
import app.datasource.LocalQuestionDataSource
import app.episode.CrystalStoreViewModel
import app.question.data.CrystalStoreRepositoryImpl
import app.question.data.UserProfileRepositoryImpl
import app.remote.RemoteCrystalStoreDataSource
import app.remote.RemoteUserProfileDataSource
import app.resources.StringResources
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.normeno.account.AuthManager
import kotlinx.coroutines.launch
import learning.invitefriends.InviteFriendsFragment
import network.ApiClientProvider
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.crystal_store.PaymentPlan
import normeno.learning.presentation.ui.components.QuestionPlayErrorView
import normeno.learning.presentation.uistates.CrystalStoreUIState
import normeno.learning.presentation.uistates.Loader
import normeno.learning.presentation.uistates.SelectedPaymentMethod
import payment.SslPaymentProvider
import purchase.holders.BuyPremiumViewHolder
import purchase.holders.CrystalPlanViewHolder
import purchase.holders.SubscriptionPlanViewHolder
import ui.binding.CrystalItemBinding
import ui.binding.CrystalStoreBinding
import ui.binding.PremiumSubscriptionInfoBinding
import ui.binding.SubscriptionPlansBinding

/**
 * The crystal store: the server's subscription plans and crystal packs, bought through the payment
 * method the user picks (PaymentMethodSheet); the order's outcome shows in PaymentStatusFragment,
 * a child that shares this fragment's CrystalStoreViewModel. The server's offers, when on, earn
 * crystals too: inviting a friend, or watching a rewarded video.
 */
class CrystalStoreFragment : Fragment(), PurchasesUpdatedListener {

    companion object FACTORY {
        fun newInstance() = CrystalStoreFragment()
    }

    private lateinit var binding: CrystalStoreBinding

    /**
     * Built on first use, by the view model factory or a launch, and needs the fragment attached
     * because of requireContext. This fragment is its listener, so Play's results arrive in
     * onPurchasesUpdated.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(requireContext()).setListener(this).enablePendingPurchases().build()
    }

    /**
     * The factory runs only when viewModel is first read. The repository gets the same
     * billingClient instance that launchGooglePlayPurchase uses.
     */
    private val viewModel: CrystalStoreViewModel by viewModels {
        val database = LearningDatabase.create(requireActivity().application)
        CrystalStoreViewModel.Factory(
            CrystalStoreRepositoryImpl(
                RemoteCrystalStoreDataSource(ApiClientProvider.getApiClient()),
                LearningPreferences.getInstance(),
                AuthManager.getInstance(),
                SslPaymentProvider(requireContext()),
                billingClient
            ),
            UserProfileRepositoryImpl(
                RemoteUserProfileDataSource(ApiClientProvider.getApiClient(), AuthManager.getInstance().authenticationToken),
                LearningPreferences.getInstance(),
                LocalEpisodeDataSource(database),
                LocalQuestionDataSource(database)
            )
        )
    }

    /**
     * Set by choosePaymentMethod and read when the payment method result arrives; both are also
     * passed to PaymentStatusFragment.
     */
    var selectedPlan: PaymentPlan? = null
    /**
     * Default values hold until the user picks a plan and a method.
     */
    private var selectedProductType = "SUBSCRIPTION"
    private var selectedPaymentMethod = SelectedPaymentMethod.LOCAL_PAY.name

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CrystalStoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps must not reach the screen under this overlay.
        view.setOnClickListener { }
        binding.storeItem.tvBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.productList.layoutManager = LinearLayoutManager(requireContext())
        binding.crystalList.layoutManager = LinearLayoutManager(requireContext())

        // Registered on childFragmentManager because PaymentMethodSheet is shown there. If no plan
        // has been chosen the result is ignored; a missing method string falls back to LOCAL_PAY.
        // The price is set before the buy call.
        childFragmentManager.setFragmentResultListener(
            "PaymentMethodSelectorBottomSheetLearning_request_code", viewLifecycleOwner
        ) { _, result ->
            val plan = selectedPlan ?: return@setFragmentResultListener
            selectedPaymentMethod =
                result.getString("PaymentMethodSelectorBottomSheetLearning_reSULT_code") ?: SelectedPaymentMethod.LOCAL_PAY.name
            viewModel.setProductPrice(plan.price.toDouble())
            viewModel.buySubscriptionOrCrystals(plan.id, plan.androidProduct, selectedProductType, selectedPaymentMethod)
        }

        // Both collectors run side by side and are cancelled when the view drops below STARTED,
        // then started again on return.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.crystalStoreUIState.collect { showStore(it) } }
                launch {
                    viewModel.getAccountData().collect { account ->
                        binding.storeItem.tvCrystalCount.text = when {
                            account == null -> "0"
                            account.premium == true -> getString(StringResources.infinity)
                            else -> (account.freeCrystal + account.proCrystal).toString()
                        }
                    }
                }
            }
        }
        // Requested on every view creation; the answer reaches the screen through
        // crystalStoreUIState.
        viewModel.getCrystalStoreProducts()
    }

    private fun showStore(state: CrystalStoreUIState) {
        binding.loadingIndicator.visibility = if (state.loader == Loader.Loading) View.VISIBLE else View.GONE
        // The error view is inflated once, on the first Dismissed state. The listener is set
        // before inflate so the new view receives that state's errorState; later states do not
        // update it.
        if (state.loader == Loader.Dismissed && !binding.errorStub.isInflated) {
            binding.errorStub.setOnInflateListener { _, view ->
                (view as? QuestionPlayErrorView)?.setViews(state.errorState)
            }
            binding.errorStub.viewStub?.inflate()
        }
        // Each adapter is created once, from the first non-empty list, and keeps that list; later
        // states do not replace it.
        if (binding.productList.adapter == null && state.monthlySubscriptionList.isNotEmpty()) {
            binding.productList.adapter = PlanAdapter(state.monthlySubscriptionList)
        }
        if (binding.crystalList.adapter == null && state.crystalList.isNotEmpty()) {
            binding.crystalList.adapter = CrystalAdapter(state.crystalList)
        }
        // The header and footer bindings are nullable, so each offer row is shown only when it
        // exists and its offer is enabled.
        binding.headerItem?.root?.visibility = if (state.refer?.enabled == true) View.VISIBLE else View.GONE
        binding.footerItem?.root?.visibility = if (state.rewardVideo?.enabled == true) View.VISIBLE else View.GONE
        state.refer?.let {
            showOffer(binding.headerItem, StringResources.refer_friend_get_crystal,
                StringResources.refer_friend_get_crystal_sub_title, it.crystals, ::openInviteFriends)
        }
        state.rewardVideo?.let {
            showOffer(binding.footerItem, StringResources.watch_video_get_crystal,
                StringResources.watch_video_get_crystal_sub_title, it.crystals, ::showRewardedVideo)
        }

        // purchaseState reports the order's outcome: Playing leads to the provider or a success
        // status, Paused to a failure status; other values change nothing.
        when (state.purchaseState) {
            PlaybackState.Playing -> {
                viewModel.resetPaymentStatusGoPageUiState()
                val productDetails = state.productDetails
                // Only Google Pay with product details opens Play billing; any other method, or
                // Google Pay without details, shows the status screen as a success.
                if (selectedPaymentMethod == SelectedPaymentMethod.GOOGLE_PAY.name && productDetails != null) {
                    launchGooglePlayPurchase(productDetails, state.googlePayOfferToken)
                } else {
                    showPaymentStatus(true)
                }
            }
            PlaybackState.Paused -> {
                viewModel.resetPaymentStatusGoPageUiState()
                showPaymentStatus(false)
            }
            else -> {}
        }
    }

    private fun showOffer(row: CrystalItemBinding?, title: Int, subtitle: Int, crystals: Int, action: () -> Unit) {
        // A missing row skips the offer. The subtitle is formatted with the crystal count, e.g. 10
        // fills the string's placeholder with 10.
        row ?: return
        row.titleText.setText(title)
        row.subtitleText.text = getString(subtitle, crystals)
        row.actionButton.setOnClickListener { action() }
    }

    /** The invitation screen over the store, as the crystal sheet opens it. */
    private fun openInviteFriends() {
        // Replaces the activity's content view rather than this fragment's container, and is on
        // the back stack so back returns to the store.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, InviteFriendsFragment())
            .addToBackStack("InviteFriends")
            .commitAllowingStateLoss()
    }

    /** A rewarded video; its reward goes to the account through the view model. */
    private fun showRewardedVideo() {
        // A new ad is loaded on each tap; a failed load has no callback here, so nothing is shown.
        RewardedAd.load(requireContext(), getString(app.resources.R.string.crystal_reward), AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    // The load may finish after the fragment has left its activity; then the ad is
                    // not shown.
                    val activity = activity ?: return
                    rewardedAd.show(activity) { viewModel.updateRewardedCrystalCount(it.amount) }
                }
            })
    }

    private fun choosePaymentMethod(plan: PaymentPlan, productType: String) {
        // Stored before the sheet opens, because the sheet's result reads them.
        selectedPlan = plan
        selectedProductType = productType
        PaymentMethodSheet().show(childFragmentManager, "PaymentMethodSheet")
    }

    private fun launchGooglePlayPurchase(productDetails: com.android.billingclient.api.ProductDetails, offerToken: String?) {
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        // The offer token is attached only when present, as subscription offers carry one.
        offerToken?.let { productParams.setOfferToken(it) }
        val profileId = viewModel.getUserAccountData()?.userId
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build()))
        // The user id goes with the flow as its profile id only when account data is known.
        profileId?.let { flowParams.setObfuscatedProfileId(it) }
        billingClient.launchBillingFlow(requireActivity(), flowParams.build())
    }

    /** Play's answer to the billing flow: a bought product goes to the server for completion. */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Only the first purchase is checked. Success needs an OK response and a PURCHASED state;
        // pending purchases, cancels and errors all take the failure path.
        val purchase = purchases?.firstOrNull()
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchase != null
            && purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        ) {
            // Subscriptions are looked up on the server by the Play order id.
            purchase.orderId?.let { viewModel.setOrderId(it) }
            viewModel.setPurchaseToken(purchase.purchaseToken)
            // Posted through runOnUiThread, and skipped when the fragment has no activity.
            activity?.runOnUiThread { showPaymentStatus(true) }
        } else {
            activity?.runOnUiThread { showPaymentStatus(false) }
        }
    }

    private fun showPaymentStatus(providerSucceeded: Boolean) {
        // The frame is shown and the status fragment put into it on the back stack, so back
        // removes the status screen.
        binding.contentFrame.visibility = View.VISIBLE
        childFragmentManager.beginTransaction()
            .replace(
                binding.contentFrame.id,
                PaymentStatusFragment.newInstance(providerSucceeded, selectedPaymentMethod, selectedProductType)
            )
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * Plans fill positions 0 to size-1 as type 0, and one extra last position holds the buy button
     * as type 1; 3 plans give 4 items with the button at position 3.
     */
    private inner class PlanAdapter(private val plans: List<PaymentPlan>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemViewType(position: Int) = if (position < plans.size) 0 else 1

        override fun getItemCount() = plans.size + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 0) SubscriptionPlanViewHolder(SubscriptionPlansBinding.inflate(inflater, parent, false))
            else BuyPremiumViewHolder(PremiumSubscriptionInfoBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is SubscriptionPlanViewHolder) {
                // A tap leaves only the tapped plan selected and rebinds every row, so the buy
                // button follows the new selection.
                holder.setData(plans[position], position) { selected ->
                    plans.forEach { it.isSelected = it.id == selected.id }
                    notifyDataSetChanged()
                }
            } else if (holder is BuyPremiumViewHolder) {
                // Falls back to the first plan when none is selected; the list is not empty
                // because the adapter is only created from a non-empty list.
                val plan = plans.firstOrNull { it.isSelected } ?: plans.first()
                holder.setBuyButtonText(plan.unit)
                holder.setListeners { choosePaymentMethod(plan, "SUBSCRIPTION") }
            }
        }
    }

    private inner class CrystalAdapter(private val plans: List<PaymentPlan>) : RecyclerView.Adapter<CrystalPlanViewHolder>() {

        override fun getItemCount() = plans.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CrystalPlanViewHolder(CrystalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: CrystalPlanViewHolder, position: Int) {
            val plan = plans[position]
            // A crystal pack opens the method sheet as an in-app product; the premium flag is
            // passed to the row as well.
            holder.setData(viewModel.isPremiumUser == true, plan) { choosePaymentMethod(plan, "IN_APP_PRODUCT") }
        }
    }
}
