/*
 * Shows the outcome of a payment inside a parent store fragment, switching between a loading view,
 * a failed view and a success view with balance details. It shares a view model with its parent
 * fragment and collects that model's payment UI state. Each state's loader picks which views are
 * shown, and its paymentStatus can start completion. The arguments from newInstance give a
 * provider-success flag, a payment method and a product type. After the view is created, a false
 * flag marks the current state dismissed, while a true flag completes the payment through the view
 * model. The back button's label decides whether a press goes back or retries.
 */
package app.payment.sheet

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.RemoteEventLogger
import app.billing.getPremiumSubscriptionValidityDate
import app.datasource.LocalEpisodeDataSource
import app.datasource.LocalQuestionDataSource
import app.episode.CrystalStoreViewModel
import app.answer.domain.ContentState
import app.question.data.CrystalStoreRepositoryImpl
import app.question.data.UserProfileRepositoryImpl
import app.remote.RemoteCrystalStoreDataSource
import app.remote.RemoteUserProfileDataSource
import app.dao.LearningPreferences
import app.resources.ColorRes
import app.resources.StringRes
import app.resources.StringResources
import com.normeno.account.AuthManager
import kotlinx.coroutines.launch
import network.ApiClientProvider
import normeno.learning.data.local.LearningDatabase
import normeno.learning.presentation.uistates.Loader
import normeno.learning.presentation.uistates.PaymentStatusUIState
import ui.binding.PaymentStatusBinding

/**
 * Hosted as a child fragment: requireParentFragment throws IllegalStateException without a parent,
 * and the view model and the retry path both rely on it.
 */
class PaymentStatusFragment : Fragment() {

    /**
     * These defaults stay when onCreate finds no arguments or stops at a missing string.
     * completePayment compares against "LOCAL_PAY" to choose local completion.
     */
    private var paymentMethod: String = "LOCAL_PAY"
    private var isSslOrGooglePayment: Boolean = false
    private var productType: String = "IN_APP_PRODUCT"

    private lateinit var binding: PaymentStatusBinding
    private lateinit var appContext: Context

    /**
     * Built on first access, which needs an attached activity. The auth token is read at that
     * moment, and the episode and question sources each come from their own
     * LearningDatabase.create call.
     */
    private val repository by lazy {
        UserProfileRepositoryImpl(
            remoteDataSource = RemoteUserProfileDataSource(
                apiService = ApiClientProvider.getApiClient(),
                authorizationToken = AuthManager.getInstance().authenticationToken
            ),
            localPreferenceDataSource = LearningPreferences.getInstance(),
            localEpisodeDataSource = LocalEpisodeDataSource(LearningDatabase.create(requireActivity().application)),
            localQuestionDataSource = LocalQuestionDataSource(LearningDatabase.create(requireActivity().application))
        )
    }

    /**
     * Scoped to the parent fragment, so this fragment reads and changes the same state objects as
     * its parent. The factory passes the lazy repository, so creating the model also builds it.
     */
    private val viewModel: CrystalStoreViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = {
            CrystalStoreViewModel.Factory(
                CrystalStoreRepositoryImpl(
                    remoteCrystalStoreDataSource = RemoteCrystalStoreDataSource(ApiClientProvider.getApiClient()),
                    localPreferenceDataSource = LearningPreferences.getInstance(),
                    authManager = AuthManager.getInstance(),
                    null,
                    null
                ), repository
            )
        }
    )

    private var hostActivity: FragmentActivity? = null

    /**
     * Runs in the fragment's lifecycleScope but collects only while the view is at least STARTED.
     * repeatOnLifecycle cancels the block when the view drops below STARTED and runs a fresh
     * collect on the next start.
     */
    private fun launchStatusCollection() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.paymentStatusUIState.collect { uiState ->
                    val bind = binding
                    // Each state is handled in two passes: first the loader, then paymentStatus.
                    // Dismissed does not show failure at once but posts it one second later on the
                    // current looper, falling back to the main looper if there is none.
                    when (val loader = uiState.loader) {
                        is Loader.Idle -> {}
                        is Loader.Dismissed -> Handler(
                            Looper.myLooper() ?: Looper.getMainLooper()
                        ).postDelayed(
                            {
                                showFailedState(true)
                            }, 1000
                        )

                        is Loader.Loading -> {
                            // Hidden while loading. Only showFailedState and showSuccessState make
                            // it visible again.
                            bind.backButton.visibility = View.GONE
                            showFailedState(false)
                            showLoadingState(true)
                        }

                        is Loader.Completed -> {
                            showLoadingState(false)
                            showSuccessState(uiState)
                        }
                    }
                    when (uiState.paymentStatus) {
                        is ContentState.EmptyContent -> {}
                        is ContentState.LoadingContent -> {
                            // A state whose paymentStatus is LoadingContent starts one completion
                            // call; it is marked done first, so the states the completion emits
                            // (copies of it) start no other.
                            uiState.paymentStatus = ContentState.EmptyContent
                            completePayment()
                        }

                        is ContentState.ReadyContent -> Handler(
                            Looper.myLooper() ?: Looper.getMainLooper()
                        ).postDelayed(
                            {
                                showFailedState(true)
                            }, 1000
                        )
                    }
                }
            }
        }
    }

    /**
     * The "LOCAL_PAY" method completes without a token. Any other method needs the purchase token
     * the view model holds, sent together with the product type.
     */
    private fun completePayment() {
        if (paymentMethod == "LOCAL_PAY") {
            viewModel.completeLocalPayment()
        } else {
            val token = viewModel.getPurchaseToken()
            if (token != null) {
                viewModel.completeGooglePayment(productType, token)
            } else {
                // With no token, the loader of the current state object is set to Dismissed in
                // place rather than emitted as a new state. The failed view is then posted here
                // directly, one second later on the main looper.
                viewModel.paymentStatusUIState.value.loader = Loader.Dismissed
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        showFailedState(true)
                    }, 1000
                )
            }
        }
    }

    /**
     * Runs after the collector is launched but before the view reaches STARTED, so no state has
     * been collected yet. A false flag, which is also the default when arguments are missing, only
     * marks the current state's loader Dismissed in place. A true flag starts completion at once.
     */
    private fun resolvePaymentState() {
        if (!isSslOrGooglePayment) {
            viewModel.paymentStatusUIState.value.loader = Loader.Dismissed
        } else {
            completePayment()
        }
    }

    private fun setupClickListeners() = binding.run {

        // Swallows clicks so they don't reach views underneath
        root.setOnClickListener {

        }

        backButton.setOnClickListener {
            val buttonTxt = backButton.text.toString()
            // The label works as a mode switch: showSuccessState sets go_back and showFailedState
            // sets try_again. The check compares against the localized string, so any other label,
            // including the layout's initial one, takes the retry path.
            if (buttonTxt == appContext.getString(StringResources.go_back)) {
                parentFragmentManager.popBackStack()
            } else {
                RemoteEventLogger.getInstance().sendEvent(
                    "action_retry_payment", mapOf(
                        "id" to viewModel.getOrderId(),
                        "selected_product" to viewModel.selectedProductType,
                        "selected_plan_tag" to viewModel.selectedPlanTag
                    )
                )
                // If the provider already took the payment, only the server-side completion is
                // retried. Otherwise the purchase of the plan chosen in the store starts again,
                // with a missing plan tag passed as "".
                if (viewModel.hasPaymentSucceededThroughProvider()) {
                    completePayment()
                } else {
                    // The parent must be a CrystalStoreFragment, since the as cast throws
                    // ClassCastException otherwise. A null selected plan is passed as an empty id.
                    viewModel.buySubscriptionOrCrystalsFromPaymentPage(
                        (requireParentFragment() as CrystalStoreFragment).selectedPlan?.id ?: "",
                        viewModel.selectedPlanTag ?: "",
                        productType,
                        paymentMethod
                    )
                }
            }
        }

    }

    /* ----------------------- Failed State ----------------------- */

    private fun showFailedState(isFailed: Boolean) = binding.run {
        // When true, it shows the status card with the warning animation and hides the loader and
        // the details group. When false, it only hides the status card and leaves the other views
        // as they are.
        if (isFailed) {
            groupLoader.visibility = View.GONE
            layoutPaymentStatus.visibility = View.VISIBLE
            groupPaymentRelatedInformation.visibility = View.GONE
            backButton.visibility = View.VISIBLE
            ivPaymentStatus.setAnimation(StringRes.warning)
            ivPaymentStatus.playAnimation()

            val spannableText = SpannableStringBuilder()
            val failedText = appContext.getString(StringResources.failed)
            val boldStyle = StyleSpan(Typeface.BOLD)
            val start = spannableText.length
            spannableText.append("${appContext.getString(StringResources.payment)} ")

            val spannableFailed = SpannableString(failedText)
            val failedColor = ContextCompat.getColor(appContext, ColorRes.learning_cardinal_red)
            spannableFailed.setSpan(
                ForegroundColorSpan(failedColor),
                0,
                failedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableText.append(spannableFailed)
            // start was read while the builder was empty, so it is 0 and bold covers the whole
            // title. For example, "Payment " plus "Failed" gives bold over 0..14, on top of the
            // red span over 8..14 that append copied from spannableFailed.
            spannableText.setSpan(
                boldStyle,
                start,
                spannableText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // SpannedString makes an immutable copy of the text and its spans before it is set on
            // the view.
            tvPaymentStatus.text = SpannedString(spannableText)
            tvPaymentStatusDesc.text = appContext.getString(StringResources.try_again_or_contact_us)
            // This label sends the next back-button press down the retry path.
            backButton.text = appContext.getString(StringResources.try_again)
        } else {
            layoutPaymentStatus.visibility = View.GONE
        }
    }

    /* ----------------------- Loading State ----------------------- */

    private fun showLoadingState(isLoading: Boolean) = binding.run {
        if (isLoading) {
            groupLoader.visibility = View.VISIBLE
            loader.visibility = View.VISIBLE
            loader.setAnimation(StringRes.payment_loading)
            loader.playAnimation()
        } else {
            // The false branch hides only the spinner and the processing text, and the loader
            // group stays visible. In the Completed branch, showSuccessState runs right after this
            // and hides the group.
            groupLoader.visibility = View.VISIBLE
            loader.cancelAnimation()
            loader.visibility = View.GONE
            tvProcessing.visibility = View.GONE
        }
    }

    /* ----------------------- Success State ----------------------- */

    private fun makeLayoutVisible(layout: ConstraintLayout) {
        layout.visibility = View.VISIBLE
    }

    private fun makeTextViewVisible(textView: TextView) {
        textView.visibility = View.VISIBLE
    }

    private fun showSuccessState(uiState: PaymentStatusUIState) = binding.run {
        // The details group appears at once, while the status card and back button appear 500 ms
        // later through each view's own post queue.
        groupLoader.visibility = View.GONE
        tvProcessing.visibility = View.GONE
        groupPaymentRelatedInformation.visibility = View.VISIBLE

        val layoutRef = layoutPaymentStatus
        layoutRef.postDelayed({ makeLayoutVisible(layoutRef) }, 500)

        val backButtonRef = backButton
        backButtonRef.postDelayed({ makeTextViewVisible(backButtonRef) }, 500)
        // The text is set now, before the delayed reveal, so the first press already sees go_back
        // and pops the back stack.
        backButtonRef.text = appContext.getString(StringResources.go_back)

        ivPaymentStatus.setAnimation(StringRes.learning_thumbsup)
        ivPaymentStatus.playAnimation()

        val spannableText = SpannableStringBuilder()
        val successfulText = appContext.getString(StringResources.successful)
        val boldStyle = StyleSpan(Typeface.BOLD)

        val start = spannableText.length
        spannableText.append("${appContext.getString(StringResources.payment)} ")

        val spannableSuccess = SpannableString(successfulText)
        // The title uses the same span layout as the failed one, with the successful string in
        // green.
        val successColor = ContextCompat.getColor(appContext, ColorRes.learning_feather_green)
        spannableSuccess.setSpan(
            ForegroundColorSpan(successColor),
            0,
            successfulText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableText.append(spannableSuccess)
        spannableText.setSpan(
            boldStyle,
            start,
            spannableText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvPaymentStatus.text = SpannedString(spannableText)
        tvPaymentStatusDesc.text =
            appContext.getString(StringResources.we_have_received_payment)

        // A paid amount of zero or less hides the whole paid-amount row: label, value, icon and
        // the divider under it. A positive amount is formatted through bdt_x.
        if (uiState.paidAmount > 0) {
            tvPaidAmountValue.text =
                appContext.getString(StringResources.bdt_x, uiState.paidAmount)
        } else {
            tvPaidAmountLabel.visibility = View.GONE
            tvPaidAmountValue.visibility = View.GONE
            ivPaidAmount.visibility = View.GONE
            viewDividerBelowPaidAmount.visibility = View.GONE
        }

        // isPremiumUser is compared with true, so null counts as not premium and the crystal count
        // is shown.
        tvCrystalBalanceValue.text =
            if (viewModel.isPremiumUser == true) getString(StringResources.infinity) else uiState.crystalBalance.toString()

        val subValidity =
            uiState.subscriptionValidity.getPremiumSubscriptionValidityDate()
        // An empty string from getPremiumSubscriptionValidityDate hides the validity label, value
        // and icon, plus the divider between them and the crystal balance.
        if (subValidity.isNotEmpty()) {
            tvSubscriptionValidityValue.text = subValidity
        } else {
            viewDividerBelowCrystalBalance.visibility = View.GONE
            tvSubscriptionValidityLabel.visibility = View.GONE
            tvSubscriptionValidityValue.visibility = View.GONE
            ivSubscriptionValidity.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            isSslOrGooglePayment =
                args.getBoolean(IS_SSL_OR_GOOGLE_PAYMENT_SUCCESS)
            // Because let is inline, return leaves onCreate entirely. A missing payment method
            // also skips reading the product type, so both keep their defaults, while the boolean
            // read before them is kept.
            paymentMethod = args.getString(PAYMENT_METHOD) ?: return
            productType = args.getString(PRODUCT_TYPE) ?: return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and is assigned only here. Every show method and the click setup
        // read it, so none of them may run before this.
        binding = PaymentStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All string and color lookups in this fragment use this context from the inflated view.
        appContext = binding.root.context
        // With no attached activity, this returns before collection, click setup and payment
        // resolution, leaving the views as inflated.
        hostActivity = activity ?: return
        launchStatusCollection()
        setupClickListeners()
        // lifecycleScope.launch above suspends inside repeatOnLifecycle until the view is STARTED.
        // So this resolution, including any in-place loader change, happens before the first state
        // is collected.
        resolvePaymentState()
    }

    companion object {
        private const val IS_SSL_OR_GOOGLE_PAYMENT_SUCCESS = "is_ssl_or_google_payment_success"
        private const val PAYMENT_METHOD = "payment_method"
        private const val PRODUCT_TYPE = "product_type"

        /**
         * Stores the three values under the keys that onCreate reads. The new fragment must be
         * added as a child of a CrystalStoreFragment for its view model and retry path to work.
         */
        fun newInstance(
            isSSLOrGooglePaymentSuccess: Boolean, paymentMethod: String,
            productType: String,
        ) = PaymentStatusFragment().apply {
            arguments = Bundle().apply {
                putBoolean(IS_SSL_OR_GOOGLE_PAYMENT_SUCCESS, isSSLOrGooglePaymentSuccess)
                putString(PAYMENT_METHOD, paymentMethod)
                putString(PRODUCT_TYPE, productType)
            }
        }
    }

}
