/*
 * Holds a purchases query's BillingResult and its non-null purchase list.
 */
package app.billing.result

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

data class PurchasesResult2(
    val billingResult: BillingResult,
    val purchasesList: List<Purchase>
) {
    /**
     * Prints the value under the name PurchasesResult rather than the class name.
     */
    override fun toString(): String =
        "PurchasesResult(billingResult=$billingResult, purchasesList=$purchasesList)"
}
