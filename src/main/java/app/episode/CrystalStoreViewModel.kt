/*
 * Holds the crystal store and payment screen state as StateFlows and passes purchase, completion
 * and product requests to a PaymentRepository. A purchase call stores the chosen plan and product
 * type, and its success callback may store an order id; completeGooglePayment and
 * completeLocalPayment then need that order id. Local completion writes its result straight into
 * paymentStatusState, while Google completion registers a GooglePurchaseListener that writes it
 * later. Account data comes from the repository and from an account observer, which is registered
 * in init and removed in onCleared.
 */
package app.episode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.answer.domain.ContentState
import app.answer.domain.PlaybackState
import app.api.result.ApiError
import app.api.result.Success
import app.api.result.UnknownFailure
import app.question.data.AbstractAccountObserver
import app.question.data.AccountObservableHolder
import app.question.data.CrystalStoreRepositoryImpl
import app.question.domain.CrystalIncreaser
import app.question.domain.PaymentRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import normeno.learning.data.remote.dto.account.UserAccountDataItem
import normeno.learning.data.remote.dto.crystal_store.CrystalStorePaymentData
import normeno.learning.domain.utils.AppErrorState
import normeno.learning.presentation.uistates.CrystalStoreUIState
import normeno.learning.presentation.uistates.Loader
import normeno.learning.presentation.uistates.PaymentStatusUIState
import java.util.Observable
import java.util.Observer

class CrystalStoreViewModel(
    private val crystalStoreRepository: PaymentRepository,
    private val userProfileRepo: CrystalIncreaser
) : ViewModel() {

    /**
     * Store screen state: starts with an idle loader and no error, and is replaced or copied by
     * product loading, purchases and rewards.
     */
    private val crystalStoreState = MutableStateFlow(CrystalStoreUIState(Loader.Idle, AppErrorState.DO_NOTHING))
    private val accountData = MutableStateFlow<UserAccountDataItem?>(null)
    /**
     * Only UserAccountDataItem arguments reach accountData, and the write runs in viewModelScope;
     * a null or any other argument is ignored.
     */
    private val accountObserver: Observer = object : AbstractAccountObserver() {
        override fun update(observable: Observable?, arg: Any?) {
            if (arg != null && arg is UserAccountDataItem) {
                viewModelScope.launch {
                    accountData.update { arg }
                }
            }
        }
    }

    /**
     * Internal so that GooglePurchaseListener can write Google payment results into it.
     */
    internal val paymentStatusState = MutableStateFlow(PaymentStatusUIState())
    val paymentStatusUIState: StateFlow<PaymentStatusUIState> = paymentStatusState.asStateFlow()

    init {
        viewModelScope.launch {
            accountData.update { crystalStoreRepository.getUserData() }
        }

        // Later account pushes reach accountData through this observer until onCleared removes it.
        AccountObservableHolder.getInstance().accountObservable.addObserver(accountObserver)
    }

    fun getUserAccountData(): UserAccountDataItem? {
        return crystalStoreRepository.getUserData()
    }

    //StateFlows
    fun getAccountData(): StateFlow<UserAccountDataItem?> = accountData.asStateFlow()
    val crystalStoreUIState: StateFlow<CrystalStoreUIState> = crystalStoreState.asStateFlow()

    /**
     * Set by setOrderId or by a purchase success callback that returns a message; both completion
     * methods return early while it is null.
     */
    private var orderId: String? = null
    private var purchaseErrorMessage: String? = null
    var selectedProductType: String? = null
        private set
    var selectedPlanTag: String? = null
        private set
    /**
     * Set to true by the purchase callbacks and read through hasPaymentSucceededThroughProvider.
     */
    private var paymentSucceeded = false
    private var purchaseToken: String? = null

    /**
     * Read from the current store state; the purchase error callback fills it with the second
     * element of the error pair.
     */
    val googlePayOfferToken get() = crystalStoreState.value.googlePayOfferToken
    /**
     * Sent with completeGooglePayment, so setProductPrice must be called before it or 0.0 is sent.
     */
    private var productPrice = 0.0

    val isPremiumUser: Boolean?
        get() = crystalStoreRepository.getUserData()?.premium

    fun getOrderId(): String? = orderId

    fun setOrderId(orderId: String) {
        this.orderId = orderId
    }

    fun getPurchaseToken(): String? = purchaseToken

    fun setPurchaseToken(value: String) {
        purchaseToken = value
    }

    fun setProductPrice(productPrice: Double) {
        this.productPrice = productPrice
    }

    fun hasPaymentSucceededThroughProvider(): Boolean = paymentSucceeded

    suspend fun getUserId(): String? = crystalStoreRepository.getUserId()

    fun buySubscriptionOrCrystals(productId: String, selectedPlanTag: String, selectedProductType: String, selectedPaymentMethod: String) {

        // Clears the result of any earlier purchase before the new one starts.
        crystalStoreState.update { it.copy(purchaseState = PlaybackState.Idle) }

        this.selectedProductType = selectedProductType
        this.selectedPlanTag = selectedPlanTag
        viewModelScope.launch {
            crystalStoreRepository.buySubscriptionOrCrystals(productId, selectedPlanTag, selectedPaymentMethod, selectedProductType,
                { succeeded, message ->
                    if (succeeded) {
                        paymentSucceeded = true
                    }
                    if (message != null) {
                        orderId = message
                    }
                    // The purchase result is mapped onto PlaybackState: Playing when succeeded,
                    // Paused otherwise.
                    crystalStoreState.update { it.copy(purchaseState = if (succeeded) PlaybackState.Playing else PlaybackState.Paused) }
                },
                { productPurchaseError ->
                    paymentSucceeded = true
                    purchaseErrorMessage = productPurchaseError.second
                    // The error pair supplies both the product details (first) and the offer token
                    // (second), and the state is set to Playing.
                    crystalStoreState.update {
                        it.copy(
                            purchaseState = PlaybackState.Playing,
                            productDetails = productPurchaseError.first,
                            googlePayOfferToken = productPurchaseError.second
                        )
                    }
                })
        }
    }

    fun buySubscriptionOrCrystalsFromPaymentPage(productId: String, selectedPlanTag: String, selectedProductType: String, selectedPaymentMethod: String) {
        // Unlike buySubscriptionOrCrystals, this variant reports through paymentStatusState and
        // shows a loader while the repository call runs.
        paymentStatusState.update { it.copy(paymentStatus = ContentState.EmptyContent) }
        this.selectedProductType = selectedProductType
        this.selectedPlanTag = selectedPlanTag
        viewModelScope.launch {
            paymentStatusState.update { it.copy(loader = Loader.Loading) }
            crystalStoreRepository.buySubscriptionOrCrystals(productId, selectedPlanTag, selectedPaymentMethod, selectedProductType,
                { succeeded, message ->
                    if (succeeded) {
                        paymentSucceeded = true
                    }
                    if (message != null) {
                        orderId = message
                    }
                    // Here success maps to LoadingContent and failure to ReadyContent.
                    paymentStatusState.update { it.copy(paymentStatus = if (succeeded) ContentState.LoadingContent else ContentState.ReadyContent) }
                },
                { productPurchaseError ->
                    paymentSucceeded = true
                    purchaseErrorMessage = productPurchaseError.second
                    // An error that carries a message in its second element maps to
                    // LoadingContent, and one without maps to ReadyContent.
                    paymentStatusState.update { it.copy(paymentStatus = if (productPurchaseError.second != null) ContentState.LoadingContent else ContentState.ReadyContent) }
                })
        }
    }

    fun completeGooglePayment(productType: String, purchaseToken: String) {
        viewModelScope.launch {
            // Without an order id no request is sent, and the loader is dismissed.
            val currentOrderId = orderId ?: return@launch paymentStatusState.update { it.copy(loader = Loader.Dismissed) }
            paymentStatusState.update { it.copy(loader = Loader.Loading) }
            // The listener is set before the request so that the result of this completion is
            // delivered to this view model's paymentStatusState.
            CrystalStoreRepositoryImpl.googlePlayProductPurchaseListener = GooglePurchaseListener(this@CrystalStoreViewModel)
            crystalStoreRepository.completeGooglePayment(currentOrderId, productType, productPrice, purchaseToken)
        }

    }

    fun completeLocalPayment() {
        viewModelScope.launch {
            // Without an order id no request is sent, and the loader is dismissed.
            val currentOrderId = orderId ?: return@launch paymentStatusState.update { it.copy(loader = Loader.Dismissed) }
            paymentStatusState.update { it.copy(loader = Loader.Loading) }
            // The payment is completed once, and its result is then applied to the current state
            val state = crystalStoreRepository.completeLocalPayment(currentOrderId)
            // Only Success fills the paid amount, crystal balance and subscription validity; every
            // other result just dismisses the loader.
            paymentStatusState.update { currentState ->
                when (state) {
                    is Success -> {
                        (state.data as CrystalStorePaymentData).let { crystalStorePaymentData ->
                            currentState.copy(
                                loader = Loader.Completed,
                                paidAmount = crystalStorePaymentData.paidAmount,
                                crystalBalance = crystalStorePaymentData.updatedCrystalBalance,
                                subscriptionValidity = crystalStorePaymentData.subscriptionValidity
                            )
                        }
                    }

                    is ApiError -> {
                        currentState.copy(loader = Loader.Dismissed)
                    }

                    is UnknownFailure -> {
                        currentState.copy(loader = Loader.Dismissed)
                    }

                    else -> {
                        currentState.copy(loader = Loader.Dismissed)
                    }
                }
            }
        }
    }

    fun getCrystalCount() {
        viewModelScope.launch {
            // Reloads the account from the repository and registers the observer again, in the
            // same way as init.
            accountData.update { crystalStoreRepository.getUserData() }
        }

        AccountObservableHolder.getInstance().accountObservable.addObserver(accountObserver)
    }

    fun getCrystalStoreProducts() {
        viewModelScope.launch {
            crystalStoreState.update { it.copy(loader = Loader.Loading) }
            // The repository returns a whole CrystalStoreUIState, which replaces the current one,
            // including the Loading loader set just before.
            crystalStoreState.update { crystalStoreRepository.getCrystalStoreProducts() }
        }
    }

    fun resetPaymentStatusGoPageUiState() {
        viewModelScope.launch {
            // Puts the purchase state back to Idle after the screen has handled a purchase result.
            crystalStoreState.update { it.copy(purchaseState = PlaybackState.Idle) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the observer registered in init and getCrystalCount, so that account pushes no
        // longer reach this view model.
        AccountObservableHolder.getInstance().accountObservable.deleteObserver(accountObserver)
    }

    class Factory(private val repository: PaymentRepository, private val userProfileRepository: CrystalIncreaser) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds only CrystalStoreViewModel, from the two repositories it holds; any other
            // class requested throws.
            if (modelClass.isAssignableFrom(CrystalStoreViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return CrystalStoreViewModel(repository, userProfileRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    fun updateRewardedCrystalCount(rewardAmount: Int) {
        viewModelScope.launch {
            // The count comes from cached account data plus the reward: freeCrystal 5 and a reward
            // of 3 give 8, and with no account data a reward of 3 gives 3.
            val newCrystalCount = ((getUserAccountData()?.freeCrystal ?: 0) + rewardAmount)
            crystalStoreState.update {
                it.copy(
                    freeRandomCrystal = newCrystalCount
                )
            }
            // The repository increase runs after the local count is shown, and its result is not
            // read back.
            userProfileRepo.increaseCrystal()
        }
    }
}
