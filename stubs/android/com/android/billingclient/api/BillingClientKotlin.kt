// Stand-in for billing-ktx's queryPurchasesAsync (billing-ktx is not served at the billing version the
// app uses, 5.1.0): awaits the real client's callback. The result is the app's copy of the ktx result type.
package com.android.billingclient.api

import app.billing.result.PurchasesResult2
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult2 =
    suspendCancellableCoroutine { continuation ->
        queryPurchasesAsync(params) { billingResult, purchases ->
            continuation.resume(PurchasesResult2(billingResult, purchases))
        }
    }
