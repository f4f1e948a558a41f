package app.billing.result

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Suspending forms of the billing client's callback calls (GooglePayHelper awaits them).
 */
suspend fun acknowledgePurchase(billingClient: BillingClient, params: AcknowledgePurchaseParams): BillingResult =
    suspendCancellableCoroutine { continuation ->
        billingClient.acknowledgePurchase(params) { continuation.resume(it) }
    }

suspend fun consumePurchase(billingClient: BillingClient, params: ConsumeParams): ConsumeResult =
    suspendCancellableCoroutine { continuation ->
        billingClient.consumeAsync(params) { billingResult, purchaseToken ->
            continuation.resume(ConsumeResult(billingResult, purchaseToken))
        }
    }

suspend fun queryProductDetails(billingClient: BillingClient, params: QueryProductDetailsParams): ProductDetailsResult =
    suspendCancellableCoroutine { continuation ->
        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            continuation.resume(ProductDetailsResult(billingResult, productDetailsList))
        }
    }
