/*
 * Loads the crystal store catalogue, starts purchases through either SslPaymentProvider or Google
 * Play billing, and confirms finished payments with the backend. Loading the catalogue and
 * confirming a local payment return their results directly. Starting a purchase reports through
 * callbacks, and Google payment confirmation reports through the static
 * googlePlayProductPurchaseListener. Both confirmation methods share the retryDelay field, which
 * steps 0, 10 and 30 seconds across recursive retries of pending orders before giving up with
 * invalid-transaction. On a confirmed payment, the stored account JSON is parsed, updated with the
 * server's crystal and premium values, and written back, and outcomes are sent to
 * RemoteEventLogger.
 */
package app.question.data

import app.analytics.RemoteEventLogger
import app.api.result.ApiError
import app.api.result.ApiResult
import app.api.result.NetworkFailure
import app.api.result.Success
import app.api.result.UnauthorizedFailure
import app.api.result.UnknownFailure
import app.billing.DtoMapper
import app.billing.GooglePayHelper
import app.billing.PaymentHelper
import app.dao.LearningPreferences
import payment.SslPaymentProvider
import app.question.domain.PaymentRepository
import app.remote.RemoteCrystalStoreDataSource
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson
import com.normeno.account.AuthManager
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import normeno.learning.data.remote.api.ApiErrorModel
import normeno.learning.data.remote.dto.account.UserAccountDataItem
import normeno.learning.data.remote.dto.crystal_store.CrystalStorePaymentData
import normeno.learning.data.remote.dto.crystal_store.ProductId
import normeno.learning.domain.utils.AppErrorState
import normeno.learning.presentation.uistates.CrystalStoreUIState
import normeno.learning.presentation.uistates.Loader

/**
 * sslPaymentProvider and billingClient are nullable, and every use of them goes through let. When
 * one is absent, the payment start, consume or acknowledge step that needs it is skipped.
 */
class CrystalStoreRepositoryImpl (private val remoteCrystalStoreDataSource: RemoteCrystalStoreDataSource,
                                  private val localPreferenceDataSource: LearningPreferences?,
                                  private val authManager: AuthManager,
                                  private val sslPaymentProvider: SslPaymentProvider?,
                                  private val billingClient: BillingClient?
): PaymentRepository {

    /**
     * Wait applied before each confirmation request, shared by completeLocalPayment and
     * completeGooglePayment. Pending replies step it from 0 to 10 to 30 seconds, and it is reset
     * to 0 when retries run out. Example: three pending replies in a row give three requests with
     * waits of 0, 10 and 30 seconds, followed by an invalid-transaction error.
     */
    private var retryDelay = 0.seconds

    /**
     * Fetches the catalogue with the current auth token and turns the ApiResult into UI state.
     * Success fills plans, crystals, reward video and refer with Loader.Completed. Any failure
     * passes only Loader.Dismissed and a mapped error state.
     */
    override suspend fun getCrystalStoreProducts(): CrystalStoreUIState {
        val authToken = authManager.authenticationToken
        val result = remoteCrystalStoreDataSource.getCrystalStoreProducts(authToken)
        return when(result) {
            is Success -> {
                val data = result.data
                CrystalStoreUIState(loader = Loader.Completed, errorState = AppErrorState.NO_ERROR, monthlySubscriptionList = data.monthlyPlans, crystalList = data.crystals, rewardVideo = data.rewardVideo, refer = data.refer)
            }

            else -> {
               // Failure kinds are told apart so the UI can separate connectivity and session
               // problems from everything else. ApiError and UnknownFailure share the generic
               // state.
               val state = when(result) {
                    is NetworkFailure -> {
                        AppErrorState.NO_INTERNET_ERROR
                    }

                    is UnauthorizedFailure -> {
                        AppErrorState.AUTH_ERROR
                    }

                    else -> {
                        //error model and unknown error
                        AppErrorState.SOMETHING_WENT_WRONG_ERROR
                    }
                }
                CrystalStoreUIState(loader = Loader.Dismissed, errorState = state)
            }
        }
    }

    /**
     * Starts a purchase and reports through callbacks rather than a return value. For LOCAL_PAY it
     * creates a backend order and runs the SslPaymentProvider transaction, calling onResult with
     * the transaction id on success. Any other method string goes to Google Play billing, where a
     * non-null ProductDetails is handed to onOfferTokenRetrieved and a null one becomes
     * onResult(false, null).
     */
    override suspend fun buySubscriptionOrCrystals(
        productId: String,
        selectedPlanTag: String,
        selectedPaymentMethod: String,
        selectedProductType: String,
        onResult: (Boolean, String?) -> Unit,
        onOfferTokenRetrieved: (Pair<ProductDetails?, String?>) -> Unit
    ) {
        // Exceptions thrown synchronously inside this block, from the order call, the helpers or
        // the callbacks, are caught below and turned into a failure event plus onResult(false,
        // null).
        try {
            // The comparison is exact, so any other string, including one that differs only in
            // case, takes the Google Play branch.
            if (selectedPaymentMethod == "LOCAL_PAY") {
                val token = authManager.authenticationToken
                val orderResponse =
                    remoteCrystalStoreDataSource.buySubscriptionOrCrystals(token, ProductId(productId))
                // A null response, or a response whose order is null, ends the local flow as a
                // failure whose event carries productId in place of an order id.
                if (orderResponse != null) {
                    "Order response $orderResponse".logMessage()
                    val order = orderResponse.order
                    if (order != null) {
                        // A missing order id becomes an empty string so the initialization model
                        // can still be built from it and the amount.
                        val orderId = order.orderId?:""
                        val amount = order.amount
                        val initializationModel =
                            PaymentHelper.getSSLInitializationModel(orderId, amount)
                        // The transaction callback counts a non-null model as success and returns
                        // its tranId to the caller. Null counts as failure, and that event carries
                        // the backend order id and amount instead.
                        sslPaymentProvider?.let { provider ->
                            PaymentHelper.startPaymentTransaction(provider, initializationModel) { transactionModel ->
                                if (transactionModel != null) {
                                    //success
                                    RemoteEventLogger.getInstance().sendEvent(
                                        "event_local_payment",
                                        mapOf(
                                            "is_success" to true,
                                            "order_id" to transactionModel.tranId,
                                            "amount" to transactionModel.amount,
                                            "selected_product" to selectedProductType,
                                            "selected_plan_tag" to selectedPlanTag
                                        )
                                    )
                                    onResult(true, transactionModel.tranId)
                                } else {
                                    //failure
                                    RemoteEventLogger.getInstance().sendEvent(
                                        "event_local_payment",
                                        mapOf(
                                            "is_success" to false,
                                            "order_id" to order.orderId,
                                            "amount" to order.amount,
                                            "selected_product" to selectedProductType,
                                            "selected_plan_tag" to selectedPlanTag
                                        )
                                    )
                                    onResult(false, null)
                                }
                            }
                        }
                    } else {
                        RemoteEventLogger.getInstance().sendEvent(
                            "event_local_payment",
                            mapOf(
                                "is_success" to false,
                                "order_id" to productId,
                                "selected_product" to selectedProductType,
                                "selected_plan_tag" to selectedPlanTag
                            )
                        )
                        onResult(false, null)
                    }
                } else {
                    RemoteEventLogger.getInstance().sendEvent(
                        "event_local_payment",
                        mapOf(
                            "is_success" to false,
                            "order_id" to productId,
                            "selected_product" to selectedProductType,
                            "selected_plan_tag" to selectedPlanTag
                        )
                    )
                    onResult(false, null)
                }
            } else {
                "selectedPaymentMethod: $selectedPaymentMethod".logMessage()
                // Google Play path: the helper answers with a pair of ProductDetails and a string.
                // Only a null ProductDetails is treated as failure, so a null second value is
                // still forwarded to the caller.
                startGooglePayPayment(
                    productId,
                    selectedPlanTag,
                    selectedProductType
                ) { responsePair ->
                    if (responsePair.first != null) {
                        onOfferTokenRetrieved(
                            Pair(
                                responsePair.first,
                                responsePair.second
                            )
                        )
                    } else {
                        RemoteEventLogger.getInstance().sendEvent(
                            "event_google_payment",
                            mapOf(
                                "is_success" to false,
                                "order_id" to productId,
                                "selected_product" to selectedProductType,
                                "selected_plan_tag" to selectedPlanTag
                            )
                        )
                        onResult(false, null)
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            // This event has no amount, since the exception can arise before any order has been
            // received.
            RemoteEventLogger.getInstance().sendEvent(
                "event_local_payment",
                mapOf("is_success" to false, "order_id" to productId,
                    "selected_product" to selectedProductType,
                    "selected_plan_tag" to selectedPlanTag)
            )
            onResult(false, null)
        }
    }

    /**
     * Passes the request to GooglePayHelper together with the billing client and forwards the
     * helper's pair unchanged to the callback.
     */
    private suspend fun startGooglePayPayment(productId: String, selectedPlanTag: String, selectedProductType: String, onOfferTokenRetrieved: (Pair<ProductDetails?, String?>)-> Unit) {
        billingClient?.let {
            GooglePayHelper.startPaymentThroughGooglePay(productId, it, selectedPlanTag, selectedProductType){responsePair->
                onOfferTokenRetrieved(responsePair)
            }
        }
    }

    /**
     * Returns the account object held by the preference store, or null when no store was supplied.
     */
    override fun getUserData(): UserAccountDataItem? {
        return localPreferenceDataSource?.userAccountData
    }

    /**
     * Confirms a local payment by polling the backend order status. After waiting retryDelay, it
     * loads the stored account and queries the status for orderId. On SUCCESSFUL it copies the
     * server's crystal and premium values into the account, saves it, and returns Success with
     * amount, total crystals and premium end date. STARTED and pending-transaction recurse with a
     * longer wait. invalid-transaction or exhausted retries return ApiError, and every other
     * outcome ends in UnknownFailure.
     */
    override suspend fun completeLocalPayment(orderId: String): ApiResult<CrystalStorePaymentData> {
        "starting api call with delay: ${retryDelay.inWholeSeconds}".logMessage()
        // A call made with retryDelay at 0 sends its request at once; recursive retries wait the
        // 10 or 30 seconds set by the pending branches below.
        delay(retryDelay)
        // The stored account is parsed before the request so that it can be updated and written
        // back if the order turns out successful.
        val userAccount: UserAccountDataItem = Gson().fromJson(
            localPreferenceDataSource?.userAccountInformation,
            UserAccountDataItem::class.java
        )
        val token = authManager.authenticationToken
        val orderStatusResult = remoteCrystalStoreDataSource.getLocalPaymentOrderStatus(orderId, token)
        if (orderStatusResult is Success) {
            val data = orderStatusResult.data
            val order = data.order
            val orderStatus = order?.status
            // Status matching ignores case, so "successful" and "SUCCESSFUL" both count.
            if (order != null && orderStatus != null && orderStatus.equals(
                    "SUCCESSFUL",
                    true
                )
            ) {
                //data successfully grabbed from server
                RemoteEventLogger.getInstance().sendEvent(
                    "event_local_payment_status",
                    mapOf(
                        "is_success" to true,
                        "order_id" to order.orderId,
                        "amount" to order.amount,
                        "product_id" to order.productId
                    )
                )
                // Adds this order's amount to the user's cumulative money-spent property.
                RemoteEventLogger.getInstance()
                    .sendIncrementalPeopleProperty(
                        "- Money Spent",
                        order.amount
                    )
                val userStatusInfo = data.userStatusInfo
                // If the server omits userStatusInfo, nothing is returned from this branch and the
                // method falls through to the UnknownFailure at the end.
                if (userStatusInfo != null) {
                    userAccount.let { info ->
                        userStatusInfo.let { state ->
                            info.freeCrystal = state.freeCrystal
                            info.proCrystal = state.proCrystal
                            info.premiumUntil = state.premiumUntil
                            info.premium = state.premium
                        }
                    }
                    // Example: freeCrystal 5 and proCrystal 20 are reported as 25 crystals.
                    val totalCrystalCount = userStatusInfo.freeCrystal+userStatusInfo.proCrystal
                    val subscriptionValidity = userStatusInfo.premiumUntil
                    "subscriptionValidity: $subscriptionValidity".logMessage()
                    // Writing the updated object back means later reads of userAccountInformation,
                    // such as getUserId, see the new balances.
                    localPreferenceDataSource?.userAccountInformation = Gson().toJson(userAccount)
                    // The amount is converted with toInt for the mapper, and a null premium end
                    // date is passed as an empty string.
                    return Success(DtoMapper.getCrystalStorePaymentData(order.amount.toInt(), totalCrystalCount, subscriptionValidity?:""))
                }
            } else if (order != null && orderStatus != null && orderStatus.equals(
                    "STARTED",
                    true
                )
            ) {
                //payment is pending
                when (retryDelay) {
                    // STARTED means still pending. The first retry waits 10 seconds and the second
                    // 30; a third STARTED reaches the else branch.
                    0.seconds -> retryDelay = 10.seconds
                    10.seconds -> retryDelay = 30.seconds
                    else -> {
                        retryDelay = 0.seconds
                        // Resetting before giving up lets the next confirmation call start without
                        // a wait.
                        return ApiError(message = "invalid-transaction")
                    }
                }
                //retry after the new delay
                return completeLocalPayment(orderId)
            }

        } else if (orderStatusResult is ApiError) {
            // Only an ApiErrorModel body is inspected. Its error string decides between a final
            // failure and a retry, and any other string falls through to the end.
            val errorModel = orderStatusResult.errorModel
            if (errorModel is ApiErrorModel) {
                val errorMsg = errorModel.error
                if (errorMsg == "invalid-transaction") {
                    //invalid transaction
                    RemoteEventLogger.getInstance().sendEvent(
                        "event_local_payment_status",
                        mapOf(
                            "is_success" to false,
                            "order_id" to orderId,
                            "status" to "invalid-transaction"
                        )
                    )
                    // Returned without touching retryDelay or the stored account.
                    return ApiError(message = "invalid-transaction")
                } else if (errorMsg == "pending-transaction") {
                    //delay and retry
                    RemoteEventLogger.getInstance().sendEvent(
                        "event_local_payment_status",
                        mapOf(
                            "is_success" to false,
                            "order_id" to orderId,
                            "status" to "pending-transaction"
                        )
                    )
                    // Same schedule as the STARTED branch: waits of 10 and then 30 seconds, after
                    // which the delay is reset and invalid-transaction is returned.
                    when (retryDelay) {
                        0.seconds -> retryDelay = 10.seconds
                        10.seconds -> retryDelay = 30.seconds
                        else -> {
                            retryDelay = 0.seconds
                            return ApiError(message = "invalid-transaction")
                        }
                    }
                    // The recursive call waits the new delay, re-parses the stored account and
                    // re-queries the status from the start.
                    return completeLocalPayment(orderId)
                }
            }
        }
        else if(orderStatusResult is UnknownFailure) {
            RemoteEventLogger.getInstance().sendEvent(
                "event_local_payment_status",
                mapOf(
                    "is_success" to false,
                    "order_id" to orderId,
                    "status" to "FAILED"
                )
            )
            // The original throwable is passed through so the caller sees the underlying cause.
            return UnknownFailure(orderStatusResult.e)
        }
        // Reached for NetworkFailure, UnauthorizedFailure, an ApiError that is not a recognized
        // ApiErrorModel message, any status other than SUCCESSFUL or STARTED, or a success without
        // userStatusInfo. All of these yield UnknownFailure with an empty Throwable.
        return UnknownFailure(Throwable())
    }

    /**
     * Parses the stored account JSON afresh on each call and returns its userId.
     */
    override suspend fun getUserId(): String? {
        val userAccount: UserAccountDataItem = Gson().fromJson(
            localPreferenceDataSource?.userAccountInformation,
            UserAccountDataItem::class.java
        )
        return userAccount.userId
    }

    /**
     * Confirms a Google Play purchase with the backend and reports the outcome through
     * googlePlayProductPurchaseListener instead of a return value. On success the purchase token
     * is consumed (non-subscriptions) or acknowledged (subscriptions). Only when that step
     * succeeds is the stored account updated and a Success published. pending-transaction and HTTP
     * 404 replies retry with the shared backoff; other recognized failures publish
     * invalid-transaction or UnknownFailure.
     */
    override suspend fun completeGooglePayment(productId: String, productType: String, productPrice: Double, googlePayPurchaseToken: String) {
        "starting api call with delay: ${retryDelay.inWholeSeconds}".logMessage()
        // Same wait as completeLocalPayment, taken from the shared field, so a retry of either
        // kind affects the delay seen by the other.
        delay(retryDelay)
        val userAccount: UserAccountDataItem = Gson().fromJson(
            localPreferenceDataSource?.userAccountInformation,
            UserAccountDataItem::class.java
        )
        val token = authManager.authenticationToken
        // Only the exact string SUBSCRIPTION selects the subscription lookup. Any other
        // productType is completed as an in-app product with a request built from productId and
        // the purchase token.
        val responseResult = if (productType == "SUBSCRIPTION"){
            remoteCrystalStoreDataSource.getInAppSubscriptionDetails(productId, token)
        } else{
            remoteCrystalStoreDataSource.completeInAppPurchaseRequest(DtoMapper.getInAppPurchaseCompletionRequest(productId, googlePayPurchaseToken), token)
        }
        when(responseResult){
            is Success -> {
                val data = responseResult.data
                //remote event logging here
                RemoteEventLogger.getInstance().sendIncrementalPeopleProperty("- Money Spent", productPrice)
                if (productType != "SUBSCRIPTION") {
                    RemoteEventLogger.getInstance().sendEvent(
                        "event_google_payment_status",
                        mapOf(
                            "is_success" to true,
                            "id" to data.orderDetails.id,
                            "sub_product_id" to data.orderDetails.subProductId,
                            "order_id" to data.orderDetails.orderId,
                            "product_type" to "IN_APP_PRODUCT"
                        )
                    )
                    // The purchase token is consumed through the billing client. The stored
                    // account and the listener are updated only inside this callback, once the
                    // result is known.
                    consumePurchase(googlePayPurchaseToken){ purchaseConsumed ->
                        if(purchaseConsumed){
                            userAccount.let { info ->
                                data.userStatusInfo.let { state ->
                                    info.freeCrystal = state.freeCrystal
                                    info.proCrystal = state.proCrystal
                                    info.premiumUntil = state.premiumUntil
                                    info.premium = state.premium
                                }
                            }
                            // Total crystals are the server's free plus pro counts; for example, 3
                            // and 7 give 10.
                            val totalCrystalCount = data.userStatusInfo.freeCrystal+data.userStatusInfo.proCrystal
                            val subscriptionValidity = data.userStatusInfo.premiumUntil
                            localPreferenceDataSource?.userAccountInformation = Gson().toJson(userAccount)
                            // The amount passed to the mapper is 0; the price is tracked only
                            // through productPrice above.
                            googlePlayProductPurchaseListener?.onProductPurchase(
                                Success(
                                    DtoMapper.getCrystalStorePaymentData(
                                        0,
                                        totalCrystalCount,
                                        subscriptionValidity ?: ""
                                    )
                                )
                            )
                        }
                        else{
                            RemoteEventLogger.getInstance().sendEvent("event_google_payment_status",
                                mapOf("is_success" to false,
                                    "id" to data.orderDetails.id,
                                    "sub_product_id" to data.orderDetails.subProductId,
                                    "order_id" to data.orderDetails.orderId,
                                    "product_type" to "IN_APP_PRODUCT"
                                ))
                            googlePlayProductPurchaseListener?.onProductPurchase(ApiError(message = "invalid-transaction"))
                        }
                    }
                } else {
                    RemoteEventLogger.getInstance().sendEvent(
                        "event_google_payment_status",
                        mapOf(
                            "is_success" to true,
                            "id" to data.orderDetails.id,
                            "sub_product_id" to data.orderDetails.subProductId,
                            "order_id" to data.orderDetails.orderId,
                            "product_type" to "SUBSCRIPTION"
                        )
                    )
                    // Subscriptions are acknowledged instead of consumed. After a successful
                    // acknowledgement, the account update and listener call mirror the in-app
                    // branch.
                    acknowledgePurchase(googlePayPurchaseToken){ isPurchaseAcknowledged ->
                        if (isPurchaseAcknowledged){
                            userAccount.let { info ->
                                data.userStatusInfo.let { state ->
                                    info.freeCrystal = state.freeCrystal
                                    info.proCrystal = state.proCrystal
                                    info.premiumUntil = state.premiumUntil
                                    info.premium = state.premium
                                }
                            }
                            val totalCrystalCount = data.userStatusInfo.freeCrystal+data.userStatusInfo.proCrystal
                            val subscriptionValidity = data.userStatusInfo.premiumUntil
                            localPreferenceDataSource?.userAccountInformation = Gson().toJson(userAccount)
                            googlePlayProductPurchaseListener?.onProductPurchase(
                                Success(
                                    DtoMapper.getCrystalStorePaymentData(
                                        0,
                                        totalCrystalCount,
                                        subscriptionValidity ?: ""
                                    )
                                )
                            )
                        }
                        else{
                            RemoteEventLogger.getInstance().sendEvent("event_google_payment_status",
                                mapOf("is_success" to false,
                                    "id" to data.orderDetails.id,
                                    "sub_product_id" to data.orderDetails.subProductId,
                                    "order_id" to data.orderDetails.orderId,
                                    "product_type" to "SUBSCRIPTION"
                                ))
                            googlePlayProductPurchaseListener?.onProductPurchase(ApiError(message = "invalid-transaction"))
                        }
                    }
                }
            }

            is ApiError -> {
                // An ApiErrorModel body is judged by its error string, and any other body by the
                // HTTP code on the result.
                when(val errorModel = responseResult.errorModel){
                    is ApiErrorModel -> {
                        val errorMsg = errorModel.error
                        // invalid-transaction is final: it is logged with the purchase token and
                        // published without retrying.
                        if(errorMsg == "invalid-transaction"){
                            //invalid transaction
                            RemoteEventLogger.getInstance().sendEvent("event_google_payment_status",
                                mapOf(
                                    "is_success" to false,
                                    "id" to productId,
                                    "product_type" to productType,
                                    "purchase_token" to googlePayPurchaseToken,
                                    "status" to "invalid-transaction"
                                ))
                            googlePlayProductPurchaseListener?.onProductPurchase(ApiError(message = "invalid-transaction"))
                        } else if (errorMsg == "pending-transaction"){
                            //delay and retry
                            RemoteEventLogger.getInstance().sendEvent("event_google_payment_status",
                                mapOf(
                                    "is_success" to false,
                                    "id" to productId,
                                    "product_type" to productType,
                                    "purchase_token" to googlePayPurchaseToken,
                                    "status" to "pending-transaction"
                                ))
                            // Shared backoff: waits of 10 and then 30 seconds. A third pending
                            // reply resets the delay and publishes invalid-transaction.
                            when (retryDelay) {
                                0.seconds -> retryDelay = 10.seconds
                                10.seconds -> retryDelay = 30.seconds
                                else -> {
                                    retryDelay = 0.seconds
                                    //invalid transaction
                                    googlePlayProductPurchaseListener?.onProductPurchase(ApiError(message = "invalid-transaction"))
                                    // Returning here ends the retry chain; the listener has
                                    // already been told.
                                    return
                                }
                            }
                            //retry for a pending transaction
                            return completeGooglePayment(productId, productType, productPrice, googlePayPurchaseToken)
                        }
                    }
                    else ->{
                        when(responseResult.code){
                            // HTTP 404 gets the same retry schedule as pending-transaction. Any
                            // other code is treated as a final invalid-transaction.
                            404 -> {
                                RemoteEventLogger.getInstance().sendEvent("event_google_payment_status",
                                    mapOf(
                                        "is_success" to false,
                                        "id" to productId,
                                        "product_type" to productType,
                                        "purchase_token" to googlePayPurchaseToken,
                                        "status" to 404
                                    ))
                                // Because retryDelay is shared, a chain that mixes 404 and
                                // pending-transaction replies still stops after three requests.
                                when (retryDelay) {
                                    0.seconds -> retryDelay = 10.seconds
                                    10.seconds -> retryDelay = 30.seconds
                                    else -> {
                                        retryDelay = 0.seconds
                                        //invalid transaction
                                        googlePlayProductPurchaseListener?.onProductPurchase(ApiError(message = "invalid-transaction"))
                                        return
                                    }
                                }
                                //retry for a pending transaction
                                return completeGooglePayment(productId, productType, productPrice, googlePayPurchaseToken)
                            }
                            else ->{
                                //invalid transaction
                                RemoteEventLogger.getInstance().sendEvent("event_google_payment_status",
                                    mapOf(
                                        "is_success" to false,
                                        "id" to productId,
                                        "product_type" to productType,
                                        "purchase_token" to googlePayPurchaseToken,
                                        "status" to "invalid-transaction"
                                    ))
                                googlePlayProductPurchaseListener?.onProductPurchase(ApiError(message = "invalid-transaction"))
                                return
                            }
                        }
                    }
                }

            }

            is UnknownFailure -> {
                //remote event logging here
                RemoteEventLogger.getInstance().sendEvent("event_google_payment_status",
                    mapOf(
                        "is_success" to false,
                        "id" to productId,
                        "product_type" to productType,
                        "purchase_token" to googlePayPurchaseToken,
                        "status" to "FAILED"
                    ))
                // The original throwable is forwarded so the listener can see the cause of the
                // failure.
                googlePlayProductPurchaseListener?.onProductPurchase(UnknownFailure(responseResult.e))
            }
            else -> {}
        }
    }

    /**
     * Asks GooglePayHelper to consume the purchase identified by the token received as orderUUID,
     * and relays its boolean result to the callback.
     */
    private suspend fun consumePurchase(orderUUID: String, purchaseConsumed: (Boolean) -> Unit) {
        billingClient?.let {
            GooglePayHelper.consumeProductPurchase(it, orderUUID) { isPurchaseConsumed ->
                purchaseConsumed(isPurchaseConsumed)
            }
        }
    }

    /**
     * Asks GooglePayHelper to acknowledge the subscription for the token received as orderUUID,
     * and relays its boolean result to the callback.
     */
    private suspend fun acknowledgePurchase(orderUUID: String, onPurchaseAcknowledge: (Boolean) -> Unit) {
        billingClient?.let{
            GooglePayHelper.acknowledgeSubscription(it, orderUUID){ isSubscriptionAcknowledged ->
                onPurchaseAcknowledge(isSubscriptionAcknowledged)
            }
        }
    }

    companion object {
        /**
         * Static listener shared by all instances. completeGooglePayment publishes its results
         * here, and while it is null those results are dropped by the safe calls.
         */
        var googlePlayProductPurchaseListener: ProductPurchaseListener? = null
    }

    /**
     * Receives the outcome of a Google Play confirmation: Success with payment data, ApiError with
     * invalid-transaction, or UnknownFailure carrying the request's throwable.
     */
    interface ProductPurchaseListener{
        fun onProductPurchase(result: ApiResult<Any>)
    }
 }
